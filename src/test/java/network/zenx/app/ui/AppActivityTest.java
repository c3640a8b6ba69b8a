package network.zenx.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.compose.Composition;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
  AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

  String tree() {
    shadowOf(Looper.getMainLooper()).idle();
    return Composition.tree(activity);
  }

  void click(String text) {
    Composition.click(activity, text);
  }

  @Test
  public void tabsSwitchAndBackReturnsToWallet() {
    String home = tree();
    System.out.println(home);
    for (String tab : new String[] {"Wallet", "Swap", "Earn", "Play"}) assertTrue(home.contains("Text \"" + tab + "\""));
    assertTrue(home.contains("No wallet on this phone yet"));

    click("Play");
    String play = tree();
    for (String game : new String[] {"Jetstrike", "Tanks", "NovaBomber", "Ludo", "NOVA Dash"}) assertTrue(play, play.contains("\"" + game + "\""));
    assertFalse(play.contains("No wallet on this phone yet"));

    click("Swap");
    assertTrue(tree().contains("SectionTitle") || tree().contains("\"Swap\""));
    activity.onBackPressed();
    assertTrue(tree().contains("No wallet on this phone yet"));
  }
}
