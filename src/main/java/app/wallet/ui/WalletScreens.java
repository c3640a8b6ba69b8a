/*
 * Builds each wallet screen as a SheetDialog, drawing on a shared palette and on the activity,
 * vault and executor passed in at construction. Each show method creates a sheet, usually sets its
 * onDismiss to the caller's cancel or reject callback, adds views top to bottom, attaches action
 * objects that receive this instance and the sheet, and then calls show. Order matters: onDismiss
 * is set before the sheet is shown, and focusInput is called after show so the keyboard can come
 * up. The callbacks are handed to the action and check objects rather than run here; only the
 * unlock prompt wraps its own.
 */
package app.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public final class WalletScreens {

    /**
     * Palette shared with SheetDialog: SHEET is the surface, INPUT the card behind inputs and mono
     * text, TEXT and MUTED the primary and secondary text, BORDER the handle, strokes and
     * dividers, DANGER errors and destructive labels.
     */
    public static final int SHEET = Color.parseColor("#171614");
    public static final int INPUT = Color.parseColor("#0D0D0C");
    public static final int TEXT = Color.parseColor("#F2EEE6");
    public static final int MUTED = Color.parseColor("#A39E93");
    public static final int BORDER = Color.parseColor("#2B2924");
    public static final int DANGER = Color.parseColor("#E5604D");

    static {
        // Parsed but never stored.
        Color.parseColor("#5BB98B");
    }

    /**
     * AMBER colours the approval header, HOT colours non-blocking notes, PRIMARY_TEXT labels
     * primary buttons, and BUTTON fills secondary buttons.
     */
    public static final int AMBER = Color.parseColor("#E2B04A");
    public static final int HOT = Color.parseColor("#E39A3B");
    public static final int PRIMARY_TEXT = Color.parseColor("#17130B");
    public static final int BUTTON = Color.parseColor("#1E1D1A");

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread where views may be
     * touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Activity activity;
    public final WalletVault store;
    public final ExecutorService exec;

    /** Read by IdleTask's reveal-prompt dismissal; nothing writes it. */
    public static int invalidateWallet;

    public WalletScreens(Activity activity, WalletVault store, ExecutorService exec) {
        this.activity = activity;
        this.store = store;
        this.exec = exec;
    }

    /** Shows an error text in a previously hidden label. */
    public static void showError(TextView view, String message) {
        view.setText(message);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Approval sheet: address header, optional headline, label/value rows (an optional third
     * entry is the value's color), optional payload and note. When {@code blocked} is set the
     * note is shown as an error and the approve button is disabled.
     */
    public final void showSignApprove(String title, String headline, List<String[]> rows, String payload,
            String note, boolean blocked, String approveLabel, Runnable onApprove, Runnable onReject) {
        // onReject doubles as onDismiss, so a back press on this sheet runs the reject callback.
        SheetDialog sheet = new SheetDialog(this, title, false);
        sheet.onDismiss = onReject;
        String header = "lumio.example  \u00b7  " + Chains.shortenAddress(store.getAddress());
        sheet.addText(12.5f, AMBER, header).setTypeface(Typeface.MONOSPACE);
        if (headline != null) {
            sheet.addText(17, TEXT, headline).setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
        for (String[] row : rows) {
            String labelText = row[0];
            String valueText = row[1];
            // Each row needs at least a label and a value, and an optional third entry must be a
            // colour string that Color.parseColor accepts. For example, a row {"Amount", "5"}
            // shows a muted label and a value in TEXT.
            int valueColor = row.length > 2 ? Color.parseColor(row[2]) : TEXT;
            LinearLayout line = new LinearLayout(activity);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setPadding(0, dp(9), 0, dp(9));
            TextView label = new TextView(activity);
            label.setText(labelText);
            label.setTextColor(MUTED);
            label.setTextSize(13.5f);
            TextView value = new TextView(activity);
            value.setText(valueText);
            value.setTextColor(valueColor);
            value.setTextSize(13.5f);
            value.setGravity(Gravity.END);
            // With zero widths, the weights 1 and 1.6 split the row 1:1.6, so the right-aligned
            // value gets about 62% of the width (1.6 / 2.6).
            line.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            line.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.6f));
            sheet.content.addView(line);
            View divider = new View(activity);
            divider.setBackgroundColor(BORDER);
            // The divider height is 1 raw pixel, not dp, and one is added after every row,
            // including the last.
            sheet.content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (payload != null) {
            TextView view = sheet.addMonoText(payload);
            // Long payloads are capped at 14 visible lines, and ScrollingMovementMethod lets the
            // text scroll inside its own box.
            view.setMaxLines(14);
            view.setVerticalScrollBarEnabled(true);
            view.setMovementMethod(new ScrollingMovementMethod());
        }
        if (note != null) {
            // blocked picks DANGER over HOT, so the note reads as an error when approval is not
            // allowed.
            sheet.addText(13.5f, blocked ? DANGER : HOT, note).setPadding(0, dp(8), 0, 0);
        }
        View approve = sheet.addPrimaryButton(approveLabel, new DismissAndRunListener(sheet, onApprove));
        // A blocked sheet keeps its approve button but disables it and fades it to 45% opacity.
        if (blocked) {
            approve.setEnabled(false);
            approve.setAlpha(0.45f);
        }
        sheet.addSecondaryButton("Reject", new DialogClickListener(sheet, 1));
        sheet.show();
    }

    /** PIN entry sheet; the entered PIN is checked as it is typed. */
    public final void showPinPrompt(String title, String message, boolean secure, ResultCallback callback,
            Runnable onDismiss) {
        // secure both sets FLAG_SECURE on the sheet and is passed to WalletSaveCallback.
        SheetDialog sheet = new SheetDialog(this, title, secure);
        sheet.onDismiss = onDismiss;
        sheet.addText(14.5f, MUTED, message);
        // Numeric password input limited to 6 digits by addInput's LengthFilter; there is no
        // submit button, so each text change is forwarded through PinTextWatcher to WalletSaveCallback along
        // with the sheet and error label.
        EditText input = sheet.addInput(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 6,
                "\u2022\u2022\u2022\u2022\u2022\u2022");
        input.setGravity(Gravity.CENTER);
        input.setTextSize(24);
        // Centred 24sp digits with 0.4em letter spacing spread the masked dots out.
        input.setLetterSpacing(0.4f);
        TextView error = sheet.addHiddenLabel();
        WalletSaveCallback check = new WalletSaveCallback(this, input, secure, sheet, callback, error);
        input.addTextChangedListener(new PinTextWatcher(check));
        sheet.addText(12.5f, MUTED,
                "Forgot your PIN? Remove the wallet in Wallet settings and import it again with your recovery phrase.")
                .setPadding(0, dp(6), 0, 0);
        sheet.addSecondaryButton("Cancel", new DialogClickListener(sheet, 5));
        sheet.show();
        // Called after show so the dialog window exists when the keyboard is requested.
        sheet.focusInput(input);
    }

    /**
     * Returns a new drawable on every call, because callers mutate it (addButton adds a stroke and
     * changes the radius), and a shared instance would restyle every view using it.
     */
    public final GradientDrawable createCardBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(12));
        return drawable;
    }

    /** Sheet for choosing a new 6-digit PIN. */
    public final void showSetPin(String secret, String secretKind, ResultCallback callback, Runnable onDismiss) {
        // This sheet is always created with FLAG_SECURE; secret and secretKind are passed through
        // to PinEntryCallback untouched.
        SheetDialog sheet = new SheetDialog(this, "Choose a 6-digit PIN", true);
        sheet.onDismiss = onDismiss;
        TextView prompt = sheet.addText(14.5f, MUTED,
                "You'll use it to unlock Lumio Wallet and approve payments on this phone.");
        EditText input = sheet.addInput(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 6,
                "\u2022\u2022\u2022\u2022\u2022\u2022");
        input.setGravity(Gravity.CENTER);
        input.setTextSize(24);
        input.setLetterSpacing(0.4f);
        TextView error = sheet.addHiddenLabel();
        // Holds the first entry until it is confirmed.
        String[] firstPin = {null};
        PinEntryCallback setup = new PinEntryCallback(this, firstPin, sheet, error, input, prompt, secret, secretKind, callback);
        input.addTextChangedListener(new PinTextWatcher(setup));
        sheet.addSecondaryButton("Cancel", new DialogClickListener(sheet, 4));
        sheet.show();
        sheet.focusInput(input);
    }

    /**
     * Converts density-independent pixels to whole pixels at the current display density. For
     * example, at density 2.75, dp(22) gives 60.5, which Math.round turns into 61.
     */
    public final int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }

    public final void showWalletSettings(String network, Runnable onRemove, Runnable onLock) {
        // No onDismiss is set, so cancelling this sheet runs no callback.
        SheetDialog sheet = new SheetDialog(this, "Lumio Wallet", false);
        WalletVault vault = store;
        // Tapping the address card and the Copy button both use AddressCopyClickListener, told apart only by
        // their codes.
        sheet.addMonoText(vault.getAddress()).setOnClickListener(new AddressCopyClickListener(this, 0));
        // The status is "unlocked" whenever the vault holds a non-null session key. For example,
        // network "mainnet" with no session key gives "Network: mainnet  ·  locked".
        String status = new StringBuilder("Network: ").append(network)
                .append(vault.credentials != null ? "  \u00b7  unlocked" : "  \u00b7  locked").toString();
        sheet.addText(13.5f, MUTED, status);
        sheet.addSecondaryButton("Copy address", new AddressCopyClickListener(this, 1));
        // Reads "kind" from the vault preferences with "mnemonic" as the default; only the exact
        // value "key" switches the button to the private-key wording.
        boolean privateKey = "key".equals(((SharedPreferences) vault.prefs).getString("kind", "mnemonic"));
        sheet.addSecondaryButton(privateKey ? "Show private key" : "Show recovery phrase",
                new RevealSecretClickListener(this, sheet, privateKey));
        sheet.addSecondaryButton("Lock now", new WalletActionClickListener(this, sheet, onLock, 1));
        // Built with addButton directly because secondary buttons always use TEXT, and this one
        // needs DANGER.
        sheet.addButton("Remove wallet from this phone", new WalletActionClickListener(this, sheet, onRemove, 2), false, DANGER);
        sheet.addSecondaryButton("Close", new DialogClickListener(sheet, 0));
        sheet.show();
    }

    /** First-run sheet: create a new wallet or import one. */
    public final void showWalletSetup(ResultCallback callback, Runnable onDismiss) {
        SheetDialog sheet = new SheetDialog(this, "Lumio Wallet", false);
        sheet.addText(14.5f, MUTED,
                "A wallet built into this app. Your keys stay on this phone, locked with your PIN. Nothing to install, no other app needed.");
        // The same onDismiss is also given to both SetupActions below, so the outcome of setup can
        // reach it along either path.
        sheet.onDismiss = onDismiss;
        sheet.addPrimaryButton("Create a new wallet", new SetupAction(this, sheet, callback, onDismiss, 0));
        sheet.addSecondaryButton("Import with a recovery phrase", new SetupAction(this, sheet, callback, onDismiss, 1));
        sheet.addSecondaryButton("Not now", new DialogClickListener(sheet, 7));
        sheet.show();
    }

    /** Clears and re-enables a PIN input, then brings the keyboard back. */
    public final void resetPinInput(EditText input) {
        // The input is enabled before requestFocus because a disabled view cannot take focus;
        // clearing the text also fires any attached text watcher with empty input.
        input.setEnabled(true);
        input.setText("");
        input.requestFocus();
        input.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 120);
    }

    /** Shows {@code phrase} in a numbered grid; Continue is enabled once the checkbox is ticked. */
    public final void showRecoveryPhrase(String phrase, ResultCallback done, Runnable onCancel) {
        SheetDialog sheet = new SheetDialog(this, "Your recovery phrase", true);
        sheet.onDismiss = onCancel;
        sheet.addText(14, MUTED, "Write these 12 words on paper, in order, and keep them somewhere safe and offline. They are the only way to get your wallet back if you lose this phone. Anyone who sees them can take your funds. Lumio will never ask for them.");
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(2);
        // Words are split on single spaces, so each space-separated token gets its own cell.
        String[] words = phrase.split(" ");
        for (int i = 0; i < words.length; i++) {
            TextView cell = new TextView(activity);
            // Locale.ROOT keeps ASCII digits on any device, and %2d pads 1 to 9 with a space so
            // they line up with two-digit numbers.
            cell.setText(String.format(Locale.ROOT, "%2d  %s", i + 1, words[i]));
            cell.setTextColor(TEXT);
            cell.setTextSize(15.5f);
            cell.setTypeface(Typeface.MONOSPACE);
            cell.setPadding(dp(12), dp(9), dp(12), dp(9));
            cell.setBackground(createCardBackground(INPUT));
            GridLayout.LayoutParams cellLp = new GridLayout.LayoutParams(
                    GridLayout.spec(i / 2), GridLayout.spec(i % 2, 1f));
            cellLp.width = 0;
            cellLp.setMargins(dp(3), dp(3), dp(3), dp(3));
            grid.addView(cell, cellLp);
        }
        LinearLayout.LayoutParams gridLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridLp.bottomMargin = dp(12);
        sheet.content.addView(grid, gridLp);
        CheckBox check = new CheckBox(activity);
        check.setText("I wrote down all 12 words, in order");
        check.setTextColor(TEXT);
        check.setTextSize(14);
        sheet.content.addView(check);
        Button next = sheet.addPrimaryButton("Continue",
                new BackupCheckClickListener(this, sheet, phrase, done, onCancel, 0));
        // Continue starts disabled and faded, and the checkbox listener below is the only thing
        // that turns it back on or off.
        next.setEnabled(false);
        next.setAlpha(0.45f);
        check.setOnCheckedChangeListener((b, checked) -> {
            next.setEnabled(checked);
            next.setAlpha(checked ? 1f : 0.45f);
        });
        sheet.addSecondaryButton("Cancel", new DialogClickListener(sheet, 2));
        sheet.show();
    }

    public final void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public final void showUnlockPrompt(Runnable onUnlocked, Runnable onDismiss) {
        // The prompt is not secure, and the PIN check's result value is dropped; only success
        // reaching the callback triggers onUnlocked.
        showPinPrompt("Unlock Lumio Wallet", "Enter your PIN for " + Chains.shortenAddress(store.getAddress()) + ".",
                false, result -> onUnlocked.run(), onDismiss);
    }
}
