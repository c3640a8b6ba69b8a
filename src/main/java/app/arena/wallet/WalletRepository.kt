/*
 * Holds the wallet screen's observable state in one object and fills it from JSON-RPC reads and
 * the arena site's HTTP API. init must run first: it opens the preferences that saveCache writes
 * to, and it restores balances, price, APR, staked amount and the last address from a single JSON
 * string. refreshAll runs four independent refreshes whose results go straight into the state
 * values. Each refresh catches its own failures, so a failing source leaves the others and any
 * earlier values untouched. updateAddress compares against restoredAddress to decide whether
 * per-address values must be dropped, and signIn ends by reading the session again.
 */
package app.arena.wallet

import B.MutableStateValue
import B.StateFactory
import B.StateMergePolicy
import L.BalanceMap
import android.content.Context
import android.content.SharedPreferences
import java.math.BigDecimal
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Shared wallet state: on-chain balances, prices and the site session,
// cached in SharedPreferences between runs.
object WalletRepository {
    /**
     * Set once by init; saveCache uses it, and reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    // The linked browser wallet, persisted for instant display on the
    // next open.
    val addressState: MutableStateValue<String?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    // Raw on-chain balances by Token.key.
    val balances = BalanceMap()

    // wZENX price from the pair reserves.
    val wzenxPrice: MutableStateValue<Double?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    /**
     * Latest block height of chain 88911; stays null until fetchChainStats succeeds.
     */
    val blockNumber: MutableStateValue<Long?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    /**
     * Gas price in gwei: fetchChainStats divides the wei value by 1e9.
     */
    val gasPrice: MutableStateValue<Double?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    val loading: MutableStateValue<Boolean> = StateFactory.mutableStateOf(false, StateMergePolicy)

    // ZENX staking board state for the active address.
    val zenxBalance: MutableStateValue<BigInteger?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    val wzenxBalance: MutableStateValue<BigInteger?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    /**
     * aprPercent converts this using 31,536,000 seconds per year, and saveCache keeps it as a
     * decimal string.
     */
    val apr: MutableStateValue<BigInteger?> = StateFactory.mutableStateOf(null, StateMergePolicy)           // 1e18, per second

    /**
     * Read for the active address in refreshBalances, cleared by updateAddress when the address
     * changes, and cached across runs.
     */
    val mine: MutableStateValue<BigInteger?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    /**
     * Read for the active address in refreshBalances and dropped when the address changes; it is
     * never cached.
     */
    val earned: MutableStateValue<BigInteger?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    // Allowance of the ZENX token to the staking contract.
    val stakeAllowance: MutableStateValue<BigInteger?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    // The account bound to the arena site session; it may differ from
    // the wallet.
    val connectedAddress: MutableStateValue<String?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    // Profile reported by the site session.
    val profile: MutableStateValue<Profile?> = StateFactory.mutableStateOf(null, StateMergePolicy)

    // Last known wallet address (restored by init, updated by
    // updateAddress).
    var restoredAddress: String? = null

    val address: String? get() = addressState.value

    /** The active account (the swap flows' name for address). */
    fun currentAccount(): String? = address

    fun cachedWallet(): String? = address

    @JvmStatic
    fun getAccount(): String? = address

    /**
     * Only two wrapped symbols have a price: "usd" is fixed at 1.0 and "wzenx" uses the
     * pair-reserve price, so any other token yields null and balanceUsd returns null for it.
     */
    fun priceOf(t: Token): Double? = when (t.wrappedSymbol) {
        "wzenx" -> wzenxPrice.value
        "usd" -> 1.0
        else -> null
    }

    /** USD value of a balance; null while the price is unknown. */
    fun balanceUsd(t: Token): Double? {
        val raw = balances[t.key] ?: return null
        val px = priceOf(t) ?: return null
        // Balances are treated as 18-decimal integers: raw 2500000000000000000 becomes 2.5, and at
        // a price of 0.4 that gives 1.0.
        return BigDecimal(raw).movePointLeft(18).toDouble() * px
    }

    /**
     * ZENX staking APR in percent:
     * reward/second * seconds/year / 1e18 * 100.
     */
    val aprPercent: Double?
        get() = apr.value?.let { it.toDouble() * 31_536_000.0 / 1e18 * 100.0 }

    /** Whether the connected wallet is the one bound to the account. */
    val isLinked: Boolean
        get() = connectedAddress.value != null && address != null && connectedAddress.value.equals(address, ignoreCase = true)

