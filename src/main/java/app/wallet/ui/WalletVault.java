/*
 * Keeps one wallet secret, a mnemonic or a private key, in SharedPreferences under two AES-GCM
 * layers. The inner layer uses a key derived by PBKDF2 from the PIN and a random salt; the outer
 * layer uses an AES key held in the Android Keystore. `saveWallet` derives credentials, encrypts
 * and stores the record, and leaves the wallet unlocked. `restoreWallet` and `unlock` both go
 * through `decryptSecret`, which keeps the failure count and lockout time in the same preferences.
 * Unlocked Credentials live only in memory, and `getCredentials` drops them after ten idle
 * minutes.
 */
package app.wallet.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.MnemonicUtils;

import app.wallet.defaults.WalletDefaults;

/** PIN- and Keystore-protected storage of the wallet secret. */
public final class WalletVault {

    /**
     * This is a SharedPreferences from the Context constructor, or a LinkedHashMap from the
     * no-argument one. Every method here casts it to SharedPreferences, so they need the
     * Context-built instance.
     */
    public final Object prefs;

    /** Last unlock or use of the credentials, in elapsed-realtime milliseconds. */
    public long lastUnlockTime;

    /** The unlocked signing credentials; {@code null} while locked. */
    public Object credentials;

    /**
     * Trims, lowercases and collapses whitespace runs to one space, so "  Abandon   Ability\n"
     * becomes "abandon ability"; null becomes an empty string.
     */
    public static String normalizeSecret(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
    }

    /**
     * Builds a map-backed instance whose unlock time starts at `WalletDefaults.initialTime`.
     */
    public WalletVault() {
        this.prefs = new LinkedHashMap<>();
        this.lastUnlockTime = WalletDefaults.initialTime;
    }

    public WalletVault(Context context) {
        // Mode 0 is MODE_PRIVATE. `lastUnlockTime` stays 0 until a save or restore sets it.
        this.prefs = context.getSharedPreferences("zenx_wallet", 0);
    }

    /**
     * Builds credentials from a private key, or from a normalized mnemonic using the {@code m/44'/60'/0'/0/0}
     * Ethereum path.
     */
    public static Credentials credentialsFrom(String phrase, String kind) {
        boolean key = "key".equals(kind);
        String normalized = normalizeSecret(phrase);
        // For a private key, a leading 0x is removed after normalizing; any kind other than "key"
        // is treated as a mnemonic.
        if (key) return Credentials.create(normalized.replaceFirst("^0x", ""));

        // The seed uses an empty BIP-39 passphrase.
        byte[] seed = MnemonicUtils.generateSeed(normalized, "");
        Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(seed);
        // `HARDENED_BIT` on its own is index 0 hardened, giving 44'/60'/0'/0/0.
        int[] path = {
                44 | Bip32ECKeyPair.HARDENED_BIT,
                60 | Bip32ECKeyPair.HARDENED_BIT,
                Bip32ECKeyPair.HARDENED_BIT,
                0,
                0
        };
        return Credentials.create(Bip32ECKeyPair.deriveKeyPair(master, path));
    }

    /** AES-GCM. Output layout: {@code iv(12) || ciphertext || tag}. Throws on a wrong key (bad tag). */
    public static byte[] aesGcm(int mode, SecretKeySpec key, byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        if (mode == Cipher.ENCRYPT_MODE) {
            // Each encryption uses a fresh random 12-byte IV with a 128-bit tag. A 20-byte
            // plaintext gives 12 + 20 + 16 = 48 bytes.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            cipher.init(mode, key, new GCMParameterSpec(128, iv));
            byte[] enc = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, iv.length + enc.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            return out;
        }
        // Decryption reads the IV from the first 12 bytes and the ciphertext plus tag from the
        // rest. A wrong key fails the tag check with AEADBadTagException.
        cipher.init(mode, key, new GCMParameterSpec(128, data, 0, 12));
        return cipher.doFinal(data, 12, data.length - 12);
    }

