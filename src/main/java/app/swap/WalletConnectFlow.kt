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
    controller: WalletController,
    progress: () -> Unit
) {
    val hadAccount = WalletRepository.currentAccount() != null
    try {
        // If unlocking fails, nothing else runs: there is no progress call and no refresh.
        WalletRepository.setAccount((controller.swapService as WalletManager).requestUnlock())
    } catch (_: Exception) {
        return
    }
    progress()
    // Refresh only when no account was set before unlocking.
    if (!hadAccount) {
        WalletRepository.refresh()
    }
}

/** The launchable form of walletConnectFlow: connect, then run progress. */
class LaunchBlock(val controller: WalletController, val progress: () -> Any?, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = walletConnectFlow(controller) { progress() }
}
