/*
 * Runs a swap end to end: looks up a route, builds one of five transactions, sends it through the
 * wallet, waits for the receipt and reports how much of the output token arrived. The route label
 * and which side is native pick the transaction. The amount cached in WalletRepository.balances
 * before sending is the baseline for the received figure. Messages go to status with true for
 * progress and false for failure; amountInput is cleared only on success, and busy is cleared on
 * every path.
 */
package app.swap

import B.h0_2
import B.n0_2
import kotlinx.coroutines.coroutineScope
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

suspend fun swapFlow(
    fromToken: Token,
    toToken: Token,
    amount: BigInteger,
    slippagePercent: Double,
    controller: WalletController,
    dex: DexConfig,
    network: Network,
    toKeyState: h0_2<String>,
    chainState: n0_2,
    status: h0_2<Pair<String, Boolean>?>,
    amountInput: h0_2<String?>,
    busy: h0_2<Any?>
) {
    try {
        // This is the baseline balance cached before the swap; a missing entry counts as zero.
        val balanceBefore = WalletRepository.balances[toKeyState.value] ?: BigInteger.ZERO
        val route = coroutineScope(
            RouteSearch(fromToken, toToken, amount)
        )
        // This throws when no account is set, ending the flow through the catch.
        val account = WalletRepository.currentAccount()!!
        // Deadline: 20 minutes from now, in seconds.
        val deadline = HexUtils.encodeLong((System.currentTimeMillis() / 1000) + 1200)
        // Minimum output, reduced by the slippage percentage.
        val minOut =
            route.amount
                .multiply(
                    BigInteger.valueOf((10000 - (slippagePercent * 100)).toLong())
                )
                .divide(BigInteger.valueOf(10000))
        val label =
            "Swap ${formatWeiDefault(amount)} ${fromToken.symbol} for about " +
                "${formatWeiDefault(route.amount)} ${toToken.symbol}"
        val walletManager = controller.swapService as WalletManager
        // Branch order matters: the wrap and unwrap labels are checked before the native tests, so
        // they win even when a side is native. Only the last three branches use the router and the
        // route parts.
        val hash =
            when {
                route.label == "wrap" -> walletManager.sendTransfer(
                    chainId = chainState.g(),
                    to = dex.weth,
                    data = "0xd0e30db0",
                    value = amount,
                    label = "Wrap ${formatWeiDefault(amount)} ZENX"
                )

                route.label == "unwrap" ->
                walletManager.sendTransfer(
                    chainId = chainState.g(),
                    to = dex.weth,
                    data = "0x2e1a7d4d" + HexUtils.toHex(amount),
                    value = BigInteger.ZERO,
                    label = "Unwrap ${formatWeiDefault(amount)} wZENX"
                )

                // With native input, amount is sent as value, and the calldata carries only the
                // minimum output, not the input amount.
                fromToken.isNative() ->
                walletManager.sendTransfer(
                    chainId = chainState.g(),
                    to = dex.router,
                    data =
                        "0x7ff36ab5" +
                            HexUtils.toHex(minOut) +
                            HexUtils.encodeLong(128) +
                            HexUtils.normalizeAddress(account) +
                            deadline +
                            HexUtils.encodePath(route.parts!!),
                    value = amount,
                    label = label
                )

                // With native output, both the input amount and the minimum output go in the
                // calldata, and no value is attached.
                toToken.isNative() ->
                walletManager.sendTransfer(
                    chainId = chainState.g(),
                    to = dex.router,
                    data =
                        "0x18cbafe5" +
                            HexUtils.toHex(amount) +
                            HexUtils.toHex(minOut) +
                            HexUtils.encodeLong(160) +
                            HexUtils.normalizeAddress(account) +
                            deadline +
                            HexUtils.encodePath(route.parts!!),
                    value = BigInteger.ZERO,
                    label = label
                )

                else ->
                walletManager.sendTransfer(
                    chainId = chainState.g(),
                    to = dex.router,
                    data =
                        "0x38ed1739" +
                            HexUtils.toHex(amount) +
                            HexUtils.toHex(minOut) +
                            HexUtils.encodeLong(160) +
                            HexUtils.normalizeAddress(account) +
                            deadline +
                            HexUtils.encodePath(route.parts!!),
                    value = BigInteger.ZERO,
                    label = label
                )
            }
        status.value =
            "Submitted. Waiting for ${network.name}…" to
                true
        // This blocks until the transaction is mined, so the balance below is read afterwards.
        EthRpc.waitForReceipt(chainState.g(), hash)
        val balanceAfter =
            EthRpc.getBalance(
                token = toToken,
                address = account
            )
        WalletRepository.balances[toKeyState.value] = balanceAfter
        // The difference is clamped at zero: a baseline of 3 and a new balance of 5 shows 2, while
        // a lower new balance shows 0.
        val received =
            balanceAfter.subtract(balanceBefore).max(BigInteger.ZERO)
        val message =
            "Done: received ${formatWeiDefault(received)} " +
                "${toToken.symbol}."
        status.value =
            message to
                true
        amountInput.value = ""
        WalletRepository.refresh()
    } catch (exception: Exception) {
        status.value =
            Easing.errorMessage(exception) to
                false
    }
    busy.value = null
}

/** The launchable form of swapFlow (SwapCoroutine starts it). */
class SwapFlow(
    val fromToken: Token, val toToken: Token, val amount: BigInteger, val slippagePercent: Double, val controller: WalletController,
    val dex: DexConfig, val network: Network, val toKeyState: h0_2<String>, val chainState: n0_2,
    val status: h0_2<Pair<String, Boolean>?>, val amountInput: h0_2<String?>, val busy: h0_2<Any?>, continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        swapFlow(fromToken, toToken, amount, slippagePercent, controller, dex, network, toKeyState, chainState, status, amountInput, busy)
}
