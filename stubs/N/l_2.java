// Stand-in for Jetpack Compose ui Modifier (interface; obfuscated name N.l_2).
package N;

public interface l_2 {
    /** then(other) */
    default stubs.compose.Mod k(Object other) {
        return stubs.compose.Mod.of(this).then(other);
    }
}
