// Stand-in for Jetpack Compose animation EnterExitTransitionKt (obfuscated name l.z_2: a = slideInVertically, b = slideOutVertically, a_2 = its default offset lambda).
package l;

public final class z_2 {
    public static final K.n_2 a_2 = new K.n_2();

    public static E_2 a(Object spec, int mask) {
        return new E_2(spec);
    }

    public static F_2 b(Object spec, int mask) {
        return new F_2();
    }
}
