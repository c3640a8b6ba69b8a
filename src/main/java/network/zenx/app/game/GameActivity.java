/*
 * The games host, started from the Play tab with the game id in the "game" extra. Only the members
 * the wallet app's path needs exist yet; the game screens, the arena socket and startMatch come
 * with the GameActivity issue.
 */
package network.zenx.app.game;

import android.app.Activity;

public class GameActivity extends Activity {
    /** The leaderboard rows LeaderboardLoader keeps for the Menu (null until the first read). */
    public final runtime.MutableState leaderboard = B.StateFactory.mutableStateOf(null, null);

    public void startMatch(String mode, String code) {
        throw new UnsupportedOperationException("GameActivity's matches are not written yet");
    }
}
