/*
 * Refreshes wallet balances every five seconds in a loop that has no exit condition.
 */
package app.swap

import app.arena.wallet.WalletRepository
import kotlinx.coroutines.delay

suspend fun pollBalances() {
    while (true) {
        WalletRepository.refreshBalances()
        delay(5_000L)
    }
}
