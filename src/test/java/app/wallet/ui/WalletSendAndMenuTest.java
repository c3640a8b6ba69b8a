/*
 * Sends eth_sendTransaction from a stored wallet to a test chain node and goes through the confirm
 * sheet. Checks the shown amounts, the balances after Confirm, and that Reject or an unaffordable
 * value sends nothing. Then walks the wallet menu: copy the address, reveal the key behind the
 * PIN, lock, and remove.
 */
package app.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import java.math.BigInteger;
import java.security.KeyStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Hash;

import stubs.ChainNode;

/** eth_sendTransaction through the confirm sheet to the chain node, and the wallet menu. */
public class WalletSendAndMenuTest extends WalletTestBase {

    static final String TO = "0x00000000000000000000000000000000000000b0";
    /**
     * ONE is 10^18 wei, one whole coin; the node starts the sender with exactly that.
     */
    static final BigInteger ONE = BigInteger.TEN.pow(18);

    @Test
    public void sendTransactionConfirmedAndRejected() throws Exception {
        haveWallet();
        ChainNode node = ChainNode.of(88911);
        node.fund(KEY_ADDRESS, ONE);
        // 0x2386f26fc10000 is 10^16 wei, 0.01 coin.
        String tx = "{\"from\":\"" + KEY_ADDRESS + "\",\"to\":\"" + TO + "\",\"value\":\"0x2386f26fc10000\"}";
        String id = request("eth_sendTransaction", tx);
        waitForSheet("Confirm transaction");
        // Estimate 21000 * 1.2 + 5000 = 30200 gas at the node's 1 gwei.
        for (String row : new String[] {"Send 0.01 ACME to 0x0000\u202600b0", "ACME Smart Chain", "0.01 ACME",
                "0.00003 ACME", "0.01003 ACME", "1 ACME"}) {
            assertTrue(row + " in " + texts(), texts().contains(row));
        }
        click("Confirm");
        String hash = (String) result(id);
        // The recipient got 10^16 wei, and the sender paid that plus 21000 gas at 1 gwei, i.e.
        // 21000 * 10^9 wei; the charge follows the gas used, not the 30200 estimate.
        assertEquals(ONE.divide(BigInteger.valueOf(100)), node.balance(TO));
        assertEquals(ONE.subtract(ONE.divide(BigInteger.valueOf(100))).subtract(BigInteger.valueOf(21000_000_000_000L)),
                node.balance(KEY_ADDRESS));
        JSONObject receipt = (JSONObject) Chains.rpcCall("https://acme.example/rpc", "eth_getTransactionReceipt", new JSONArray().put(hash));
        assertEquals("0x1", receipt.getString("status"));
        // A hash is 32 bytes as 64 hex digits after "0x".
        assertEquals(64 + 2, hash.length());

        String rejected = request("eth_sendTransaction", tx);
        waitFor(() -> sheet().isShowing() && texts().contains("Confirm transaction"));
        click("Reject");
        assertRejected(rejected, 4001, "You rejected the transaction.");
        // The pending nonce stays 0x1: only the confirmed transaction reached the node, and the
        // rejected one sent nothing.
        assertEquals("0x1", Chains.rpcCall("https://acme.example/rpc", "eth_getTransactionCount",
                new JSONArray().put(KEY_ADDRESS).put("pending")));

        // More than the balance: the node refuses the estimate.
        String tooMuch = request("eth_sendTransaction", "{\"to\":\"" + TO + "\",\"value\":\"0x" + ONE.shiftLeft(1).toString(16) + "\"}");
        assertRejected(tooMuch, -32000, "This transaction would fail: insufficient funds for transfer");
    }

    @Test
    public void menuCopiesRevealsLocksAndRemoves() throws Exception {
        haveWallet();
        // The menu request resolves to null at once and opens its sheet, whose network line shows
        // the wallet as unlocked.
        assertEquals(JSONObject.NULL, result(request("zenx_walletMenu", "[]")));
        waitForSheet("Copy address");
        assertTrue(texts().contains("Network: ACME Smart Chain  \u00b7  unlocked"));
        click("Copy address");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(KEY_ADDRESS, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Address copied", ShadowToast.getTextOfLatestToast());

        // Revealing the key needs the PIN first; the key is then shown with a 0x prefix.
        click("Show private key");
        waitForSheet("Enter your PIN. Make sure nobody can see your screen.");
        enterPin(PIN);
        waitForSheet("Your private key");
        assertTrue(texts().contains("0x" + KEY));
        click("Done");

        request("zenx_walletMenu", "[]");
        waitForSheet("Lock now");
        click("Lock now");
        // Locking clears the held credentials, and the next menu shows the wallet as locked.
        assertNull(bridge.wallet.getCredentials());
        assertEquals("Kestrel Wallet locked", ShadowToast.getTextOfLatestToast());

        request("zenx_walletMenu", "[]");
        waitForSheet("Network: ACME Smart Chain  \u00b7  locked");
        click("Remove wallet from this phone");
        waitForSheet("Remove Kestrel Wallet?");
        // The remove button stays disabled until every checkbox on the sheet is ticked.
        assertFalse(find("Remove wallet").isEnabled());
        for (View v : sheetViews()) if (v instanceof CheckBox) v.performClick();
        click("Remove wallet");
        assertEquals("Wallet removed from this phone", ShadowToast.getTextOfLatestToast());
        // Removal emits an empty accountsChanged and deletes both the stored blob and the keystore
        // entry, so state() reports no wallet.
        assertEquals(0, ((JSONArray) event("accountsChanged")).length());
        assertFalse(((SharedPreferences) bridge.wallet.prefs).contains("blob"));
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        assertFalse(ks.containsAlias("zenx_wallet_v1"));
        assertFalse(new JSONObject(bridge.state()).getBoolean("hasWallet"));
    }
}
