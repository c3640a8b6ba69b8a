/*
 * Computes a swap quote, a price-impact estimate and an allowance figure for the typed amount, and
 * writes them into Compose state. Each run bumps attemptCounter and writes results only while its
 * own number is still current, so an older, slower run never overwrites a newer one. RouteSearch
 * finds the route, and router routes are then probed with a tiny trade to get a reference rate.
 */
package app.swap

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.arena.wallet.DexConfig
import app.arena.wallet.EthRpc
import app.arena.wallet.parseWei
import app.arena.wallet.Token
import app.arena.wallet.WalletRepository
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/** Fetch a swap quote for the entered amount after a short debounce. */
internal class QuoteFetcher(
    private val fromToken: Token,
    private val toToken: Token,
    private val venue: DexConfig,
    private val attemptCounter: MutableIntState,
    private val quoteState: MutableState<Any?>,
    private val impactState: MutableState<Double?>,
    private val errorState: MutableState<String?>,
    private val amountState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val chainState: MutableLongState,
    private val allowanceState: MutableState<BigInteger?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val attempt = attemptCounter.intValue + 1
        attemptCounter.intValue = attempt
        quoteState.value = null
        impactState.value = null
        errorState.value = null
        val amount = parseWei(amountState.value)
        // Empty, unparseable or zero input clears the outputs and returns without any network
        // call.
        if (amount == null || amount.signum() == 0) {
            loadingState.value = false
            return
        }
        loadingState.value = true
        // A newer run starting during this wait does not stop this one, but the attempt checks
        // drop its writes.
        delay(300) // debounce
        try {
            val quote = coroutineScope(RouteSearch(fromToken, toToken, amount))

            // a small probe trade gives the reference rate for the price impact
            val probe = amount.divide(BigInteger.valueOf(1000L)).max(BigInteger.TEN.pow(12))
            val probeOut: BigInteger? = if (quote.label == "router") {
                try {
                    @Suppress("UNCHECKED_CAST")
                    NonceFetcher.quoteAmountOut(chainState.longValue, quote.parts as List<String>, probe)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }

            // Without a cached wallet, for non-router routes, or for a native from-token, the
            // amount itself is used as the allowance and no on-chain read is made.
            val allowance = if (WalletRepository.cachedWallet() == null || quote.label != "router" || fromToken.isNative()) {
                amount
            } else {
                EthRpc.getAllowance(
                    chainState.longValue,
                    fromToken.address!!,
                    WalletRepository.cachedWallet()!!,
                    venue.router
                )
            }
            if (attempt != attemptCounter.intValue) return
            quoteState.value = quote
            allowanceState.value = allowance
            // Impact is 1 minus the quote's rate divided by the probe's rate, floored at 0. For
            // example, amount 10^18, amountOut 1.9×10^18 and a probe rate of 2 give 0.05. Router
            // quotes with no usable probe give null, and other kinds give 0.
            impactState.value = if (probeOut != null && probeOut.signum() > 0) {
                maxOf(
                    0.0,
                    1 - quote.amount.toDouble() / amount.toDouble() / (probeOut.toDouble() / probe.toDouble())
                )
            } else if (quote.label == "router") {
                null
            } else {
                0.0
            }
        } catch (e: NoRouteException) {
            if (attempt == attemptCounter.intValue) {
                errorState.value = "There is no pool with liquidity for " +
                    "${fromToken.symbol} → ${toToken.symbol} on ${venue.venue} yet."
            }
        } catch (e: Exception) {
            if (attempt == attemptCounter.intValue) {
                errorState.value = "Could not get a price. Check your connection and try again."
            }
        }
        if (attempt == attemptCounter.intValue) loadingState.value = false
    }
}
