/*
 * Sends a token approval letting the DEX router spend amount, waits for the receipt, then stores
 * the new allowance in allowanceState. Status goes to status as a message paired with true for
 * progress or false for error, and busy is cleared on every path.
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
    controller: WalletController,
    token: Token,
    dex: DexConfig,
    amount: BigInteger,
    network: Network,
    chainState: n0_2,
    status: h0_2<Pair<String, Boolean>?>,
    allowanceState: h0_2<BigInteger?>,
    busy: h0_2<Any?>
) {
    try {
        // A token without an address makes token.address!! throw, so the catch below reports it as
        // an error.
        val hash = (controller.swapService as WalletManager).sendTransfer(
            chainId = chainState.g(),
            to = token.address!!,
            data =
                "0x095ea7b3" + HexUtils.normalizeAddress(dex.router) + HexUtils.toHex(amount),
            value = BigInteger.ZERO,
            label =
                "Allow ${dex.venue} to spend " +
                    formatWeiDefault(amount) + " ${token.symbol}"
        )
        status.value =
            "Submitted. Waiting for ${network.name}…" to
                true
        EthRpc.waitForReceipt(chainState.g(), hash)
        // This is read only after the receipt, so the allowance comes from after the approval is
        // mined.
        allowanceState.value = EthRpc.getAllowance(
            chainId = chainState.g(),
            token = token.address,
            owner = WalletRepository.currentAccount()!!,
            spender = dex.router
        )
        status.value =
            "${token.symbol} approved. Now confirm the swap." to
                true
    } catch (exception: Exception) {
        status.value = Easing.errorMessage(exception) to false
    }
    busy.value = null
}

/** The launchable form of approveTokenFlow (ApprovingLaunchBlock starts it). */
class ApproveTokenFlow(
    val controller: WalletController, val token: Token, val dex: DexConfig, val amount: BigInteger, val network: Network,
    val chainState: n0_2, val status: h0_2<Pair<String, Boolean>?>, val allowanceState: h0_2<BigInteger?>, val busy: h0_2<Any?>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        approveTokenFlow(controller, token, dex, amount, network, chainState, status, allowanceState, busy)
}
