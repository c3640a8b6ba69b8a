/*
 * Holds state and callbacks for the wallet screen in one of two shapes, chosen by the
 * constructor. Kind 0 is a screen controller and kind 2 is a text action-mode callback. Both kinds
 * reuse the same five Object fields and cast them to different types, so each method works only on
 * the kind whose constructor filled those fields the way it expects. In kind 0, selectTab, goBack
 * and WalletAction share the collection in overlays, and openSwapWithDefaults writes the swap pair
 * before switching tabs. Kind 2 feeds the action-mode menu methods.
 */
package app.swap;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;
import app.wallet.ui.WalletManager;
import network.zenx.app.ui.AppActivity;

public final class WalletController {
    // 0: wallet screen controller, 2: text action mode callback
    public final int kind;
    public final Object activity;
    public Object swapService;
    public Object owner;
    /**
     * In kind 0 this is the B.u_2.K result started with Screen.Wallet and written by selectTab; in
     * kind 2 it is the callback run for menu id 1.
     */
    public Object screen$delegate;
    /**
     * In kind 0 this is the B.u_2.K result holding the pair written by openSwapWithDefaults; in
     * kind 2 it is the callback for id 2.
     */
    public Object swapRequest$delegate;
    /**
     * In kind 0 this is the L.s_2 that WalletAction adds AddressEntry and AddressDetail to and
     * that goBack removes from; in kind 2 it is the callback for id 3.
     */
    public Object overlays;

    /**
     * Every callback starts null, so onCreateActionMode adds no items until owner,
     * screen$delegate, swapRequest$delegate or overlays is assigned; swapService holds S.d_2.e.
     */
    public WalletController(A0.b_2 source) {
        kind = 2;
        S.d_2 initial = S.d_2.e;
        this.activity = source;
        swapService = initial;
        owner = null;
        this.screen$delegate = null;
        swapRequest$delegate = null;
        overlays = null;
    }

