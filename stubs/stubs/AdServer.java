/*
 * Stand-in for the ad network server (gamehub.example/arena/ads): serves the feed from
 * stubs/ads/feed.json, the creative images beside it, and counts impression pings per item.
 */
package stubs;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdServer {

    public static final File DATA = new File(System.getProperty("zenx.stub.ads", "stubs/ads"));
    /** Impression pings received, by "item id/slot". */
    public static final Map<String, AtomicInteger> impressions = new ConcurrentHashMap<>();
    public static final AtomicInteger feedRequests = new AtomicInteger();

    private AdServer() {}

    public static void install() {
        StubServer.start();
        StubServer.register("gamehub.example", "/arena/ads/api/feed", ex -> {
            feedRequests.incrementAndGet();
            StubServer.send(ex, 200, "application/json", Files.readAllBytes(new File(DATA, "feed.json").toPath()));
        });
        StubServer.register("gamehub.example", "/arena/ads/api/impression", ex -> {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            impressions.computeIfAbsent(q.get("id") + "/" + q.get("slot"), k -> new AtomicInteger()).incrementAndGet();
            StubServer.send(ex, 200, "application/json", "{\"ok\":true}");
        });
        StubServer.register("gamehub.example", "/arena/ads/img/", ex -> {
            File f = new File(DATA, new File(ex.getRequestURI().getPath()).getName());
            if (f.isFile()) StubServer.send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
            else StubServer.send(ex, 404, "text/plain", "no image");
        });
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new ConcurrentHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
