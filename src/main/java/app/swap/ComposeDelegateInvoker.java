/*
 * Re-invokes one of two composable targets with stored arguments, and the constructor used fixes
 * kind. Kind 0 sends a String title and Function2 content to WalletScreens.SectionTitle. Kind 1
 * calls a on an r.j_2 target.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeDelegateInvoker extends Lambda implements Function2 {
    public final Object argument;
    public final int changed;
    public final int kind;
    public final Object target;

    public ComposeDelegateInvoker(String title, Function2 content, int changed, int changedFlags) {
        super(2);
        this.kind = 0;
        this.target = title;
        this.argument = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        B.s_2 composer = (B.s_2) composerArg;
        ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0: {
                // In this branch, changed gets bit 0 and goes through B.u_2.T, while changedFlags
                // is passed as given. The default branch swaps these roles.
                int updated = B.u_2.T(this.changed | 1);
                WalletScreens.SectionTitle((String) this.target, (kotlin.jvm.functions.Function2) this.argument, composer, updated, this.changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // changed is passed untouched as the first argument, ahead of argument and
                // composer.
                int updated = B.u_2.T(this.changedFlags | 1);
                ((r.j_2) this.target).a(this.changed, this.argument, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposeDelegateInvoker(r.j_2 target, int changed, Object argument, int changedFlags) {
        super(2);
        this.kind = 1;
        this.target = target;
        this.changed = changed;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    public final int changedFlags;
}
