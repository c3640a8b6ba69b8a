// Stand-in for Jetpack Compose ui Modifier.Companion (the empty modifier) (alias uicore.ModifierCompanion, ScreenLambda's name scheme).
package uicore;

public final class ModifierCompanion implements Modifier {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {}
}
