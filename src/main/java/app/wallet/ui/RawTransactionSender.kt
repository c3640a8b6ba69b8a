/*
 * Builds a legacy transaction from the given fields and signs it with the chain ID, which binds
 * the signature to that chain. It then submits the hex-encoded bytes through
 * eth_sendRawTransaction and returns the RPC result as a string.
 */
package app.wallet.ui

import app.arena.wallet.EthRpc
import java.math.BigInteger
import org.json.JSONArray
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

suspend fun sendRawTransaction(
    nonce: BigInteger, gasPrice: BigInteger, gasLimit: BigInteger,
    to: String, value: BigInteger, data: String, chainId: Long, credentials: Credentials
): String {
    val raw = RawTransaction.createTransaction(nonce, gasPrice, gasLimit, to, value, data)
    val signed = TransactionEncoder.signMessage(raw, chainId, credentials)
    val params = JSONArray().put(Numeric.toHexString(signed))
    return EthRpc.callRpc(chainId, "eth_sendRawTransaction", params).toString()
}
