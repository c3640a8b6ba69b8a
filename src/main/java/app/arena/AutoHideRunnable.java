/*
 * Drives reconnection of an ArenaSocket through its shared connected and closing flags, its
 * eventListener, and the Handler held in handler. Kind 0 posts a kind 1 instance on that Handler,
 * so the reconnect attempt runs 1500 ms later.
 */
package app.arena;

import android.os.Handler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// kind 0 resets the flag, notifies the listener and schedules kind 1 after
// 1500 ms; kind 1 connects again unless the socket is closing or connected.
public final class AutoHideRunnable implements Runnable {
    public final int kind;
    public final ArenaSocket owner;

    public AutoHideRunnable(ArenaSocket arenaSocket, int kind) {
        this.kind = kind;
        this.owner = arenaSocket;
    }

    @Override
    public final void run() {
        ArenaSocket arenaSocket = this.owner;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(arenaSocket, "this$0");
                arenaSocket.connected = false;
                ((Function1) arenaSocket.eventListener).invoke(Boolean.FALSE);
                if (!arenaSocket.closing) {
                    ((Handler) arenaSocket.handler).postDelayed(new AutoHideRunnable(arenaSocket, 1), 1500L);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(arenaSocket, "this$0");
                // The flags are checked again when the delayed run fires. If either became true
                // during the wait, connect is skipped.
                if (!arenaSocket.closing && !arenaSocket.connected) {
                    arenaSocket.connect();
                    return;
                }
                return;
        }
    }
}
