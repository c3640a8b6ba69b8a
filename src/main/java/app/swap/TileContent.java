/*
 * The body of a game tile on the Play tab: the game's art, its title and its subtitle.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import stubs.compose.Ui;
import widgets.Components;

public final class TileContent extends Lambda implements Function3 {
    public final GameCard game;
    public final int kind;

    public TileContent(GameCard game, int kind) {
        super(3);
        this.game = game;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Ui.image(composer, game.art, game.title, androidx.compose.foundation.layout.a.d(N.i_2.b, 1.0F));
        Components.Label(game.title, 15, WalletColors.textPrimary, fonts.FontWeights.strong, false, null, 1, false, composer, 0, 0);
        Components.Label(game.sub, 12, WalletColors.muted, null, false, null, 1, false, composer, 0, 0);
        return Unit.INSTANCE;
    }
}
