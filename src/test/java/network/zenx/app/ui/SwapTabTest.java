/*
 * Drives the app's Swap tab under Robolectric against the ChainNode and Erc20 stubs, checking
 * quotes, approvals, swaps, wrapping, the gas reserve, deadlines and presets. The helpers idle the
 * main looper before reading the composed tree, find buttons and the amount field by their text,
 * and poll with waitFor, because quotes and transactions finish asynchronously. Expected amounts
 * come from out(), the constant-product formula, so each check compares what the screen shows with
 * the pool math. Tests that transact first call walletOnSwapTab, which imports a wallet, funds it
 * and waits for its balance, and the @After clears the shared repository's address.
 */
package network.zenx.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.math.BigInteger;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.arena.wallet.PrefsCookieJarKt;
import app.arena.wallet.WalletRepository;
import app.swap.WalletAction;
import app.swap.WalletNavActions;
import app.wallet.ui.WalletManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.AndroidKeyStoreStub;
import stubs.ChainNode;
import stubs.Erc20;
import stubs.compose.Composition;
import stubs.compose.Node;

/** The Swap tab through AppActivity, against the chain-node stand-in's routers and pools. */
@RunWith(RobolectricTestRunner.class)
public class SwapTabTest {
  /**
   * Private key that walletOnSwapTab imports, so the wallet's address is the same in every run.
   */
  static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
  static final String ZENX = "0xc7f0800731cf1591cb3328e450c7af3f40895c74";
  static final String WZENX = "0x5e2b5a89c41177dbbbaf2b3b18cde1817ffc422e";
  static final String USDTX = "0x417de7009c16656474c6e0c47dabd978a1ccc5e6";
  /**
   * Spender whose allowance allowance() reads: approval and swap transactions go through this
   * router.
   */
  static final String ROUTER = "0x790982d4d5ad13e3f1ce0846ba36a1a80caebbc4";

  AppActivity activity;
  ChainNode node;
  String me;

  @Before
  public void start() {
    // The key store and the node are installed before the activity is built, so the app's first
    // reads already reach the stubs.
    AndroidKeyStoreStub.install();
    ChainNode.install();
    // Clears chain state left by an earlier test before this test takes the node for chain id
    // 88911.
    ChainNode.reset();
    node = ChainNode.of(88911L);
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
  }

  /** The repository is one object for the whole run: the next test starts without a wallet. */
  @After
  public void forgetWallet() {
    WalletRepository.INSTANCE.updateAddress(null);
  }

  /** A wallet on this phone, unlocked, holding 5 ZENX for gas and 100 USDT.x; the Swap tab open. */
  void walletOnSwapTab() throws Exception {
    // Saves the key with a PIN through the activity's swap service, and lowercases the returned
    // address so it matches the keys that the node and Erc20 use for funding and balances.
    me = ((WalletManager) activity.ctl.swapService).getStorage().saveWallet(KEY, "key", "123456").toLowerCase();
    node.fund(me, ChainNode.ether(5));
    Erc20.credit(node, USDTX, me, ChainNode.ether(100));
    WalletRepository.INSTANCE.updateAddress(me);
    tree();
    click("Refresh");
    // The Swap tab's balance is only known once the repository holds the credited 100 USDT.x under
    // "usdtxZ"; this waits for that before the tab is opened.
    waitFor(() -> ChainNode.ether(100).equals(WalletRepository.INSTANCE.getBalances().get("usdtxZ")));
    click("Swap");
  }

  /**
   * Idling the main looper first runs pending recompositions, so the returned text is the current
   * screen and not the previous frame.
   */
  String tree() {
    shadowOf(Looper.getMainLooper()).idle();
    return Composition.tree(activity);
  }

  void click(String text) {
    Composition.click(activity, text);
    tree();
  }

