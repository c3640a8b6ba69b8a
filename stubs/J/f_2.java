// Stand-in for Jetpack Compose runtime composableLambda(composer, key, block) (obfuscated name J.f_2).
package J;

public final class f_2 {
    public static a b(Object composer, int key, Object block) {
        return new a(key, true, block);
    }
}
