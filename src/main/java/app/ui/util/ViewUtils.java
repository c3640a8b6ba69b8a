/*
 * Shared UI helpers of the wallet app (lists, a spacer) and two of its tab screens: Swap and Earn.
 * The screens hold only the first pieces they host so far; their flows come with the swap and
 * staking issues.
 */
package app.ui.util;

import java.util.Arrays;
import java.util.List;

import app.swap.WalletController;
import app.swap.WalletScreens;
import stubs.compose.Ui;
import widgets.Components;

public final class ViewUtils {
    private ViewUtils() {}

    /** listOf(items) */
    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }

    /** listOf(items) */
    public static List listOfItems(Object[] items) {
        return Arrays.asList(items);
    }

    /** Spacer(modifier) */
    public static void spacer(Object composer, Object modifier) {
        Ui.spacer(composer, modifier);
    }

    /** The Swap tab: a title over the swap form. */
    public static void SwapScreen(WalletController c, Object composer, int changed) {
        Ui.layout(composer, "Column", androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.b(1.0F), 16, 0.0F, 2), () -> {
            WalletScreens.SectionTitle("Swap", null, (B.s_2) composer, 6, 2);
        });
    }

    /** The Earn tab: a title over the staking card. */
    public static void StakingScreen(WalletController c, Object composer, int changed) {
        Ui.layout(composer, "Column", androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.b(1.0F), 16, 0.0F, 2), () -> {
            WalletScreens.SectionTitle("Earn", null, (B.s_2) composer, 6, 2);
        });
    }
}
