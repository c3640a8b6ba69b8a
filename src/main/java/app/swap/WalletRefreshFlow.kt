/*
 * Exceptions from WalletRepository.refresh reach the caller unhandled.
 */
package app.swap

import app.arena.wallet.WalletRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun walletRefreshFlow() {
    WalletRepository.refresh()
}

/**
 * The launchable wallet refresh. The app builds it with kind 2 only (the refresh after a tab opens
 * or on request).
 */
class WalletRefreshFlow(val kind: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = walletRefreshFlow()
}
