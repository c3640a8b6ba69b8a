// Stand-in for Jetpack Compose animation ContentTransform (obfuscated name l.v_2).
package l;

public final class v_2 {
    public final E_2 enter;
    public final F_2 exit;

    public v_2(E_2 enter, F_2 exit) {
        this.enter = enter;
        this.exit = exit;
    }
}
