/*
 * Wraps WalletRepository.refreshAll as a scope-taking suspend block and ignores the scope
 * argument.
 */
package app.swap

import app.arena.wallet.WalletRepository
import kotlinx.coroutines.CoroutineScope

/** Runs a full wallet refresh. */
internal class WalletRefresher : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WalletRepository.refreshAll()
    }
}
