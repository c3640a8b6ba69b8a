/*
 * Tests the AppActivity shell: the tab row, each tab's screen, back navigation and screen
 * handlers, read through Composition tree dumps. Each test instance builds a fresh activity in a
 * field initializer after an instance initializer clears the shared WalletRepository address.
 * assertShows is public and static because game tests reuse it.
 */
package network.zenx.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import network.zenx.app.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.compose.Composition;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
  /**
   * The Wallet tab's empty-state text, used to tell whether that tab is showing.
   */
  static final String WALLET = "No wallet on this phone yet";

  { app.arena.wallet.WalletRepository.INSTANCE.updateAddress(null); } // no wallet left by an earlier test's app

  /**
   * JUnit builds a new instance per test, so every test gets its own activity with no wallet
   * address.
   */
  AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

  String tree() {
    shadowOf(Looper.getMainLooper()).idle();
    return Composition.tree(activity);
  }

  /**
   * Returns the tree after the click so that its result can be asserted directly.
   */
  String click(String text) {
    Composition.click(activity, text);
    return tree();
  }

  public static void assertShows(String tree, String... texts) {
    // Matching the quoted text checks for a whole text node, not a substring of a longer one.
    for (String t : texts) assertTrue(t + " missing in\n" + tree, tree.contains("\"" + t + "\""));
  }

  @Test
  public void shellComposesTabRowAndWalletTab() {
    assertShows(tree(), "Wallet", "Swap", "Earn", "Play", WALLET, "Connect");
  }

  @Test
  public void eachTabOpensByItsLabelAndBackReturnsToWallet() {
    String play = click("Play");
    assertShows(play, "Play & earn", "Jetstrike", "Tanks", "NovaBomber", "Ludo", "NOVA Dash", "Guest", "Start");
    assertFalse(play.contains(WALLET));
    click("Jetstrike");
    // Clicking a game opens GameActivity with the game's name as the "game" extra, not a screen
    // inside the shell.
    Intent game = shadowOf(activity).getNextStartedActivity();
    assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
    assertEquals("jetstrike", game.getStringExtra("game"));
    assertShows(click("Swap"), "ZENX", "BNB Chain", "USDT.x \u2192 ZENX");
    assertShows(click("Earn"), "Stake", "Unstake", "Amount to stake");

    // Back from another tab returns to Wallet, and Earn's field is gone from the tree.
    activity.onBackPressed();
    assertShows(tree(), WALLET);
    assertFalse(tree().contains("Amount to stake"));
    activity.onBackPressed(); // on Wallet the back handler is off: the activity finishes
    assertTrue(activity.isFinishing());
  }

  @Test
  public void screenHandlersChangeStateAndTheTreeFollows() {
    click("Earn");
    assertShows(click("Unstake"), "Amount to unstake");
    // The amount field is found by its current text "0.0" and typed into.
    Composition.type(activity, "0.0", "1.5");
    assertShows(tree(), "1.5");
    click("Swap");
    assertShows(click("BNB Chain"), "USDT \u2192 wZENX");
  }
}
