/*
 * Runs the user-facing wallet flows: unlock or setup, confirming and sending a transfer, and
 * signing a message. Each callback-based WalletScreens dialog becomes a suspending step through
 * suspendCancellableCoroutine. Confirming resumes the coroutine, and dismissing throws
 * UserCancelledException. Transfers fetch fees on the IO dispatcher, show a confirmation sheet,
 * then obtain credentials and broadcast. Signing shows the message first, then obtains credentials
 * and signs locally.
 */
package app.wallet.ui

import android.app.Activity
import app.arena.wallet.findChain
import app.arena.wallet.formatWei
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.web3j.crypto.Credentials
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

/**
 * Public facade for initiating wallet operations.
 */
class WalletManager(activity: Activity) {
    val storage = WalletVault(activity)
    private val executor = Executors.newSingleThreadExecutor()
    val dialog = WalletScreens(activity, storage, executor)

    /**
     * Returns the vault's address only while the preferences hold a "blob" key, so callers treat
     * every other state as having no wallet.
     */
    private fun readStoredWallet(): String? {
        return if ((storage.prefs as android.content.SharedPreferences).contains("blob")) storage.address else null
    }

    suspend fun requestUnlock(): String {
        var address = readStoredWallet()
        // A stored wallet is marked connected and returned without any dialog. Otherwise the setup
        // dialog's result becomes the return value.
        if (address != null) {
            storage.setConnected(true)
            return address
        }
        return suspendCancellableCoroutine { cont ->
            dialog.showWalletSetup({ result -> cont.resume(result as String) }, { cont.resumeWithException(UserCancelledException("User cancelled")) })
        }
    }

    private suspend fun requestCredentials(): Credentials {
        // Credentials already held by the vault skip the unlock prompt. Otherwise the value the
        // prompt passes back is used.
        return storage.credentials as Credentials? ?: suspendCancellableCoroutine { cont ->
            dialog.showUnlockPrompt({ cont.resume(storage.credentials as Credentials) }, { cont.resumeWithException(UserCancelledException("User cancelled")) })
        }
    }

    suspend fun sendTransfer(chainId: Long, to: String, data: String, value: BigInteger, label: String): String {
        val network = chainId.findChain()
        // Without a stored wallet the flow stops before any network call and reports it as a
        // cancellation.
        val from = readStoredWallet() ?: throw UserCancelledException("No wallet")

        val fees = withContext(Dispatchers.IO) { fetchTransactionFees(chainId, from, to, value, data) }
        val nonce = fees[0]
        val gasPrice = fees[1]
        val gasLimit = fees[2]
        val balance = fees[3]

        // The fee uses the padded limit, not the estimate. For example, a limit of 30200 at 2 gwei
        // costs 60400 gwei, and that plus value must not exceed the balance.
        val gasCost = gasLimit * gasPrice
        val total = gasCost + value
        val hasInsufficientBalance = balance < total

        val rows = arrayListOf(arrayOf("Network", network.name), arrayOf("To", Chains.contractName(to)))
        val sym = network.symbol
        if (value > BigInteger.ZERO) rows.add(arrayOf("Amount", formatWei(value, null) + " " + sym))
        rows.add(arrayOf("Network fee", Chains.formatAmount(gasCost) + " " + sym))
        // The balance row carries a third element that picks one of two colors, depending on
        // whether the balance covers the total.
        rows.add(arrayOf("Your balance", Chains.formatAmount(balance) + " " + sym, if (hasInsufficientBalance) "#E5604D" else "#5BB98B"))

        val warning = if (hasInsufficientBalance) "Not enough $sym on ${network.name} to pay ${if (value > BigInteger.ZERO) "this amount and " else ""}the network fee." else null

        // The sheet still opens when funds are short, with the flag passed along. The coroutine
        // resumes only through the confirm callback.
        suspendCancellableCoroutine { cont ->
            val displayName = label.ifEmpty { Chains.describeTransaction(to, data, value, sym) }
            dialog.showSignApprove(
                "Confirm transaction", displayName, rows.map { it }.toList(), null, warning, hasInsufficientBalance, "Confirm",
                { cont.resume(Unit) }, { cont.resumeWithException(UserCancelledException("User cancelled")) }
            )
        }

        // Credentials are requested only after confirmation, so declining never triggers the
        // unlock prompt.
        val credentials = requestCredentials()
        return withContext(Dispatchers.IO) {
            sendRawTransaction(nonce, gasPrice, gasLimit, to, value, data, chainId, credentials)
        }
    }

    suspend fun signMessage(messageString: String, displayTitle: String): String {
        suspendCancellableCoroutine { cont ->
            val rows = arrayListOf(arrayOf("Account", Chains.shortenAddress(readStoredWallet())))
            dialog.showSignApprove(
                "Signature request", displayTitle, rows, messageString, null, false, "Sign",
                { cont.resume(Unit) }, { cont.resumeWithException(UserCancelledException("User cancelled")) }
            )
        }

        val credentials = requestCredentials()
        // Sign.signPrefixedMessage applies the Ethereum personal-message prefix before hashing the
        // UTF-8 bytes, so the result matches personal_sign style signatures.
        val messageBytes = messageString.toByteArray(StandardCharsets.UTF_8)
        
        // Signature is r, s and v joined in that order
        val signatureData = Sign.signPrefixedMessage(messageBytes, credentials.ecKeyPair)
        val signatureBytes = signatureData.r + signatureData.s + signatureData.v
        return Numeric.toHexString(signatureBytes)
    }
}
