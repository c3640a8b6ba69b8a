/*
 * Hosts one banner creative for a placement and keeps it rotating and measured. load sets the
 * placement and requests the feed; the ResultDispatcher it builds fills the view and calls
 * scheduleRefresh, whose refreshTask repeats the cycle every refreshSeconds while the view is
 * attached. visibilityTask polls the on-screen area to decide when an impression counts, and
 * attach, detach and window visibility events start, stop or reset that polling.
 */
package network.zenx.ads;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZenxBannerView extends FrameLayout {

    public String placement;
    public ZenxAds.Item currentItem;
    /**
     * Set once an impression is counted for currentItem; the dispatcher clears it when a new item
     * is shown.
     */
    public boolean impressed;
    public boolean attached;
    public boolean suppressed;
    public int refreshSeconds = 30;
    /**
     * Time the view first became at least half visible in the current streak, or 0 when no streak
     * is running.
     */
    public long visibleSince;
    public AdWebView webView;

    public final Runnable refreshTask = new FeedLoader(this, 1);

    public final Runnable visibilityTask = new Runnable() {
        @Override
        public void run() {
            if (!attached || impressed || currentItem == null) {
                return;
            }
            int halfVisible = 0;
            Rect rect = new Rect();
            // The ratio is visible area over full area: a 100x50 view showing 100x30 gives
            // 3000/5000 = 0.6, which counts, while a zero-sized view never counts.
            if (getVisibility() == VISIBLE && getGlobalVisibleRect(rect) && getWidth() > 0 && getHeight() > 0) {
                halfVisible = ((float) (rect.width() * rect.height()) / (getWidth() * getHeight()) >= 0.5f)
                    ? 1
                    : 0;
            }
            long now = System.currentTimeMillis();
            if (halfVisible != 0) {
                if (visibleSince == 0) {
                    visibleSince = now;
                }
                // Count an impression after one second at least half visible
                if (now - visibleSince >= 1000) {
                    impressed = true;
                    ZenxAds.Item item = currentItem;
                    if (item != null && !item.house) {
                        ZenxAds.EXECUTOR.execute(new CallbackTask(0, item, placement));
                    }
                    // Polling stops once the impression is counted; the background task is skipped
                    // for a house item.
                    return;
                }
            } else {
                visibleSince = 0;
            }
            // Checks again every 250 ms until the guard at the top ends the loop: the view is
            // detached, the impression is counted or there is no item.
            postDelayed(this, 250);
        }
    };

    public ZenxBannerView(Context context) {
        super(context);
    }

    public ZenxBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads (or reloads) the ad for this slot. */
    public void load(String placement) {
        if (ZenxAds.appContext == null) {
            // Passing null only stores the context and keeps the default endpoint and base.
            ZenxAds.init(getContext(), null);
        }
        this.placement = placement;
        loadAd();
    }

    public void setSuppressed(boolean value) {
        suppressed = value;
        if (value) {
            setVisibility(GONE);
        } else {
            // Unsuppressing reloads and lets the dispatcher set visibility from the feed.
            loadAd();
        }
    }

    public final void loadAd() {
        if (placement == null) {
            return;
        }
        ZenxAds.loadFeed(new ResultDispatcher(this, 2));
    }

    public final void scheduleRefresh() {
        // Removing first keeps at most one refresh pending however often this is called; a
        // refreshSeconds of 30 posts after 30000 ms, computed as a long.
        removeCallbacks(refreshTask);
        if (attached) {
            postDelayed(refreshTask, refreshSeconds * 1000L);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (currentItem != null) {
            post(visibilityTask);
        }
        scheduleRefresh();
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(refreshTask);
        removeCallbacks(visibilityTask);
        if (webView != null) {
            // The web view is released on detach; the next banner load with a page creative
            // creates a new one.
            webView.destroy();
            webView = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (currentItem != null && !impressed) {
                post(visibilityTask);
            }
        } else {
            // A hidden window resets the one-second streak, so time off screen never counts.
            visibleSince = 0;
        }
    }
}
