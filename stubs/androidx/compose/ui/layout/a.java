// Stand-in for Jetpack Compose ui LayoutModifierKt (obfuscated name androidx.compose.ui.layout.a; a = Modifier.layout(measure)).
package androidx.compose.ui.layout;

public final class a {
    public static N.l_2 a(Object modifier, Object measure) {
        return stubs.compose.Mod.add(modifier, "layout", measure);
    }
}
