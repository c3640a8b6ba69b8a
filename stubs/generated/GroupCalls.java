// Stand-in for Jetpack Compose the group code the Compose compiler inlines (as j.k_2) (alias generated.GroupCalls, ScreenLambda's name scheme).
package generated;

public final class GroupCalls {
    private GroupCalls() {}
    public static void updateCompositeKeyHash(int hash, Object composer, int value, Object setter) { stubs.compose.Ui.updateKeyHash(hash, composer, value, setter); }
    public static void invokeMaterializer(int changed, Object materializer, Object updater, Object composer, int contentKey) {
        stubs.compose.Ui.materialize(materializer, updater, composer, contentKey);
    }
    public static void endGroups(Object composer, boolean a, boolean b, boolean c, boolean d) { stubs.compose.Ui.endGroups(composer, a, b, c, d); }
}
