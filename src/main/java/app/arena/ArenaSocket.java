/*
 * Drives an arena WebSocket session: connect builds and starts the socket, send writes JSON text or
 * queues it in pendingMessages while connected is false, and leave sends a leave message and then
 * closes.
 */
package app.arena;

import android.os.Handler;
import android.os.Looper;

import app.arena.wallet.EthRpc;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import listeners.ArenaSocketListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONObject;

// Arena WebSocket client.
public final class ArenaSocket {
    /**
     * Read by send: while false, outgoing text is appended to pendingMessages instead of being
     * written.
     */
    public boolean connected;
    /**
     * Set to true by leave, and reset to false by connect.
     */
    public boolean closing;
    /**
     * The GameActivityFunctions that receives each server message.
     */
    public final Object call;
    public final Object eventListener;
    /**
     * A main-looper Handler.
     */
    public final Object handler;
    /**
     * An ArrayList of queued message strings.
     */
    public final Object pendingMessages;
    /**
     * Holds the socket built by connect; leave and send skip their writes while it is null.
     */
    public Object webSocket;

    /**
     * The Handler binds to the main looper, and the pending list starts empty so send
     * can queue text before connected is set.
     */
    public ArenaSocket(network.zenx.app.game.GameActivityFunctions call, Function1 events) {
        this.call = call;
        this.eventListener = events;
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingMessages = new ArrayList<>();
    }

    /**
     * Marks closing before any write, then sends {"t":"leave"} and closes with the normal-closure
     * code 1000 and reason "bye". The message goes out before the close. Any exception is
     * swallowed, so leave never throws, and a null socket skips both steps.
     */
    public void leave() {
        this.closing = true;

        try {
            WebSocket socket = (WebSocket) this.webSocket;
            if (socket != null) {
                String message = new JSONObject().put("t", "leave").toString();
                Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
                socket.send(message);
            }

            WebSocket closingSocket = (WebSocket) this.webSocket;
            if (closingSocket != null) {
                closingSocket.close(1000, "bye");
            }
        } catch (Exception e) {
        }

    }

    // Opens the arena WebSocket.
    public void connect() {
        // Cleared so a new connection does not start in the closing state left by leave.
        closing = false;
        Request request = new Request.Builder().url("wss://game.example/arena/ws").header("Origin", "https://game.example").build();
        // EthRpc.client must be initialized before connect is called.
        OkHttpClient client = EthRpc.INSTANCE.getClient();
        this.webSocket = client.newWebSocket(request, new ArenaSocketListener(this, 16));
    }

    // Sends right away when connected, otherwise queues the text.
    public void send(JSONObject message) {
        Intrinsics.checkNotNullParameter(message, "o");
        String text = message.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        // When connected is true but no socket exists, the text is dropped rather than queued.
        if (this.connected) {
            WebSocket socket = (WebSocket) this.webSocket;
            if (socket != null) {
                socket.send(text);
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

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(...); it
        // never returns normally.
        throw (T) thrown;
    }
}
