/*
 * Checks that a soldier look edited in the Jetstrike menu survives destroying the activity and
 * building a new one. The second activity must restore the saved look. Then, once the arena stub
 * is installed, a solo join must carry that look so the renderer sees it in its looks map for its
 * own player id.
 */
package network.zenx.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.arena.GameView3;
import app.arena.Look;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ArenaServer;
import stubs.compose.Composition;

@RunWith(RobolectricTestRunner.class)
public class SoldierLookTest {
    /**
     * The "jetstrike" extra opens that game's menu, which has the soldier editor.
     */
    static ActivityController<GameActivity> start() {
        Intent intent = new Intent().putExtra("game", "jetstrike");
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    /**
     * Idles the main looper first so the dump shows the latest composition.
     */
    static String tree(GameActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return Composition.tree(a);
    }

    @Test
    public void editedAndSavedLookIsThereAfterRestartAndReachesTheServer() throws InterruptedException {
        ActivityController<GameActivity> first = start();
        String menu = tree(first.get());
        // The defaults must show before any edit, so the later checks prove a change.
        assertTrue(menu, menu.contains("\"Your soldier\"") && menu.contains("\"Hat: Helmet\""));
        Composition.click(first.get(), "Next Hat");
        Composition.click(first.get(), "Next Hair");
        Composition.click(first.get(), "Outfit 3");
        menu = tree(first.get());
        assertTrue(menu, menu.contains("\"Hat: Cap\"") && menu.contains("\"Hair: Short\""));
        Composition.click(first.get(), "Save");
        // The first activity is destroyed before the second is built, so the look can only come
        // back through what Save persisted.
        first.pause().stop().destroy();

        ActivityController<GameActivity> second = start();
        GameActivity again = second.get();
        String restored = tree(again);
        assertTrue(restored, restored.contains("\"Hat: Cap\"") && restored.contains("\"Hair: Short\"") && restored.contains("Outfit 3, selected"));

        // The join carries the look; the server shows it to every player in pl.look.
        ArenaServer.install();
        Composition.click(again, "Solo");
        GameView3 r = (GameView3) again.gameLogic;
        // Polls up to 400 times with a 25 ms sleep until the renderer knows its own id and has a
        // look for it.
        for (int i = 0; i < 400 && (r.playerId == null || !r.looks.containsKey(r.playerId)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Look seen = r.looks.get(r.playerId);
        // The look read back for this player must equal this value, the one the test expects from
        // the edits above.
        assertEquals(new Look(0, 1, 0, 2, 0, 2, 0, 0), seen);
        second.pause().stop().destroy();
    }
}
