/*
 * Runs one of several unrelated app actions, chosen by the integer kind, on a target and an
 * argument fixed when the dispatcher is built: 2 starts a join-by-code match, 6 selects a wallet
 * tab, 7 opens a game, 8 fills an amount field with a balance, 9 pastes an address from the
 * clipboard and 10 hands a picked token's key to a listener. The single invoke method casts both
 * values to the types that kind needs and then acts on them; every kind returns Unit. State is
 * shared only through the objects passed in, so each kind must be paired with matching objects.
 */
package dispatch

import runtime.MutableState

import kotlin.jvm.internal.Lambda

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

import app.arena.wallet.Token

import app.swap.WalletController
import app.swap.Screen
import app.swap.GameCard

import network.zenx.app.game.DashActivity
import network.zenx.app.game.GameActivity
import network.zenx.app.ui.AppActivity

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Each instance binds one kind with its target and arg at construction, so the same object can be
 * invoked repeatedly as a zero-argument callback; every call reruns the branch against the current
 * contents of the state objects it holds.
 */
class TaskDispatcher(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Lambda<Any?>(0), () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every branch casts target and arg to the types it expects, so a kind paired with the
        // wrong objects fails with a ClassCastException; only kind 8 accepts a null target.
        when (kind) {
            2 -> {
                val listSerial = arg as MutableState<String>
                val host = target as GameActivity
                // The match is started with whatever string the state holds when invoked, so later
                // edits are picked up by the next call.
                host.startMatch("join", listSerial.value)
                return Unit
            }
            6 -> {
                val wc = target as WalletController
                val p = arg as Screen
                wc.selectTab(p)
                return Unit
            }
            7 -> {
                // The launch intent carries the card's id under the key "game"; the controller's
                // activity is both the intent's context and the launcher.
                val gid = (arg as GameCard).id
                val plist = target as WalletController
                val ctx = plist.activity as AppActivity
                // NOVA Dash is a local round with its own activity; the other games run in GameActivity.
                val host = if (gid == "dash") DashActivity::class.java else GameActivity::class.java
                ctx.startActivity(Intent(ctx, host).putExtra("game", gid))
                return Unit
            }
            8 -> {
                val currentVal = target as BigInteger?
                val localState = arg as MutableState<String>
                // A null amount leaves the text state untouched. For 1500000000000000000 the point
                // moves 18 places to 1.500000000000000000, stripping zeros gives 1.5, and the
                // state becomes "1.5".
                if (currentVal != null) {
                    // Amount with 18 decimals, shown as a plain decimal string
                    val wei = BigDecimal(currentVal).movePointLeft(18)
                    val b = wei.stripTrailingZeros()
                    // Any zero is replaced by an unscaled zero so a zero amount shows as "0"
                    // rather than with trailing decimal places.
                    val scale = if (b.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else b
                    localState.value = scale.toPlainString()
                }
                return Unit
            }
            9 -> {
                val ctx = target as Context
                val clip = ctx.getSystemService("clipboard") as ClipboardManager
                // Only the first clip item is read; no clip, no item or no text gives an empty
                // string, which then ends up in the state.
                val clipped = clip.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
                // First 0x-prefixed 40-hex-digit address in the clipboard, else the trimmed text
                val m = Regex("0x[0-9a-fA-F]{40}").find(clipped)
                // With no address match the whole clip text, trimmed of surrounding whitespace, is
                // used instead, so non-address text can reach the state.
                val w = m?.value ?: clipped.trim()
                
                val walletState = arg as MutableState<String>
                walletState.value = w
                return Unit
            }
            10 -> {
                val selectedToken = arg as Token
                val listener = target as (String) -> Any?
                // The callback receives the token's key, not the token itself.
                listener.invoke(selectedToken.key)
                return Unit
            }
            else -> throw IllegalStateException("kind $kind")
        }
    }
}
