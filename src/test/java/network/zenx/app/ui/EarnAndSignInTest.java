/*
 * Tests Earn staking and arena sign-in against the chain node and arena API stubs. start installs
 * the stubs, builds AppActivity and saves a wallet in its storage, and connect funds that wallet
 * and connects it through the app's connect action. Balances are then read from the node to check
 * each step. The Play-tab tests sign in with the saved wallet, and forget clears the
 * WalletRepository singleton, which outlives each test.
 */
package network.zenx.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigInteger;
import java.net.URL;
import java.util.function.BooleanSupplier;

import app.arena.wallet.WalletRepository;
import app.swap.WalletAction;
import app.wallet.ui.WalletManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.AndroidKeyStoreStub;
import stubs.ArenaApi;
import stubs.ChainNode;
import stubs.Erc20;
import stubs.compose.Composition;

/** The Earn tab's stake, claim and unstake, and the arena sign-in from the Play tab's rewards card. */
@RunWith(RobolectricTestRunner.class)
public class EarnAndSignInTest {
  /**
   * A fixed key and the addresses the tests check: the wallet, the ZENX token and the staking
   * contract.
   */
  static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
  static final String ADDRESS = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
  static final String ZENX = "0xc7f0800731cf1591cb3328e450c7af3f40895c74";
  static final String STAKING = "0x0397eb890fe806e4d9c946bc4f732b2558154f39";

  AppActivity activity;
  ChainNode node;

  @Before
  public void start() throws Exception {
    AndroidKeyStoreStub.install();
    ChainNode.install();
    ChainNode.reset();
    ArenaApi.install();
    // The node that connect funds and that zenx reads balances from.
    node = ChainNode.of(88911L);
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    ((WalletManager) activity.ctl.swapService).getStorage().saveWallet(KEY, "key", "123456");
  }

  /** The repository is one object for the whole run: no wallet and no session after each test. */
  @After
  public void forget() {
    // ArenaApi is reset here rather than in start, so each test begins without the previous one's
    // session.
    ArenaApi.reset();
    WalletRepository.INSTANCE.updateAddress(null);
    WalletRepository.INSTANCE.getConnectedAddress().setValue(null);
    WalletRepository.INSTANCE.getProfile().setValue(null);
  }

  /** A funded wallet, connected the way the app's connect actions do it. */
  void connect() throws Exception {
    // The wallet gets native currency as well as 1000 ZENX, and the stake allowance being loaded
    // is taken as the sign that connecting has finished.
    node.fund(ADDRESS, ChainNode.ether(1));
    Erc20.credit(node, ZENX, ADDRESS, ChainNode.ether(1000));
    activity.ctl.launchInScope(WalletAction.SKIP);
    waitFor(() -> WalletRepository.INSTANCE.getStakeAllowance().getValue() != null);
  }

  String tree() {
    shadowOf(Looper.getMainLooper()).idle();
    return Composition.tree(activity);
  }

  void click(String text) {
    Composition.click(activity, text);
    tree();
  }

  void type(String amount) {
    Composition.type(activity, "0.0", amount);
    tree();
  }

  void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 400 tries at 25 ms, about 10 seconds. On failure the message includes the screen to
    // help diagnose it.
    for (int i = 0; i < 400; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    fail("condition not met in time; screen:\n" + tree());
  }

  void waitForText(String text) throws InterruptedException {
    // Quotes the text so only a whole text node matches.
    waitFor(() -> tree().contains("\"" + text + "\""));
  }

  static TextView sheetButton(String text) {
    Dialog d = ShadowDialog.getLatestDialog();
    return d == null || !d.isShowing() ? null : find(d.getWindow().getDecorView(), text);
  }

