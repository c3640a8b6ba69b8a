/*
 * Loops until its scope is cancelled, waiting 20 seconds before each pass and refreshing only
 * while a wallet is cached, so the first refresh comes after one full wait.
 */
package app.swap

import app.arena.wallet.WalletRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Background wallet poller — refreshes every 20 seconds while a wallet is cached. */
internal class WalletPoller : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(20_000)
            if (WalletRepository.cachedWallet() != null) WalletRepository.refresh()
        }
    }
}
