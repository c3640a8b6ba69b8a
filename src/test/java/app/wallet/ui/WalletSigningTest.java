/*
 * Checks signing through the bridge from end to end. A request opens a signature sheet; approving
 * it signs at once, or first asks for the PIN when the in-memory credentials are cleared. The
 * returned hex signature is verified by recovering the signer's address with web3j and comparing
 * it to the fixture key's address. The tests cover personal_sign with a wrong PIN and then the
 * right one, a second request while one is pending, the lockout after repeated wrong PINs, and
 * eth_signTypedData_v4 rejected and then signed.
 */
package app.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

/** personal_sign and typed data, and the unlock prompt they open on a locked wallet. */
public class WalletSigningTest extends WalletTestBase {

    /**
     * An EIP-712 document with a domain name and chainId and a two-field Mail type. The expected
     * sheet title uses the domain name. The same string goes to StructuredDataEncoder, so the
     * expected hash matches the data that was sent.
     */
    static final String TYPED = "{\"types\":{\"EIP712Domain\":[{\"name\":\"name\",\"type\":\"string\"},"
            + "{\"name\":\"chainId\",\"type\":\"uint256\"}],\"Mail\":[{\"name\":\"to\",\"type\":\"address\"},"
            + "{\"name\":\"contents\",\"type\":\"string\"}]},\"primaryType\":\"Mail\",\"domain\":{\"name\":\"Ether Mail\","
            + "\"chainId\":88911},\"message\":{\"to\":\"0xbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb\",\"contents\":\"Hello, Bob!\"}}";

    /**
     * Splits a 65-byte signature into r (bytes 0 to 31), s (32 to 63) and v (byte 64), then
     * recovers the public key. When prefixed is true, the input is the raw message and the
     * Ethereum signed-message prefix is applied. When it is false, the input must already be the
     * 32-byte hash. The result is "0x" plus the lowercase hex address, so it compares directly
     * with KEY_ADDRESS.
     */
    static String signer(byte[] hashOrMessage, String signature, boolean prefixed) throws Exception {
        byte[] sig = Numeric.hexStringToByteArray(signature);
        Sign.SignatureData data = new Sign.SignatureData(sig[64], Arrays.copyOfRange(sig, 0, 32), Arrays.copyOfRange(sig, 32, 64));
        BigInteger key = prefixed ? Sign.signedPrefixedMessageToKey(hashOrMessage, data)
                : Sign.signedMessageHashToKey(hashOrMessage, data);
        return "0x" + Keys.getAddress(key);
    }

    @Test
    public void personalSignAfterUnlockWithWrongThenRightPin() throws Exception {
        haveWallet();
        // Clearing the credentials leaves the wallet saved but locked, so pressing Sign must go
        // through the unlock sheet.
        bridge.wallet.credentials = null;
        // The address is sent in uppercase with the prefix restored to "0x", so the bridge must
        // match the account without regard to case.
        String id = request("personal_sign", "[\"0x48656c6c6f\",\"" + KEY_ADDRESS.toUpperCase().replace("0X", "0x") + "\"]");
        waitForSheet("Signature request");
        assertTrue(texts().contains("Hello"));
        // While the first sheet is open, a second request is refused at once with -32002, and the
        // first request stays pending.
        assertRejected(request("personal_sign", "[\"0x00\",\"" + KEY_ADDRESS + "\"]"), -32002,
                "Nova Keys is already waiting for you. Finish that first.");
        click("Sign");
        waitForSheet("Unlock Lumio Wallet");
        enterPin("000000");
        // One wrong PIN out of five leaves four tries.
        assertTrue(texts().contains("Wrong PIN. 4 tries left before a short wait."));
        enterPin(PIN);
        String signature = (String) result(id);
        assertEquals(KEY_ADDRESS, signer("Hello".getBytes(StandardCharsets.UTF_8), signature, true));
        // A correct PIN resets the stored "fails" counter to 0. The default of -1 would show up if
        // the key were missing.
        assertEquals(0, ((android.content.SharedPreferences) bridge.wallet.prefs).getInt("fails", -1));
    }

    @Test
    public void lockoutAfterFiveWrongPins() throws Exception {
        haveWallet();
        bridge.wallet.credentials = null;
        String id = request("personal_sign", "[\"hi\",\"" + KEY_ADDRESS + "\"]");
        waitForSheet("Sign");
        click("Sign");
        waitForSheet("Unlock Lumio Wallet");
        // The loop counts down from 4 to 1 with a different wrong PIN each time (111114 to
        // 111111). The message switches to the singular "try" at 1.
        for (int tries = 4; tries >= 1; tries--) {
            enterPin("11111" + tries);
            assertTrue(texts().contains("Wrong PIN. " + tries + (tries == 1 ? " try" : " tries") + " left before a short wait."));
        }
        // The fifth wrong PIN starts a 30-second wait instead of leaving another try.
        enterPin("999999");
        assertTrue(texts().contains("Too many wrong PINs. Try again in 30 seconds."));
        // While locked out even the right PIN is not tried.
        enterPin(PIN);
        // A second of the countdown may already have passed, so 29 or 30 both pass. The unchanged
        // lockout message shows the right PIN was not accepted.
        assertTrue(texts().toString(), texts().stream().anyMatch(t -> t.matches("Too many wrong PINs. Try again in (29|30) seconds.")));
        click("Cancel");
        // Cancelling during the lockout still answers the original request, with code 4001.
        assertRejected(id, 4001, "You cancelled the signature.");
    }

    @Test
    public void signTypedDataV4AndReject() throws Exception {
        haveWallet();
        // Parameters are the address followed by the typed data as a JSON string.
        String params = new JSONArray().put(KEY_ADDRESS).put(TYPED).toString();
        String rejected = request("eth_signTypedData_v4", params);
        waitForSheet("Sign structured data for Ether Mail?");
        // Reject answers the first request with 4001. The identical second request then opens a
        // fresh sheet.
        click("Reject");
        assertRejected(rejected, 4001, "You rejected the signature.");

        String id = request("eth_signTypedData_v4", params);
        waitForSheet("Sign structured data for Ether Mail?");
        assertTrue(texts().contains("Mail"));
        click("Sign");
        byte[] hash = new StructuredDataEncoder(TYPED).hashStructuredData();
        // Typed-data signatures are made over the structured hash itself, so the signer is
        // recovered with prefixed set to false.
        assertEquals(KEY_ADDRESS, signer(hash, (String) result(id), false));
    }
}
