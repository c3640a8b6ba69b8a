/*
 * Runs one step of the wallet's request handling, chosen by kind. Kind 0 checks the page origin,
 * parses the params and dispatches a web page's provider call to WalletJsBridge. Kind 1 signs
 * typed data and kind 2 signs a prefixed message. Kinds 3 and 4 report wrong or locked-out PIN
 * entry, and any other kind finishes setup. The four Object fields carry different values for each
 * kind, so a caller must fill the slots its kind reads. The signing kinds clear the bridge's
 * requestPending flag before they answer.
 */
package app.wallet.ui;

import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Locale;

import network.zenx.app.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;

public final class RequestRunner implements Runnable {
    public final int kind;
    /**
     * WalletJsBridge for kinds 0 to 2, and WalletScreens for every other kind.
     */
    public final Object owner;
    /**
     * Kind 0: the request id. Kind 1: the typed-data JSON. Kind 2: the request id. Kinds 3 and 4:
     * the PIN EditText. Default: the string handed to the callback.
     */
    public final Object id;
    /**
     * Kind 0: the raw params text. Kinds 1 and 2: the Credentials. Kinds 3 and 4: the PIN
     * exception. Default: the ResultCallback.
     */
    public final Object credentials;
    /**
     * Kind 0: the method name. Kind 1: the request id. Kind 2: the message bytes. Kinds 3 and 4:
     * the TextView. Default: the SheetDialog.
     */
    public final Object method;

    public RequestRunner(WalletJsBridge bridge, String typedDataJson, Credentials credentials,
                         String id) {
        this.kind = 1;
        this.owner = bridge;
        // kind 1 keeps the typed data in the id slot and the request id in the method slot
        this.id = typedDataJson;
        this.credentials = credentials;
        this.method = id;
    }

