// Stand-in for Jetpack Compose material3 ModalBottomSheetWindow (obfuscated name z.O_2): the members ViewDismisser reads.
package z;

public class O_2 extends android.widget.FrameLayout implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public j0.h1_2 c;
    public android.view.View l;
    public android.view.WindowManager n;

    public O_2(android.content.Context context) {
        super(context);
    }

    @Override
    public void onGlobalLayout() {}
}
