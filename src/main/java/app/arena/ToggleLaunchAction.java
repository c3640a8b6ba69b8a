/*
 * Click action that calls toggle with the opposite of the flag it captured, then calls
 * GameActivity.launchPending with the shared mode, dialog and stake states. The toggle runs first,
 * so its effect is already in place before the launch step.
 */
package app.arena;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import network.zenx.app.game.GameActivity;
import runtime.MutableFloatState;
import runtime.MutableState;

public final class ToggleLaunchAction extends Lambda implements Function0 {
    public final Function1 toggle;
    /**
     * A snapshot taken when the action was built. A second invoke on the same instance passes the
     * same negated value again; for example, current false sends true both times.
     */
    public final boolean current;
    public final GameActivity activity;
    public final MutableState pendingMode;
    public final MutableState showQuick;
    public final MutableFloatState selectedStake;
    public final MutableState showCustom;

    public ToggleLaunchAction(Function1 toggle, boolean current, GameActivity activity, MutableState pendingMode, MutableState showQuick, MutableFloatState selectedStake, MutableState showCustom) {
        super(0);
        this.toggle = toggle;
        this.current = current;
        this.activity = activity;
        this.pendingMode = pendingMode;
        this.showQuick = showQuick;
        this.selectedStake = selectedStake;
        this.showCustom = showCustom;
    }

    @Override
    public final Object invoke() {
        this.toggle.invoke(!this.current);
        GameActivity.launchPending(this.activity, this.pendingMode, this.showQuick, this.selectedStake, this.showCustom);
        return Unit.INSTANCE;
    }
}
