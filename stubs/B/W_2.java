// Stand-in for Jetpack Compose runtime JoinedKey (obfuscated name B.W_2).
package B;

/**
 * Two-part key, equal when both parts are equal.
 */
public final class W_2 {
    public final Object a;
    public final Object b;

    public W_2(Object left, Object right) {
        this.a = left;
        this.b = right;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof W_2 && java.util.Objects.equals(a, ((W_2) o).a) && java.util.Objects.equals(b, ((W_2) o).b);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(a, b);
    }
}
