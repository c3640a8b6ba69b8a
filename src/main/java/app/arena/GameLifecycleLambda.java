/*
 * Two single-argument callbacks selected by kind. Kind 0 builds a GameView for a Context and
 * supplies GameMenuAction(activity, 7) as its renderer provider. Any other kind takes a Boolean
 * and may send a resume message over the activity's socket.
 */
package app.arena;

import android.content.Context;

import kotlin.Pair;
import kotlin.Unit;

import network.zenx.app.game.GameActivity;

public final class GameLifecycleLambda extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final GameActivity activity;

    public GameLifecycleLambda(GameActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                {
                    Context ctx = (Context) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
                    return new GameView(ctx, new GameMenuAction(this.activity, 7));
                }
            default:
                // On resume during a game, send the session token so the server restores it.
                if ((Boolean) arg) {
                    GameActivity activity = this.activity;
                    // Sends only when resumeToken is set and the screen is not Menu;
                    // resumeToken itself becomes the token value.
                    if (activity.resumeToken != null && activity.getScreen() != GamePhase.Menu) {
                        ArenaSocket socket = activity.net;
                        // A null socket ends the call by throwing, so no message is sent.
                        if (socket == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("net");
                            throw null;
                        }
                        Pair[] message = new Pair[2];
                        message[0] = new Pair("t", "resume");
                        String token = activity.resumeToken;
                        message[1] = new Pair("token", token);
                        socket.sendFields(message);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
