/*
 * Provides two-argument composable callbacks for DashActivity. Kind 1 calls GameUtils.screen and
 * passes a kind-0 instance through J.f_2.b under a fixed key. Kind 0 draws the activity through
 * DashActivity.renderScreen. Both skip their work when the composer reports that nothing changed.
 */
package app.arena;

import androidx.compose.runtime.Composer;

import app.util.GameUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import network.zenx.app.game.DashActivity;

public final class ActivityComposable extends Lambda implements Function2 {
    public final int kind;
    public final DashActivity activity;

    public ActivityComposable(DashActivity activity, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a Composer and the second a Number holding the change flags,
        // or the casts throw.
        int kind = this.kind;
        Composer composer = (Composer) object;
        int changed = ((Number) object2).intValue();
        switch (kind) {
            case 0:
            // Bits 0xB of the flags equal to 2 mean nothing changed. If the composer also allows
            // skipping, the whole group is skipped and the previous output is kept.
            if ((changed & 0xB) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            else {
                DashActivity.renderScreen(activity, composer, 8);
            }
            return Unit.INSTANCE;
            default:
            if ((changed & 0xB) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            else {
                // Each recomposition that does not skip creates a new kind-0 instance and passes
                // it with key 376112430. Any kind other than 0 takes this branch.
                GameUtils.screen(J.f_2.b(composer, 376112430, new ActivityComposable(activity, 0)), composer, 6);
            }
            return Unit.INSTANCE;
        }
    }
}
