package network.zenx.app.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.compose.Composition;

@RunWith(RobolectricTestRunner.class)
public class SoldierLookTest {
    static ActivityController<GameActivity> start() {
        Intent intent = new Intent().putExtra("game", "jetstrike");
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    static String tree(GameActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return Composition.tree(a);
    }

    @Test
    public void editedAndSavedLookIsThereAfterRestart() {
        ActivityController<GameActivity> first = start();
        String menu = tree(first.get());
        assertTrue(menu, menu.contains("\"Your soldier\"") && menu.contains("\"Hat: Helmet\""));
        Composition.click(first.get(), "Next Hat");
        Composition.click(first.get(), "Next Hair");
        Composition.click(first.get(), "Outfit 3");
        menu = tree(first.get());
        assertTrue(menu, menu.contains("\"Hat: Cap\"") && menu.contains("\"Hair: Short\""));
        Composition.click(first.get(), "Save");
        first.pause().stop().destroy();

        GameActivity again = start().get();
        String restored = tree(again);
        assertTrue(restored, restored.contains("\"Hat: Cap\"") && restored.contains("\"Hair: Short\"") && restored.contains("Outfit 3, selected"));
    }
}