  static TextView find(View v, String text) {
    // Depth-first search that returns the first TextView, in child order, whose text is exactly
    // the button's label.
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = find(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** Waits for the wallet's sheet with that button and presses it. */
  void press(String button) throws InterruptedException {
    waitFor(() -> sheetButton(button) != null);
    sheetButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Types the amount on the Earn tab, approves when asked, and asks to stake. */
  void stake(String amount) throws Exception {
    // Approval comes first: its wallet confirm must succeed before Stake ZENX is pressed. The
    // stake's own confirm is left to the caller.
    type(amount);
    click("Approve");
    assertTrue(tree().contains("Approving ZENX\u2026"));
    press("Confirm");
    waitForText("Approved. Now confirm the stake.");
    click("Stake ZENX");
  }

  static BigInteger zenx(String holder, ChainNode node) {
    return Erc20.balance(node, ZENX, holder);
  }

  @Test
  public void figuresComeFromTheNodeAndApproveThenStakeMovesZenx() throws Exception {
    connect();
    click("Earn");
    waitForText("12.00%");
    waitForText("Available 1,000");
    String earn = tree();
    // These totals and the balance are read from the node.
    assertTrue(earn, earn.contains("\"Total staked\"") && earn.contains("\"1,000,000 ZENX\"") && earn.contains("\"Available 1,000\""));
    stake("250");
    press("Confirm");
    waitForText("Staked. Rewards start now.");
    // The field is back to its "0.0" placeholder once the stake succeeds.
    assertTrue("the amount field is cleared", tree().contains("TextField \"0.0\""));
    // 1000 − 250 = 750 stays with the wallet, and the contract goes from 1,000,000 to 1,000,250.
    assertEquals(ChainNode.ether(750), zenx(ADDRESS, node));
    assertEquals(ChainNode.ether(1_000_250), zenx(STAKING, node));
    waitForText("250 ZENX"); // total staked and your stake, refreshed from the node
  }

  @Test
  public void stakingMoreThanTheBalanceIsRefused() throws Exception {
    connect();
    click("Earn");
    stake("1500");
    // The revert reason is shown, and the wallet's balance is unchanged.
    waitForText("execution reverted: transfer amount exceeds balance");
    assertEquals(ChainNode.ether(1000), zenx(ADDRESS, node));
  }

  @Test
  public void rewardsGrowWithTimeClaimPaysThemAndUnstakeReturnsZenx() throws Exception {
    connect();
    click("Earn");
    stake("365");
    press("Confirm");
    waitForText("Staked. Rewards start now.");
    // Moves the node's clock on by 86,400 seconds, one day.
    ChainNode.advance(86_400);
    click("Wallet");
    click("Earn"); // the tab refreshes its figures when it shows
    // 365 ZENX at 12% a year, one day on: 0.12 ZENX, give or take the test's own seconds.
    waitFor(() -> tree().matches("(?s).*\"0\\.1(2|19)\\d* ZENX\".*"));
    click("Claim");
    assertTrue(tree().contains("\"Claiming\u2026\""));
    press("Confirm");
    waitForText("Rewards claimed.");
    // After staking 365 the balance was 1000 − 365 = 635, so the rest is the reward. The bounds
    // are 0.119999 and 0.1201 ZENX in the same units as ChainNode.ether.
    BigInteger paid = zenx(ADDRESS, node).subtract(ChainNode.ether(635));
    assertTrue(paid.toString(), paid.compareTo(new BigInteger("119999000000000000")) >= 0
        && paid.compareTo(new BigInteger("120100000000000000")) < 0);

    click("Unstake");
    type("365");
    click("Unstake ZENX");
    press("Confirm");
    waitForText("Unstaked. ZENX is back in your wallet.");
    // Unstaking all 365 leaves the original 1000 plus the reward that was claimed.
    assertEquals(ChainNode.ether(1000).add(paid), zenx(ADDRESS, node));
  }

  @Test
  public void signInShowsTheToastAndTheProfileOnTheCard() throws Exception {
    click("Play");
    // With no session, Start asks the saved wallet to sign in.
    click("Start");
    press("Sign");
    waitFor(() -> "Signed in. Winnings go to 0x2c75\u20265c23".equals(ShadowToast.getTextOfLatestToast()));
    waitForText("Player 2c75");
    assertTrue(tree().contains("\"Level 1 \u00b7 0 XP \u00b7 0 wins\""));
    assertFalse(tree().contains("\"Sign in\""));
  }

  @Test
  public void aRefusedSignatureShowsTheServersErrorAndTheCardStaysSignedOut() throws Exception {
    click("Play");
    click("Start");
    waitFor(() -> sheetButton("Sign") != null);
    // Meanwhile the address asks for a newer nonce: the one the wallet is about to sign is replaced.
    new URL("https://arena.example/arena/api/login-nonce?address=" + ADDRESS).openStream().close();
    press("Sign");
    waitFor(() -> "The signature does not match this wallet.".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(tree().contains("\"Sign in\""));
    assertFalse(WalletRepository.INSTANCE.isLinked());
  }
}
