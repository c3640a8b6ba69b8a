/*
 * Sends a token approval letting the DEX router spend first, waits for the receipt, then stores
 * the new allowance in extra. Status goes to list as a message paired with true for progress or
 * false for error, and adapter is cleared on every path.
 */
package app.swap

import B.h0_2
import B.n0_2
import app.arena.wallet.DexConfig
import app.arena.wallet.EthRpc
import app.arena.wallet.HexUtils
import app.arena.wallet.Network
import app.arena.wallet.formatWeiDefault
import app.arena.wallet.Token
import app.arena.wallet.WalletRepository
import app.wallet.ui.WalletManager
import app.util.Easing
import java.math.BigInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun approveTokenFlow(
    types: WalletController,
    lib: Token,
    output: DexConfig,
    first: BigInteger,
    target: Network,
    active: n0_2,
    list: h0_2<Pair<String, Boolean>?>,
    extra: h0_2<BigInteger?>,
    adapter: h0_2<Any?>
) {
    try {
        // A token without an address makes lib.address!! throw, so the catch below reports it as
        // an error.
        val data = (types.swapService as WalletManager).sendTransfer(
            chainId = active.g(),
            to = lib.address!!,
            data =
                "0x095ea7b3" + HexUtils.normalizeAddress(output.router) + HexUtils.toHex(first),
            value = BigInteger.ZERO,
            label =
                "Allow ${output.venue} to spend " +
                    formatWeiDefault(first) + " ${lib.symbol}"
        )
        list.value =
            "Submitted. Waiting for ${target.name}…" to
                true
        EthRpc.waitForReceipt(active.g(), data)
        // This is read only after the receipt, so the allowance comes from after the approval is
        // mined.
        extra.value = EthRpc.getAllowance(
            chainId = active.g(),
            token = lib.address,
            owner = WalletRepository.currentAccount()!!,
            spender = output.router
        )
        list.value =
            "${lib.symbol} approved. Now confirm the swap." to
                true
    } catch (exception: Exception) {
        list.value = Easing.errorMessage(exception) to false
    }
    adapter.value = null
}

/** The launchable form of approveTokenFlow (ApprovingLaunchBlock starts it). */
class ApproveTokenFlow(
    val types: WalletController, val lib: Token, val output: DexConfig, val first: BigInteger, val target: Network,
    val active: n0_2, val list: h0_2<Pair<String, Boolean>?>, val extra: h0_2<BigInteger?>, val adapter: h0_2<Any?>,
    c: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        approveTokenFlow(types, lib, output, first, target, active, list, extra, adapter)
}
