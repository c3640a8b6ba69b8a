/*
 * Holds one target and, when a() is called, runs the teardown that kind selects, casting the
 * target to the type that kind expects. Kind 0 and the default both dispose the stored
 * composition, clear it, request layout, clear a view-tree link and remove the view from its
 * window manager. The other kinds release state on their own target. (Kinds 1, 2 and 4, an
 * activity back callback and two Compose disposers, were dropped: their shells outweighed them.)
 */
package popup;

import B.N_2;

import androidx.lifecycle.L_2;

import j0.h1_2;

import m.g0_2;

import x.O_2;

public final class ViewDismisser implements N_2 {
    public final int kind;
    public final Object target;

    public ViewDismisser(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                PopupLayout popupLayout = (PopupLayout) this.target;
                h1_2 composition = popupLayout.c;
                // Disposal happens before c is set to null, so a second dismissal finds null and
                // skips it. removeViewImmediate detaches the view before returning rather than on
                // a later frame.
                if (composition != null) {
                    composition.a();
                }
                popupLayout.c = null;
                popupLayout.requestLayout();
                L_2.j(popupLayout, null);
                popupLayout.p.removeViewImmediate(popupLayout);
                return;
            case 3:
                ((g0_2) this.target).f();
                return;
            case 5:
                s.s_2 entries = (s.s_2) this.target;
                // The count is read once, before the loop, so c() runs exactly that many times
                // even if the size changes meanwhile.
                int count = entries.a();
                for (int i = 0; i < count; i++) {
                    entries.c();
                }
                return;
            case 6:
                ((O_2) this.target).l();
                return;
            default:
                z.O_2 popupView = (z.O_2) this.target;
                h1_2 popupComposition = popupView.c;
                if (popupComposition != null) {
                    popupComposition.a();
                }
                popupView.c = null;
                popupView.requestLayout();
                L_2.j(popupView, null);
                widgets.WalletComposables.setViewTreeSavedStateRegistryOwner(popupView, null);
                // Unlike kind 0, this also clears a second view-tree link and unregisters the view
                // as a global-layout listener on l's observer.
                popupView.l.getViewTreeObserver().removeOnGlobalLayoutListener(popupView);
                popupView.n.removeViewImmediate(popupView);
                return;
        }
    }
}
