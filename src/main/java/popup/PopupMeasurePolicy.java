/*
 * Each call of b passes layoutDirection to setParentLayoutDirection and returns scope.J with width and
 * height 0 and ON_SIZE, whose kind does nothing with its argument; children and constraints are
 * ignored.
 */
package popup;

import app.ui.layout.H_2;
import app.ui.layout.I_2;
import app.ui.layout.J_2;

import java.util.List;

import C0.m_2;

public final class PopupMeasurePolicy implements H_2 {
    public final PopupLayout popup;
    public final m_2 layoutDirection;

    public PopupMeasurePolicy(PopupLayout popupLayout, m_2 layoutDirection) {
        this.popup = popupLayout;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final I_2 b(J_2 scope, List list, long constraints) {
        this.popup.setParentLayoutDirection(this.layoutDirection);
        return scope.J(0, 0, kotlin.collections.MapsKt.emptyMap(), PopupCallbacks.ON_SIZE);
    }
}
