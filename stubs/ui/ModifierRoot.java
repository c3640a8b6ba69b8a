// Stand-in for Jetpack Compose ui Modifier.Companion, the empty modifier (alias ui.ModifierRoot).
package ui;

public final class ModifierRoot implements UiModifier {
    public static final ModifierRoot INSTANCE = new ModifierRoot();
}
