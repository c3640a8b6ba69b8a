// Stand-in for Jetpack Compose ui SemanticsPropertyReceiver (obfuscated name o0.i_2): the receiver a semantics
// block writes its properties into.
package o0;

public interface i_2 {
    void set(String property, Object value);

    /** set(key, value) */
    default void b(s_2 key, Object value) {
        key.a(this, value);
    }
}
