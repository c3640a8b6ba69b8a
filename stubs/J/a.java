// Stand-in for Jetpack Compose runtime ComposableLambdaImpl (obfuscated name J.a): runs its block inside a group keyed by its key.
package J;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

@SuppressWarnings({"rawtypes", "unchecked"})
public class a implements lambdas.ComposableLambda, composable.ComposableLambda, Function2, Function3, Function4 {
    public final int key;
    public final Object block;

    // The tracked flag is ignored; Compose's ComposableLambdaImpl uses it to record reads and
    // invalidate callers when the block changes.
    public a(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    public a(int key, Object block, boolean tracked) {
        this(key, tracked, block);
    }

    // Opens a replaceable group, not a restart group as Compose does, so no recompose scope is
    // kept for the block.
    private Object run(Object composer, java.util.function.Supplier<Object> call) {
        stubs.compose.ComposerCore c = (stubs.compose.ComposerCore) composer;
        c.startReplaceableGroup(key);
        Object r = call.get();
        c.endGroup(false);
        return r;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return run(composer, () -> ((Function2) block).invoke(composer, changed));
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        return run(composer, () -> ((Function3) block).invoke(p1, composer, changed));
    }

    @Override
    public Object invoke(Object p1, Object p2, Object composer, Object changed) {
        return run(composer, () -> ((Function4) block).invoke(p1, p2, composer, changed));
    }
}
