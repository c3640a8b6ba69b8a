// Stand-in for Jetpack Compose runtime group code the Compose compiler inlines (alias compose.GroupHelpers).
package compose;

public final class GroupHelpers {
    public static void updateKeyHash(int hash, Object composer, int value, Object setter) {
        stubs.compose.Ui.updateKeyHash(hash, composer, value, setter);
    }

    public static void applyModifier(int changed, Object materializer, Object updater, Object composer, int contentKey) {
        stubs.compose.Ui.materialize(materializer, updater, composer, contentKey);
    }

    public static void endGroups(Object composer, boolean a, boolean b, boolean c, boolean d) {
        stubs.compose.Ui.endGroups(composer, a, b, c, d);
    }
}