    /** Restores the cached state from the last run. */
    fun init(context: Context) {
        // Repeated calls do nothing: the preferences are opened and the cache restored only on the
        // first call.
        if (::prefs.isInitialized) return

        prefs = context.getSharedPreferences("zx_repo", Context.MODE_PRIVATE)

        try {
            // A missing cache parses as an empty object, so a first run restores nothing;
            // malformed JSON or a bad number jumps to the catch and keeps whatever was restored
            // before the failure.
            val cache = JSONObject(prefs.getString("cache", "{}"))

            val bal = cache.optJSONObject("bal")
            if (bal != null) {
                val keys = bal.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    // Amounts are stored as decimal strings because JSON numbers cannot hold full
                    // 256-bit integers.
                    balances[k] = BigInteger(bal.getString(k))
                }
            }
            if (cache.has("px")) wzenxPrice.value = cache.getDouble("px")

            if (cache.has("apr")) apr.value = BigInteger(cache.getString("apr"))
            if (cache.has("mine")) mine.value = BigInteger(cache.getString("mine"))

            // Only restoredAddress is set here, not addressState; the address becomes active once
            // updateAddress is called.
            if (cache.has("addr")) restoredAddress = cache.getString("addr")
        } catch (e: Exception) { }

    }

    /** Switches the active wallet; per-address state is dropped when it changes. */
    fun updateAddress(newAddress: String?) {
        // The comparison ignores case, so the same address in different letter case keeps the
        // restored balances; a null address always clears them.
        if (newAddress == null || !newAddress.equals(restoredAddress, ignoreCase = true)) {
            balances.clear()
            mine.value = null
            earned.value = null
            stakeAllowance.value = null
        }
        // restoredAddress follows the active address so that the next call compares against it.
        addressState.value = newAddress
        restoredAddress = newAddress
    }

    // eth_call on chain 88911, returning the first result word.
    suspend fun callContract(address: String, selector: String): BigInteger {
        val data = EthRpc.ethCall(88911L, address, selector)
        // Decodes the first 32-byte word of the returned hex data as the result.
        return HexUtils.getWord(0, data)
    }

    /**
     * Writes the keys that init reads; addr is the active address, and JSONObject.put with a null
     * value removes the key, so no wallet means no saved addr.
     */
    fun saveCache() {
        val bal = JSONObject()
        for ((k, v) in balances) bal.put(k, v.toString())

        val cache = JSONObject()
            .put("bal", bal)
            .put("addr", address)
        wzenxPrice.value?.let { cache.put("px", it) }

        apr.value?.let { cache.put("apr", it.toString()) }

        mine.value?.let { cache.put("mine", it.toString()) }

        // Relies on init having set prefs; apply writes in the background.
        prefs.edit().putString("cache", cache.toString()).apply()
    }

    /** Every token's balance for the active address, the shared reads, then the cache. */
    suspend fun refresh() {
        val user = address
        if (user != null) {
            coroutineScope {
                for (t in Tokens.allTokens) launch { refreshBalance(t as Token, user) }
            }
        }
        refreshAll()
        saveCache()
    }

    fun setAccount(account: String?) = updateAddress(account)

    /** There is no history API: the transactions show through a full refresh. */
    suspend fun refreshTransactions() = refresh()

    suspend fun refreshTokenList() = refresh()

    /** Suspends until a wallet is active. */
    suspend fun awaitWalletReady() {
        while (address == null) kotlinx.coroutines.delay(250)
    }

    /** Forgets the wallet on this phone: no active address, and the cache says so. */
    fun clearWallet(unused: Any?) {
        updateAddress(null)
        saveCache()
    }

    suspend fun refreshAll() {
        // coroutineScope waits for all four children, and because each refresh catches its own
        // exceptions, one failing source does not cancel the others.
        coroutineScope {
            launch { refreshPrice() }
            launch { refreshBalances() }
            launch { fetchChainStats() }
            launch { fetchSession() }
        }
    }

    suspend fun refreshPrice() {
        try {
            // Two reads on chain 56 against the same pair: the first returns the two reserves as
            // its first two words, and the second returns the address of token0.
            val d0 = EthRpc.ethCall(56L, "0xc0a2a8ae59c923554c2fe0cfa199a5bdd7416f3b", "0x0902f1ac")
            val dt = EthRpc.ethCall(56L, "0xc0a2a8ae59c923554c2fe0cfa199a5bdd7416f3b", "0x0dfe1681")
            val r0 = HexUtils.getWord(0, d0)
            val r1 = HexUtils.getWord(1, d0)
            // The last 40 hex characters of the word are the 20-byte address.
            val token0 = "0x" + dt.takeLast(40)
            // Orders the reserves so that wzenxR belongs to wZENX: if token0 is wZENX the pair is
            // (r1, r0), otherwise (r0, r1).
            val (zenxR, wzenxR) = if (token0.equals(Tokens.wrappedZenxBep20.address, ignoreCase = true)) r1 to r0 else r0 to r1
            if (wzenxR.signum() > 0) {
                // Price is the ZENX reserve per wZENX reserve, so reserves of 300 and 100 give
                // 3.0; a zero wZENX reserve skips the update and keeps the old price.
                wzenxPrice.value = zenxR.toDouble() / wzenxR.toDouble()
            }
        } catch (e: Exception) { }
    }

    suspend fun refreshBalances() {
        try {
            val stakingContract = "0x0397eb890fe806e4d9c946bc4f732b2558154f39"

            // The first three reads do not depend on the user, so they refresh even when no wallet
            // is active.
            zenxBalance.value = callContract(stakingContract, "0x817b1cd2")
            wzenxBalance.value = callContract(stakingContract, "0x66666aa9")
            apr.value = callContract(stakingContract, "0x8eff1a98")

            // Without an active address the per-user reads stop here and keep their previous
            // values.
            val user = address ?: return
            // Per-user calls append the normalized address to the selector as calldata.
            mine.value = callContract(stakingContract, "0x98807d84" + HexUtils.normalizeAddress(user))
            earned.value = callContract(stakingContract, "0x008cc262" + HexUtils.normalizeAddress(user))
            // Reads the ZENX token's allowance from the user to stakingContract; the !! throws if the token
            // has no address, and the catch below absorbs it.
            stakeAllowance.value = EthRpc.getAllowance(88911L, Tokens.zenxToken.address!!, user, stakingContract)
        } catch (e: Exception) { }
    }

    // Block number and gas price (in gwei) of chain 88911.
    suspend fun fetchChainStats() {
        // Separate try blocks mean a failed block read does not skip the gas price.
        try {
            val block = EthRpc.callRpcNoParams(88911L, "eth_blockNumber")
            blockNumber.value = HexUtils.toBigInteger(block).toLong()
        } catch (e: Exception) { }

        try {
            val gas = EthRpc.callRpcNoParams(88911L, "eth_gasPrice")
            // For example, 0x3b9aca00 wei is 1000000000, which gives 1.0 gwei.
            gasPrice.value = HexUtils.toBigInteger(gas).toDouble() / 1e9
        } catch (e: Exception) { }
    }

    /** Reads the site session: the bound account and its profile. */
    suspend fun fetchSession() {
        try {
            // Blocking read on the IO dispatcher; any network or parse error leaves
            // connectedAddress and profile unchanged.
            val sessionJson = withContext(Dispatchers.IO) { URL("https://arena.example/arena/api/session").readText() }
            val session = JSONObject(sessionJson)
            connectedAddress.value = if (session.optBoolean("connected")) {
                // Lowercased with Locale.ROOT so that the stored address does not depend on the
                // device language.
                session.optString("address").lowercase(Locale.ROOT)
            } else {
                null
            }

            val profileJson = session.optJSONObject("profile")
            profile.value = if (profileJson != null) {
                val name = profileJson.optString("name")
                // A missing level defaults to 1; other missing fields default to 0 or to an empty
                // name.
                val level = profileJson.optInt("level", 1)
                val xp = profileJson.optInt("xp")
                val wins = profileJson.optInt("wins")
                profileJson.optInt("points")
                Profile(name, level, xp, wins)
            } else {
                null
            }
        } catch (e: Exception) { }
    }

    /**
     * Signs the wallet into the arena site (nonce -> signature -> login),
     * then refreshes the session.
     */
    suspend fun signIn(sign: suspend (String) -> String) {
        // Needs an active wallet; unlike the refresh methods, every failure here is thrown to the
        // caller.
        val user = address ?: throw Exception("No wallet")

        val nonceJson = withContext(Dispatchers.IO) { URL("https://arena.example/arena/api/login-nonce?address=$user").readText() }
        val body = JSONObject(nonceJson)
        val message = body.optString("message")

        // An empty message means no nonce was issued; the server's error text, or a fixed
        // fallback, becomes the exception message.
        if (message.isEmpty()) throw Exception(body.optString("error", "Sign-in is unavailable right now."))

        // The signer supplied by the caller signs the exact message text.
        val signature = sign(message)
        val postBody = JSONObject().put("address", user).put("signature", signature)

        val verifyJson = withContext(Dispatchers.IO) {
            val conn = URL("https://arena.example/arena/api/login").openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            // Sends the address and signature as a JSON body; an error status makes inputStream
            // throw.
            conn.outputStream.use { it.write(postBody.toString().toByteArray()) }
            conn.inputStream.bufferedReader().use { it.readText() }
        }
        val verify = JSONObject(verifyJson)

        // Success is judged only by the connected flag in the reply.
        if (!verify.optBoolean("connected")) throw Exception(verify.optString("error", "Sign-in failed."))

        // Reads the session again so that connectedAddress and profile reflect the new login.
        fetchSession()
    }
}
