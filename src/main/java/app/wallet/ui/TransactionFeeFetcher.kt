/*
 * Collects what a caller needs before signing, through four sequential JSON-RPC calls. It returns
 * an array in the order nonce, gas price, padded gas limit and balance.
 */
package app.wallet.ui

import app.arena.wallet.EthRpc
import app.arena.wallet.HexUtils
import java.math.BigInteger
import org.json.JSONArray
import org.json.JSONObject

suspend fun fetchTransactionFees(
    chainId: Long, from: String, to: String, value: BigInteger, data: String
): Array<BigInteger> {
    // The pending tag also counts unmined transactions, so a second send before the first is mined
    // still gets a fresh nonce.
    val nonceParams = JSONArray().put(from).put("pending")
    val nonce = HexUtils.toBigInteger(EthRpc.callRpc(chainId, "eth_getTransactionCount", nonceParams))
    val gasPrice = HexUtils.toBigInteger(EthRpc.callRpcNoParams(chainId, "eth_gasPrice"))
    
    val estimateParams = JSONObject().put("from", from).put("to", to)
        .put("value", "0x" + value.toString(16)).put("data", data)
    // With an estimate of 21000, the limit below becomes 21000 * 12 / 10 + 5000 = 30200.
    val gas = HexUtils.toBigInteger(EthRpc.callRpc(chainId, "eth_estimateGas", JSONArray().put(estimateParams)))
    // 20% margin on the estimate plus a fixed 5000
    val gasLimit = (gas * BigInteger.valueOf(12)).divide(BigInteger.TEN) + BigInteger.valueOf(5000)
    
    val balanceParams = JSONArray().put(from).put("latest")
    val balance = HexUtils.toBigInteger(EthRpc.callRpc(chainId, "eth_getBalance", balanceParams))
    
    return arrayOf(nonce, gasPrice, gasLimit, balance)
}
