/*
 * Drives wallet setup the way the page does: an eth_requestAccounts request through the bridge
 * opens the setup choice, and each test walks the following sheets by their visible texts, using
 * the helpers inherited from WalletTestBase. One test creates a wallet, reads the shown phrase off
 * the sheet, passes the backup quiz and picks a PIN. The other tests import a phrase or a private
 * key after a refused first attempt. Each test ends by reading the bridge's reply for the request
 * id, and some also check the stored wallet kind or credentials.
 */
package app.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.MnemonicUtils;

/** Creating and importing a wallet from the page's eth_requestAccounts. */
public class WalletSetupTest extends WalletTestBase {

    @Test
    public void createWithBackupQuizAndPin() throws Exception {
        // With no wallet saved, the request opens the setup choice sheet instead of answering. The
        // id is kept so the reply can be read after setup finishes.
        String id = request("eth_requestAccounts", "[]");
        waitForSheet("Create a new wallet");
        click("Create a new wallet");

        // The phrase sheet: 12 numbered words; Continue waits for the checkbox.
        waitForSheet("Your recovery phrase");
        List<String> words = new ArrayList<>();
        for (String t : texts()) {
            // The pattern takes an optional single leading space, the position number, two spaces
            // and then the word. For example, " 7  apple" yields "apple". Texts in any other shape
            // are skipped.
            Matcher m = Pattern.compile("^ ?\\d+  (\\w+)$").matcher(t);
            if (m.matches()) words.add(m.group(1));
        }
        String phrase = String.join(" ", words);
        // Exactly twelve numbered lines must be found, and the joined words must pass web3j's
        // mnemonic checksum. This shows that the sheet listed a real phrase in the right order.
        assertEquals(12, words.size());
        assertTrue(MnemonicUtils.validateMnemonic(phrase));
        // Continue starts disabled. Ticking every checkbox on the sheet must enable it, because
        // click fails on a disabled control.
        assertFalse(find("Continue").isEnabled());
        for (View v : sheetViews()) if (v instanceof CheckBox) v.performClick();
        click("Continue");

        // The quiz asks for two word positions; wrong words are refused, the right ones pass.
        waitForSheet("Check your backup");
        // texts().get(1) is the first visible text after the sheet title, which holds the quiz
        // prompt with the two asked positions.
        Matcher ask = Pattern.compile("Type word #(\\d+) and word #(\\d+) from your list.").matcher(texts().get(1));
        assertTrue(texts().get(1), ask.matches());
        type(0, "wrong");
        type(1, "words");
        click("Confirm");
        assertTrue(texts().contains("Those words don't match. Check your list and try again."));
        // Positions in the prompt are 1-based, so "word #3" is words.get(2). The second answer is
        // uppercased and padded with spaces, so the check must ignore case and surrounding spaces.
        type(0, words.get(Integer.parseInt(ask.group(1)) - 1));
        type(1, " " + words.get(Integer.parseInt(ask.group(2)) - 1).toUpperCase() + " ");
        click("Confirm");

        choosePin();
        // result waits for the resolve script for this id and fails if that script carries an
        // error.
        JSONArray accounts = (JSONArray) result(id);
        // The expected address is derived separately from the same phrase with kind "mnemonic", so
        // it does not depend on what the wallet saved.
        String address = WalletVault.credentialsFrom(phrase, "mnemonic").getAddress();
        assertEquals(address, accounts.getString(0));
        // Besides the reply, the page also receives an accountsChanged event with the new address
        // as its first entry.
        assertEquals(address, ((JSONArray) event("accountsChanged")).getString(0));
        assertEquals("ACME Wallet is ready", ShadowToast.getTextOfLatestToast());
        assertTrue(bridge.wallet.isConnected());
    }

    /** Opens the import sheet from a fresh eth_requestAccounts and imports the secret. */
    String importSecret(String secret) throws Exception {
        String id = request("eth_requestAccounts", "[]");
        waitForSheet("Import with a recovery phrase");
        click("Import with a recovery phrase");
        waitForSheet("Import a wallet");
        type(0, secret);
        click("Import");
        return id;
    }

    @Test
    public void importPhraseAfterBadPhrase() throws Exception {
        // Swapping the last word breaks the phrase. The sheet must show the invalid-phrase message
        // and stay open, with the request still pending.
        String id = importSecret(PHRASE.replace("about", "abandon"));
        assertTrue(texts().contains("That isn't a valid recovery phrase. Check the spelling and the order of the words."));
        // The same phrase is retyped in uppercase, with newlines between words and extra spaces
        // around it, so import must normalize case and whitespace.
        type(0, "  " + PHRASE.toUpperCase().replace(" ", "\n") + " ");
        click("Import");
        choosePin();
        assertEquals(PHRASE_ADDRESS, ((JSONArray) result(id)).getString(0));
        // The wallet records how it was created under the "kind" key of its SharedPreferences.
        assertEquals("mnemonic", ((SharedPreferences) bridge.wallet.prefs).getString("kind", null));
    }

    @Test
    public void importPrivateKeyAfterClosingSetup() throws Exception {
        // Choosing Not now on the first setup sheet rejects that request with code 4001. A later
        // request opens setup again.
        String closed = request("eth_requestAccounts", "[]");
        waitForSheet("Not now");
        click("Not now");
        assertRejected(closed, 4001, "Wallet setup was closed.");

        // The private key is given with a 0x prefix and in uppercase hex, and must still import to
        // the expected address.
        String id = importSecret("0x" + KEY.toUpperCase());
        choosePin();
        assertEquals(KEY_ADDRESS, ((JSONArray) result(id)).getString(0));
        assertEquals(KEY_ADDRESS, bridge.wallet.getCredentials().getAddress());
    }
}
