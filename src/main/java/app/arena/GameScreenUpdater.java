/*
 * Compose lambda that calls activity.drawRankBadge with the two stored ints and the composer. It
 * ORs the stored changed flags with 1, passes them through StateFactory.updateChangedFlags,
 * ignores its second argument and returns Unit.
 */
package app.arena;

import compose.Composer;
import compose.StateFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import network.zenx.app.game.GameActivity;

public final class GameScreenUpdater extends Lambda implements Function2 {
    public final GameActivity activity;
    public final int changedFlags;
    public final int rank;
    public final int tier;

    public GameScreenUpdater(GameActivity activity, int rank, int tier, int changed) {
        super(2);
        this.activity = activity;
        this.rank = rank;
        this.tier = tier;
        this.changedFlags = changed;
    }
    
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = StateFactory.updateChangedFlags(this.changedFlags | 1);
        this.activity.drawRankBadge(this.rank, this.tier, composer, flags);
        return Unit.INSTANCE;
    }
}
