/*
 * Shows one feed item full screen, either as a web page or as an image fetched on the pool, with a
 * status line and a single button below it. countdownTask ticks once a second on the main handler
 * and sets canClose when it reaches zero, and updateButtons redraws text and enabled state from
 * secondsLeft, canClose and rewardMode. finish is the one exit path: it stops the countdown, frees
 * the web view, dismisses and reports the result, and the dismissed flag keeps it from running
 * twice.
 */
package network.zenx.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Full-screen interstitial / rewarded ad with a skip countdown. */
final class ZenxFullscreen extends Dialog {

    public final ZenxAds.Item item;
    public final String placement;
    public final boolean rewardMode;
    /**
     * Receives a Boolean from finish; for interstitials ShowAdCallback passes a dispatcher that
     * reports true whatever it is given.
     */
    public final ZenxAds.Callback resultCallback;
    public int secondsLeft;
    public boolean canClose;
    public boolean dismissed;
    public AdWebView webView;

    public TextView statusText;
    public Button actionButton;

    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (dismissed) {
                return;
            }
            // Only count down while the dialog has focus
            if (isShowing() && getWindow() != null && getWindow().getDecorView().hasWindowFocus()) {
                secondsLeft--;
            }
            // Once at zero the task stops posting itself. Example: seconds 5 reaches 0 on the
            // fifth focused tick, about five seconds after onCreate, and seconds 0 lets an
            // interstitial close on the first tick, one second in.
            if (secondsLeft <= 0) {
                secondsLeft = 0;
                canClose = true;
                updateButtons();
            } else {
                updateButtons();
                ZenxAds.MAIN.postDelayed(this, 1000);
            }
        }
    };

    public ZenxFullscreen(Activity activity, String placement, ZenxAds.Item item,
                   int seconds, boolean rewardMode, ZenxAds.Callback callback) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.item = item;
        this.placement = placement;
        this.secondsLeft = seconds;
        this.rewardMode = rewardMode;
        this.resultCallback = callback;
        // Turns off the default back and outside-touch dismissal, so onBackPressed and the button
        // decide when the dialog closes.
        setCancelable(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F2050611")));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int margin = (int) (24 * density);
        root.setPadding(margin, margin, margin, margin);

        FrameLayout creativeContainer = new FrameLayout(getContext());
        // Width is 420 dp or the screen width less 48 dp, whichever is smaller, and height is 1.5
        // times that. Example: density 2 and a 720 px screen give min(840, 624) = 624 by 936 px.
        int maxWidth = (int) Math.min(420 * density,
            getContext().getResources().getDisplayMetrics().widthPixels - 48 * density);
        root.addView(creativeContainer, new LinearLayout.LayoutParams(
            maxWidth, (int) (maxWidth * 1.5f)));

        if (item.pageUrl != null && !item.pageUrl.isEmpty()) {
            webView = new AdWebView(getContext());
            creativeContainer.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
            webView.url = item.pageUrl;
            webView.loadUrl(webView.url);
        } else {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Falls back to the title when the description is null or empty.
            imageView.setContentDescription(item.contentDescription != null
                && !item.contentDescription.isEmpty()
                ? item.contentDescription : item.title);
            creativeContainer.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new FullscreenClickListener(this, 0));
            ZenxAds.EXECUTOR.execute(new CallbackTask(2, this, imageView));
        }

        statusText = new TextView(getContext());
        statusText.setTextColor(Color.parseColor("#C5CBEA"));
        statusText.setGravity(Gravity.CENTER);
        statusText.setPadding(0, (int) (14 * density), 0, (int) (10 * density));
        root.addView(statusText);

        actionButton = new Button(getContext());
        actionButton.setAllCaps(false);
        actionButton.setTextColor(Color.WHITE);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(999 * density);
        shape.setStroke((int) density, Color.parseColor("#55FFFFFF"));
        shape.setColor(Color.TRANSPARENT);
        actionButton.setBackground(shape);
        actionButton.setPadding((int) (22 * density), 0, (int) (22 * density), 0);
        actionButton.setOnClickListener(new FullscreenClickListener(this, 1));
        root.addView(actionButton, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            (int) (46 * density)));

        setContentView(root);
        // Must come after statusText and actionButton are created, because updateButtons uses
        // both.
        updateButtons();

        // The impression is sent as soon as the dialog is built, with no minimum time on screen.
        if (!item.house) {
            ZenxAds.EXECUTOR.execute(new CallbackTask(0, item, placement));
        }
        // The first tick comes one second after creation, so the count starts at the full
        // duration.
        ZenxAds.MAIN.postDelayed(countdownTask, 1000);
    }

    @Override
    public void onBackPressed() {
        // A rewarded ad can be backed out of at any time and reports false until the countdown has
        // finished; an interstitial ignores back until canClose is set.
        if (rewardMode || canClose) {
            finish();
        }
    }

    public final void finish() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        ZenxAds.MAIN.removeCallbacks(countdownTask);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        dismiss();
        if (resultCallback != null) {
            // For rewarded ads the result means the countdown finished; interstitials always
            // report true.
            resultCallback.onResult(rewardMode ? canClose : true);
        }
    }

    public final void updateButtons() {
        if (rewardMode) {
            statusText.setText(canClose
                ? "Reward unlocked."
                : "Watch for " + secondsLeft + "s more to unlock the reward");
            actionButton.setText(canClose ? "Collect" : "Skip (no reward)");
            // The rewarded button stays enabled so the user may skip early and give up the reward;
            // the interstitial button stays disabled until closing is allowed.
            actionButton.setEnabled(true);
        } else {
            statusText.setText("");
            actionButton.setText(canClose ? "Close" : "Close in " + secondsLeft);
            actionButton.setEnabled(canClose);
        }
    }
}
