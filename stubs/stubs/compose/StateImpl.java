// Stand-in for Jetpack Compose runtime snapshot state (mutableStateOf, mutableIntStateOf,
// mutableLongStateOf, mutableFloatStateOf): one value cell under every state alias; a write that
// the policy sees as a change recomposes the live compositions.
package stubs.compose;

public final class StateImpl<T> implements androidx.compose.runtime.MutableState<T>, runtime.MutableState<T>,
        B.h0_2<T>, B.p0_2<T>, B.c1_2<T>, B.MutableStateValue<T>, B.n0_2 {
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

    // long / int / float variants
    @SuppressWarnings("unchecked")
    private void setNumber(Number n) { setValue((T) n); }

    @Override public long g() { return ((Number) value).longValue(); }
    @Override public void h(long v) { setNumber(v); }
    public int getIntValue() { return ((Number) value).intValue(); }
    public void setIntValue(int v) { setNumber(v); }
    public float getFloatValue() { return ((Number) value).floatValue(); }
    public void setFloatValue(float v) { setNumber(v); }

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
