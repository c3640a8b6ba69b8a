/*
 * The games host, started from the Play tab with the game id in the "game" extra. Only the members
 * the wallet app's path needs exist yet; the game screens, the arena socket and startMatch come
 * with the GameActivity issue.
 */
package network.zenx.app.game;

import android.app.Activity;

public class GameActivity extends Activity {
    /** Placeholder until the GameActivity issue: the menu's primary panel. */
    public static void primaryPanel(GameActivity activity, boolean enabled, Object composer) {
    }

    /** Placeholder until the GameActivity issue: the menu's secondary panel. */
    public static void secondaryPanel(boolean enabled, GameActivity activity, Object primary, Object secondary, Object composer) {
    }

    public void startMatch(String mode, String code) {
        throw new UnsupportedOperationException("GameActivity's matches are not written yet");
    }
}
