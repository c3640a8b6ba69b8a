/*
 * Reads the chain's gas price through eth_gasPrice and writes it into a Compose state holder that
 * observers read.
 */
package app.swap

import app.arena.wallet.EthRpc
import app.arena.wallet.HexUtils
import app.arena.wallet.Token
import java.math.BigInteger

class GasPriceFetcher(
    private val token: Token,
    private val resultHolder: androidx.compose.runtime.MutableState<BigInteger>
) {
    suspend fun fetch() {
        val hex = try {
            EthRpc.callRpcNoParams(token.chainId, "eth_gasPrice")
        } catch (ignored: Exception) {
            return
        }
        // Any RPC or parsing failure returns silently and keeps the holder's previous value.
        try {
            resultHolder.value = HexUtils.toBigInteger(hex)
        } catch (ignored: Exception) {
        }
    }
}
