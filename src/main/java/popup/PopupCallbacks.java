/*
 * Five shared one-argument functions selected by kind. Most kinds only cast their argument and
 * return Unit. Kind 2 writes Unit under one property key of its argument. Kind 4 calls l() on a
 * popup view only while that view is attached to a window.
 */
package popup;

import g0.O_2;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PopupCallbacks extends Lambda implements Function1 {
    public static final PopupCallbacks ON_VALUE = new PopupCallbacks(1, 0);
    public static final PopupCallbacks ON_SIZE = new PopupCallbacks(1, 1);
    public static final PopupCallbacks ON_CLICK = new PopupCallbacks(1, 2);
    public static final PopupCallbacks ON_DISMISS = new PopupCallbacks(1, 3);
    public static final PopupCallbacks ON_CLEAR = new PopupCallbacks(1, 4);
    public final int kind;

    public PopupCallbacks(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((Number) obj).longValue();
                return unit;
            case 1:
                O_2 placementScope = (O_2) obj;
                return unit;
            case 2:
                o0.i_2 semantics = (o0.i_2) obj;
                kotlin.reflect.KProperty[] properties = o0.r_2.a;
                // The properties array that was read is not used; only this b() call changes the
                // argument.
                semantics.b(o0.p_2.q, unit);
                return unit;
            case 3:
                O_2 placementScope2 = (O_2) obj;
                return unit;
            default:
                PopupLayout popupLayout = (PopupLayout) obj;
                // A popup that is not attached never reaches l().
                if (popupLayout.isAttachedToWindow()) {
                    popupLayout.l();
                }
                return unit;
        }
    }
}
