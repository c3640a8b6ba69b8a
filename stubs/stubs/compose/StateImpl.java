// Stand-in for Jetpack Compose runtime snapshot state (mutableStateOf, mutableIntStateOf,
// mutableLongStateOf, mutableFloatStateOf): one value cell under every state alias (B.h0_2 extends the others); a write
// that the policy sees as a change recomposes the live compositions.
package stubs.compose;

public class StateImpl<T> implements B.h0_2<T>, B.c1_2<T> {
    private volatile T value;
    private final Policy policy;

    public StateImpl(T value, Object policy) {
        this.value = value;
        this.policy = policy instanceof Policy ? (Policy) policy : Policy.STRUCTURAL;
    }

    @Override
    public T getValue() { return value; }

    @Override
    public void setValue(T v) {
        T old = value;
        value = v;
        if (!policy.equivalent(old, v)) changed();
    }

    /** A snapshot object changed: recompose. */
    public static void changed() {
        Composition.invalidateAll();
    }

    @Override
    public String toString() { return "MutableState(value=" + value + ")"; }

    /** mutableLongStateOf */
    public static final class LongState extends StateImpl<Long> implements B.n0_2 {
        public LongState(long value) {
            super(value, null);
        }

        @Override public long g() { return getValue(); }
        @Override public void h(long v) { setValue(v); }
    }

    /** mutableIntStateOf */
    public static final class IntState extends StateImpl<Integer> implements B.m0_2 {
        public IntState(int value) {
            super(value, null);
        }

        @Override public int g() { return getValue(); }
        @Override public void h(int v) { setValue(v); }
    }

    /** mutableFloatStateOf */
    public static final class FloatState extends StateImpl<Float> implements runtime.MutableFloatState {
        public FloatState(float value) {
            super(value, null);
        }

        @Override public float getFloatValue() { return getValue(); }
        @Override public void setFloatValue(float v) { setValue(v); }
    }

    /** SnapshotMutationPolicy: structural (equals) or referential (identity). */
    public static final class Policy implements B.c0_2 {
        public static final Policy STRUCTURAL = new Policy(true);
        public static final Policy REFERENTIAL = new Policy(false);
        final boolean structural;

        Policy(boolean structural) {
            this.structural = structural;
        }

        public boolean equivalent(Object a, Object b) {
            return structural ? java.util.Objects.equals(a, b) : a == b;
        }
    }
}
