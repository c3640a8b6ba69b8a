// Stand-in for kotlinx-coroutines' builders under the alias app.coroutines.CoroutineBuilders (launch$default,
// isActive, delay): hands on to the served library.
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object CoroutineBuilders {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any?, mask: Int): Job =
        W1.D_2.t(scope, context, start, block, mask)

    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    suspend fun delayMillis(millis: Long) = delay(millis)
}
