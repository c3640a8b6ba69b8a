/*
 * The restart block of WalletScreens.TopBar (kind 1): composes the
 * top bar again with the same controller, title, subtitle and action.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The restart block stores the arguments of one TopBar call so the bar can be composed again
 * without its parent.
 */
public final class TopBarContent extends Lambda implements Function2 {
    public final Object controller;
    public final Object title;
    public final Object subtitle;
    public final Object action;
    /**
     * The changed bits of the first call. They are sent back with bit 0 set, through B.u_2.T, on
     * each recompose.
     */
    public final int flags;
    public final int kind;

    public TopBarContent(Object controller, Object title, Object subtitle, Object action, int flags, int kind) {
        super(2);
        this.controller = controller;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Only kind 1 is built here, and any other kind fails fast rather than drawing the wrong
        // thing.
        if (kind != 1) throw new IllegalStateException("kind " + kind);
        // The fields are held as Object. A stored value of the wrong type throws
        // ClassCastException here, not when the block is built.
        WalletScreens.TopBar((WalletController) controller, (String) title, (String) subtitle, (kotlin.jvm.functions.Function2) action, (B.s_2) composer,
                B.u_2.T(flags | 1));
        return Unit.INSTANCE;
    }
}
