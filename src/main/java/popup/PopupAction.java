/*
 * A one-argument function whose kind picks one of three behaviours over up to five captured
 * objects. Kind 0 adds the popup view to its window manager, gives it content through i() and
 * returns a ViewDismisser that undoes the add. Kind 1 switches a stored id and resets the
 * dependent values. Kind 2 writes a picked string into one of two holders.
 */
package popup;

import B.O_2;
import B.h0_2;
import B.n0_2;

import android.view.WindowManager;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class PopupAction extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object state;
    public final Object label;
    public final Object key;
    public final Object callback;

    public PopupAction(Object owner, Object state, Object label, Object key, Object callback, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.label = label;
        this.key = key;
        this.callback = callback;
    }

    /**
     * Fixes kind to 2. side chooses which holder receives the picked string, and the last two
     * holders are reset to null after every pick.
     */
    public PopupAction(String side, h0_2 toToken, h0_2 fromToken, h0_2 clearedState, h0_2 otherClearedState) {
        super(1);
        this.kind = 2;
        this.key = side;
        this.owner = toToken;
        this.state = fromToken;
        this.label = clearedState;
        this.callback = otherClearedState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object callback = this.callback;
        Object key = this.key;
        Object state = this.state;
        Object label = this.label;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                O_2 scope = (O_2) obj;
                PopupLayout popupLayout = (PopupLayout) owner;
                WindowManager.LayoutParams layoutParams = popupLayout.q;
                // The view is added to the window first and only then given its content, and the
                // returned kind 0 ViewDismisser reverses this addView.
                popupLayout.p.addView(popupLayout, layoutParams);
                popupLayout.i((Function0) state, (z_2) label, (String) key, (C0.m_2) callback);
                return new ViewDismisser(popupLayout, 0);
            case 1:
                int index = ((Number) obj).intValue();
                // Index 0 maps to 88911 and every other index maps to 56. Nothing is written when
                // the id already equals g(), so picking the same one again keeps the dependent
                // values.
                long networkId = index == 0 ? 88911L : 56L;
                n0_2 networkState = (n0_2) owner;
                if (networkId != networkState.g()) {
                    // After a change, both name holders are set from the same test on the id, the
                    // next holder is set to an empty string and the last to null.
                    networkState.h(networkId);
                    ((h0_2) state).setValue(networkId == 56 ? "usdt" : "usdtxZ");
                    ((h0_2) label).setValue(networkId == 56 ? "wzenxB" : "zenxToken");
                    ((h0_2) key).setValue("");
                    ((h0_2) callback).setValue(null);
                }
                return unit;
            case 2:
                String picked = (String) obj;
                Intrinsics.checkNotNullParameter(picked, "k");
                // Only a side equal to "from" writes the from holder; any other side writes the to
                // holder.
                boolean isFrom = Intrinsics.areEqual((String) key, "from");
                h0_2 fromToken = (h0_2) state;
                h0_2 toToken = (h0_2) owner;
                // Picking the token already on the other side swaps the two sides.
                if (isFrom) {
                    // For example, with from = A and to = B, picking B for the from side sets to =
                    // A and then from = B.
                    if (picked.equals((String) toToken.getValue())) {
                        toToken.setValue((String) fromToken.getValue());
                    }
                    fromToken.setValue(picked);
                } else {
                    if (picked.equals((String) fromToken.getValue())) {
                        fromToken.setValue((String) toToken.getValue());
                    }
                    toToken.setValue(picked);
                }
                ((h0_2) label).setValue(null);
                ((h0_2) callback).setValue(null);
                return unit;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
