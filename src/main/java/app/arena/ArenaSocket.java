/*
 * Drives an arena WebSocket session and, through a second constructor, one HTTP exchange, using
 * the same Object-typed fields cast differently in each mode. With the first constructor, connect
 * builds and starts the socket, send writes JSON text or queues it in pendingMessages while
 * connected is false, and leave sends a leave message and then closes. With the second
 * constructor, the fields hold a call, a finder and a codec. bodyComplete, takeConnection,
 * openResponseBody and readResponseHeaders run against these, and I/O failures are routed through
 * trackFailure. Every field access is an unchecked cast, so each method works only with the fields
 * its matching constructor stored.
 */
package app.arena;

import android.os.Handler;
import android.os.Looper;

import data.ApiClient;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import listeners.RegexMatch;

import org.json.JSONObject;

// Arena WebSocket client; the second constructor serves an HTTP exchange through the same fields.
public final class ArenaSocket {
    /**
     * Read by send: while false, outgoing text is appended to pendingMessages instead of being
     * written.
     */
    public boolean connected;
    /**
     * Set to true by leave and trackFailure, and reset to false by connect.
     */
    public boolean closing;
    /**
     * The exchange methods cast this to o2.i_2, while the first constructor stores a W1.i0_2 here.
     */
    public final Object call;
    public final Object eventListener;
    /**
     * In socket mode this is a main-looper Handler; in exchange mode it is the finder that
     * trackFailure reports failures to.
     */
    public final Object finder;
    /**
     * In socket mode this is an ArrayList of queued message strings; in exchange mode it holds
     * whatever codec.h() returned.
     */
    public final Object pendingMessages;
    /**
     * Holds the socket built by connect, or the codec passed to the second constructor; leave and
     * send skip their writes while it is null.
     */
    public Object webSocket;

    /**
     * Socket mode: the Handler binds to the main looper, and the pending list starts empty so send
     * can queue text before connected is set.
     */
    public ArenaSocket(W1.i0_2 call, ArenaEvents events) {
        this.call = call;
        this.eventListener = events;
        this.finder = new Handler(Looper.getMainLooper());
        this.pendingMessages = new ArrayList<>();
    }

    /**
     * A non-null e is recorded through trackFailure first, so the connection counters are updated
     * before the call is told. The listener branches only null-check the call, and the result is
     * whatever realCall.i returns for this exchange, the two completion flags and e.
     */
    public IOException bodyComplete(boolean responseDone, boolean requestDone, IOException e) {
        if (e != null) {
            trackFailure(e);
        }
        k2.b_2 listener = (k2.b_2) this.eventListener;
        o2.i_2 realCall = (o2.i_2) this.call;
        if (requestDone) {
            listener.getClass();
            if (e != null) {
                Intrinsics.checkNotNullParameter(realCall, "call");
            } else {
                Intrinsics.checkNotNullParameter(realCall, "call");
            }
        }
        if (responseDone) {
            listener.getClass();
            if (e != null) {
                Intrinsics.checkNotNullParameter(realCall, "call");
            } else {
                Intrinsics.checkNotNullParameter(realCall, "call");
            }
        }
        return realCall.i(this, requestDone, responseDone, e);
    }

    /**
     * Marks closing before any write, then sends {"t":"leave"} and closes with the normal-closure
     * code 1000 and reason "bye". The message goes out before the close. Any exception is
     * swallowed, so leave never throws, and a null socket skips both steps.
     */
    public void leave() {
        this.closing = true;

        try {
            x2.f_2 socket = (x2.f_2) this.webSocket;
            if (socket != null) {
                String message = new JSONObject().put("t", "leave").toString();
                Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
                socket.g(message);
            }

            x2.f_2 closingSocket = (x2.f_2) this.webSocket;
            if (closingSocket != null) {
                closingSocket.b(1000, "bye");
            }
        } catch (Exception e) {
        }

    }

