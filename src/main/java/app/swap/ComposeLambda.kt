/*
 * A four-argument function object whose kind picks one of two behaviours over an untyped payload.
 * Kind 0 renders the screen for a tab. Kind 1 forwards a content lambda using Compose skip logic.
 */
package app.swap

import androidx.compose.runtime.Composer
import app.home.RewardsHome
import app.ui.util.ViewUtils
import kotlin.jvm.internal.Lambda

internal class ComposeLambda(val payload: Any?, val kind: Int) :
    Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a1: Any?, a2: Any?, a3: Any?, a4: Any?): Any? {
        when (kind) {
            0 -> {
                val tab        = a2 as Screen
                val composer   = a3 as Composer
                val viewModel = payload as WalletController
                // Each tab ordinal opens its own replaceable group before drawing its screen. An
                // unknown ordinal opens an empty group, so the single end call below stays
                // balanced.
                when (tab.ordinal) {
                    0 -> {
                        composer.startReplaceableGroup(-1944173862)
                        RewardsHome.HomeScreen(viewModel, composer, 8)
                    }
                    1 -> {
                        composer.startReplaceableGroup(-1944172200)
                        ViewUtils.SwapScreen(viewModel, composer, 8)
                    }
                    2 -> {
                        composer.startReplaceableGroup(-1944170600)
                        ViewUtils.StakingScreen(viewModel, composer, 8)
                    }
                    3 -> {
                        composer.startReplaceableGroup(-1944169000)
                        GameRewardsGrid.renderGames(viewModel, composer as runtime.Composer, 8)
                    }
                    else -> composer.startReplaceableGroup(-139662537)
                }
                composer.endReplaceableGroup()
            }
            1 -> {
                val innerPadding = a1
                val composer     = a3 as Composer
                val flags        = (a4 as Number).toInt()
                var mask = flags
                // If the caller gave no change bits for innerPadding, they are derived from
                // composer.changed: 4 when it changed, 2 when it did not.
                if (flags and 14 == 0) {
                    mask = mask or if (composer.changed(innerPadding)) 4 else 2
                }
                // The content runs unless the flags report no change while the composer is
                // skipping, in which case the group is skipped. Only the innerPadding bits are
                // passed on.
                if (mask and 651 != 130 || !composer.skipping) {
                    (payload as Function3<Any?, Any?, Any?, Any?>)(innerPadding, composer, mask and 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> throw IllegalStateException("kind $kind")
        }
        return Unit
    }
}
