/*
 * Stand-in for the arena site's sign-in API (arena.example/arena/api): a plain sign-in server.
 * GET login-nonce?address= issues a fresh message with a random nonce for that address (a newer one
 * replaces the older); POST login {address, signature} checks with web3j that the signature (r, s,
 * v over the message with the Ethereum personal-message prefix) recovers that address for the
 * message last issued to it, uses the nonce up, and binds the session to the address; GET session
 * reports the bound address and its profile (name, level, xp, wins, points; a new player starts at
 * level 1, and the points follow the game server's recorded rounds, ArenaResults). The app sends no cookie, so the session is the server's one: the last address signed in.
 * Refusals are answered {"connected": false, "error": text}.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public final class ArenaApi {

    static final Map<String, String> nonces = new ConcurrentHashMap<>();
    static final Map<String, JSONObject> profiles = new ConcurrentHashMap<>();
    static volatile String session;
    static final SecureRandom random = new SecureRandom();

    private ArenaApi() {}

    /** Starts the server and serves the API; later calls only return. */
    public static synchronized void install() {
        StubServer.start();
        StubServer.register("arena.example", "/arena/api/", ArenaApi::handle);
    }

    /** Forgets every nonce, profile and the session (between tests). */
    public static void reset() {
        nonces.clear();
        profiles.clear();
        session = null;
    }

    static void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        JSONObject reply;
        try {
            if (path.equals("/arena/api/login-nonce") && ex.getRequestMethod().equals("GET")) {
                reply = nonce(query(ex.getRequestURI().getRawQuery(), "address"));
            } else if (path.equals("/arena/api/login") && ex.getRequestMethod().equals("POST")) {
                JSONObject body = new JSONObject(StubServer.body(ex));
                reply = login(body.optString("address"), body.optString("signature"));
            } else if (path.equals("/arena/api/session") && ex.getRequestMethod().equals("GET")) {
                reply = session();
            } else {
                StubServer.send(ex, 404, "application/json", "{\"error\":\"Not found.\"}");
                return;
            }
        } catch (Exception e) {
            StubServer.send(ex, 400, "application/json", "{\"error\":\"Bad request.\"}");
            return;
        }
        StubServer.send(ex, 200, "application/json", reply.toString());
    }

    static String query(String raw, String name) {
        if (raw == null) return "";
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    static boolean isAddress(String a) {
        return a != null && a.matches("0x[0-9a-fA-F]{40}");
    }

    static JSONObject nonce(String address) throws JSONException {
        if (!isAddress(address)) return new JSONObject().put("error", "A wallet address is needed to sign in.");
        byte[] n = new byte[16];
        random.nextBytes(n);
        String message = "Sign in to the ZENX arena.\n\nAddress: " + address.toLowerCase(Locale.ROOT)
                + "\nNonce: " + Numeric.toHexStringNoPrefix(n);
        nonces.put(address.toLowerCase(Locale.ROOT), message);
        return new JSONObject().put("message", message);
    }

    static JSONObject login(String address, String signature) throws JSONException {
        JSONObject refused = new JSONObject().put("connected", false);
        if (!isAddress(address)) return refused.put("error", "A wallet address is needed to sign in.");
        String key = address.toLowerCase(Locale.ROOT);
        String message = nonces.get(key);
        if (message == null) return refused.put("error", "This sign-in request has expired. Please try again.");
        String signer = signer(message, signature);
        if (!key.equals(signer)) return refused.put("error", "The signature does not match this wallet.");
        nonces.remove(key);
        session = key;
        if (!profiles.containsKey(key)) {
            profiles.put(key, new JSONObject().put("name", "Player " + key.substring(2, 6))
                    .put("level", 1).put("xp", 0).put("wins", 0).put("points", 0));
        }
        return new JSONObject().put("connected", true).put("address", key);
    }

    /** The address that signed the message (personal-message prefix), or null for a malformed signature. */
    static String signer(String message, String signature) {
        try {
            byte[] sig = Numeric.hexStringToByteArray(signature);
            if (sig.length != 65) return null;
            byte v = sig[64];
            if (v < 27) v += 27;
            Sign.SignatureData data = new Sign.SignatureData(v, Arrays.copyOfRange(sig, 0, 32), Arrays.copyOfRange(sig, 32, 64));
            BigInteger key = Sign.signedPrefixedMessageToKey(message.getBytes(StandardCharsets.UTF_8), data);
            return "0x" + Keys.getAddress(key);
        } catch (Exception e) {
            return null;
        }
    }

    static JSONObject session() throws JSONException {
        String address = session;
        if (address == null) return new JSONObject().put("connected", false);
        // The profile follows the points the game server recorded for this device's player.
        JSONObject profile = profiles.get(address), played = ArenaResults.profile();
        if (profile != null && played != null) {
            for (String k : new String[] {"level", "xp", "wins", "points"}) profile.put(k, played.get(k));
        }
        return new JSONObject().put("connected", true).put("address", address).put("profile", profile);
    }
}
