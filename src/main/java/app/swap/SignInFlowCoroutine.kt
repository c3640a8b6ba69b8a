/*
 * Asks the wallet to sign a fixed, gas-free message for the address the repository passes in, then
 * toasts the connected address and calls onConnected; a failure only shows a toast.
 */
package app.swap

import app.arena.wallet.WalletRepository
import app.util.Easing
import app.wallet.ui.WalletManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun signInFlow(walletController: WalletController, onConnected: Function0<Unit>) {
    try {
        WalletRepository.signIn { address: String ->
            (walletController.swapService as WalletManager).signMessage(address, "Sign in to the ZENX arena. Free: no transaction and no gas.")
        }
        val address = WalletRepository.connectedAddress.value
        // Addresses of 12 or more characters show as the first 6, an ellipsis and the last 4;
        // shorter ones show in full, and null shows as empty.
        val shortAddress = if (address != null && address.length >= 12) {
            "${address.take(6)}…${address.takeLast(4)}"
        } else {
            address ?: ""
        }
        walletController.showToast("Signed in. Winnings go to $shortAddress")
        onConnected()
    } catch (e: Exception) {
        walletController.showToast(Easing.errorMessage(e))
    }
}

/** The launchable form of signInFlow. */
class ActionTask(val walletController: WalletController, val onConnected: () -> Any?, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = signInFlow(walletController) { onConnected() }
}