    /**
     * Key-wrapping layer with an AES key kept in the Android Keystore, created on first use. Failure to create
     * or read that key is not caught.
     */
    public static byte[] keystoreAesGcm(int mode, byte[] data)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        SecretKey key;
        // The key under alias `zenx_wallet_v1` is made once and then reused. If that key is lost,
        // every stored blob becomes unreadable.
        if (ks.containsAlias("zenx_wallet_v1")) {
            key = ((KeyStore.SecretKeyEntry) ks.getEntry("zenx_wallet_v1", null)).getSecretKey();
        } else {
            KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
            keyGen.init(new KeyGenParameterSpec.Builder("zenx_wallet_v1",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build());
            key = keyGen.generateKey();
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        if (mode == Cipher.ENCRYPT_MODE) {
            // No IV is passed: the Keystore picks a random one, which `getIV` reads back. Its GCM
            // IV is 12 bytes, matching the fixed 12-byte split used on decrypt.
            cipher.init(mode, key);
            byte[] iv = cipher.getIV();
            byte[] enc = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, iv.length + enc.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            return out;
        }
        cipher.init(mode, key, new GCMParameterSpec(128, data, 0, 12));
        return cipher.doFinal(data, 12, data.length - 12);
    }

    public static SecretKeySpec deriveKey(int iterations, String pin, String kdfName, byte[] salt)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The PIN, salt and iteration count give a 256-bit AES key. `clearPassword` in `finally`
        // wipes the spec's copy of the PIN even if the factory throws.
        PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), salt, iterations, 256);
        try {
            byte[] key = SecretKeyFactory.getInstance(kdfName).generateSecret(spec).getEncoded();
            return new SecretKeySpec(key, "AES");
        } finally {
            spec.clearPassword();
        }
    }

    public String getAddress() {
        // Null until a wallet is saved.
        return ((SharedPreferences) prefs).getString("address", null);
    }

    public long getChainId(){
        // This default applies until `switchChain` stores an id.
        return ((SharedPreferences) prefs).getLong("chainId", 88911L);
    }
    public boolean isConnected() {
        SharedPreferences p = (SharedPreferences) prefs;
        // Requires a stored blob, so a leftover connected flag with no wallet reads as
        // disconnected.
        return p.contains("blob") && p.getBoolean("connected", false);
    }

    /** The live signing credential, or {@code null} when locked or idle past the lock window. */
    public synchronized Credentials getCredentials() {
        // Credentials expire after 600000 ms, which is ten minutes, measured on elapsedRealtime,
        // which ignores wall-clock changes. Each successful call renews the window: after an
        // unlock at t, a call at t+9 min succeeds and moves the expiry to t+19 min.
        if (credentials == null) return null;
        long now = SystemClock.elapsedRealtime();
        if (now - lastUnlockTime > 600000L) { // idle too long: drop the credentials
            credentials = null;
            return null;
        }
        lastUnlockTime = now;
        return (Credentials) credentials;
    }

    /**
     * Decrypts the stored secret with {@code pin}. Only the failure counters in the preferences change; does
     * NOT unlock.
     *
     * @throws LockedOutException still locked out, or wrong PIN with the retry limit reached (delays grow, capped at 1h)
     * @throws WrongPinException wrong PIN, not yet locked
     */
    public String decryptSecret(String pin)
            throws LockedOutException, WrongPinException, IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableEntryException, CertificateException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The lockout is kept as wall-clock time in preferences, so it survives restarts.
        long now = System.currentTimeMillis();
        SharedPreferences p = (SharedPreferences) prefs;
        long lockUntil = p.getLong("lockUntil", 0);
        if (lockUntil > now) {
            // Remaining time is rounded up to whole seconds: 1500 ms left gives (1500+999)/1000 =
            // 2.
            throw new LockedOutException((lockUntil - now + 999) / 1000);
        }
        // The Keystore layer is removed first. Its failures propagate as ordinary exceptions and
        // never count as wrong PINs.
        byte[] blob = keystoreAesGcm(Cipher.DECRYPT_MODE, Base64.decode(p.getString("blob", ""), Base64.NO_WRAP));
        try {
            byte[] salt = Base64.decode(p.getString("salt", ""), Base64.NO_WRAP);
            // Records that lack `kdf` or `iter` fall back to PBKDF2WithHmacSHA1 and 120000
            // iterations.
            String kdfName = p.getString("kdf", "PBKDF2WithHmacSHA1");
            SecretKeySpec key = deriveKey(p.getInt("iter", 120000), pin, kdfName, salt);
            byte[] phraseBytes = aesGcm(Cipher.DECRYPT_MODE, key, blob);
            // A correct PIN clears both the failure count and any lockout.
            p.edit().putInt("fails", 0).putLong("lockUntil", 0).apply();
            String phrase = new String(phraseBytes, StandardCharsets.UTF_8);
            // Wipes the decrypted byte array once the String has been built from it.
            Arrays.fill(phraseBytes, (byte) 0);
            return phrase;
        } catch (AEADBadTagException wrong) {
            // From the fifth failure on, a delay that doubles from 30s and caps at 1h.
            int fails = p.getInt("fails", 0) + 1;
            long delay = fails >= 5
                    ? Math.min(3600_000L, 30_000L << Math.min(fails - 5, 7))
                    : 0;
            p.edit().putInt("fails", fails).putLong("lockUntil", delay > 0 ? now + delay : 0).apply();
            if (delay > 0) {
                throw new LockedOutException(delay / 1000);
            }
            // Tries left before the timed lockouts: the first failure reports 4, the fourth
            // reports 1.
            throw new WrongPinException(5 - fails);
        }
    }

    /** Synchronized form of {@link #decryptSecret}. */
    public synchronized String unlock(String pin)
            throws LockedOutException, WrongPinException, IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableEntryException, CertificateException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Returns the phrase but does not set `credentials`; use `restoreWallet` to unlock.
        return decryptSecret(pin);
    }

    /**
     * Derives credentials, encrypts the secret with {@code pin} (PBKDF2WithHmacSHA256 + AES-GCM; below API 26
     * SHA1, the stored name records which), wraps it with the Keystore key, saves the record, and unlocks.
     * Any previous wallet is replaced. Returns the new address.
     */
    public synchronized String saveWallet(String phrase, String kind, String pin)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A private key is stored without its 0x prefix; `credentialsFrom` normalizes again, which
        // leaves the already-normalized text unchanged.
        String normalized = "key".equals(kind) ? normalizeSecret(phrase).replaceFirst("^0x", "") : normalizeSecret(phrase);
        // An invalid phrase or key throws here, before any preference is written.
        Credentials creds = credentialsFrom(normalized, kind); // derive before storing anything
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // The chosen KDF name is stored with the record so `decryptSecret` uses the same function
        // later.
        String kdfName = Build.VERSION.SDK_INT >= 26 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1";
        // The PIN encrypts the secret; then the Android Keystore key wraps the result.
        byte[] pinWrapped = aesGcm(Cipher.ENCRYPT_MODE, deriveKey(120000, pin, kdfName, salt),
                normalized.getBytes(StandardCharsets.UTF_8));
        byte[] blob = keystoreAesGcm(Cipher.ENCRYPT_MODE, pinWrapped);
        ((SharedPreferences) prefs).edit()
                .putString("blob", Base64.encodeToString(blob, Base64.NO_WRAP))
                .putString("salt", Base64.encodeToString(salt, Base64.NO_WRAP))
                .putString("kdf", kdfName)
                .putInt("iter", 120000)
                .putString("kind", kind)
                .putString("address", creds.getAddress())
                .putInt("fails", 0).putLong("lockUntil", 0)
                .putBoolean("connected", true)
                .apply();
        // Unlocks in memory and starts the ten-minute idle window.
        credentials = creds;
        lastUnlockTime = SystemClock.elapsedRealtime();
        return creds.getAddress();
    }

    public void setConnected(boolean value) {
        ((SharedPreferences) prefs).edit().putBoolean("connected", value).apply();
    }

    /**
     * Decrypts the stored secret with {@code pin} and keeps the derived credentials unlocked. Same lockout
     * behavior as {@link #decryptSecret}.
     *
     * @throws LockedOutException still locked out, or wrong PIN with the retry limit reached (delays grow, capped at 1h)
     * @throws WrongPinException wrong PIN, not yet locked
     */
    public synchronized void restoreWallet(String pin)
            throws LockedOutException, WrongPinException, IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableEntryException, CertificateException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        String phrase = decryptSecret(pin);
        // Rebuilds credentials with the stored kind; a record without `kind` is treated as a
        // mnemonic.
        credentials = credentialsFrom(phrase, ((SharedPreferences) prefs).getString("kind", "mnemonic"));
        // Starts the idle window that `getCredentials` checks.
        lastUnlockTime = SystemClock.elapsedRealtime();
    }
}
