/*
 * Two composable lambdas selected by kind. Kind 1 wraps a kind 0 instance, keyed through J.f_2.b,
 * in GameUtils.theme, and kind 0 draws the activity's screen through
 * GameActivity.drawScreenContent.
 */
package app.arena;

import app.util.GameUtils;
import network.zenx.app.game.GameActivity;

public final class ScreenContent extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final GameActivity activity;

    public ScreenContent(GameActivity activity, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        B.s_2 composer = (B.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                // Example: changed 2 gives 2 under mask 0xb, so composer.G() decides whether U()
                // replaces drawing; changed 3 gives 3, so the screen is always drawn.
                if ((changed & 0xb) == 2 && composer.G()) {
                    composer.U();
                } else {
                    GameActivity.drawScreenContent(activity, composer, 8);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((changed & 0xb) == 2 && composer.G()) {
                    composer.U();
                } else {
                    GameUtils.theme(J.f_2.b(composer, -1025743762, new ScreenContent(activity, 0)), composer, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