    /**
     * The title comes from the ordinal m.i_2.b(item): 0 gives copy, 1 paste, 2 cut and 3 select
     * all, and any other value throws NoWhenBranchMatchedException. The same value serves as item
     * id and order, and setShowAsAction(1) is MenuItem.SHOW_AS_ACTION_IF_ROOM.
     */
    public static void addMenuItem(int item, Menu menu) {
        int itemId = m.i_2.b(item);
        int ordinal = m.i_2.b(item);
        int titleRes;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    titleRes = android.R.string.selectAll;
                } else {
                    titleRes = android.R.string.cut;
                }
            } else {
                titleRes = android.R.string.paste;
            }
        } else {
            titleRes = android.R.string.copy;
        }
        menu.add(0, itemId, m.i_2.b(item), titleRes).setShowAsAction(1);
    }

    /**
     * Adds the item only when a callback exists and the item is missing, and removes it only when
     * the callback is null and the item is present, so repeated calls never add duplicates.
     */
    public static void updateMenuItem(Menu menu, int item, kotlin.jvm.functions.Function0 callback) {
        if (callback != null && menu.findItem(m.i_2.b(item)) == null) {
            addMenuItem(item, menu);
        } else if (callback == null && menu.findItem(m.i_2.b(item)) != null) {
            menu.removeItem(m.i_2.b(item));
        }
    }

    /**
     * Bit 1 of mask drops the sell token and bit 2 drops the buy token; for example, mask 2 keeps
     * sell and makes buy null. The pair is stored before Screen.Swap is selected, and both steps
     * need the kind-0 fields.
     */
    public static void openSwapWithDefaults(WalletController controller, String sell, String buy, int mask) {
        String sellToken = (mask & 1) != 0 ? null : sell;
        String buyToken = (mask & 2) != 0 ? null : buy;
        kotlin.Pair pair = new kotlin.Pair(sellToken, buyToken);
        ((B.p0_2) controller.swapRequest$delegate).setValue(pair);
        controller.selectTab(Screen.Swap);
    }

    /**
     * Clears the collection in overlays before setting the screen, so goBack right after a tab
     * change returns false.
     */
    public final void selectTab(Screen screen) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screen, "t");
        ((L.s_2) this.overlays).clear();
        ((B.p0_2) this.screen$delegate).setValue(screen);
    }

    /**
     * Ids 0 to 3 run owner, screen$delegate, swapRequest$delegate and overlays. A null callback is
     * skipped, but the mode still finishes and true is returned; any other id returns false and
     * leaves the mode open.
     */
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(item);
        int itemId = item.getItemId();
        kotlin.jvm.functions.Function0 callback;
        if (itemId == 0) {
            callback = (kotlin.jvm.functions.Function0) owner;
            if (callback != null) {
                callback.invoke();
            }
        } else if (itemId == 1) {
            callback = (kotlin.jvm.functions.Function0) screen$delegate;
            if (callback != null) {
                callback.invoke();
            }
        } else if (itemId == 2) {
            callback = (kotlin.jvm.functions.Function0) swapRequest$delegate;
            if (callback != null) {
                callback.invoke();
            }
        } else {
            if (itemId != 3) {
                return false;
            }
            callback = (kotlin.jvm.functions.Function0) overlays;
            if (callback != null) {
                callback.invoke();
            }
        }
        if (mode != null) {
            mode.finish();
        }
        return true;
    }

    /**
     * Both arguments must be non-null, or IllegalArgumentException is thrown. It then adds one
     * item for each non-null callback, in the fixed order 1 to 4.
     */
    public void onCreateActionMode(ActionMode mode, Menu menu) {
        if (menu == null) {
            throw new IllegalArgumentException("onCreateActionMode requires a non-null menu".toString());
        }
        if (mode == null) {
            throw new IllegalArgumentException("onCreateActionMode requires a non-null mode".toString());
        }
        if ((kotlin.jvm.functions.Function0) owner != null) {
            addMenuItem(1, menu);
        }
        if ((kotlin.jvm.functions.Function0) screen$delegate != null) {
            addMenuItem(2, menu);
        }
        if ((kotlin.jvm.functions.Function0) swapRequest$delegate != null) {
            addMenuItem(3, menu);
        }
        if ((kotlin.jvm.functions.Function0) overlays != null) {
            addMenuItem(4, menu);
        }
    }

    /**
     * Returns false on an empty collection; otherwise it removes the element at index
     * WalletHelpers.lastIndex(stack) and returns true.
     */
    public boolean goBack() {
        L.s_2 stack = (L.s_2) this.overlays;
        if (stack.isEmpty()) {
            return false;
        }
        stack.remove(WalletHelpers.lastIndex(stack));
        return true;
    }

    /**
     * activity is cast to AppActivity, so this needs a kind-0 controller; duration 0 is
     * Toast.LENGTH_SHORT.
     */
    public final void showToast(String msg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
        Toast.makeText((AppActivity) this.activity, msg, 0).show();
    }

    /** An event of the Swap tab: NO_WALLET connects a wallet (the no-op action runs once one is set). */
    public final void handle(swap.SwapEvent event) {
        launchInScope(WalletAction.SKIP);
    }

    /**
     * Wraps action in a LaunchBlock bound to this controller and passes it to BuildersKt.launch, with owner
     * as the scope, EmptyCoroutineContext and CoroutineStart.DEFAULT, returning the kotlinx.coroutines.Job it gives back.
     */
    public final kotlinx.coroutines.Job launchInScope(kotlin.jvm.functions.Function0 action) {
        LaunchBlock block = new LaunchBlock(this, action, null);
        return kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.owner, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    /**
     * Both the screen, starting at Screen.Wallet, and the swap pair, starting at null, go through
     * B.u_2.K with the same B.c0_2.e. overlays gets a new L.s_2 for selectTab, goBack and
     * WalletAction.
     */
    public WalletController(AppActivity appActivity, WalletManager swapService, LifecycleCoroutineScope owner) {
        kind = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appActivity, "activity");
        this.activity = appActivity;
        this.swapService = swapService;
        this.owner = owner;
        Screen screen = Screen.Wallet;
        B.c0_2 policy = B.c0_2.e;
        this.screen$delegate = B.u_2.K(screen, policy);
        this.overlays = new L.s_2();
        this.swapRequest$delegate = B.u_2.K(null, policy);
    }
}
