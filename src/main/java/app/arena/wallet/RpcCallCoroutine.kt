/*
 * Sends one JSON-RPC 2.0 POST per attempt to a chain endpoint and returns the response's result
 * field. The shared EthRpc.endpointIndex advances after each failed attempt, so later calls start
 * at the endpoint that follows the last failure.
 */
package app.arena.wallet

import kotlinx.coroutines.delay

import org.json.JSONArray
import org.json.JSONObject

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// Tries every endpoint of the chain up to twice, starting at the chain's rotating index;
// each attempt of the second round waits 700 ms first.
internal suspend fun callRpcWithRetry(chainId: Long, method: String, params: JSONArray): Any? {
    val pool = Chains.byId(chainId).rpcUrls
    var last: Exception? = null
    repeat(pool.size * 2) { attempt ->
        val node = (EthRpc.endpointIndex[chainId] ?: 0) % pool.size
        try {
            val body = JSONObject().put("jsonrpc", "2.0").put("id", 1)
                .put("method", method).put("params", params)
            val builder = Request.Builder()
            builder.url(pool[node])
            builder.method("POST", body.toString().toRequestBody(EthRpc.jsonMediaType))
            EthRpc.client.newCall(builder.build()).execute().use { resp ->
                val json = JSONObject(resp.body?.string() ?: "")
                // A JSON-RPC error is raised as WalletException, which skips all remaining
                // endpoints; transport and parse failures move on to the next one instead.
                if (json.has("error")) {
                    val err = json.getJSONObject("error")
                    err.optInt("code", -32000)
                    throw WalletException(err.optString("message", "RPC error"))
                }
                return json.opt("result")
            }
        } catch (e: WalletException) {
            throw e
        } catch (e: Exception) {
            last = e
        }
        EthRpc.endpointIndex[chainId] = node + 1
        if (attempt + 1 < pool.size * 2 && attempt + 1 >= pool.size) delay(700)
    }
    throw last ?: Exception("RPC unreachable")
}