    @Override
    public final void run() {
        // Used only when something throws during dispatch.
        int code = -32603;
        switch (this.kind) {
            case 0: {
                String method = (String) this.method;
                String id = (String) this.id;
                WalletJsBridge bridge = (WalletJsBridge) this.owner;
                int index = -1;
                String origin = bridge.webView.getUrl();
                // The page's current URL is checked on every call, and a null URL, with nothing
                // loaded, is refused as well.
                if (origin == null || !MainActivity.isAllowedHost(Uri.parse(origin))) {
                    bridge.rejectRequest(4100, id, "ACME Wallet only works on acme.example.");
                    return;
                }
                String text = (String) this.credentials;
                JSONArray args;
                try {
                    // Null, an empty string or the literal text "null" all mean no params.
                    if (text == null || text.isEmpty() || "null".equals(text)) {
                        args = new JSONArray();
                    } else {
                        // Text not starting with "[" is read as one object and wrapped, so
                        // '{"a":1}' becomes a one-element array. Bad JSON takes the invalid-params
                        // rejection and stops.
                        if (!text.trim().startsWith("[")) {
                            args = new JSONArray().put(new JSONObject(text));
                        } else {
                            args = new JSONArray(text);
                        }
                    }
                } catch (Exception failure) {
                    bridge.rejectRequest(-32602, id, "Invalid params");
                    return;
                }
                String message;
                try {
                    // The name is first mapped to an index, then dispatched below. Unknown names
                    // keep -1 and reach the default "does not support" rejection.
                    switch (method) {
                        case "eth_requestAccounts":
                            index = 0;
                            break;
                        case "eth_accounts":
                            index = 2;
                            break;
                        case "eth_chainId":
                            index = 5;
                            break;
                        case "net_version":
                            index = 6;
                            break;
                        case "eth_sendTransaction":
                            index = 13;
                            break;
                        case "eth_sign":
                            index = 15;
                            break;
                        case "personal_sign":
                            index = 10;
                            break;
                        case "eth_signTypedData_v4":
                            index = 11;
                            break;
                        case "eth_signTypedData_v3":
                            index = 12;
                            break;
                        case "wallet_switchEthereumChain":
                            index = 7;
                            break;
                        case "wallet_addEthereumChain":
                            index = 8;
                            break;
                        case "wallet_watchAsset":
                            index = 9;
                            break;
                        case "wallet_requestPermissions":
                            index = 1;
                            break;
                        case "wallet_getPermissions":
                            index = 3;
                            break;
                        case "wallet_revokePermissions":
                            index = 4;
                            break;
                        case "zenx_walletMenu":
                            index = 14;
                            break;
                        default:
                            break;
                    }
                    WalletVault vault = bridge.wallet;
                    switch (index) {
                        case 0:
                        case 1:
                            // eth_requestAccounts and wallet_requestPermissions share this branch;
                            // the flag is true only for the permissions call.
                            bridge.requestAccounts(id, method.startsWith("wallet"));
                            return;
                        case 2:
                            // Answers at once without a prompt: the lowercased address when
                            // connected, otherwise an empty array.
                            bridge.resolveRequest(vault.isConnected() ? new JSONArray()
                                    .put(vault.getAddress().toLowerCase(Locale.ROOT)) : new JSONArray(), id);
                            return;
                        case 3:
                            bridge.resolveRequest(vault.isConnected() ? WalletJsBridge
                                    .defaultPermissions() : new JSONArray(), id);
                            return;
                        case 4:
                            // Revoking disconnects, tells the page its accounts are now empty, and
                            // resolves with null.
                            vault.setConnected(false);
                            bridge.emitEvent(new JSONArray(), "accountsChanged");
                            bridge.resolveRequest(null, id);
                            return;
                        case 5:
                            // Hex with a 0x prefix: 1 gives "0x1" and 255 gives "0xff";
                            // net_version below gives the decimal "255".
                            bridge.resolveRequest("0x" + Long.toHexString(vault.getChainId()), id);
                            return;
                        case 6:
                            bridge.resolveRequest(String.valueOf(vault.getChainId()), id);
                            return;
                        case 7:
                            bridge.switchEthereumChain(id, args);
                            return;
                        case 8:
                            bridge.addEthereumChain(id, args);
                            return;
                        case 9:
                            bridge.watchAsset(id, args);
                            return;
                        case 10:
                            bridge.personalSign(id, args);
                            return;
                        // The v3 and v4 typed-data methods share one handler.
                        case 11:
                        case 12:
                            bridge.signTypedData(id, args);
                            return;
                        case 13:
                            bridge.sendTransaction(id, args);
                            return;
                        case 14:
                            bridge.promptUnlock(id);
                            return;
                        case 15:
                            // eth_sign is always refused, whatever its params.
                            bridge.rejectRequest(4200, id,
                                    "eth_sign is turned off in ACME Wallet for your safety. Use personal_sign.");
                            return;
                        default:
                            bridge.rejectRequest(4200, id, "ACME Wallet does not support " + method + ".");
                            return;
                    }
                } catch (Exception failure) {
                    // Any exception from the branches above, including from bridge calls, becomes
                    // a rejection with its message or "Wallet error".
                    message = failure.getMessage() == null ? "Wallet error" : failure.getMessage();
                }
                bridge.rejectRequest(code, id, message);
                break;
            }
            case 1: {
                String typedDataJson = (String) this.id;
                Credentials credentials = (Credentials) this.credentials;
                String id = (String) this.method;
                WalletJsBridge bridge = (WalletJsBridge) this.owner;
                try {
                    // Computes the structured-data hash of the typed data.
                    StructuredDataEncoder encoder = new StructuredDataEncoder(typedDataJson);
                    byte[] hash = encoder.hashStructuredData();
                    // Passes false because the input is already a hash and must not be hashed
                    // again.
                    Sign.SignatureData signature = Sign.signMessage(hash, credentials.getEcKeyPair(),
                            false);
                    // Clears the flag on both the success and failure paths before answering.
                    bridge.requestPending = false;
                    bridge.resolveRequest(WalletJsBridge.signatureToHex(signature), id);
                } catch (Exception e) {
                    bridge.requestPending = false;
                    bridge.rejectRequest(-32603, id, "Could not sign: " + e.getMessage());
                }
                break;
            }
            case 2: {
                WalletJsBridge bridge = (WalletJsBridge) this.owner;
                Credentials credentials = (Credentials) this.credentials;
                // web3j's signPrefixedMessage adds the standard signed-message prefix to the bytes
                // before it hashes them.
                Sign.SignatureData signature = Sign.signPrefixedMessage((byte[]) this.method,
                        credentials.getEcKeyPair());
                bridge.requestPending = false;
                bridge.resolveRequest(WalletJsBridge.signatureToHex(signature), (String) this.id);
                break;
            }
            case 3: {
                ((WalletScreens) this.owner).resetPinInput((EditText) this.id);
                WrongPinException failure = (WrongPinException) this.credentials;
                String message;
                // Three tries left gives "3 tries left…", one gives "1 try left…", and zero or
                // fewer gives just "Wrong PIN."
                if (failure.remaining > 0) {
                    int tries = failure.remaining;
                    message = "Wrong PIN. " + tries + (tries == 1 ? " try" : " tries") + " left before a short wait.";
                } else {
                    message = "Wrong PIN.";
                }
                WalletScreens.showError((TextView) this.method, message);
                break;
            }
            case 4: {
                ((WalletScreens) this.owner).resetPinInput((EditText) this.id);
                String message = "Too many wrong PINs. Try again in "
                        + ((LockedOutException) this.credentials).seconds + " seconds.";
                WalletScreens.showError((TextView) this.method, message);
                break;
            }
            default: {
                // Closes the dialog and shows the toast, then passes the stored string to the
                // callback.
                WalletScreens screens = (WalletScreens) this.owner;
                ((SheetDialog) this.method).dismiss();
                screens.toast("ACME Wallet is ready");
                ((ResultCallback) this.credentials).onResult((String) this.id);
                break;
            }
        }
    }

    /**
     * Parameters are filled in the order id, method, credentials.
     */
    public RequestRunner(Object owner, Object id, Object method, Serializable credentials, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.id = id;
        this.method = method;
        this.credentials = credentials;
    }

    /**
     * Fills the same fields as the constructor above, but in the order method, credentials, id.
     * Callers must match this order to the slots their kind reads.
     */
    public RequestRunner(Object owner, Object method, Object credentials, String id, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.method = method;
        this.credentials = credentials;
        this.id = id;
    }
}
