// Stand-in for Jetpack Compose runtime group code the Compose compiler inlines, outlined by R8 (obfuscated name j.k_2).
package j;

public final class k_2 {
    /** key hash write */
    public static void u(int hash, Object composer, int value, Object setter) {
        stubs.compose.Ui.updateKeyHash(hash, composer, value, setter);
    }

    /** materializer then content group */
    public static void v(int changed, Object materializer, Object updater, Object composer, int contentKey) {
        stubs.compose.Ui.materialize(materializer, updater, composer, contentKey);
    }

    /** four group ends */
    public static void x(Object composer, boolean a, boolean b, boolean c, boolean d) {
        stubs.compose.Ui.endGroups(composer, a, b, c, d);
    }
}
