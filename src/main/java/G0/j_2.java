/*
 * The restart block of WalletScreens.TopBar (R8 merged-lambda class G0.j_2, kind 1): composes the
 * top bar again with the same controller, title, subtitle and action.
 */
package G0;

import app.swap.WalletController;
import app.swap.WalletScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class j_2 extends Lambda implements Function2 {
    public final Object owner;
    public final Object callback;
    public final Object label;
    public final Object content;
    public final int flags;
    public final int kind;

    public j_2(Object owner, Object callback, Object label, Object content, int flags, int kind) {
        super(2);
        this.owner = owner;
        this.callback = callback;
        this.label = label;
        this.content = content;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (kind != 1) throw new IllegalStateException("kind " + kind);
        WalletScreens.TopBar((WalletController) owner, (String) callback, (String) label, (kotlin.jvm.functions.Function2) content, (B.s_2) composer,
                B.u_2.T(flags | 1));
        return Unit.INSTANCE;
    }
}
