/*
 * Refreshes wallet balances every five seconds in a loop that has no exit condition.
 */
package app.swap

import app.arena.wallet.WalletRepository
import app.coroutines.CoroutineBuilders

suspend fun pollBalances() {
    while (true) {
        WalletRepository.refreshBalances()
        CoroutineBuilders.delayMillis(5_000L)
    }
}
