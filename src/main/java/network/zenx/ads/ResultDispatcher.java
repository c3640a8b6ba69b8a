/*
 * Turns a feed result into work for one of three consumers chosen by mode: 0 passes announcements
 * to a wrapped callback, 1 turns an interstitial close into true, and any other value fills a
 * banner. The banner branch picks an item other than the last one, rebuilds the view's children
 * for that creative and overlays an Ad badge. It then restarts impression polling and always
 * schedules the next refresh.
 */
package network.zenx.ads;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class ResultDispatcher implements ZenxAds.Callback {
    public final int mode;

    /**
     * Holds a callback for modes 0 and 1 and a ZenxBannerView otherwise; the casts in onResult
     * depend on pairing each target with the right mode.
     */
    public final Object target;

    public ResultDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0: {
                // Announcements
                ZenxAds.Feed feed = (ZenxAds.Feed) result;
                ArrayList<String[]> announcements = feed == null ? new ArrayList<String[]>() : feed.announcements;
                ((ZenxAds.Callback) target).onResult(announcements);
                return;
            }
            case 1: {
                // Interstitial closed: always reports true
                ZenxAds.Callback callback = (ZenxAds.Callback) target;
                // The close result passed in is ignored, and a null target makes this do nothing.
                if (callback != null) {
                    callback.onResult(Boolean.TRUE);
                    return;
                }
                return;
            }
            default: {
                // Banner feed loaded
                ZenxAds.Feed feed = (ZenxAds.Feed) result;
                ZenxBannerView banner = (ZenxBannerView) target;
                String excludeId = null;
                ZenxAds.Slot slot;
                if (feed == null) {
                    slot = null;
                } else {
                    slot = feed.slots.get(banner.placement);
                }
                ZenxAds.Item item = null;
                if (slot != null) {
                    if (banner.currentItem != null) {
                        // Excluding the shown item makes each refresh rotate when the slot has two
                        // or more items.
                        excludeId = banner.currentItem.itemId;
                    }
                    item = ZenxAds.pickItem(slot, excludeId);
                }
                if (feed != null) {
                    // Taking the feed's interval here means the scheduleRefresh call at the end
                    // already uses the new value.
                    banner.refreshSeconds = feed.refreshSeconds;
                }
                // A suppressed banner stays hidden even when an item is available, and its current
                // item is left as it was.
                if (item == null || banner.suppressed) {
                    banner.setVisibility(View.GONE);
                } else {
                    banner.setVisibility(View.VISIBLE);
                    banner.currentItem = item;
                    // Resets impression state so the new item needs its own full second of
                    // visibility.
                    banner.impressed = false;
                    banner.visibleSince = 0;
                    // Clearing the children also detaches the reused web view, which could not be
                    // added again while it still had a parent.
                    banner.removeAllViews();
                    // Creatives are chosen in this order: page URL, then image URL, then plain
                    // title text.
                    if (item.pageUrl == null || item.pageUrl.isEmpty()) {
                        if (item.imageUrl == null || item.imageUrl.isEmpty()) {
                            TextView textView = new TextView(banner.getContext());
                            textView.setText(item.title);
                            textView.setGravity(Gravity.CENTER);
                            textView.setOnClickListener(new BannerClickListener(banner, item.clickUrl, 1));
                            banner.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        } else {
                            String description;
                            final ImageView imageView = new ImageView(banner.getContext());
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            String contentDescription = item.contentDescription;
                            if (contentDescription == null || contentDescription.isEmpty()) {
                                description = item.title;
                            } else {
                                description = item.contentDescription;
                            }
                            imageView.setContentDescription(description);
                            banner.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            imageView.setOnClickListener(new BannerClickListener(banner, item.clickUrl, 0));
                            // The image is fetched on the pool, with the banner, item and view
                            // passed along.
                            ZenxAds.EXECUTOR.execute(new ImageLoadTask(banner, item.imageUrl, item, imageView));
                        }
                    } else {
                        // The web view is reused across refreshes and created again only after
                        // detach has destroyed it.
                        if (banner.webView == null) {
                            banner.webView = new AdWebView(banner.getContext());
                        }
                        banner.addView(banner.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        AdWebView webView = banner.webView;
                        webView.url = item.pageUrl;
                        webView.loadUrl(webView.url);
                    }
                    TextView badge = new TextView(banner.getContext());
                    badge.setText("Ad");
                    badge.setTextSize(9f);
                    badge.setAlpha(0.6f);
                    badge.setPadding(6, 2, 6, 2);
                    // Added last so the badge draws above the creative, in the top end corner.
                    banner.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                    banner.post(banner.visibilityTask);
                }
                // Also runs for hidden banners, so a slot that was empty is tried again after
                // refreshSeconds.
                banner.scheduleRefresh();
                return;
            }
        }
    }
}
