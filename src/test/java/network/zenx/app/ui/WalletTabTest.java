/*
 * Drives the Wallet tab under Robolectric after importing a fixed key through the tab's own
 * Connect flow, with balances set up beforehand on two ChainNode chains, 88911 and 56 (BNB Chain).
 * The @Before funds both chains, builds the activity, walks the import sheets and the PIN, then
 * waits until every balance has been read, so each test starts from a filled list. The tests click
 * composed nodes and sheet views by their text and check the node's balances, the toasts, the
 * clipboard and the started intents. Because WalletRepository outlives each activity, the address
 * is reset before each test and the wallet is cleared after it.
 */
package network.zenx.app.ui;

import static app.wallet.ui.WalletTestBase.find;
import static app.wallet.ui.WalletTestBase.input;
import static app.wallet.ui.WalletTestBase.sheet;
import static app.wallet.ui.WalletTestBase.texts;
import static network.zenx.app.ui.AppActivityTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.math.BigInteger;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.arena.wallet.WalletRepository;
import network.zenx.app.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.AndroidKeyStoreStub;
import stubs.ChainNode;
import stubs.Erc20;
import stubs.compose.Composition;

/** The Wallet tab of AppActivity with a wallet imported through its own Connect path. */
@RunWith(RobolectricTestRunner.class)
public class WalletTabTest {
  /**
   * Private key typed into the import sheet; the wallet it gives is ADDRESS, which is what the
   * chains are funded for.
   */
  static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
  static final String ADDRESS = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
  static final String OTHER = "0x9858effd232b4033e47d90003d41ec34ecaeda94";
  /**
   * USDT's contract on chain 56, where ADDRESS holds 40.
   */
  static final String USDT = "0x55d398326f99059ff775485246999027b3197955";
  static final String ZENX_TOKEN = "0xc7f0800731cf1591cb3328e450c7af3f40895c74";
  static final String PIN = "123456";

  AppActivity activity;
  ChainNode acme;
  ChainNode bsc;

  @Before
  public void connectWallet() throws Exception {
    // Done before the activity is built, so that it does not pick up a wallet from an earlier
    // test.
    WalletRepository.INSTANCE.updateAddress(null); // the repository outlives a test's app: no wallet from an earlier one
    AndroidKeyStoreStub.install();
    ChainNode.install();
    ChainNode.reset();
    acme = ChainNode.of(88911L);
    bsc = ChainNode.of(56L);
    // The funds are put in place before the activity is built, so the first balance read finds
    // them.
    acme.fund(ADDRESS, ChainNode.ether(5));
    bsc.fund(ADDRESS, ChainNode.ether(2));
    Erc20.credit(acme, ZENX_TOKEN, ADDRESS, ChainNode.ether(3));
    Erc20.credit(bsc, USDT, ADDRESS, ChainNode.ether(40));
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    click("Connect");
    waitForSheet("Import with a recovery phrase");
    sheetClick("Import with a recovery phrase");
    waitForSheet("Import a wallet");
    input(0).setText(KEY);
    sheetClick("Import");
    waitForSheet("Choose a 6-digit PIN");
    // The PIN is asked for twice (choose, then confirm); the pump between the two lets the second
    // sheet take over the input.
    input(0).setText(PIN);
    pump();
    input(0).setText(PIN);
    // "— " marks a balance not yet loaded, so waiting for it to disappear and for 40 USDT to
    // appear means every row has been read.
    waitFor(() -> tree().contains("\"40 USDT\"") && !tree().contains("\"\u2014 ")); // every balance read
  }

  @After
  public void forgetWallet() {
    // Clears the stored wallet as well as the active address, so the next test has to import
    // again.
    WalletRepository.INSTANCE.clearWallet(null);
  }

  // --- driving the app ---------------------------------------------------------------------------

