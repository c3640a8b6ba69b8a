/*
 * The arena socket's WebSocket listener. Open: the socket is connected, the socket's listener hears
 * true (its resume goes first), then the queued messages go out in order. Each text message is parsed and handed to the
 * socket's message handler on the main thread. A failure or close of the current socket posts the
 * socket's reconnect step (AutoHideRunnable kind 0); callbacks of an older, replaced socket are
 * ignored.
 */
package listeners;

import android.os.Handler;

import java.util.ArrayList;

import app.arena.ArenaSocket;
import app.arena.AutoHideRunnable;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArenaSocketListener extends WebSocketListener {
    public final ArenaSocket socket;
    public final int kind;

    public ArenaSocketListener(ArenaSocket socket, int kind) {
        this.socket = socket;
        this.kind = kind;
    }

    private void post(Runnable r) {
        ((Handler) socket.handler).post(r);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onOpen(WebSocket webSocket, Response response) {
        post(() -> {
            if (webSocket != socket.webSocket) return;
            socket.connected = true;
            ((Function1<Object, Object>) socket.eventListener).invoke(Boolean.TRUE);
            ArrayList<String> queued = (ArrayList<String>) socket.pendingMessages;
            for (String text : queued) webSocket.send(text);
            queued.clear();
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(WebSocket webSocket, String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        post(() -> {
            if (webSocket == socket.webSocket) ((Function1<Object, Object>) socket.call).invoke(message);
        });
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        dropped(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        dropped(webSocket);
    }

    private void dropped(WebSocket webSocket) {
        post(() -> {
            if (webSocket == socket.webSocket) new AutoHideRunnable(socket, 0).run();
        });
    }
}
