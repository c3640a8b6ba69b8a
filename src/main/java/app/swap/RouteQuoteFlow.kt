/*
 * Quotes a route by taking the output amount from NonceFetcher.quoteAmountOut and wrapping it as
 * ClaimData labelled "router"; any exception yields null instead.
 */
package app.swap

import java.math.BigInteger

suspend fun routeQuoteFlow(
    chainId: Long,
    paths: List<String>,
    amount: BigInteger
): ClaimData? =
    try {
        ClaimData(
            NonceFetcher.quoteAmountOut(
                chainId = chainId,
                path = paths,
                amount = amount
            ),
            paths,
            "router"
        )
    } catch (_: Exception) {
        null
    }
