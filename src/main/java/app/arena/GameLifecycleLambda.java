/*
 * Two single-argument callbacks selected by kind. Kind 0 builds a GameView for a Context and
 * supplies GameMenuAction(activity, 7) as its renderer provider. Any other kind takes a Boolean
 * and may send a resume message over the activity's socket.
 */
package app.arena;

import android.content.Context;

import network.zenx.app.game.GameActivity;

public final class GameLifecycleLambda extends P1.j_2 implements O1.c_2 {
    public final int kind;
    public final GameActivity activity;

    public GameLifecycleLambda(GameActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        super(1);
    }

    @Override
    public final Object p(Object obj) {
        switch (kind) {
            case 0:
                {
                    Context ctx = (Context) obj;
                    P1.i_2.e(ctx, "ctx");
                    return new GameView(ctx, new GameMenuAction(this.activity, 7));
                }
            default:
                // On resume during a game, send the session token so the server restores it.
                if ((Boolean) obj) {
                    GameActivity activity = this.activity;
                    // Sends only when roomCode is set and the screen is not PathQuote.Menu;
                    // roomCode itself becomes the token value.
                    if (activity.roomCode != null && activity.getScreen() != PathQuote.Menu) {
                        ArenaSocket socket = activity.getPlayerId;
                        // A null socket ends the call by throwing, so no message is sent.
                        if (socket == null) {
                            P1.i_2.h("net");
                            throw null;
                        }
                        D1.f_2[] message = new D1.f_2[2];
                        message[0] = new D1.f_2("t", "resume");
                        String token = activity.roomCode;
                        message[1] = new D1.f_2("token", token);
                        socket.send(message);
                    }
                }
                return D1.l_2.a;
        }
    }
}
