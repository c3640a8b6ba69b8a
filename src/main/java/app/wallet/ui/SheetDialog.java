/*
 * Builds a modal Android Dialog whose window spans the screen width at the bottom edge, with a
 * scrolling vertical column that every add method appends to in call order, so the sheet's layout
 * is simply the sequence of calls made on it. The constructor lays down the drag handle and title
 * first; callers then add text, inputs and buttons and finally call show. The dismissed flag and
 * the onDismiss hook together decide whether the caller's callback runs. dismiss() sets the flag
 * before closing, so only a cancel through back press or cancel() that comes before any deliberate
 * dismiss reaches onDismiss.
 */
package app.wallet.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import network.zenx.app.R;

/** Fluent dialog builder: a dark bottom-sheet style modal with rounded top corners and a drag handle. */
public final class SheetDialog {

    /**
     * Supplies the activity, dp conversion and card backgrounds that every add method depends on.
     */
    public final WalletScreens host;
    public final Dialog dialog;
    /**
     * Vertical column inside the ScrollView; each add method appends here, so views appear top to
     * bottom in the order they were added.
     */
    public final LinearLayout content;
    /**
     * Heading view, always the second child of content after the drag handle.
     */
    public final TextView title;
    /** Runs when the sheet is cancelled, unless it was dismissed deliberately first. */
    public Runnable onDismiss;
    /** True once dismiss() has been called; a later cancel then skips onDismiss. */
    public boolean dismissed;

    /**
     * When blockScreenshots is true the window gets FLAG_SECURE, which keeps its contents out of
     * screenshots and non-secure displays.
     */
    public SheetDialog(WalletScreens host, String heading, boolean blockScreenshots) {
        this.host = host;
        dialog = new Dialog(host.activity);
        // Must come before setContentView further down, because Android rejects window feature
        // requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        content = new LinearLayout(host.activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(host.dp(22), host.dp(10), host.dp(22), host.dp(22));

        // Top-only rounded sheet surface + drag handle appended first.
        GradientDrawable surface = new GradientDrawable();
        surface.setColor(WalletScreens.SHEET);
        float top = host.dp(26);
        // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded by 26dp and the bottom stays square against the screen
        // edge.
        surface.setCornerRadii(new float[]{top, top, top, top, 0, 0, 0, 0});
        // The ScrollView is the dialog's root and carries the rounded surface, so the shape stays
        // fixed while long content scrolls inside it.
        ScrollView scroll = new ScrollView(host.activity);
        scroll.setBackground(surface);
        scroll.addView(content);

        View handle = new View(host.activity);
        GradientDrawable pill = new GradientDrawable();
        pill.setColor(WalletScreens.BORDER);
        pill.setCornerRadius(host.dp(3));
        handle.setBackground(pill);
        // A 40 by 4dp centred pill with 16dp below it; it is only drawn, and no drag handling is
        // attached.
        LinearLayout.LayoutParams handleLp = new LinearLayout.LayoutParams(host.dp(40), host.dp(4));
        handleLp.gravity = Gravity.CENTER_HORIZONTAL;
        handleLp.bottomMargin = host.dp(16);
        content.addView(handle, handleLp);

        title = addText(21, WalletScreens.TEXT, heading);
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        dialog.setContentView(scroll);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded surface show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width with wrap-content height, together with bottom gravity, makes the sheet
            // hug the bottom edge and grow upward with its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.6f);
            if (blockScreenshots) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        // Tapping outside never closes the sheet.
        dialog.setCanceledOnTouchOutside(false);
        // Runs on back press or cancel(), not on dismiss(); the dismissed check keeps a cancel
        // that follows a deliberate dismiss from firing onDismiss.
        dialog.setOnCancelListener(d -> {
            if (onDismiss != null && !dismissed) {
                onDismiss.run();
            }
        });
    }

