// Stand-in for Jetpack Compose animation's AnimatedContent target-size effect lambda (obfuscated name F0.f_2).
package F0;

public final class f_2 {
    public f_2(Object transition, Object target, Object scope, int kind) {}
}
