/*
 * Quotes a route by taking the output amount from NonceFetcher.queryNonce and wrapping it as
 * ClaimData labelled "router"; any exception yields null instead.
 */
package app.swap

import java.math.BigInteger

suspend fun routeQuoteFlow(
    chainId: Long,
    paths: List<Any>,
    amount: BigInteger
): ClaimData? =
    try {
        ClaimData(
            amount = NonceFetcher.queryNonce(
                chainId = chainId,
                parts = paths,
                amountIn = amount
            ),
            parts = paths,
            label = "router"
        )
    } catch (_: Exception) {
        null
    }