    // Opens the arena WebSocket.
    public void connect() {
        // Cleared so a new connection does not start in the closing state left by leave or
        // trackFailure.
        closing = false;
        B.y_2 builder = new B.y_2();
        builder.m("wss://game.example/arena/ws");
        builder.j("Origin", "https://game.example");
        i2.p_2 request = builder.f();
        ApiClient api = ApiClient.INSTANCE;
        k2.t_2 client = ApiClient.client;
        // ApiClient.client must be initialized before connect is called; otherwise this throws
        // before anything is stored in webSocket.
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("client");
            throw null;
        }
        RegexMatch listener = new RegexMatch(this, 16);
        int pingInterval;
        // The socket receives the client's client.I and client.J; pingInterval keeps client.I so
        // the same value is copied into the derived client below.
        x2.f_2 webSocket = new x2.f_2(n2.d_2.i, request, listener, new Random(), pingInterval = client.I, client.J);
        // A caller-set Sec-WebSocket-Extensions header is rejected: the socket is failed with a
        // ProtocolException and no network call starts, but webSocket is still stored at the end.
        if (((k2.n_2) request.d).a("Sec-WebSocket-Extensions") != null) {
            webSocket.c(new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"));
        } else {
            // The derived client copies the shared client's settings field by field, then takes a
            // new L.g_2 for field e and a replaced protocol list below.
            k2.s_2 clientBuilder = new k2.s_2();
            clientBuilder.a = client.a_2;
            clientBuilder.b = client.b;
            E1.q_2.f0(clientBuilder.c, client.c);
            E1.q_2.f0(clientBuilder.d, client.d);
            clientBuilder.f = client.f;
            clientBuilder.g = client.g;
            clientBuilder.h = client.h;
            clientBuilder.i = client.j;
            clientBuilder.j = client.k;
            clientBuilder.k = client.l;
            clientBuilder.l = client.m;
            clientBuilder.m = client.n;
            clientBuilder.n = client.p;
            clientBuilder.o = client.q;
            clientBuilder.p = client.t;
            clientBuilder.q = client.w;
            clientBuilder.r = client.x;
            clientBuilder.s = client.y;
            clientBuilder.t = client.z;
            clientBuilder.u = client.C;
            clientBuilder.v = client.D;
            clientBuilder.w = client.E;
            clientBuilder.x = client.F;
            clientBuilder.y = client.G;
            clientBuilder.z = client.H;
            clientBuilder.A = pingInterval;
            clientBuilder.B = client.J;
            clientBuilder.C = client.K;
            clientBuilder.e = new L.g_2();
            List protocols = x2.f_2.w;
            Intrinsics.checkNotNullParameter(protocols, "protocols");
            // The checks and the removal below work on a copy, so the shared protocol list is
            // never changed.
            ArrayList protocolsCopy = E1.k_2.w0(protocols);
            k2.u_2 priorKnowledge = k2.u_2.H2_PRIOR_KNOWLEDGE;
            // Example: [HTTP_1_1] passes every check; [H2_PRIOR_KNOWLEDGE, HTTP_1_1] fails the
            // next rule; [HTTP_1_0, HTTP_1_1] fails the http/1.0 rule.
            if (!protocolsCopy.contains(priorKnowledge) && !protocolsCopy.contains(k2.u_2.HTTP_1_1)) {
                String message = "protocols must contain h2_prior_knowledge or http/1.1: " + protocolsCopy;
                throw new IllegalArgumentException(message.toString());
            }
            if (protocolsCopy.contains(priorKnowledge) && protocolsCopy.size() > 1) {
                String message = "protocols containing h2_prior_knowledge cannot use other protocols: " + protocolsCopy;
                throw new IllegalArgumentException(message.toString());
            }
            if (protocolsCopy.contains(k2.u_2.HTTP_1_0)) {
                String message = "protocols must not contain http/1.0: " + protocolsCopy;
                throw new IllegalArgumentException(message.toString());
            }
            if (protocolsCopy.contains(null)) {
                throw new IllegalArgumentException("protocols must not contain null".toString());
            }
            // SPDY_3 is dropped silently rather than rejected.
            protocolsCopy.remove(k2.u_2.SPDY_3);
            // When the checked list differs from the copied protocol list, builder field C is
            // reset to null; an unchanged list keeps the copied value.
            if (!protocolsCopy.equals(clientBuilder.s)) {
                clientBuilder.C = null;
            }
            List unmodifiable = Collections.unmodifiableList(protocolsCopy);
            Intrinsics.checkNotNullExpressionValue(unmodifiable, "unmodifiableList(protocolsCopy)");
            clientBuilder.s = unmodifiable;
            k2.t_2 socketClient = new k2.t_2(clientBuilder);
            // The upgrade request starts from the original URL and Origin header and adds the
            // WebSocket handshake headers. The key comes from the socket's field f, and version 13
            // with permessage-deflate is requested.
            B.y_2 upgradeBuilder = request.e();
            upgradeBuilder.j("Upgrade", "websocket");
            upgradeBuilder.j("Connection", "Upgrade");
            upgradeBuilder.j("Sec-WebSocket-Key", webSocket.f);
            upgradeBuilder.j("Sec-WebSocket-Version", "13");
            upgradeBuilder.j("Sec-WebSocket-Extensions", "permessage-deflate");
            i2.p_2 upgradeRequest = upgradeBuilder.f();
            (webSocket.g = new o2.i_2(socketClient, upgradeRequest, true)).e(new K.n_2(25, webSocket, upgradeRequest));
        }
        // Stored on both paths, including the rejected-header path, so leave and send can reach
        // the socket.
        this.webSocket = webSocket;
    }

    /**
     * Allowed only once per call: realCall.l is checked and then set before anything else, so a
     * second call throws IllegalStateException. The connection's socket, source and sink must all
     * be non-null. The raw socket's read timeout is set to 0, which means no timeout, before the
     * source and sink are wrapped with this exchange.
     */
    public o2.k_2 takeConnection() throws SocketException {
        o2.i_2 realCall = (o2.i_2) this.call;
        if (realCall.l) {
            throw new IllegalStateException("Check failed.");
        }
        realCall.l = true;
        realCall.f.j();
        o2.l_2 connection = ((p2.c_2) webSocket).h();
        connection.getClass();
        Socket socket = connection.d;
        Intrinsics.checkNotNull(socket);
        y2.E_2 source = connection.h;
        Intrinsics.checkNotNull(source);
        y2.C_2 sink = connection.i;
        Intrinsics.checkNotNull(sink);
        socket.setSoTimeout(0);
        connection.k();
        return new o2.k_2(source, sink, this);
    }

