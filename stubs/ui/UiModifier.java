// Stand-in for Jetpack Compose ui Modifier (alias ui.UiModifier).
package ui;

public interface UiModifier extends N.l_2 {
    default stubs.compose.Mod then(Object other) {
        return stubs.compose.Mod.of(this).then(other);
    }
}
