// Stand-in for Jetpack Compose runtime Composer (alias runtime.Composer, with the field names the generated code reads).
package runtime;

public abstract class Composer extends stubs.compose.ComposerCore {
    public int compoundKeyHash;
    public Object applier;
    public boolean inserting;

    protected Composer(stubs.compose.Composition composition) {
        super(composition);
    }

    @Override
    protected void sync() {
        compoundKeyHash = getCompoundKeyHash();
        applier = getApplierObject();
        inserting = isInserting();
    }
}
