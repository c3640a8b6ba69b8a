/*
 * Compose lambda that redraws one section of GameActivity. On invoke it casts its first argument
 * to Composer, ORs the stored changed flags with 1, passes them through
 * StateFactory.updateChangedFlags and calls the drawing method that actionId selects. The second
 * argument is ignored and Unit is always returned. Ids 0 and 1 both call drawSettingsPanel, 2
 * calls drawSheet, 3 calls drawAccountCard and 4 calls drawPauseMenu. Ids 5 and 6 call
 * drawDashScreen and drawLeaderboard, and any other id also calls drawLeaderboard.
 */
package app.arena;

import compose.Composer;
import compose.StateFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import network.zenx.app.game.GameActivity;

// Recomposition callback that redraws one GameActivity section, chosen by id.
public final class GameActionHandler extends Lambda implements Function2 {
    public final GameActivity activity;
    public final int changed;
    public final int actionId;

    public GameActionHandler(GameActivity activity, int changed, int actionId) {
        super(2);
        this.actionId = actionId;
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        GameActivity activity = this.activity;
        int changed = this.changed;
        int key = this.actionId;
        Composer composer = (Composer) composerArg;
        switch (key) {
            case 0: {
                int flags = StateFactory.updateChangedFlags(changed | 1);
                activity.drawSettingsPanel(flags, composer);
                return unit;
            }
            case 1: {
                int flags = StateFactory.updateChangedFlags(changed | 1);
                activity.drawSettingsPanel(flags, composer);
                return unit;
            }
            case 2: {
                int flags = StateFactory.updateChangedFlags(changed | 1);
                activity.drawSheet(flags, composer);
                return unit;
            }
            case 3: {
                int flags = StateFactory.updateChangedFlags(changed | 1);
                activity.drawAccountCard(flags, composer);
                return unit;
            }
            case 4: {
                int flags = StateFactory.updateChangedFlags(changed | 1);
                activity.drawPauseMenu(flags, composer);
                return unit;
            }
            case 5: {
                // drawDashScreen is static, so the activity is passed explicitly and the flags
                // come after the composer, unlike the instance calls in the other cases.
                GameActivity.drawDashScreen(activity, composer, StateFactory.updateChangedFlags(changed | 1));
                return unit;
            }
            case 6: {
                int flags = StateFactory.updateChangedFlags(changed | 1);
                activity.drawLeaderboard(flags, composer);
                return unit;
            }
            default: {
                int flags = StateFactory.updateChangedFlags(changed | 1);
                activity.drawLeaderboard(flags, composer);
                return unit;
            }
        }
    }
}
