/*
 * Placeholder (the games' menu extras issue writes it): the coroutine launched on a "profile"
 * message to reload the player's profile. It does nothing yet.
 */
package app.arena;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReloadRoundsOnResume implements Function2<Object, Object, Object> {
    public final int kind;

    public ReloadRoundsOnResume(int kind, Object continuation) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
