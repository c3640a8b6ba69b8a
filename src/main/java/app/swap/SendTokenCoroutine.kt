/*
 * Sends a native coin or a token transfer through the wallet, waits for it to be mined, then
 * refreshes history, shows a toast and removes the last item. Native sends carry the amount as
 * value with call data "0x". Token sends go to the token contract with zero value and encoded call
 * data. Any Exception becomes a failed status, and busy is cleared either way.
 */
package app.swap

import androidx.compose.runtime.MutableState
import app.arena.wallet.EthRpc
import app.arena.wallet.HexUtils
import app.arena.wallet.Network
import app.arena.wallet.abbreviate
import app.arena.wallet.formatWei
import app.arena.wallet.Token
import app.arena.wallet.WalletRepository
import app.util.Easing
import app.wallet.ui.WalletManager
import java.math.BigInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun sendToken(token: Token, walletController: WalletController, amount: BigInteger, network: Network, recipient: MutableState<Any>, status: MutableState<Pair<String, Boolean>?>, busy: MutableState<Boolean?>) {
    try {
        // The recipient state must hold a String, or the cast throws into the catch below.
        val to = (recipient.value as String).trim()
        val isNative = token.isNative()
        val symbol = token.symbol
        val walletManager = walletController.swapService as WalletManager
        val chain = token.chainId
        val hash = if (isNative) {
            val data = "0x"
            val label = "Send " + formatWei(amount, null) + " " + symbol + " to " + abbreviate(to)
            walletManager.sendTransfer(chain, to, data, amount, label) as String
        } else {
            // A non-native token without an address throws here and is reported as a failed
            // status.
            val contract = token.address!!
            // ERC-20 transfer(address,uint256) call data
            val data = "0xa9059cbb" + HexUtils.normalizeAddress(to) + HexUtils.toHex(amount)
            val label = "Send " + formatWei(amount, null) + " " + symbol + " to " + abbreviate(to)
            walletManager.sendTransfer(chain, contract, data, BigInteger.ZERO, label) as String
        }
        // A true flag marks a normal or in-progress status; the catch below sets false for errors.
        status.value = Pair("Submitted. Waiting for ${network.name}…", true)
        EthRpc.waitForReceipt(chain, hash)
        WalletRepository.refreshTransactions()
        walletController.showToast("Sent " + formatWei(amount, null) + " " + token.symbol)
        walletController.goBack()
    } catch (e: Exception) {
        status.value = Pair(Easing.errorMessage(e), false)
    }
    // This runs after success or a caught Exception, so the busy flag is always released on those
    // paths.
    busy.value = false
}

/** The launchable form of sendToken. */
class SendTokenCoroutine(
    val token: Token, val walletController: WalletController, val amount: BigInteger, val network: Network, val recipient: MutableState<Any>,
    val status: MutableState<Pair<String, Boolean>?>, val busy: MutableState<Boolean?>, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendToken(token, walletController, amount, network, recipient, status, busy)
}
