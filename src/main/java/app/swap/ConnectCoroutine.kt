/*
 * Refreshes transaction history first, then suspends until the wallet is ready.
 */
package app.swap

import app.arena.wallet.WalletRepository

suspend fun connectWallet() {
    WalletRepository.refreshTransactions()
    WalletRepository.awaitWalletReady()
}
