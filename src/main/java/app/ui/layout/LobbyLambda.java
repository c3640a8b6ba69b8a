/*
 * The lobby screen as a column's content: the heading, the room code to share (a private or quick
 * room), one line per player, how many of the needed players are in, and a Leave button.
 */
package app.ui.layout;

import B.p0_2;

import java.util.Iterator;
import java.util.List;

import app.arena.GameMenuAction;
import app.swap.WalletColors;
import kotlin.Unit;
import network.zenx.app.game.GameActivity;
import widgets.Components;

/**
 * A three-argument lambda body; {@code kind} 1 is the lobby of the GameActivity it captures.
 */
public final class LobbyLambda extends P1.j_2 implements O1.f_2 {
    public final int kind;
    /**
     * The GameActivity whose lobby state is drawn.
     */
    public final Object captured;

    public LobbyLambda(Object captured, int kind) {
        // Passes 3 to P1.j_2, matching the three parameters of k.
        super(3);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object k(Object first, Object second, Object third) {
        N.i_2 modifier = N.i_2.b;
        Object target = captured;
        switch (kind) {
            case 1:
                {
                    B.s_2 composer = (B.s_2) second;
                    int changed = ((Number) third).intValue();
                    // When the masked bits of changed equal 16 and composer.G() is true, only
                    // composer.U() runs and nothing is emitted. Any other combination draws the
                    // whole lobby.
                    if ((changed & 0x51) == 16 && composer.G()) {
                        composer.U();
                    } else {
                        GameActivity activity = (GameActivity) target;
                        // isPauseAllowed picks the heading, and further down it also decides
                        // whether the room code block is shown at all.
                        Components.Label(activity.isPauseAllowed() ? "Starting…" : "Waiting for players", 22, 0L, v0.k_2.e,
                                false, null, 0, false, composer, 3120, 244);
                        E1.l_2.e(composer, androidx.compose.foundation.layout.a.f(modifier, 8));
                        composer.Z(1475663424);
                        if (!activity.isPauseAllowed()) {
                            p0_2 roomCode = activity.joinCodeInput;
                            // The code block appears only when pausing is not allowed and the join
                            // code is non-null. P1.i_2.b receives the code before it is drawn.
                            if ((String) roomCode.getValue() != null) {
                                long mutedColor = WalletColors.muted;
                                Components.Label("Room code", 12, mutedColor, null, false, null, 0, false, composer, 54, 248);
                                String code = (String) roomCode.getValue();
                                P1.i_2.b(code);
                                Components.Label(code, 34, WalletColors.accent, v0.k_2.f, true, null, 0, false, composer,
                                        27696, 224);
                                Components.Label("Share it with friends, or wait for someone to join.", 13, mutedColor, null,
                                        false, null, 0, true, composer, 12582966, 120);
                            }
                        }
                        composer.t(false);
                        E1.l_2.e(composer, androidx.compose.foundation.layout.a.f(modifier, 16));
                        composer.Z(1475673656);
                        p0_2 players = activity.statusIcon;
                        // One bullet line is drawn per string in statusIcon's list, so an empty
                        // list adds no lines between the Z and t(false) calls.
                        Iterator iterator = ((List) players.getValue()).iterator();
                        while (iterator.hasNext()) {
                            Components.Label(A2.a.g("• ", (String) iterator.next()), 15, 0L, null, false, null, 0, false,
                                    composer, 48, 252);
                        }
                        composer.t(false);
                        // The count line uses the list size and pageIndex.g(). For example, three
                        // names with g() returning 4 give "3 of 4 needed".
                        Components.Label(((List) players.getValue()).size() + " of " + activity.pageIndex.g() + " needed", 12,
                                WalletColors.hint, null, false,
                                androidx.compose.foundation.layout.a.n(modifier, 0.0F, 6, 0.0F, 13), 0, false,
                                composer, 196656, 216);
                        E1.l_2.e(composer, androidx.compose.foundation.layout.a.f(modifier, 20));
                        // GameMenuAction kind 0 (exit to the menu) handles the Leave press.
                        Components.ActionButton("Leave", new GameMenuAction(activity, 0), null, 0L, true, composer, 6, 28);
                    }
                    return Unit.INSTANCE;
                }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
