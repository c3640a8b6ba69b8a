// Stand-in for Jetpack Compose material3 IconKt (obfuscated name z.G_2; a = Icon).
package z;

public final class G_2 {
    public static void a(Object image, String description, Object modifier, long tint, Object composer, int changed) {
        stubs.compose.Ui.icon(composer, image, description, modifier);
    }
}
