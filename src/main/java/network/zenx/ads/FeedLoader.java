/*
 * Runs either a feed fetch or a banner reload as a Runnable, with the kind chosen at construction.
 * For kind 0 it downloads the feed JSON and builds a Feed of named slots holding weighted items,
 * plus announcement tuples. It stores that feed with a timestamp in ZenxAds' shared cache. It then
 * always posts a kind-1 CallbackTask to the main handler, so the callback runs on the main thread.
 * Any other kind treats the target as a banner view and calls its loadAd.
 */
package network.zenx.ads;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * kind 0: background fetch of /api/feed, delivered to the callback on the main thread.
 * Any other kind reloads the target banner.
 */
public final class FeedLoader implements Runnable {
  public final Object target;
  public final int kind;
  public FeedLoader(Object target, int kind) { this.target = target; this.kind = kind; }
  @Override public void run() {
    switch (kind) {
      case 0: {
        // For kind 0 the target must be a ZenxAds.Callback; any other type throws
        // ClassCastException before anything is fetched.
        ZenxAds.Callback cb = (ZenxAds.Callback) target;
        // Stays null unless the response says ok, so a reply that is not ok, or a failure before
        // parsing, reaches the callback as null.
        ZenxAds.Feed feed = null;
        try {
          String json = ZenxAds.fetchText(ZenxAds.ENDPOINT + "/api/feed?device=app");
          JSONObject root = new JSONObject(json);
          if (root.optBoolean("ok")) {
            feed = new ZenxAds.Feed();
            // Clamped to at least 10 seconds: a rotateSec of 4 gives 10, and a missing field gives
            // the default 30.
            feed.refreshSeconds = Math.max(10, root.optInt("rotateSec", 30));
            JSONObject slotsObj = root.optJSONObject("slots");
            if (slotsObj != null) {
              JSONArray names = slotsObj.names();
              for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.getString(i);
                JSONObject slotJson = slotsObj.getJSONObject(name);
                ZenxAds.Slot slot = new ZenxAds.Slot();
                slotJson.optString("size", "320x50");
                JSONArray items = slotJson.optJSONArray("items");
                for (int j = 0; items != null && j < items.length(); j++) {
                  JSONObject itemJson = items.getJSONObject(j);
                  ZenxAds.Item item = new ZenxAds.Item();
                  item.itemId = itemJson.optString("id");
                  String type = itemJson.optString("type", "image");
                  item.title = itemJson.optString("title");
                  item.imageUrl = ZenxAds.resolveUrl(itemJson.optString("img"));
                  ZenxAds.resolveUrl(itemJson.optString("video"));
                  item.clickUrl = ZenxAds.resolveUrl(itemJson.optString("href"));
                  item.pageUrl = ZenxAds.resolveUrl(itemJson.optString("frame"));
                  item.contentDescription = itemJson.optString("alt");
                  // Weight is at least 1, so a 0 or negative value from the feed becomes 1.
                  item.weight = Math.max(1, itemJson.optInt("weight", 1));
                  // House (own) inventory flag.
                  item.house = itemJson.optBoolean("house");
                  slot.items.add(item);
                }
                feed.slots.put(name, slot);
              }
            }
            // Announcements as {id, text, link, tone}.
            JSONArray anns = root.optJSONArray("announcements");
            for (int i = 0; anns != null && i < anns.length(); i++) {
              JSONObject announcement = anns.getJSONObject(i);
              // Each announcement is a four-element array in the fixed order id, text, resolved
              // link, tone, with tone defaulting to "info".
              feed.announcements.add(new String[] {
                announcement.optString("id"), announcement.optString("text"),
                ZenxAds.resolveUrl(announcement.optString("link")), announcement.optString("tone", "info") });
            }
            // Cache the feed together with its fetch time.
            ZenxAds.cachedFeed = feed;
            // Only reached when parsing finished without an exception, so a partly built feed is
            // never put into the cache.
            ZenxAds.cachedFeedTime = System.currentTimeMillis();
          }
        } catch (Exception e) {
          // A feed that failed midway is still passed on as built so far.
          if (ZenxAds.DEBUG) Log.w("ZenxAds", "feed failed: " + e.getMessage());
        }
        // Posted whether parsing succeeded, failed or never started, so each kind-0 run delivers
        // exactly one result to the callback.
        ZenxAds.MAIN.post(new CallbackTask(1, cb, feed));
        break;
      }
      default: {
        ZenxBannerView banner = (ZenxBannerView) target;
        banner.loadAd();
        break;
      }
    }
  }
}
