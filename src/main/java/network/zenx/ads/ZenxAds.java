/*
 * Holds the shared state and helpers behind the ad SDK: a three-thread pool for network work, a
 * main-thread handler, a random source for weighted picks, and the configured endpoint and base
 * URL. init sets the base URL that resolveUrl puts in front of relative paths, and banners call
 * init themselves if the app has not. Show and announcement requests all go through loadFeed,
 * which returns a feed cached within the last minute or hands a FeedLoader to the pool. The feed's
 * slots are keyed by placement name, and pickItem makes a weighted choice among a slot's items.
 */
package network.zenx.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Ads SDK entry point: banners, interstitials and rewarded ads.
 */
public final class ZenxAds {

    public static final String VERSION = "1.0.0";

    /**
     * Shared by feed loads, image loads and impression tasks across the SDK; at most three run at
     * once and the rest wait in the queue.
     */
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final Random RNG = new Random();

    public static String ENDPOINT = "https://adnetwork.example/arena/ads";
    public static String BASE_URL = "https://adnetwork.example";
    public static Context appContext;
    /**
     * volatile so a read in loadFeed sees the latest write from any thread; the feed and its time
     * are separate fields, read one after the other.
     */
    public static volatile ZenxAds.Feed cachedFeed;
    public static volatile long cachedFeedTime;