  void pump() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Only runs due main-looper tasks without advancing its clock; up to 600 rounds of 25 ms, about
   * 15 s, before it fails with the screen and the sheet's texts.
   */
  void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 600; i++) {
      pump();
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    fail("condition not met in time; the screen shows\n" + tree() + "\nsheet: " + (sheet() == null ? "-" : texts()));
  }

  String tree() {
    pump();
    return Composition.tree(activity);
  }

  void click(String text) {
    Composition.click(activity, text);
    pump();
  }

  /** Clicks the topmost (last composed) clickable node showing the text. */
  void clickTop(String text) {
    stubs.compose.Node root = Composition.of(activity).root();
    List<stubs.compose.Node> all = root.findAll(text);
    for (int i = all.size() - 1; i >= 0; i--) {
      stubs.compose.Node clickable = root.clickableAncestorOf(all.get(i));
      if (clickable != null) {
        stubs.compose.Ui.call0(clickable.click());
        pump();
        return;
      }
    }
    fail("nothing clickable shows " + text + " in\n" + tree());
  }

  void waitForSheet(String text) throws InterruptedException {
    waitFor(() -> sheet() != null && sheet().isShowing() && texts().contains(text));
  }

  void sheetClick(String text) {
    find(text).performClick();
    pump();
  }

  void waitForToast(String text) throws InterruptedException {
    waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  /** Opens the Send form of a token from its details and fills in the recipient. */
  void openSend(String token, String to) {
    click(token);
    clickTop("Send");
    // "0x…" is the recipient field's placeholder, which Composition.type uses to find that field.
    Composition.type(activity, "0x\u2026", to);
    pump();
  }

  /** Opens the Send form, fills it and sends. */
  void send(String token, String to, String amount) {
    openSend(token, to);
    // "0.0" is the amount field's placeholder.
    Composition.type(activity, "0.0", amount);
    pump();
    clickTop("Send");
  }

  // --- the jobs ----------------------------------------------------------------------------------

  @Test
  public void listsEachTokenPerChainWithAmountAndUsdValueAndRefreshShowsNewAmounts() throws Exception {
    String tree = tree();
    // The USD values imply $2.50 per ZENX (5 → $12.50, 3 → $7.50) and $1 per USDT.
    assertShows(tree, "ACME Smart Chain", "BNB Chain", "5 ZENX", "$12.50", "3 ZENX", "$7.50", "2 BNB", "40 USDT", "$40.00",
        "0 USDC", "$0.00", "0 wZENX");
    assertTrue(tree.contains("Block "));
    Erc20.credit(bsc, USDT, ADDRESS, ChainNode.ether(2));
    click("Refresh");
    waitFor(() -> tree().contains("\"42 USDT\""));
  }

  @Test
  public void tokenDetailsOpenAndClose() throws Exception {
    click("40 USDT");
    // The contract is shortened to its first six and last four characters, followed by a copy
    // mark.
    assertShows(tree(), "Tether USD", "Price", "$1.00", "Network", "BNB Chain", "Token standard", "BEP-20", "Contract", "0x55d3\u20267955  \u29c9");
    click("View on explorer");
    assertEquals("https://bscscan.com/token/" + USDT, shadowOf(activity).getNextStartedActivity().getDataString());
    clickTop("Back");
    assertFalse(tree().contains("Token standard"));
  }

  @Test
  public void buyOnATokensDetailsOpensTheSwapTabWithThatTokenBought() throws Exception {
    click("0 USDC");
    clickTop("Buy");
    waitFor(() -> tree().contains("\"USDT \u2192 USDC\""));
    click("Wallet");
    // There are two ZENX rows; "3 ZENX" is the ERC-20 row on ACME, and the native one shows 5.
    click("3 ZENX"); // the ERC-20, not the native coin (5 ZENX)
    clickTop("Buy");
    waitFor(() -> tree().contains("\"USDT.x \u2192 ZENX\""));
    click("\u21c5");
    // Flipping the pair makes ZENX the token paid, so the tab shows the wallet's 3 ZENX as its
    // balance.
    waitFor(() -> tree().contains("\"Balance 3 ZENX\""));
  }

  @Test
  public void walletSheetCopiesTheAddressAndOpensTheExplorerAndTheBridge() throws Exception {
    click("0x2c75\u20265c23");
    click(ADDRESS);
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(ADDRESS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Address copied", ShadowToast.getTextOfLatestToast());

    click("View on explorer");
    Intent explorer = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, explorer.getAction());
    assertEquals("https://acme.example/explorer/address/" + ADDRESS, explorer.getDataString());

    click("Bridge KORU \u21c4 BNB Chain");
    Intent bridge = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), bridge.getComponent().getClassName());
    MainActivity hub = Robolectric.buildActivity(MainActivity.class, bridge).setup().get();
    pump();
    assertEquals("https://wallet.example/bridge.html", hub.webView.getUrl());
    // The sheet's rows close it, so its "Lock wallet" entry is gone once the bridge has opened.
    assertFalse(tree().contains("Lock wallet")); // each row closes the sheet
  }

  @Test
  public void sendsTheNativeCoinAndAnErc20TokenOnTheNode() throws Exception {
    // Max on the native coin keeps twice the fee of a transfer (21000 gas at 1 gwei) back for gas.
    openSend("5 ZENX", OTHER);
    // 21,000 gas × 1 gwei = 0.000021, shown as 2.1e-05 once the gas price has loaded; Max waits
    // for it.
    waitFor(() -> tree().contains("\u2248 2.1e-05 ACME"));
    click("Max");
    // 5 − 2 × 0.000021 = 4.999958.
    assertShows(tree(), "4.999958");
    clickTop("Send");
    waitForSheet("Confirm transaction");
    sheetClick("Confirm");
    waitForToast("Sent 4.9999 ZENX");
    // The recipient gets exactly the Max amount in wei; the fee is paid by the sender on top of
    // it.
    assertEquals(new BigInteger("4999958000000000000"), acme.balance(OTHER));
    assertFalse(tree().contains("Send ZENX"));
    clickTop("Back"); // the details stay under the closed form

    // The ERC-20 send takes the recipient from the clipboard (Paste) and the whole balance (Max).
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip holds text around the address; Paste has to take out the address alone.
    clipboard.setPrimaryClip(android.content.ClipData.newPlainText("to", "send to " + OTHER + " please"));
    click("40 USDT");
    clickTop("Send");
    click("Paste");
    click("Max");
    assertShows(tree(), OTHER, "40");
    clickTop("Send");
    waitForSheet("Confirm transaction");
    sheetClick("Confirm");
    waitForToast("Sent 40 USDT");
    assertEquals(ChainNode.ether(40), Erc20.balance(bsc, USDT, OTHER));
    assertEquals(BigInteger.ZERO, Erc20.balance(bsc, USDT, ADDRESS));
  }

  @Test
  public void sendWithAMalformedRecipientIsRefused() throws Exception {
    // "0x12345" is too short to be an address, so sending fails with a hex string error and the
    // BNB balance stays at 2.
    send("2 BNB", "0x12345", "1");
    waitFor(() -> tree().contains("hex string"));
    assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sent"));
    assertEquals(ChainNode.ether(2), bsc.balance(ADDRESS));
  }

  @Test
  public void lockAsksForThePinOnTheNextSendAndBackupOpensTheSettingsSheet() throws Exception {
    click("0x2c75\u20265c23");
    click("Lock wallet");
    assertEquals("Locked. Your PIN is needed for the next payment.", ShadowToast.getTextOfLatestToast());
    send("2 BNB", OTHER, "1");
    waitForSheet("Confirm transaction");
    sheetClick("Confirm");
    // After Confirm, a locked wallet opens the PIN sheet in place of the confirmation, and the PIN
    // typed there lets the send go through.
    waitFor(() -> sheet().isShowing() && !texts().contains("Confirm transaction"));
    input(0).setText(PIN);
    waitForToast("Sent 1 BNB");
    assertEquals(ChainNode.ether(1), bsc.balance(OTHER));

    click("0x2c75\u20265c23");
    click("Wallet settings & backup");
    waitFor(() -> sheet().isShowing() && texts().contains("Remove wallet from this phone"));
  }

  @Test
  public void theWalletOnThePhoneIsActiveAtTheNextStart() throws Exception {
    // Only the active address is cleared, not the stored wallet, so the new activity has to find
    // the wallet saved on the phone.
    WalletRepository.INSTANCE.updateAddress(null); // as a new process starts: nothing active, nothing cached
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    waitFor(() -> tree().contains("\"40 USDT\""));
    assertShows(tree(), "0x2c75\u20265c23");
  }

  @Test
  public void removeLeavesNoWalletOnTheTab() throws Exception {
    click("0x2c75\u20265c23");
    click("Wallet settings & backup");
    waitForSheet("Remove wallet from this phone");
    sheetClick("Remove wallet from this phone");
    waitForSheet("Remove wallet");
    sheetClick("Remove wallet");
    waitForToast("Wallet removed from this phone");
    // After removal the tab is back to its empty state, offering Connect.
    assertShows(tree(), "No wallet on this phone yet", "Connect");
    assertFalse(tree().contains("40 USDT"));
  }
}
