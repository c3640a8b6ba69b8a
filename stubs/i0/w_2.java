// Stand-in for Jetpack Compose ui LayoutModifierNode (obfuscated name i0.w_2; b = measure).
package i0;

public interface w_2 {
    app.ui.layout.MeasureResult b(app.ui.layout.Scene measureScope, app.ui.layout.Measurable measurable, long constraints);
}