    /**
     * The content length is read from the codec before its source is opened. The source is then
     * wrapped in o2.d_2 with this exchange and that length, and buffered. An IOException at any
     * step goes through trackFailure and is rethrown unchanged.
     */
    public k2.y_2 openResponseBody(k2.x_2 response) throws IOException {
        p2.c_2 codec = (p2.c_2) webSocket;
        try {
            if (false) {
                throw (IOException) null;
            }
            String contentType = k2.x_2.c("Content-Type", response);
            long contentLength = codec.a(response);
            y2.K_2 rawSource = codec.c(response);
            o2.d_2 source = new o2.d_2(this, rawSource, contentLength);
            return new k2.y_2(contentType, contentLength, y2.b_2.c(source), 1);
        } catch (IOException e) {
            ((k2.b_2) this.eventListener).getClass();
            Intrinsics.checkNotNullParameter((o2.i_2) this.call, "call");
            trackFailure(e);
            throw e;
        }
    }

    public k2.w_2 readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            // A non-null builder gets this exchange attached through field m, while a null builder
            // is returned as is. IOExceptions are tracked and then rethrown.
            k2.w_2 responseBuilder = ((p2.c_2) webSocket).g(expectContinue);
            if (responseBuilder != null) {
                responseBuilder.m = this;
            }
            return responseBuilder;
        } catch (IOException e) {
            ((k2.b_2) this.eventListener).getClass();
            Intrinsics.checkNotNullParameter((o2.i_2) this.call, "call");
            trackFailure(e);
            throw e;
        }
    }

    // Sends right away when connected, otherwise queues the text.
    public void send(JSONObject o) {
        Intrinsics.checkNotNullParameter(o, "o");
        String text = o.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        // When connected is true but no socket exists, the text is dropped rather than queued.
        if (this.connected) {
            x2.f_2 socket = (x2.f_2) this.webSocket;
            if (socket != null) {
                socket.g(text);
            }
        } else {
            ((ArrayList) this.pendingMessages).add(text);
        }
    }

    /**
     * Builds one JSON object from the pairs in order, so a repeated key keeps its last value. A
     * null value becomes JSONObject.NULL so the key is still written; for example, ("t","move")
     * and ("x",null) send {"t":"move","x":null}. A JSONException from put escapes unchecked
     * through sneakyThrow.
     */
    public void sendFields(Pair... fields) {
        try {
            JSONObject object = new JSONObject();

            for (Pair field : fields) {
                String key = (String) field.getFirst();
                Object value = field.getSecond();
                if (value == null) {
                    value = JSONObject.NULL;
                }

                object.put(key, value);
            }

            this.send(object);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports the failure to the finder first. The connection's failure fields are then updated
     * while holding the connection's lock, so exchanges sharing that connection see consistent
     * counts.
     */
    public void trackFailure(IOException e) {
        this.closing = true;

        ((o2.e_2) this.finder).c(e);

        o2.l_2 connection = ((p2.c_2) this.webSocket).h();
        o2.i_2 realCall = (o2.i_2) this.call;
        synchronized (connection) {
            Intrinsics.checkNotNullParameter(realCall, "call");
            // For r2.C_2 failures, code 8 marks j_3 and increments l only from its second
            // occurrence, counted in n. Code 9 is ignored when realCall.t is set, and any other
            // code marks and counts at once. Example: the first code 8 makes n 1 and nothing else;
            // the second makes n 2, sets j_3 and increments l.
            if (e instanceof r2.C_2) {
                if (((r2.C_2) e).a_2 == 8) {
                    if (++connection.n > 1) {
                        connection.j_3 = true;
                        connection.l++;
                    }
                } else if (((r2.C_2) e).a_2 != 9 || !realCall.t) {
                    connection.j_3 = true;
                    connection.l++;
                }
            } else if (connection.g == null || e instanceof r2.a) {
                connection.j_3 = true;
                if (connection.m == 0) {
                    o2.l_2.d(realCall.a_2, connection.b, e);
                    connection.l++;
                }
            }
        }
    }

    /**
     * Exchange mode: uses the shared listener k2.b_2.d instead of a caller-supplied one, stores
     * the codec in webSocket, and fills pendingMessages from codec.h(), the same call that
     * takeConnection and trackFailure make.
     */
    public ArenaSocket(o2.i_2 call, o2.e_2 finder, p2.c_2 codec) {
        k2.b_2 listener = k2.b_2.d;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(finder, "finder");
        this.call = call;
        this.eventListener = listener;
        this.finder = finder;
        this.webSocket = codec;
        this.pendingMessages = codec.h();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(...); it
        // never returns normally.
        throw (T) thrown;
    }
}
