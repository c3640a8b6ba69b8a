/*
 * Stores a token's fetched balance under its key; failures keep the old value.
 */
package app.arena.wallet

internal suspend fun refreshBalance(token: Token, address: String) {
    try {
        WalletRepository.balances[token.key] = EthRpc.getBalance(token, address)
    } catch (e: Exception) {
    }
}
