/*
 * Exceptions from WalletRepository.refresh reach the caller unhandled.
 */
package app.swap

import app.arena.wallet.WalletRepository

suspend fun walletRefreshFlow() {
    WalletRepository.refresh()
}
