// Stand-in for Jetpack Compose ui window PopupLayout (the view of a Popup's window): the members popup/ calls, which the app never runs.
package popup;

import android.view.WindowManager;

public class PopupLayout extends android.widget.FrameLayout {
    public j0.h1_2 c;
    public WindowManager p;
    public WindowManager.LayoutParams q;

    public PopupLayout(android.content.Context context) {
        super(context);
    }

    public void i(kotlin.jvm.functions.Function0 onDismissRequest, z_2 properties, String testTag, C0.m_2 layoutDirection) {}

    public void k(g0.r_2 parentCoordinates) {}

    public void l() {}

    public void setPopupContentSize_fhxjrPA(C0.l_2 size) {}

    public void setParentLayoutDirection(C0.m_2 layoutDirection) {}
}
