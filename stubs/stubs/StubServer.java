/*
 * Stand-in for the app's outside servers: one HTTPS server on 127.0.0.1:443 with a self-signed
 * certificate for their host names (the build makes it, the JVM trusts it). The hosts setting
 * (-Djdk.net.hosts.file=stubs/hosts) sends those names here; each stand-in registers a handler
 * for a host and a path prefix, and requests are routed by the Host header.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static HttpsServer server;
    private static final Map<String, HttpHandler> routes = new ConcurrentHashMap<>();

    private StubServer() {}

    /** Starts the server once; later calls only return. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            SSLContext ssl = tls();
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", StubServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** TLS with the stand-ins' self-signed certificate that the build makes. */
    static SSLContext tls() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("zenx.stub.keystore", "target/stub-tls/server.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /** Routes requests for host (without port) whose path starts with prefix to handler. */
    public static void register(String host, String prefix, HttpHandler handler) {
        routes.put(host + prefix, handler);
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        HttpHandler best = null;
        int bestLen = -1;
        for (Map.Entry<String, HttpHandler> e : routes.entrySet()) {
            String key = e.getKey();
            if ((host + path).startsWith(key) && key.length() > bestLen) {
                best = e.getValue();
                bestLen = key.length();
            }
        }
        try {
            if (best == null) send(ex, 404, "text/plain", "no stand-in for " + host + path);
            else best.handle(ex);
        } finally {
            ex.close();
        }
    }

    public static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    public static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }
}