    /** Stores the application context and, for an https endpoint, the feed and base URLs. */
    public static void init(Context context, String endpointUrl) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held by this static field.
        appContext = context.getApplicationContext();
        // Endpoints that are null or not https leave both defaults unchanged, so a call with null
        // only records the context.
        if (endpointUrl != null && endpointUrl.startsWith("https://")) {
            // Strips any trailing run of slashes so that paths built from it do not get doubled
            // separators.
            ENDPOINT = endpointUrl.replaceAll("/+$", "");
            try {
                java.net.URL url = new java.net.URL(ENDPOINT);
                // Only the scheme and host are kept, so any port or path in the endpoint is not
                // part of the base that resolveUrl puts in front of relative paths.
                BASE_URL = url.getProtocol() + "://" + url.getHost();
            } catch (Exception e) {
                // keep default base
            }
        }
    }

    /**
     * In this code it only controls the warning logged by openUrl.
     */
    public static boolean DEBUG = false;

    public static void setDebug(boolean enabled) {
        DEBUG = enabled;
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    // --- Feed model -------------------------------------------------------

    public static final class Item {
        public String itemId;
        public String title;
        public String contentDescription;
        public String imageUrl;
        public String clickUrl;
        public String pageUrl;
        public int weight;
        public boolean house;
    }

    public static final class Slot {
        public final java.util.ArrayList<Item> items = new java.util.ArrayList<Item>();
    }

    public static final class Feed {
        public final java.util.HashMap<String, Slot> slots = new java.util.HashMap<String, Slot>();
        /**
         * Seconds between banner refreshes; the banner dispatcher copies it onto each view when a
         * feed arrives.
         */
        public int refreshSeconds = 30;
        /**
         * Each announcement is a raw string array, passed unchanged to announcements callers.
         */
        public final java.util.ArrayList<String[]> announcements = new java.util.ArrayList<String[]>();
    }

    // --- Network ----------------------------------------------------------

    /** Makes a relative path absolute against the base URL; empty for null or empty input. */
    public static String resolveUrl(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        // Absolute http and https URLs pass through untouched; anything else gets exactly one
        // slash between base and path, so "img/a.png" and "/img/a.png" resolve to the same URL.
        if (path.startsWith("https://") || path.startsWith("http://")) {
            return path;
        }
        return BASE_URL + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * Reads the whole body as UTF-8 text. For status 400 and above it reads the error stream
     * instead, so callers get the error body rather than an exception, or an empty string when
     * there is none.
     */
    public static String fetchText(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(10000);
        conn.setRequestProperty("User-Agent", "ZenxAdsAndroid/" + VERSION);
        conn.setInstanceFollowRedirects(true);
        try {
            InputStream in = conn.getResponseCode() < 400
                ? conn.getInputStream()
                : conn.getErrorStream();
            if (in == null) {
                return "";
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                long total = 0;
                // Reading stops past 2,000,000 bytes and the chunk that crosses the limit is
                // dropped, with no error. Example: after 1,999,000 bytes an 8192-byte read makes
                // 2,007,192, so reading ends with 1,999,000 bytes kept.
                while ((n = in.read(buf)) > 0) {
                    total += n;
                    if (total > 2000000) {
                        break;
                    }
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs after the stream is closed, on both success and failure.
            conn.disconnect();
        }
    }

    /**
     * Unlike fetchText, this calls getInputStream directly, so an HTTP error status comes out as
     * an IOException, and a body longer than maxBytes throws instead of being cut short.
     */
    public static byte[] fetchBytes(int maxBytes, String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(15000);
        try {
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[16384];
                int n;
                long total = 0;
                while ((n = in.read(buf)) > 0) {
                    total += n;
                    // With maxBytes 100000, six reads of 16384 bytes pass (98304 in all) and the
                    // seventh makes 114688, which throws before that chunk is written.
                    if (total > maxBytes) {
                        throw new Exception("too large");
                    }
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    public static void openUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws, so application contexts get the flag.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            if (DEBUG) {
                Log.w("ZenxAds", "no browser for " + url);
            }
        }
    }

    /**
     * Weighted random choice in which each candidate wins with probability weight / total. exclude
     * is honoured only when the slot has two or more items, so a one-item slot can repeat its
     * item. Example: weights 3 and 1 give a total of 4 and r in 0..3; r from 0 to 2 goes negative
     * on the first item, while r 3 reaches 0 after the first and -1 after the second.
     */
    public static Item pickItem(Slot slot, String exclude) {
        java.util.ArrayList<Item> candidates = new java.util.ArrayList<Item>();
        for (Item item : slot.items) {
            if (slot.items.size() >= 2 && exclude != null && item.itemId.equals(exclude)) {
                continue;
            }
            candidates.add(item);
        }
        if (candidates.isEmpty()) {
            return null;
        }
        int total = 0;
        for (Item item : candidates) {
            total += item.weight;
        }
        // Math.max keeps nextInt's bound positive when all weights are zero; r is then 0, never
        // drops below 0, and the fallback returns the first candidate.
        int r = RNG.nextInt(Math.max(1, total));
        for (Item item : candidates) {
            r -= item.weight;
            if (r < 0) {
                return item;
            }
        }
        return candidates.get(0);
    }

    // --- Public load/show API --------------------------------------------

    /** Current announcements from the feed. */
    public static void announcements(final Callback<java.util.List<String[]>> callback) {
        loadFeed(new Callback<ZenxAds.Feed>() {
            @Override
            public void onResult(ZenxAds.Feed feed) {
                // A missing feed yields a fresh empty list; otherwise the feed's own list is
                // passed, not a copy.
                callback.onResult(feed == null
                    ? new java.util.ArrayList<String[]>()
                    : feed.announcements);
            }
        });
    }

    /**
     * On a cache hit the callback runs synchronously on the caller's thread before loadFeed
     * returns; on a miss the callback is handed to a FeedLoader run on the pool.
     */
    public static void loadFeed(Callback callback) {
        // Reuse a feed fetched within the last 60s
        ZenxAds.Feed recent = cachedFeed;
        if (recent != null && System.currentTimeMillis() - cachedFeedTime < 60000) {
            callback.onResult(recent);
            return;
        }
        // Otherwise fetch it in the background
        EXECUTOR.execute(new FeedLoader(callback, 0));
    }

    /**
     * Show an interstitial. The callback gets true once it is closed;
     * false if no ad was available or the activity is finishing.
     */
    public static void showInterstitial(final Activity activity, String placement, int duration, Callback<Boolean> callback) {
        // Mode 1 selects the interstitial branch of ShowAdCallback, which raises a negative
        // duration to 0 and reports true on close.
        loadFeed(new ShowAdCallback(placement, activity, callback, duration, 1));
    }

    /**
     * Show a rewarded ad. The callback reports whether the countdown completed
     * (so the reward should be granted). duration = countdown in seconds.
     */
    public static void showRewarded(final Activity activity, String placement, int duration, Callback<Boolean> callback) {
        // Mode 0 selects the rewarded branch, which raises the countdown to at least 5 seconds.
        loadFeed(new ShowAdCallback(placement, activity, callback, duration, 0));
    }
}
