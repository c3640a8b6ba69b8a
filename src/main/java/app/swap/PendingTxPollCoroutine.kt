/*
 * While the given scope is active, refreshes the token list every four seconds.
 */
package app.swap

import app.arena.wallet.WalletRepository
import app.coroutines.CoroutineBuilders
import kotlinx.coroutines.CoroutineScope

suspend fun pendingTxPoll(scope: CoroutineScope) {
    while (CoroutineBuilders.isActive(scope)) {
        // The loop waits before each refresh, so the first refresh comes four seconds after start.
        CoroutineBuilders.delayMillis(4_000L)
        WalletRepository.refreshTokenList()
    }
}
