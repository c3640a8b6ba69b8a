/*
 * Receives the feed for a show request and opens a ZenxFullscreen when the placement's slot yields
 * an item and the activity is not finishing; otherwise it reports false to the caller's callback.
 * mode picks the branch: 0 is rewarded, and any other value is interstitial.
 */
package network.zenx.ads;

import android.app.Activity;

public final class ShowAdCallback implements ZenxAds.Callback {
    public final int mode;

    public final String placement;

    public final Activity activity;

    public final ZenxAds.Callback callback;

    public final int durationSeconds;

    public ShowAdCallback(String placement, Activity activity, ZenxAds.Callback callback, int durationSeconds, int mode) {
        this.mode = mode;
        this.placement = placement;
        this.activity = activity;
        this.callback = callback;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public final void onResult(Object feedObj) {
        ZenxAds.Callback callback;
        ZenxAds.Feed feed = (ZenxAds.Feed) feedObj;
        switch (mode) {
            default: {
                // Interstitial
                String placementName = placement;
                ZenxAds.Slot slot = (feed == null ? null : feed.slots.get(placementName));
                // No item is excluded here, so any item in the slot may be picked; a null feed or
                // missing slot gives no item.
                ZenxAds.Item item = (slot != null ? ZenxAds.pickItem(slot, null) : null);
                callback = this.callback;
                if (item != null) {
                    Activity host = this.activity;
                    // Skipping a finishing activity keeps the dialog from being attached to a
                    // window that is going away.
                    if (!host.isFinishing()) {
                        // The caller's callback is wrapped so that closing always reports true,
                        // and a negative duration becomes 0.
                        new ZenxFullscreen(host, placementName, item, Math.max(0, this.durationSeconds), false, new ResultDispatcher(callback, 1)).show();
                        return;
                    }
                }
                // A null callback is allowed, and the miss is then dropped without notice.
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 0: {
                // Rewarded
                String placementName = placement;
                ZenxAds.Slot slot = (feed == null ? null : feed.slots.get(placementName));
                ZenxAds.Item item = (slot != null ? ZenxAds.pickItem(slot, null) : null);
                callback = this.callback;
                if (item != null) {
                    Activity host = this.activity;
                    if (!host.isFinishing()) {
                        // The caller's callback gets the canClose result directly, and the
                        // countdown is raised to at least 5 seconds, so 3 becomes 5.
                        new ZenxFullscreen(host, placementName, item, Math.max(5, this.durationSeconds), true, callback).show();
                        return;
                    }
                }
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                    return;
                }
                return;
            }
        }
    }
}
