/*
 * Asks the wallet to sign a fixed, gas-free message for the address the repository passes in, then
 * toasts the connected address and calls onConnected; a failure only shows a toast.
 */
package app.swap

import app.arena.wallet.WalletRepository
import app.util.Easing
import app.util.TextUtils
import app.wallet.ui.WalletManager

suspend fun signInFlow(walletController: WalletController, onConnected: Function0<Unit>) {
    try {
        WalletRepository.runWithSignIn { address: String ->
            (walletController.method as WalletManager).signMessage(address, "Sign in to the ZENX arena. Free: no transaction and no gas.")
        }
        val accountId = WalletRepository.connectedAddress()
        // Addresses of 12 or more characters show as the first 6, an ellipsis and the last 4;
        // shorter ones show in full, and null shows as empty.
        val data = if (accountId != null && accountId.length >= 12) {
            "${TextUtils.takeFirst(6, accountId)}…${TextUtils.takeLast(4, accountId)}"
        } else {
            accountId ?: ""
        }
        walletController.showToast("Signed in. Winnings go to $data")
        onConnected()
    } catch (e: Exception) {
        walletController.showToast(Easing.errorMessage(e))
    }
}
