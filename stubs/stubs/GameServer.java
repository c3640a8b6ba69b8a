/*
 * Stand-in for the game server on game.example (wss://game.example/arena/ws and its HTTP API): a
 * second HTTPS server, OkHttp's MockWebServer on 127.0.0.2:443 with the stand-ins' certificate,
 * because the JDK's HttpsServer on 127.0.0.1:443 cannot upgrade to WebSocket (stubs/hosts sends
 * game.example here). Stand-ins register a handler for a path prefix; the longest prefix wins.
 * The match rooms plug their games in through GameRules, one factory per game id in RULES.
 */
package stubs;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

public final class GameServer {

    /** Answers one request. */
    public interface Route {
        MockResponse handle(RecordedRequest req) throws Exception;
    }

    /** One round of one game; the room calls it from its own thread, one call at a time. */
    public interface GameRules {
        /** A player or a bot takes a seat; join is the client's join message ({} for bots). */
        void add(String id, String name, boolean bot, JSONObject join);

        void remove(String id);

        /** The client's {"t":"input", ...} message. */
        void input(String id, JSONObject in);

        /** Advances the round by dtMs; bots act here. */
        void tick(long dtMs);

        /** The "s" of the next state message: one-shot events once, "winner" null until the end. */
        JSONObject snapshot();
    }

    /** Game id to a factory of a fresh round's rules. */
    public static final Map<String, Supplier<GameRules>> RULES = new ConcurrentHashMap<>();

    static {
        RULES.put("bomberman", BomberRules::new);
        RULES.put("jetstrike", JetstrikeRules::new);
        RULES.put("ludo", LudoRules::new);
    }

    private static MockWebServer server;
    private static final Map<String, Route> routes = new ConcurrentHashMap<>();

    private GameServer() {}

    /** Starts the server once; later calls only return. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            MockWebServer s = new MockWebServer();
            s.useHttps(StubServer.tls().getSocketFactory(), false);
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest req) {
                    return route(req);
                }
            });
            s.start(InetAddress.getByName("127.0.0.2"), 443);
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("game server stand-in did not start", e);
        }
    }

    /** Routes requests whose path starts with prefix to route. */
    public static void register(String prefix, Route route) {
        routes.put(prefix, route);
    }

    static MockResponse route(RecordedRequest req) {
        String path = String.valueOf(req.getPath());
        Route best = null;
        int bestLen = -1;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (path.startsWith(e.getKey()) && e.getKey().length() > bestLen) {
                best = e.getValue();
                bestLen = e.getKey().length();
            }
        }
        if (best == null) return json(404, error("no stand-in for " + path));
        try {
            return best.handle(req);
        } catch (Exception e) {
            return json(500, error(String.valueOf(e.getMessage())));
        }
    }

    static String error(String message) {
        return "{\"error\":" + JSONObject.quote(message) + "}";
    }

    /** A JSON reply. */
    public static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json").setBody(String.valueOf(body));
    }
}
