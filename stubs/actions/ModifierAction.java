// Stand-in for an R8-merged Compose lambda class (alias actions.ModifierAction); kind 9 is foundation's magnifier
// modifier factory over a position provider and a size callback (not run: the stand-in draws no magnifier).
package actions;

public final class ModifierAction {
    public ModifierAction(int kind, Object provider, Object callback) {}
}
