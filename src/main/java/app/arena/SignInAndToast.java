/*
 * Placeholder (the games' menu extras issue writes it): the coroutine the Menu's sign-in button
 * launches. It does nothing yet.
 */
package app.arena;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import network.zenx.app.game.GameActivity;

public final class SignInAndToast implements Function2<Object, Object, Object> {
    public final GameActivity activity;

    public SignInAndToast(GameActivity activity, Object continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
