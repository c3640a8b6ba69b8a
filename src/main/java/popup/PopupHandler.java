/*
 * A one-argument function bound to one popup view, where kind decides what the argument is used
 * for. Kind 0 passes the coordinates from the argument's y() to k(). Kind 1 stores a new content
 * size and then calls l(). The default runs a task on the view's looper thread.
 */
package popup;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PopupHandler extends Lambda implements Function1 {
    public final PopupLayout popup;
    public final int kind;

    public PopupHandler(PopupLayout popupLayout, int kind) {
        super(1);
        this.kind = kind;
        this.popup = popupLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                g0.r_2 coordinates = ((g0.r_2) obj).y();
                Intrinsics.checkNotNull(coordinates);
                this.popup.k(coordinates);
                return unit;
            case 1:
                long packedSize = ((C0.l_2) obj).a;
                // The size is stored before l() runs, so l() sees the new value.
                this.popup.setPopupContentSize_fhxjrPA(new C0.l_2(packedSize));
                this.popup.l();
                return unit;
            default:
                Function0 task = (Function0) obj;
                PopupLayout popupLayout = this.popup;
                Handler handler = popupLayout.getHandler();
                // When getHandler() returns null, looper is null. A caller thread without a looper
                // then runs the task at once, while any other thread reaches the post branch,
                // finds no handler and the task does not run.
                Looper looper = handler != null ? handler.getLooper() : null;
                // Run on the view's thread, posting there when called from elsewhere.
                if (looper == Looper.myLooper()) {
                    task.invoke();
                } else {
                    Handler handler2 = popupLayout.getHandler();
                    if (handler2 != null) {
                        handler2.post(new F0.a(task, 2));
                    }
                }
                return unit;
        }
    }
}
