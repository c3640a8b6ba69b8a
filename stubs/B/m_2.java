// Stand-in for Jetpack Compose runtime Composer.Companion (obfuscated name B.m_2; a = Composer.Empty).
package B;

public final class m_2 {
    public static final B.c0_2 a = stubs.compose.ComposerCore.EMPTY;
}