  /** Clicks the last clickable node that shows the text (the to-side token button after a chain tab of the same name). */
  void clickLast(String text) {
    Node root = Composition.of(activity).root();
    java.util.List<Node> all = root.findAll(text);
    for (int i = all.size() - 1; i >= 0; i--) {
      Node clickable = root.clickableAncestorOf(all.get(i));
      if (clickable != null) {
        ((kotlin.jvm.functions.Function0<?>) clickable.click()).invoke();
        tree();
        return;
      }
    }
    fail("nothing clickable shows " + text);
  }

  /** Presses the tab's action button once it shows the label and is enabled (a flow still finishing keeps it busy). */
  void press(String label) throws InterruptedException {
    waitFor(() -> action(label) != null);
    ((kotlin.jvm.functions.Function0<?>) action(label).click()).invoke();
    tree();
  }

  /**
   * Returns only an ancestor of kind "Button", which skips token rows or chips that show the same
   * label; null while the button is absent or busy, which is the condition press() polls.
   */
  Node action(String label) {
    Node root = Composition.of(activity).root();
    for (Node n : root.findAll(label)) {
      Node button = root.clickableAncestorOf(n);
      if (button != null && "Button".equals(button.kind)) return button;
    }
    return null;
  }

  /** Types into the amount field (the tab's one text field). */
  @SuppressWarnings("unchecked")
  void type(String value) {
    ((kotlin.jvm.functions.Function1<Object, Object>) field(Composition.of(activity).root()).onValueChange).invoke(value);
    tree();
  }

  /**
   * Depth-first search that returns the first node with an onValueChange handler; the tab has a
   * single text field, so that node is the amount field.
   */
  static Node field(Node n) {
    if (n.onValueChange != null) return n;
    for (Node c : n.children) {
      Node f = field(c);
      if (f != null) return f;
    }
    return null;
  }

  /**
   * Matches the text inside quotes, so "2" does not match "12" or "0.02%" in the tree dump.
   */
  boolean shows(String text) {
    return tree().contains("\"" + text + "\"");
  }

