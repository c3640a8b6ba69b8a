/*
 * Prices one token path with an eth_call to the chain's router, sending the input amount and the
 * encoded path, and returns one 32-byte word from the reply.
 */
package app.swap

import app.arena.wallet.DexConfigs
import app.arena.wallet.EthRpc
import app.arena.wallet.HexUtils
import java.math.BigInteger

object NonceFetcher {
    suspend fun quoteAmountOut(
        chainId: Long,
        path: List<String>,
        amount: BigInteger
    ): BigInteger {
        val router = DexConfigs.forChain(chainId).router
        // ABI-encoded call: selector, amount, offset of the path array, path
        val calldata = "0xd06ca61f" +
            HexUtils.toHex(amount) +
            HexUtils.encodeLong(64L) +
            HexUtils.encodePath(path)
        // quoteAmountOut catches nothing, so a failing RPC call or a malformed reply propagates to the
        // caller.
        val payload = EthRpc.ethCall(chainId, router, calldata)
        val pathOffset = HexUtils.getWord(1, payload).toInt() + 1
        // The word returned is the one at the index taken from word 1 of the reply, plus one.
        return HexUtils.getWord(pathOffset, payload)
    }
}
