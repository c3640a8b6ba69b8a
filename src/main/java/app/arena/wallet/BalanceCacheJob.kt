/*
 * Stores a token's fetched balance under its key; failures keep the old value.
 */
package app.arena.wallet

internal suspend fun refreshBalance(wallet: Token, address: String) {
    try {
        WalletRepository.balances[wallet.key] = EthRpc.getBalance(wallet, address)
    } catch (e: Exception) {
    }
}
