/*
 * A four-argument function object whose kind picks one of three behaviours over an untyped
 * payload. Kind 0 renders the screen for a tab. Kind 1 forwards a content lambda using Compose
 * skip logic. Any other kind resolves a Typeface through the payload's fields.
 */
package app.swap

import android.graphics.Typeface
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
                val viewModel = payload as RewardsViewModel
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
                        GameRewardsGrid.renderGames(viewModel, composer, 8)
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
            else -> {
                val intrinsics = payload as y0.c_2
                val result = (intrinsics.e as v0.e_2).b(
                    a1 as v0.p_2?,
                    a2 as v0.k_2,
                    (a3 as v0.i_2).a,
                    (a4 as v0.j_2).a
                )
                val typeface: Typeface
                // A result of any type other than r_2 goes through a new holder chained to the
                // previous one in j. An r_2 result yields its Typeface directly.
                if (result !is v0.r_2) {
                    // keep the result tracked so later typeface changes are noticed
                    val holder = B.Z0_2(result, intrinsics.j)
                    intrinsics.j = holder
                    typeface = holder.c as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                return typeface
            }
        }
        return Unit
    }
}