  /**
   * Up to 500 rounds, each advancing the looper clock by 100 ms and sleeping 20 ms for background
   * work, which is about 50 s of app time before the test fails and prints the screen.
   */
  void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (condition.getAsBoolean()) return;
      Thread.sleep(20);
    }
    fail("condition not met; screen:\n" + tree());
  }

  void waitForText(String text) throws InterruptedException {
    waitFor(() -> shows(text));
  }

  /** Confirms the wallet's transaction sheet. */
  void confirm() throws InterruptedException {
    waitFor(() -> EarnAndSignInTest.sheetButton("Confirm") != null);
    EarnAndSignInTest.sheetButton("Confirm").performClick();
  }

  /** Output of a constant-product pool with the 0.3% fee. */
  static BigInteger out(BigInteger in, long reserveIn, long reserveOut) {
    BigInteger fee = in.multiply(BigInteger.valueOf(997));
    return fee.multiply(ChainNode.ether(reserveOut)).divide(ChainNode.ether(reserveIn).multiply(BigInteger.valueOf(1000)).add(fee));
  }

  static String shown(BigInteger wei) {
    return PrefsCookieJarKt.formatWei(wei, null);
  }

  @Test
  public void quotesDirectPairAndHubRouteWithPriceImpactAndNamesAPairWithoutPool() throws Exception {
    click("Swap");
    type("10");
    // USDT.x -> ZENX: the direct pool (40k ZENX / 100k USDT.x).
    waitForText(shown(out(ChainNode.ether(10), 100_000, 40_000)));
    waitForText("Price impact 0.01%");
    // USDT.x -> wZENX has no pool of its own: USDT.x -> ZENX -> wZENX.
    clickLast("ZENX");
    click("Wrapped ZENX");
    assertTrue(shows("USDT.x \u2192 wZENX"));
    type("10");
    // The hub route chains two pools: the ZENX out of the first pool goes into the 50,000/50,000
    // ZENX–wZENX pool, and the impact adds up to about 0.02%.
    waitForText(shown(out(out(ChainNode.ether(10), 100_000, 40_000), 50_000, 50_000)));
    waitForText("Price impact 0.02%");

    click("BNB Chain");
    assertTrue(shows("USDT \u2192 wZENX"));
    click("USDT");
    click("USDT.x (BEP-20)");
    type("5");
    waitForText("There is no pool with liquidity for USDT.x \u2192 wZENX on PancakeSwap yet.");
    // Without a pool there is no quote, so no price impact line is shown.
    assertFalse(tree().contains("Price impact"));
  }

  @Test
  public void tokenToTokenNeedsApproveThenSwapsWithinSlippage() throws Exception {
    walletOnSwapTab();
    type("10");
    BigInteger quoted = out(ChainNode.ether(10), 100_000, 40_000);
    waitForText(shown(quoted));
    waitForText("Approve USDT.x");
    press("Approve USDT.x");
    confirm();
    waitForText("USDT.x approved. Now confirm the swap.");
    // The approval covers exactly the 10 USDT.x that is being swapped.
    assertEquals(ChainNode.ether(10), allowance(USDTX));
    press("Swap");
    confirm();
    waitFor(() -> tree().contains("Done: received"));
    BigInteger received = Erc20.balance(node, ZENX, me);
    assertTrue(shows("Done: received " + shown(received) + " ZENX."));
    // Received must be at least 99.5% of the quote, which is the slippage bound, and at most the
    // quote itself.
    assertTrue(received.compareTo(quoted.multiply(BigInteger.valueOf(995)).divide(BigInteger.valueOf(1000))) >= 0);
    assertTrue(received.compareTo(quoted) <= 0);
    assertEquals(ChainNode.ether(90), Erc20.balance(node, USDTX, me));
    // The swap uses up the exact approval, leaving nothing approved for the router.
    assertEquals(BigInteger.ZERO, allowance(USDTX));
  }

  @Test
  public void nativeToTokenAndTokenToNative() throws Exception {
    walletOnSwapTab();
    click("USDT.x");
    click("ZENX \u00b7 network gas");
    assertTrue(shows("ZENX \u2192 ZENX"));
    type("1");
    // Native ZENX goes through the 50,000/50,000 pool, so the quote follows the same formula as a
    // token swap.
    BigInteger quoted = out(ChainNode.ether(1), 50_000, 50_000);
    waitForText(shown(quoted));
    press("Swap"); // native in: no approval
    confirm();
    waitFor(() -> tree().contains("Done: received"));
    assertEquals(quoted, Erc20.balance(node, ZENX, me));
    BigInteger nativeBefore = node.balance(me);
    // Below 4 because 1 ZENX went into the swap on top of the 5 funded, and the fee was paid as
    // well.
    assertTrue(nativeBefore.compareTo(ChainNode.ether(4)) < 0);

    click("\u21c5");
    type("0.5");
    // A reference for the reverse swap on reserves shifted by one coin after the first swap; it is
    // only used as a bound.
    BigInteger back = out(ChainNode.ether(1).divide(BigInteger.TWO), 50_001, 49_999);
    waitForText("Approve ZENX");
    press("Approve ZENX");
    confirm();
    waitForText("ZENX approved. Now confirm the swap.");
    press("Swap");
    confirm();
    waitFor(() -> tree().contains("Done: received"));
    BigInteger gained = node.balance(me).subtract(nativeBefore);
    // The native gain is checked between 99.5% of the reference and the reference itself, because
    // the network fees of approve and swap come out of it.
    assertTrue(gained + " of " + back, gained.compareTo(back.multiply(BigInteger.valueOf(995)).divide(BigInteger.valueOf(1000))) > 0);
    assertTrue(gained.compareTo(back) < 0); // less the network fees
    // The ERC-20 ZENX left is what the first swap bought, less the 0.5 sold back.
    assertEquals(quoted.subtract(ChainNode.ether(1).divide(BigInteger.TWO)), Erc20.balance(node, ZENX, me));
  }

  @Test
  public void wrapAndUnwrap() throws Exception {
    walletOnSwapTab();
    click("USDT.x");
    click("ZENX \u00b7 network gas");
    clickLast("ZENX");
    click("Wrapped ZENX");
    type("2");
    // Wrapping is one to one, so it quotes no price impact and 2 in shows 2 out.
    waitForText("Price impact 0.00%");
    assertTrue(shows("2"));
    press("Swap");
    confirm();
    waitForText("Done: received 2 wZENX.");
    assertEquals(ChainNode.ether(2), Erc20.balance(node, WZENX, me));

    click("\u21c5");
    type("2");
    waitForText("Price impact 0.00%");
    press("Swap"); // unwrapping needs no approval
    confirm();
    waitFor(() -> tree().contains("Done: received"));
    assertEquals(BigInteger.ZERO, Erc20.balance(node, WZENX, me));
    // Unwrapping returns the 2 ZENX, so the native balance ends above 5 less 0.001 paid in fees.
    assertTrue(node.balance(me).compareTo(ChainNode.ether(5).subtract(ChainNode.ether(1).divide(BigInteger.valueOf(1000)))) > 0);
  }

  @Test
  public void maxKeepsTheGasFeeAndAnAmountAboveTheBalanceIsRefused() throws Exception {
    walletOnSwapTab();
    click("USDT.x");
    click("ZENX \u00b7 network gas");
    waitFor(() -> WalletRepository.INSTANCE.getBalances().get("zenxNative") != null);
    // 5 ZENX less five swap fees at 1 gwei, once the gas price is in
    waitFor(() -> {
      click("Max");
      return shows("4.9985");
    });
    // 6 ZENX is above the 5 held; the quote still appears, but sending is refused by the node.
    type("6");
    waitForText(shown(out(ChainNode.ether(6), 50_000, 50_000)));
    press("Swap");
    waitForText("insufficient funds for transfer");
    // The balance is still exactly 5, so the refused transaction cost no fee.
    assertEquals(ChainNode.ether(5), node.balance(me));
    assertEquals(BigInteger.ZERO, Erc20.balance(node, ZENX, me));
  }

  @Test
  public void aSwapMinedPastItsDeadlineFailsOnChainAndOnlyTheFeeIsSpent() throws Exception {
    walletOnSwapTab();
    click("USDT.x");
    click("ZENX \u00b7 network gas");
    type("1");
    waitForText(shown(out(ChainNode.ether(1), 50_000, 50_000)));
    press("Swap");
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    // 1300 s is beyond the 1200 s deadline, so the block that mines the swap comes after the
    // deadline.
    ChainNode.advance(1300); // the swap's 20-minute deadline passes while the sheet is open
    confirm();
    waitForText("The transaction failed on-chain. Only the network fee was spent.");
    assertEquals(BigInteger.ZERO, Erc20.balance(node, ZENX, me));
    BigInteger spent = ChainNode.ether(5).subtract(node.balance(me));
    // The revert still costs gas: more than zero and under 0.001 ZENX.
    assertTrue(spent.signum() > 0 && spent.compareTo(ChainNode.ether(1).divide(BigInteger.valueOf(1000))) < 0);
  }

  @Test
  public void presetsOpenTheSwapTabWithTheirPairAndTheChainTabsResetIt() throws Exception {
    // The wallet's Buy wZENX preset opens the tab with its pair.
    new WalletNavActions(activity.ctl, 9).invoke(); // the wallet's Buy wZENX
    waitForText("USDT \u2192 wZENX");
    new WalletAction(activity.ctl, "usdc", 5).invoke(); // sell USDC
    waitForText("USDC \u2192 wZENX");
    type("3");
    click("ZENX");
    assertTrue(shows("USDT.x \u2192 ZENX"));
    // "0.0" is what the amount field shows when it is empty, so choosing the ZENX chain tab
    // cleared the 3 typed before.
    assertTrue(shows("0.0")); // the amount is empty again
  }

  /** The allowance the wallet gave the router (the token stand-in's storage). */
  BigInteger allowance(String token) {
    // Reads the token stub's allowance slot, keyed as token:allowance:owner:spender.
    return node.get(token + ":allowance:" + me + ":" + ROUTER);
  }
}
