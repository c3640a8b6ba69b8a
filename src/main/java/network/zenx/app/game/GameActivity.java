/*
 * The games host, started from the Play tab with the game id in the "game" extra. Only the members
 * the wallet app's path needs exist yet; the game screens, the arena socket and startMatch come
 * with the GameActivity issue.
 */
package network.zenx.app.game;

import android.app.Activity;

public class GameActivity extends Activity {
    public void startMatch(String mode, String code) {
        throw new UnsupportedOperationException("GameActivity's matches are not written yet");
    }
}
