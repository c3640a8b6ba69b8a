/*
 * Approves a fixed staking contract to spend an amount of a token on chain 88911, waits for
 * mining, refreshes balances and prompts for the stake. Errors become a failed status, and busy is
 * reset to null.
 */
package app.swap

import androidx.compose.runtime.MutableState
import app.arena.wallet.EthRpc
import app.arena.wallet.HexUtils
import app.arena.wallet.formatWei
import app.arena.wallet.Tokens
import app.arena.wallet.WalletRepository
import app.util.Easing
import app.wallet.ui.WalletManager
import java.math.BigInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun approveStake(walletController: WalletController, amount: BigInteger, status: MutableState<Pair<String, Boolean>?>, busy: MutableState<Any?>) {
    try {
        // ERC-20 approve(address,uint256) letting the staking contract spend the amount
        val hash = (walletController.swapService as WalletManager).sendTransfer(88911L, Tokens.zenxToken.address!!, "0x095ea7b3" + HexUtils.normalizeAddress("0x0397eb890fe806e4d9c946bc4f732b2558154f39") + HexUtils.toHex(amount), BigInteger.ZERO, "Allow ZENX Staking to spend ${formatWei(amount, null)} ZENX") as String
        EthRpc.waitForReceipt(88911L, hash)
        WalletRepository.refreshBalances()
        // The stake itself is a separate, later transaction.
        status.value = Pair("Approved. Now confirm the stake.", true)
    } catch (e: Exception) {
        status.value = Pair(Easing.errorMessage(e), false)
    }
    busy.value = null
}

/** The launchable form of approveStake. */
class ApproveStakeCoroutine(val walletController: WalletController, val amount: BigInteger, val status: MutableState<Pair<String, Boolean>?>, val busy: MutableState<Any?>, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = approveStake(walletController, amount, status, busy)
}
