/*
 * A two-argument function that captures up to four arguments plus flags and, when invoked with a
 * composer, forwards them to one of six functions chosen by kind. The flags, with bit 0 set, go
 * through T before each call, and the changed argument is read but otherwise ignored. The three
 * constructors differ in which field receives which argument, so the field names do not describe
 * the contents for every kind. (Kind 0, Compose's Popup, and kinds 4 and above, material3 sheet
 * content, were dropped: their shells outweighed them.)
 */
package popup;

import B.Composer;
import B.u0_2;

import actions.ScreenAction;

import screens.PlayerLookup;

import app.swap.WalletController;
import app.swap.WalletScreens;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PopupContent extends Lambda implements Function2 {
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final Object label;
    public final Object content;
    public final int flags;

    /**
     * Fixes kind to 2. title is stored in label and onBack in callback, which matches the order in
     * which case 2 reads them.
     */
    public PopupContent(X.f_2 widget, String title, Function0 onBack, N.l_2 modifier, int flags) {
        super(2);
        this.kind = 2;
        this.owner = widget;
        this.label = title;
        this.callback = onBack;
        this.content = modifier;
        this.flags = flags;
    }

    /**
     * Fixes kind to 3. Here action is stored in callback and modifier in owner, which is the
     * opposite of what the field names suggest.
     */
    public PopupContent(ScreenAction action, N.l_2 modifier, u0_2 state, Function2 body, int flags) {
        super(2);
        this.kind = 3;
        this.callback = action;
        this.owner = modifier;
        this.label = state;
        this.content = body;
        this.flags = flags;
    }

    /**
     * Works for any kind, and stores the arguments in the order given.
     */
    public PopupContent(Object owner, Object callback, Object label, Function2 body, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.label = label;
        this.content = body;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // Bit 0 is set before T; for example, flags 6 becomes 7, and 7 stays 7.
        int updatedFlags = B.u_2.T(this.flags | 1);
        switch (this.kind) {
            case 1:
                WalletScreens.TopBar((WalletController) this.owner, (String) this.callback, (String) this.label, (kotlin.jvm.functions.Function2) this.content, composer, updatedFlags);
                break;
            case 2:
                widgets.WalletComposables.o((X.f_2) this.owner, (String) this.label, (Function0) this.callback, (N.l_2) this.content, composer, updatedFlags);
                break;
            case 3:
                // The stored callback is cast to Function0 and then to ScreenAction, so the object
                // must be both or the cast throws.
                PlayerLookup.Content((ScreenAction) ((Function0) this.callback), (N.l_2) this.owner, (u0_2) this.label, (Function2) this.content, composer, updatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
