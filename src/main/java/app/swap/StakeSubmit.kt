/*
 * Sends a stake or unstake transaction to a fixed contract through the wallet manager, waits for
 * its receipt, then refreshes wallet data and reports the outcome through Compose state. stakeMode
 * picks the direction when the run starts: 0 stakes, any other value unstakes. A success clears
 * the amount field. loadingState is set to null when the run ends, whether it succeeded or failed.
 */
package app.swap

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.arena.wallet.EthRpc
import app.arena.wallet.HexUtils
import app.arena.wallet.formatWei
import app.arena.wallet.WalletRepository
import app.util.Easing
import app.wallet.ui.WalletManager
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope

/** Submit stake() or unstake() on the staking contract via the wallet. */
internal class StakeSubmit(
    private val viewModel: WalletController,
    private val amount: BigInteger,
    private val stakeMode: MutableIntState,
    private val amountInput: MutableState<String>,
    private val resultState: MutableState<Pair<String, Boolean>?>,
    private val loadingState: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val mgr = viewModel.swapService as WalletManager
            val staking = stakeMode.intValue == 0
            val selector = if (staking) SEL_STAKE else SEL_UNSTAKE
            // The call data is the four-byte selector followed by the hex form of amount.
            val data = selector + HexUtils.toHex(amount)
            val txHash = mgr.sendTransfer(
                88911L, "0x0397eb890fe806e4d9c946bc4f732b2558154f39", data, BigInteger.ZERO,
                "${if (staking) "Stake" else "Unstake"} ${formatWei(amount, null)} ZENX"
            )
            // The receipt is awaited before the refresh, so the wallet data and the success
            // message follow the confirmed transaction.
            EthRpc.waitForReceipt(88911L, txHash)
            amountInput.value = ""
            WalletRepository.refresh()
            resultState.value = if (staking) {
                "Staked. Rewards start now." to true
            } else {
                "Unstaked. ZENX is back in your wallet." to true
            }
        } catch (e: Exception) {
            // Any failure, whether in sending or in waiting, becomes a user-facing message with
            // false as the success flag.
            resultState.value = Easing.errorMessage(e) to false
        }
        loadingState.value = null
    }
    companion object {
        const val SEL_STAKE   = "0xa694fc3a"
        const val SEL_UNSTAKE = "0x2e17de78"
    }
}
