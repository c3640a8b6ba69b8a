/*
 * Unlocks the wallet, stores the returned account, calls progress, and refreshes WalletRepository
 * only when no account was set beforehand.
 */
package app.swap

import app.arena.wallet.WalletRepository
import app.wallet.ui.WalletManager

suspend fun walletConnectFlow(
    types: WalletController,
    progress: () -> Unit
) {
    val value0 = WalletRepository.currentAccount() != null
    try {
        // If unlocking fails, nothing else runs: there is no progress call and no refresh.
        WalletRepository.setAccount((types.method as WalletManager).requestUnlock())
    } catch (_: Exception) {
        return
    }
    progress()
    // Refresh only when no account was set before unlocking.
    if (!value0) {
        WalletRepository.refresh()
    }
}
