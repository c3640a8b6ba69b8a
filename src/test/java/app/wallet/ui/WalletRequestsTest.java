/*
 * Calls the page's provider without a signing sheet, through the bridge. Covers accounts and
 * permissions before and after a wallet exists, chain switching, adding a chain through its sheet,
 * watching an asset, and refusals. A test sends a request, keeps its id, then reads its result,
 * its rejection code and message, or the event it raised.
 */
package app.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Provider calls the page makes without signing: accounts, permissions, chains, refusals. */
public class WalletRequestsTest extends WalletTestBase {

    @Test
    public void accountsChainIdAndPermissions() throws Exception {
        // Params may be null, empty, "null" or "[]" for methods that take none; with no wallet,
        // eth_accounts and wallet_getPermissions return empty lists.
        assertEquals(0, ((JSONArray) result(request("eth_accounts", null))).length());
        assertEquals(0, ((JSONArray) result(request("wallet_getPermissions", ""))).length());
        assertEquals("0x15b4f", result(request("eth_chainId", "null")));
        assertEquals("88911", result(request("net_version", "[]")));
        // Signing needs an account, so without a wallet it fails with 4100.
        assertRejected(request("personal_sign", "[\"0x00\",\"" + KEY_ADDRESS + "\"]"), 4100, "Connect Nova Keys first.");

        haveWallet();
        assertEquals(KEY_ADDRESS, ((JSONArray) result(request("eth_accounts", "[]"))).getString(0));
        // The granted permission names eth_accounts as its parentCapability.
        JSONArray granted = (JSONArray) result(request("wallet_requestPermissions", "[{\"eth_accounts\":{}}]"));
        assertEquals("eth_accounts", granted.getJSONObject(0).getString("parentCapability"));

        // Revoking resolves to null, emits an empty accountsChanged and empties eth_accounts until
        // the page asks again.
        assertEquals(JSONObject.NULL, result(request("wallet_revokePermissions", "[]")));
        assertEquals(0, ((JSONArray) event("accountsChanged")).length());
        assertEquals(0, ((JSONArray) result(request("eth_accounts", "[]"))).length());
        // A stored wallet reconnects without a sheet.
        assertEquals(KEY_ADDRESS, ((JSONArray) result(request("eth_requestAccounts", "[]"))).getString(0));
        assertEquals(KEY_ADDRESS, ((JSONArray) event("accountsChanged")).getString(0));
        // state() keys chains by decimal id, so chain 0x38 appears under "56".
        JSONObject state = new JSONObject(bridge.state());
        assertTrue(state.getBoolean("hasWallet"));
        assertEquals("BNB", state.getJSONObject("chains").getJSONObject("56").getString("symbol"));
    }

    @Test
    public void switchAddAndWatch() throws Exception {
        // Switching resolves to null and emits chainChanged in hex; net_version then reports the
        // same chain in decimal: 0x38 becomes "56".
        assertEquals(JSONObject.NULL, result(request("wallet_switchEthereumChain", "[{\"chainId\":\"0x38\"}]")));
        assertEquals("0x38", event("chainChanged"));
        assertEquals("56", result(request("net_version", "[]")));
        // A bare object as params is accepted here; chain 0x1 is not known, so the call fails with
        // 4902.
        assertRejected(request("wallet_switchEthereumChain", "{\"chainId\":\"0x1\"}"), 4902,
                "Unrecognized chain ID 1. Try adding the chain using wallet_addEthereumChain first.");

        String add = "{\"chainId\":\"0x2a\",\"chainName\":\"Test Net\",\"nativeCurrency\":{\"symbol\":\"TST\"},\"rpcUrls\":[\"%s\"]}";
        // A plain-http RPC URL is refused with -32602.
        assertRejected(request("wallet_addEthereumChain", String.format(add, "http://acme.example/rpc")), -32602,
                "The network needs an https RPC URL.");
        // An https RPC URL opens the "Add a network" sheet; Reject there settles the request with
        // 4001.
        String rejected = request("wallet_addEthereumChain", String.format(add, "https://acme.example/rpc"));
        waitForSheet("Add a network");
        click("Reject");
        assertRejected(rejected, 4001, "You rejected adding the network.");
        String id = request("wallet_addEthereumChain", String.format(add, "https://acme.example/rpc"));
        waitForSheet("Add a network");
        assertTrue(texts().contains("Add Test Net to Nova Keys?"));
        click("Add and switch");
        // Approving adds the chain and switches to it: 0x2a arrives as chainChanged, and
        // zenx_chains and state() list it under "42".
        assertEquals(JSONObject.NULL, result(id));
        assertEquals("0x2a", event("chainChanged"));
        assertEquals("TST", ((JSONObject) event("zenx_chains")).getJSONObject("42").getString("symbol"));
        assertEquals("Test Net", new JSONObject(bridge.state()).getJSONObject("chains").getJSONObject("42").getString("name"));

        // watchAsset resolves true and only shows a toast; no sheet opens.
        assertEquals(true, result(request("wallet_watchAsset", "{\"type\":\"ERC20\",\"options\":{\"symbol\":\"USDT\"}}")));
        assertEquals("USDT is in your token list", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusals() throws Exception {
        assertRejected(request("eth_sign", "[]"), 4200, "eth_sign is turned off in ACME Wallet for your safety. Use personal_sign.");
        assertRejected(request("eth_subscribe", "[]"), 4200, "ACME Wallet does not support eth_subscribe.");
        // Unparsable params such as "[oops" are rejected with -32602.
        assertRejected(request("eth_chainId", "[oops"), -32602, "Invalid params");
        // The origin is checked on every request, so once the WebView is on another host even
        // eth_chainId fails with 4100.
        activity.webView.loadUrl("https://evil.example/hub/");
        assertRejected(request("eth_chainId", "[]"), 4100, "ACME Wallet only works on acme.example.");
    }
}
