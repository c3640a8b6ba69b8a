/*
 * Sends a zero-value claim transaction to a fixed contract on chain 88911, waits for its receipt,
 * then reports success and refreshes history; errors become a failed status.
 */
package app.swap

import androidx.compose.runtime.MutableState
import app.arena.wallet.EthRpc
import app.arena.wallet.WalletRepository
import app.util.Easing
import app.wallet.ui.WalletManager
import java.math.BigInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun claimRewards(walletController: WalletController, status: MutableState<Pair<String, Boolean>?>, busy: MutableState<Any?>) {
    try {
        // claim() call on the staking contract
        val hash = (walletController.swapService as WalletManager).sendTransfer(88911L, "0x0397eb890fe806e4d9c946bc4f732b2558154f39", "0x4e71d92d", BigInteger.ZERO, "Claim your staking rewards") as String
        EthRpc.waitForReceipt(88911L, hash)
        // Success is posted only after the receipt arrives, with no interim status.
        status.value = Pair("Rewards claimed.", true)
        WalletRepository.refreshTransactions()
    } catch (e: Exception) {
        status.value = Pair(Easing.errorMessage(e), false)
    }
    // Busy is reset to null, not false, after success or a caught failure.
    busy.value = null
}

/** The launchable form of claimRewards. */
class ClaimTask(val walletController: WalletController, val status: MutableState<Pair<String, Boolean>?>, val busy: MutableState<Any?>, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = claimRewards(walletController, status, busy)
}
