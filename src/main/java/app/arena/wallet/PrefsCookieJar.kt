/*
 * Stores and restores cookies for wallet hosts through shared preferences, and converts ether
 * amounts between decimal text, 18-decimal integers, shortened addresses and display strings. The
 * cookie jar reads EthRpc.prefs, so EthRpc.init must have run before it is used.
 */
package app.arena.wallet

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Locale
import java.util.regex.Pattern

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

// Persists cookies of the wallet host in shared preferences under a "c_" prefix.
internal object PrefsCookieJar : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Only hosts ending in wallet.example are persisted; cookies for any other host are
        // silently dropped.
        if (!url.host.endsWith("wallet.example")) return
        val editor = EthRpc.prefs.edit()
        // The preference file also holds other entries, so the c_ prefix marks cookies; a later
        // cookie with the same name overwrites the stored one.
        for (cookie in cookies) editor.putString("c_" + cookie.name, cookie.toString())
        editor.apply()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        if (!url.host.endsWith("wallet.example")) return emptyList()
        return EthRpc.prefs.all.entries
            .filter { (key, _) -> key.startsWith("c_") }
            .mapNotNull {
                // Entries the parser rejects are dropped, and then any whose expiresAt is not later than
                // now.
                Cookie.parse(
                    url,
                    it.value as String
                )
            }
            .filter { it.expiresAt > System.currentTimeMillis() }
    }
}

internal fun parseWei(input: String): BigInteger? {
    val s = input.trim().replace(',', '.')
    // Accepts at most 18 fractional digits, so "1,5" becomes "1.5" and yields 1500000000000000000.
    if (!Pattern.compile("^\\d*(\\.\\d{0,18})?\$").matcher(s).matches()
        || s.isEmpty() || s == "."
    ) return null
    return try {
        BigDecimal(s).movePointRight(18).toBigIntegerExact()
    } catch (e: Exception) {
        null
    }
}

/**
 * Keeps the first 6 and last 4 characters, so 0x1234567890abcdef becomes 0x1234…cdef.
 */
internal fun abbreviate(address: String?): String =
    if (address == null || address.length < 12) address.orEmpty()
    else address.take(6) + "…" + address.takeLast(4)

internal fun formatWei(wei: BigInteger?, decimals: Int?): String {
    if (wei == null) return "—"
    if (wei.signum() == 0) return "0"
    val value = BigDecimal(wei).movePointLeft(18)
    if (value < BigDecimal("0.0001")) return "<0.0001"
    val places = decimals ?: when {
        value >= BigDecimal(1000) -> 2
        value >= BigDecimal.ONE -> 4
        else -> 6
    }
    // Truncates rather than rounds: 1234.5678 gets 2 places, giving 1234.56 and then "1,234.56".
    val trimmed = value.setScale(places, RoundingMode.DOWN)
        .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO) else it.stripTrailingZeros() }
    val parts = trimmed.toPlainString().split(".")
    val whole = "%,d".format(Locale.US, parts[0].toBigInteger())
    return if (parts.size > 1) "$whole.${parts[1]}" else whole
}

internal fun formatWeiDefault(wei: BigInteger?): String = formatWei(wei, null)

internal fun formatUsd(usd: Double): String =
    if (usd.isNaN()) "—"
    else if (usd > 0 && usd < 1) "$%.4f".format(Locale.US, usd)
    else "$%,.2f".format(Locale.US, usd)
