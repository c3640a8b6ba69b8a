/*
 * Acts as a one-argument callback into DashActivity, where kind chooses the job: kind 0 turns a
 * Context into a new DashView, and any other kind treats its argument as a number of milliseconds
 * for a vibration.
 */
package app.arena;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import network.zenx.app.game.DashActivity;

public final class ActivityCallback extends Lambda implements Function1 {
    public final int kind;
    public final DashActivity activity;

    public ActivityCallback(DashActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        // The Context cast and the Number cast throw if the argument has another type. Kinds other
        // than 0 always return Unit.
        switch (this.kind) {
            case 0 -> {
                final Context context = (Context) object;
                return new DashView(context, activity);
            }
            default -> {
                final long millis = ((Number) object).longValue();
                // The value is narrowed to a long before it is passed to vibrate.
                activity.vibrate(millis);
                return Unit.INSTANCE;
            }
        }
    }
}
