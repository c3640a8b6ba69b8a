/*
 * Holds the shared HTTP client, the preference store and the per-chain endpoint index, and wraps
 * JSON-RPC calls for balances, allowances, eth_call and receipt polling. init must run before any
 * call, because prefs and client are lateinit. callRpc moves every request onto the IO dispatcher
 * before the retry loop runs.
 */
package app.arena.wallet

import android.content.Context
import android.content.SharedPreferences

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import org.json.JSONArray
import org.json.JSONObject

internal object EthRpc {
    lateinit var prefs: SharedPreferences
    lateinit var client: OkHttpClient

    // Index of the next endpoint to try, per chain id.
    internal val endpointIndex = mutableMapOf<Long, Int>()

    internal val jsonMediaType: MediaType = "application/json".toMediaType()

    fun init(context: Context) {
        // Repeated calls do nothing once the client exists; prefs is assigned before the client is
        // built, so the cookie jar can already read it.
        if (::client.isInitialized) return
        prefs = context.getSharedPreferences("zx_net", Context.MODE_PRIVATE)
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(12L, unit)
        builder.readTimeout(20L, unit)
        builder.pingInterval(20L, unit)
        builder.cookieJar(PrefsCookieJar)
        builder.addInterceptor(RequestInterceptor())
        client = builder.build()
    }

    suspend fun callRpc(chainId: Long, method: String, params: JSONArray): Any? =
        withContext(Dispatchers.IO) { callRpcWithRetry(chainId, method, params) }

    suspend fun callRpcNoParams(chainId: Long, method: String): Any? =
        callRpc(chainId, method, JSONArray())

    suspend fun getAllowance(chainId: Long, token: String, owner: String, spender: String): java.math.BigInteger {
        // Owner and spender each pass through HexUtils.normalizeAddress after the selector, and
        // the first word of the result is returned.
        val data = "0xdd62ed3e" + HexUtils.normalizeAddress(owner) + HexUtils.normalizeAddress(spender)
        val result = ethCall(chainId, token, data)
        return HexUtils.getWord(0, result)
    }

    suspend fun getBalance(token: Token, address: String): java.math.BigInteger {
        // Native tokens use eth_getBalance; other tokens need a non-null address, or the !!
        // throws.
        return if (token.isNative) {
            val r = callRpc(token.chainId, "eth_getBalance",
                JSONArray().put(address).put("latest"))
            HexUtils.toBigInteger(r)
        } else {
            val data = "0x70a08231" + HexUtils.normalizeAddress(address)
            val result = ethCall(token.chainId, token.address!!, data)
            HexUtils.getWord(0, result)
        }
    }

    suspend fun ethCall(chainId: Long, to: String, data: String): String =
        callRpc(chainId, "eth_call",
            JSONArray().put(JSONObject().put("to", to).put("data", data)).put("latest")
        ).toString()

    suspend fun getTransactionReceipt(chainId: Long, hash: String): JSONObject? =
        callRpc(chainId, "eth_getTransactionReceipt", JSONArray().put(hash)) as? JSONObject

    suspend fun waitForReceipt(chainId: Long, hash: String) {
        // Polls up to 90 times, 2 s apart on chain 56 and 1.5 s apart elsewhere, so for about 180
        // s or 135 s; RPC errors also count as pending.
        repeat(90) {
            val receipt = try {
                getTransactionReceipt(chainId, hash)
            } catch (e: Exception) {
                null
            }
            if (receipt != null) {
                // Status 0x1 means success; any other status, including a missing one, throws.
                if (receipt.optString("status") == "0x1") return
                throw Exception("The transaction failed on-chain. Only the network fee was spent.")
            }
            delay(if (chainId == 56L) 2_000L else 1_500L)
        }
        throw Exception("Still pending. Check the explorer in a minute.")
    }
}
