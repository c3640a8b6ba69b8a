/*
 * A coroutine body that builds the leaderboard HTTP URL and hands a LeaderboardLoader for that URL
 * to BuildersKt.launch, together with the activity's lifecycle scope. invoke creates a fresh instance through create
 * and runs invokeSuspend directly with the unit value.
 */
package app.arena;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import network.zenx.app.game.GameActivity;

public final class LeaderboardFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GameActivity activity;

    public LeaderboardFetch(GameActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LeaderboardFetch(activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        LeaderboardFetch coroutine = (LeaderboardFetch) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.swap.WalletHelpers.throwOnFailure(result);
        GameActivity activity = this.activity;
        activity.getClass();
        // Derive the HTTP leaderboard endpoint from the WebSocket URL.
        String url = kotlin.text.StringsKt.removeSuffix(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace("wss://game.example/arena/ws", "wss://", "https://", false), "ws://",
                "http://", false), "/ws").concat("/api/leaderboard");
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new LeaderboardLoader(url, activity, null));
        return Unit.INSTANCE;
    }
}
