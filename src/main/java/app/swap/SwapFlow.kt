/*
 * Runs a swap end to end: looks up a route, builds one of five transactions, sends it through the
 * wallet, waits for the receipt and reports how much of the output token arrived. The route label
 * and which side is native pick the transaction. The amount cached in WalletRepository.balances
 * before sending is the baseline for the received figure. Messages go to handle with true for
 * progress and false for failure; logger is cleared only on success, and key is cleared on every
 * path.
 */
package app.swap

import B.h0_2
import B.n0_2
import kotlinx.coroutines.coroutineScope as f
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
    model: Token,
    result: Token,
    collect: BigInteger,
    coverage: Double,
    it: WalletController,
    observer: DexConfig,
    lens: Network,
    wallet: h0_2<String>,
    align: n0_2,
    handle: h0_2<Pair<String, Boolean>?>,
    logger: h0_2<String?>,
    key: h0_2<Any?>
) {
    try {
        // This is the baseline balance cached before the swap; a missing entry counts as zero.
        val getStatus = WalletRepository.balances[wallet.value] ?: BigInteger.ZERO
        val id = f(
            RouteSearch(model, result, collect)
        )
        // This throws when no account is set, ending the flow through the catch.
        val orderOutput = WalletRepository.currentAccount()!!
        // Deadline: 20 minutes from now, in seconds.
        val name = HexUtils.encodeLong((System.currentTimeMillis() / 1000) + 1200)
        // Minimum output, reduced by the slippage percentage.
        val ready =
            id.amount
                .multiply(
                    BigInteger.valueOf((10000 - (coverage * 100)).toLong())
                )
                .divide(BigInteger.valueOf(10000))
        val add =
            "Swap ${formatWeiDefault(collect)} ${model.symbol} for about " +
                "${formatWeiDefault(id.amount)} ${result.symbol}"
        val type = it.swapService as WalletManager
        // Branch order matters: the wrap and unwrap labels are checked before the native tests, so
        // they win even when a side is native. Only the last three branches use the router and the
        // route parts.
        val metadata =
            when {
                id.label == "wrap" -> type.sendTransfer(
                    chainId = align.g(),
                    to = observer.weth,
                    data = "0xd0e30db0",
                    value = collect,
                    label = "Wrap ${formatWeiDefault(collect)} ZENX"
                )

                id.label == "unwrap" ->
                type.sendTransfer(
                    chainId = align.g(),
                    to = observer.weth,
                    data = "0x2e1a7d4d" + HexUtils.toHex(collect),
                    value = BigInteger.ZERO,
                    label = "Unwrap ${formatWeiDefault(collect)} wZENX"
                )

                // With native input, collect is sent as value, and the calldata carries only the
                // minimum output, not the input amount.
                model.isNative() ->
                type.sendTransfer(
                    chainId = align.g(),
                    to = observer.router,
                    data =
                        "0x7ff36ab5" +
                            HexUtils.toHex(ready) +
                            HexUtils.encodeLong(128) +
                            HexUtils.normalizeAddress(orderOutput) +
                            name +
                            HexUtils.encodePath(id.parts!!),
                    value = collect,
                    label = add
                )

                // With native output, both the input amount and the minimum output go in the
                // calldata, and no value is attached.
                result.isNative() ->
                type.sendTransfer(
                    chainId = align.g(),
                    to = observer.router,
                    data =
                        "0x18cbafe5" +
                            HexUtils.toHex(collect) +
                            HexUtils.toHex(ready) +
                            HexUtils.encodeLong(160) +
                            HexUtils.normalizeAddress(orderOutput) +
                            name +
                            HexUtils.encodePath(id.parts!!),
                    value = BigInteger.ZERO,
                    label = add
                )

                else ->
                type.sendTransfer(
                    chainId = align.g(),
                    to = observer.router,
                    data =
                        "0x38ed1739" +
                            HexUtils.toHex(collect) +
                            HexUtils.toHex(ready) +
                            HexUtils.encodeLong(160) +
                            HexUtils.normalizeAddress(orderOutput) +
                            name +
                            HexUtils.encodePath(id.parts!!),
                    value = BigInteger.ZERO,
                    label = add
                )
            }
        handle.value =
            "Submitted. Waiting for ${lens.name}…" to
                true
        // This blocks until the transaction is mined, so the balance below is read afterwards.
        EthRpc.waitForReceipt(align.g(), metadata)
        val forecast =
            EthRpc.getBalance(
                token = result,
                address = orderOutput
            )
        WalletRepository.balances[wallet.value] = forecast
        // The difference is clamped at zero: a baseline of 3 and a new balance of 5 shows 2, while
        // a lower new balance shows 0.
        val let =
            forecast.subtract(getStatus).max(BigInteger.ZERO)
        val end =
            "Done: received ${formatWeiDefault(let)} " +
                "${result.symbol}."
        handle.value =
            end to
                true
        logger.value = ""
        WalletRepository.refresh()
    } catch (exception: Exception) {
        handle.value =
            Easing.errorMessage(exception) to
                false
    }
    key.value = null
}

/** The launchable form of swapFlow (SwapCoroutine starts it). */
class SwapFlow(
    val model: Token, val result: Token, val collect: BigInteger, val coverage: Double, val it: WalletController,
    val observer: DexConfig, val lens: Network, val wallet: h0_2<String>, val align: n0_2,
    val handle: h0_2<Pair<String, Boolean>?>, val logger: h0_2<String?>, val key: h0_2<Any?>, c: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        swapFlow(model, result, collect, coverage, it, observer, lens, wallet, align, handle, logger, key)
}
