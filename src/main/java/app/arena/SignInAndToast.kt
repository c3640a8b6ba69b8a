/*
 * Signs the wallet into the arena from the games menu: unlocks the wallet when none is active (a
 * phone without one is asked to create or import one), signs the arena's message with the wallet,
 * then toasts the address winnings go to, or the error.
 */
package app.arena

import android.widget.Toast
import app.arena.wallet.WalletRepository
import app.util.Easing
import app.wallet.ui.WalletManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import network.zenx.app.game.GameActivity

suspend fun signInAndToast(activity: GameActivity) {
    try {
        val wallet = WalletManager(activity)
        if (WalletRepository.address == null) WalletRepository.updateAddress(wallet.requestUnlock())
        WalletRepository.signIn { message: String ->
            wallet.signMessage(message, "Sign in to the ZENX arena. Free: no transaction and no gas.")
        }
        val accountId = WalletRepository.connectedAddress.value
        val shown = if (accountId != null && accountId.length >= 12) "${accountId.take(6)}…${accountId.takeLast(4)}" else accountId ?: ""
        Toast.makeText(activity, "Signed in. Winnings go to $shown", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(activity, Easing.errorMessage(e), Toast.LENGTH_SHORT).show()
    }
}

/** The launchable form of signInAndToast. */
class SignInAndToast(val activity: GameActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = signInAndToast(activity)
}
