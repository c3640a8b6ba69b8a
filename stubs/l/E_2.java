// Stand-in for Jetpack Compose animation EnterTransition (obfuscated name l.E_2; a = plus).
package l;

public class E_2 {
    public E_2(Object data) {}

    public E_2 a(E_2 other) {
        return this;
    }
}
