/*
 * Click action that stores its fixed amount in the shared selected-stake state and then calls
 * GameActivity.launchPending with that state and the mode and dialog states. The write comes
 * first, so launchPending is handed a state that already holds the new amount.
 */
package app.arena;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import network.zenx.app.game.GameActivity;
import runtime.MutableFloatState;
import runtime.MutableState;

public final class StakeLaunchAction extends Lambda implements Function0 {
    /**
     * Captured at construction, so each instance always sets the same stake however often it runs.
     */
    public final float amount;
    public final MutableFloatState selectedStake;
    public final GameActivity activity;
    public final MutableState pendingMode;
    public final MutableState showQuick;
    public final MutableState showCustom;

    public StakeLaunchAction(float amount, MutableFloatState selectedStake, GameActivity activity, MutableState pendingMode, MutableState showQuick, MutableState showCustom) {
        super(0);
        this.amount = amount;
        this.selectedStake = selectedStake;
        this.activity = activity;
        this.pendingMode = pendingMode;
        this.showQuick = showQuick;
        this.showCustom = showCustom;
    }

    @Override
    public final Object invoke() {
        MutableFloatState selectedStake = this.selectedStake;
        selectedStake.setFloatValue(this.amount);
        GameActivity.launchPending(this.activity, this.pendingMode, this.showQuick, selectedStake, this.showCustom);
        return Unit.INSTANCE;
    }
}