    /**
     * The size is in sp, the line spacing multiplier is 1.15, and the view gets full width with a
     * 10dp bottom margin; the view is returned so callers can restyle it.
     */
    public final TextView addText(float size, int color, String body) {
        TextView view = new TextView(host.activity);
        view.setText(body);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setLineSpacing(0, 1.15f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = host.dp(10);
        content.addView(view, lp);
        return view;
    }

    /**
     * Selectable monospace text on an input-coloured card, used for addresses and payloads so they
     * can be copied by hand.
     */
    public final TextView addMonoText(String body) {
        TextView view = addText(13.5f, WalletScreens.TEXT, body);
        view.setTypeface(Typeface.MONOSPACE);
        view.setTextIsSelectable(true);
        view.setPadding(host.dp(12), host.dp(10), host.dp(12), host.dp(10));
        view.setBackground(host.createCardBackground(WalletScreens.INPUT));
        return view;
    }

    /**
     * Starts empty and GONE, so it takes no space until WalletScreens.showError fills it and makes
     * it visible.
     */
    public final TextView addHiddenLabel() {
        TextView view = addText(13.5f, WalletScreens.DANGER, "");
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * A maxLength of zero or less leaves the field unlimited; a positive value installs a single
     * LengthFilter, replacing any filters already set.
     */
    public final EditText addInput(int inputType, int maxLength, String hint) {
        EditText edit = new EditText(host.activity);
        edit.setHint(hint);
        edit.setHintTextColor(Color.parseColor("#77726A"));
        edit.setTextColor(WalletScreens.TEXT);
        edit.setTextSize(16);
        edit.setInputType(inputType);
        edit.setBackground(host.createCardBackground(WalletScreens.INPUT));
        edit.setPadding(host.dp(14), host.dp(12), host.dp(14), host.dp(12));
        if (maxLength > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = host.dp(10);
        content.addView(edit, lp);
        return edit;
    }

    /**
     * textColor only affects non-primary buttons, because primary ones always use PRIMARY_TEXT;
     * every button is 52dp tall with an 8dp top margin.
     */
    public final Button addButton(String label, View.OnClickListener listener, boolean primary, int textColor) {
        Button button = new Button(host.activity);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextColor(primary ? WalletScreens.PRIMARY_TEXT : textColor);
        button.setTextSize(15.5f);
        button.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // Clearing the state list animator drops the default press elevation, so the flat
        // backgrounds draw without a shadow.
        button.setStateListAnimator(null);
        if (primary) {
            button.setBackgroundResource(R.drawable.button_primary);
        } else {
            // Secondary look: BUTTON fill with a 1dp BORDER stroke and 14dp corners, replacing the
            // 12dp radius set by createCardBackground.
            GradientDrawable bg = host.createCardBackground(WalletScreens.BUTTON);
            bg.setStroke(host.dp(1), WalletScreens.BORDER);
            bg.setCornerRadius(host.dp(14));
            button.setBackground(bg);
        }
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, host.dp(52));
        lp.topMargin = host.dp(8);
        content.addView(button, lp);
        return button;
    }

    /**
     * Returns the button so callers can disable it, as the approval and recovery sheets do.
     */
    public final Button addPrimaryButton(String label, View.OnClickListener listener) {
        return addButton(label, listener, true, WalletScreens.TEXT);
    }

    public final void addSecondaryButton(String label, View.OnClickListener listener) {
        addButton(label, listener, false, WalletScreens.TEXT);
    }

    /**
     * Skipped while the activity is finishing, since attaching a dialog window to a closing
     * activity can fail.
     */
    public final void show() {
        if (!host.activity.isFinishing()) {
            dialog.show();
        }
    }

    public final void dismiss() {
        // The flag is set before closing so that any later cancel sees it and skips onDismiss.
        dismissed = true;
        dialog.dismiss();
    }

    public final void cancel() {
        // Goes through the cancel listener, so onDismiss runs unless dismiss() came first.
        dialog.cancel();
    }

    /** Focuses the input and brings up the soft keyboard shortly after. */
    public final void focusInput(EditText edit) {
        edit.requestFocus();
        Window window = dialog.getWindow();
        if (window != null) {
            // Asks the window to show the keyboard once it takes focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // The 150ms delay covers calls made straight after show(), when the dialog window may not
        // have focus yet and an immediate showSoftInput could be ignored.
        edit.postDelayed(new Runnable() {
            @Override public void run() {
                InputMethodManager imm = (InputMethodManager)
                        host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 150);
    }
}
