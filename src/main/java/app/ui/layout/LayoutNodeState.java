/*
 * Holds mutable per-node fields with no behavior; all six start as null or false.
 */
package app.ui.layout;

import B.h0_2;

public final class LayoutNodeState {
    public kotlin.jvm.functions.Function2 measureBlock;
    public B.z_2 modifierState;
    public Object content;
    public boolean isDirty;
    public boolean isAttached;
    public h0_2 alignmentOwner;

    public LayoutNodeState() {
    }
}
