/*
 * A coroutine body that builds the leaderboard HTTP URL and hands a LeaderboardLoader for that URL
 * to W1.D_2.t, together with the activity's lifecycle scope. n creates a fresh instance through l
 * and runs r directly with the unit value.
 */
package app.arena;

import network.zenx.app.game.GameActivity;

public final class LeaderboardFetch extends J1.j_2 implements O1.e_2 {
    public final GameActivity activity;

    public LeaderboardFetch(GameActivity activity, H1.d_2 completion) {
        this.activity = activity;
        super(2, completion);
    }

    @Override
    public final H1.d_2 l(H1.d_2 completion, Object value) {
        return new LeaderboardFetch(activity, completion);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        W1.B_2 scope = (W1.B_2) obj;
        LeaderboardFetch coroutine = (LeaderboardFetch) l((H1.d_2) obj2, scope);
        D1.l_2 unit = D1.l_2.a;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final Object r(Object result) {
        E1.l_2.X(result);
        int isHuman = GameActivity.isHuman;
        GameActivity activity = this.activity;
        activity.getClass();
        // Derive the HTTP leaderboard endpoint from the WebSocket URL.
        String url = V1.e_2.w0(V1.m_2.d0(V1.m_2.d0("wss://game.example/arena/ws", "wss://", "https://"), "ws://",
                "http://"), "/ws").concat("/api/leaderboard");
        W1.D_2.t(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                new LeaderboardLoader(url, activity, null), 3);
        return D1.l_2.a;
    }
}
