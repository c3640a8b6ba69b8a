// Stand-in for Jetpack Compose material3 (obfuscated name z.u_2; a_2.a = a material3 composable such as CircularProgressIndicator).
package z;

public final class u_2 {
    public static final class a_2 {
        public static void a(Object modifier, float size, float width, Object shape, long color, Object composer, int changed, int defaults) {}
    }
}
