/*
 * Suspends until the wallet repository reports that the wallet is ready.
 */
package app.swap

import app.arena.wallet.WalletRepository

suspend fun waitForWallet() {
    WalletRepository.awaitWalletReady()
}
