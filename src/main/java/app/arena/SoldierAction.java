/*
 * The soldier look editor's Save (WalletContent index 0): stores the edited look with LookPrefs,
 * where the next start loads it and the next join sends it.
 */
package app.arena;

import android.content.Context;

public final class SoldierAction implements kotlin.jvm.functions.Function0<Object> {
    public final Context context;
    public final B.h0_2<Look> state;

    public SoldierAction(Context context, B.h0_2<Look> state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public Object invoke() {
        LookPrefs.save(context, state.getValue());
        return kotlin.Unit.INSTANCE;
    }
}
