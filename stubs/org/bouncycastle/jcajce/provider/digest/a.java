// Stand-in for a group helper R8 outlined into this name (ScreenLambda kind 8): ends the group, starts the next and reads its slot. Compile-only.
package org.bouncycastle.jcajce.provider.digest;

public final class a {
    private a() {}

    public static Object c(Object composer, boolean isNode, int key) {
        stubs.compose.ComposerCore k = (stubs.compose.ComposerCore) composer;
        k.endGroup(isNode);
        k.startReplaceableGroup(key);
        return k.rememberedValue();
    }
}
