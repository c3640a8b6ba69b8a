/*
 * While the given scope is active, refreshes the token list every four seconds.
 */
package app.swap

import app.arena.wallet.WalletRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun pendingTxPoll(scope: CoroutineScope) {
    while (scope.isActive) {
        // The loop waits before each refresh, so the first refresh comes four seconds after start.
        delay(4_000L)
        WalletRepository.refreshTokenList()
    }
}
