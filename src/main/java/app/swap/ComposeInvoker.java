/*
 * Re-invokes one of six composable functions with a WalletController, the composer and a flag
 * value derived from changedFlags. kind picks the function: 0 is TabContent, 1 is TabRow, 2 is
 * renderGames, 3 and 4 are calls on WalletHelpers, and any other value is NetworkLine.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import sections.NetworkSection;

public final class ComposeInvoker extends Lambda implements Function2 {
    public final WalletController controller;
    public final int kind;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second Function2 argument is unboxed and discarded, so only the stored changedFlags
        // reach the callee.
        B.s_2 composer = (B.s_2) composerArg;
        ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0: {
                // Every branch sets bit 0 of changedFlags before passing it through B.u_2.T; for
                // example, a stored 6 becomes 7.
                int changed = B.u_2.T(this.changedFlags | 1);
                WalletScreens.TabContent(this.controller, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = B.u_2.T(this.changedFlags | 1);
                WalletScreens.TabRow(this.controller, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = B.u_2.T(this.changedFlags | 1);
                GameRewardsGrid.renderGames(this.controller, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = B.u_2.T(this.changedFlags | 1);
                WalletHelpers.WalletHeader(this.controller, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = B.u_2.T(this.changedFlags | 1);
                WalletHelpers.TokenList(this.controller, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = B.u_2.T(this.changedFlags | 1);
                NetworkSection.NetworkLine(this.controller, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The second parameter becomes changedFlags and the third becomes kind. Passing them in the
     * wrong order silently picks another composable.
     */
    public ComposeInvoker(WalletController controller, int changedFlags, int kind) {
        super(2);
        this.kind = kind;
        this.controller = controller;
        this.changedFlags = changedFlags;
    }

    public final int changedFlags;
}
