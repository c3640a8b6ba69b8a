/*
 * Bundles DashActivity's button actions into one Function0 class, with variant choosing the
 * action. Variant 0 is a stepwise back action and variants 1 and 4 close the activity. Variants 2
 * and 3 launch StartRound through BuildersKt.launch with LifecycleOwnerKt.getLifecycleScope(activity), and any other
 * variant unpauses.
 */
package app.arena;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import network.zenx.app.game.DashActivity;

// Navigation and round actions of DashActivity, one per variant.
public final class DashActivityLambda extends Lambda implements Function0 {
    public final int variant;
    public final DashActivity activity;

    public DashActivityLambda(DashActivity activity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        DashActivity activity = this.activity;
        switch (variant) {
            case 0:
                {
                    // Back steps down one level at a time: a running round pauses first, and a
                    // paused round returns to "menu" and drops currentRound. Outside "playing",
                    // the activity finishes.
                    if (Intrinsics.areEqual(activity.getState(), "playing") && !(Boolean) activity.paused.getValue()) {
                        activity.setPaused(true);
                    } else if (Intrinsics.areEqual(activity.getState(), "playing")) {
                        activity.state.setValue("menu");
                        activity.currentRound = null;
                    } else {
                        activity.finish();
                    }
                    return unit;
                }
            case 1:
                activity.finish();
                return unit;
            case 2:
                {
                    activity.getClass();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartRound(activity, null));
                    return unit;
                }
            case 3:
                {
                    activity.getClass();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartRound(activity, null));
                    return unit;
                }
            case 4:
                activity.finish();
                return unit;
            default:
                // Resumes through setPaused(false) without checking the current state first.
                activity.setPaused(false);
                return unit;
        }
    }
}
