// Stand-in for Jetpack Compose runtime ComposerImpl (obfuscated name B.s_2): obfuscated member names over the one composer.
package B;

/**
 * Maps short member names onto the composer's calls and, on each sync, copies its key hash,
 * applier and inserting flag into fields.
 */
public abstract class s_2 extends runtime.ComposerImpl {
    public int P;
    public Object a_2;
    public boolean O;
    public final M0_2 F = new M0_2();

    protected s_2(stubs.compose.Composition composition) {
        super(composition);
    }

    @Override
    protected void sync() {
        super.sync();
        P = compoundKeyHash;
        a_2 = applier;
        O = inserting;
    }

    public s_2 a0(int key) { startRestartGroup(key); return this; }
    public void Z(int key) { startReplaceableGroup(key); }
    public void V(int key, int kind, Object objectKey, Object data) { startMovableGroup(key, objectKey); }
    public void t(boolean isNode) { endGroup(isNode); }
    public z0_2 x() { return (z0_2) endRestartGroup(); }
    public Object P() { return rememberedValue(); }
    public void l0(Object value) { updateRememberedValue(value); }
    public stubs.compose.Locals p() { return currentCompositionLocalMap(); }
    public void c0() { startReusableNode(); }
    public void o(Object factory) { createNode(factory); }
    public void o0() { useNode(); }
    public boolean G() { return getSkipping(); }
    public void U() { skipToGroupEnd(); }
    public boolean g(Object value) { return changed(value); }
    public boolean i(Object value) { return changedInstance(value); }
    public boolean e(int value) { return changed(value); }
    public boolean f(long value) { return changed(value); }
    public void W() { startDefaults(); }
    public boolean E() { return getDefaultsInvalid(); }
    public void u() { endDefaults(); }
    public Object m(Object local) { return consume(local); }
}
