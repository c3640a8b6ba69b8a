// Stand-in for Jetpack Compose material3 / ui stringResource (obfuscated name z.B_2; h = stringResource(id)).
package z;

public final class B_2 {
    public static String h(int id, Object composer) {
        return ((stubs.compose.ComposerCore) composer).composition.activity.getString(id);
    }

    /** HorizontalDivider(modifier, thickness, color) */
    public static void a(Object modifier, float thickness, long color, Object composer, int changed) {
        ((stubs.compose.ComposerCore) composer).leaf("Divider", modifier);
    }
}
