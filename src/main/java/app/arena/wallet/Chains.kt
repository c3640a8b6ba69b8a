/*
 * The networks the wallet's data layer talks to, read from the wallet's chain table
 * (app.wallet.ui.Chains): name, native symbol, RPC pool and explorer per chain id.
 */
package app.arena.wallet

class Network(val chainId: Long, val name: String, val symbol: String, val rpcUrls: List<String>, val explorer: String) {
    val displayName: String get() = name
}

object Chains {
    @JvmStatic
    fun forChainId(chainId: Long): Network? {
        val entry = app.wallet.ui.Chains.chains[chainId] ?: return null
        return Network(chainId, entry.name, entry.symbol, listOf(entry.rpcUrl), entry.explorerUrl)
    }

    @JvmStatic
    fun byId(chainId: Long): Network = forChainId(chainId) ?: throw WalletException("Unknown network $chainId")
}

fun Long.findChain(): Network = Chains.byId(this)
