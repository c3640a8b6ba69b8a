/*
 * Finds the best quote for swapping a fixed amount between two tokens on the source token's chain.
 * search() maps native tokens to the chain's wrapped address, builds candidate paths, prices them
 * concurrently in the given scope and keeps the largest positive result.
 */
package app.swap

import app.arena.wallet.DexConfigs
import app.arena.wallet.Token
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.math.BigInteger

class RouteSearch(
    private val source: Token,
    private val target: Token,
    private val amount: BigInteger
) : suspend (CoroutineScope) -> ClaimData {
    override suspend fun invoke(scope: CoroutineScope): ClaimData {
        val chainId = source.chainId
        val chainCfg = DexConfigs.forChain(chainId)
        val srcAddr = source.address ?: DexConfigs.forChain(source.chainId).weth
        val dstAddr = target.address ?: DexConfigs.forChain(target.chainId).weth

        // A null address has already been replaced by the wrapped token, so equal addresses mean a
        // native/wrapped pair that needs no quote; for example, a native source and a wrapped
        // target give "wrap".
        if (srcAddr.equals(dstAddr, ignoreCase = true)) {
            val mode = if (source.isNative()) "wrap" else "unwrap"
            return ClaimData(amount, null, mode)
        }

        // Direct pair first, then one hop through each hub token of the chain
        val candidates = arrayListOf(
            listOf(srcAddr, dstAddr)
        )
        for (hub in chainCfg.hubs) {
            // Hubs equal to either endpoint are skipped so that no path repeats a token.
            if (!hub.equals(srcAddr, ignoreCase = true) && !hub.equals(dstAddr, ignoreCase = true)) {
                candidates.add(listOf(srcAddr, hub, dstAddr))
            }
        }

        val jobs = ArrayList<Deferred<ClaimData?>>(candidates.size)
        for (path in candidates) {
            jobs += scope.async { routeQuoteFlow(chainId, path, amount) }
        }

        // awaitAll rethrows the first failure among the jobs, and candidates that returned null
        // are dropped below.
        val results = jobs.awaitAll()
        // Zero or negative outputs are discarded and the highest amount wins; if none remain,
        // NoRouteException is thrown.
        return results.filterNotNull()
            .filter { quote -> quote.amount.signum() > 0 }
            .maxByOrNull { quote -> quote.amount }
            ?: throw NoRouteException("no route")
    }
}
