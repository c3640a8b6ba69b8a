/*
 * Unlocks the wallet, stores the returned account, calls progress, and refreshes WalletRepository
 * only when no account was set beforehand.
 */
package app.swap

import app.arena.wallet.WalletRepository
import app.wallet.ui.WalletManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun walletConnectFlow(
    types: WalletController,
    progress: () -> Unit
) {
    val value0 = WalletRepository.currentAccount() != null
    try {
        // If unlocking fails, nothing else runs: there is no progress call and no refresh.
        WalletRepository.setAccount((types.swapService as WalletManager).requestUnlock())
    } catch (_: Exception) {
        return
    }
    progress()
    // Refresh only when no account was set before unlocking.
    if (!value0) {
        WalletRepository.refresh()
    }
}

/** The launchable form of walletConnectFlow: connect, then run progress. */
class LaunchBlock(val types: WalletController, val progress: () -> Any?, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = walletConnectFlow(types) { progress() }
}
