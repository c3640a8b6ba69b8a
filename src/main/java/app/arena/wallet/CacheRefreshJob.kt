/*
 * Delegates to WalletRepository.refresh, running it in the caller's coroutine.
 */
package app.arena.wallet

internal suspend fun refreshCache() {
    WalletRepository.refresh()
}
