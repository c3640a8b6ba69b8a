// Stand-in for kotlinx-coroutines BuildersKt.launch$default (alias app.coroutines.CoroutineBuilders.launch): hands on to the served library.
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineBuilders {
    private CoroutineBuilders() {}

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        return W1.D_2.t(scope, context, start, block, mask);
    }
}
