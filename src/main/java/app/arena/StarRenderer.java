/*
 * Draws colored five-point star badges on a Canvas and looks up per-name colors in a shared map.
 * drawStar reuses one static Paint and one static Path for every call. Each draw therefore resets
 * the path and sets the style, width and color it needs rather than relying on earlier values.
 * Unknown kinds return before touching that shared state.
 */
package app.arena;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class StarRenderer {
    /**
     * Only ever replaced as a whole here; volatile makes a new map visible to colorFor on other
     * threads.
     */
    public static volatile Map cache = kotlin.collections.MapsKt.emptyMap();
    public static final Paint paint;
    public static final Path path;

    static {
        // Flag 1 turns on anti-aliasing.
        paint = new Paint(1);
        path = new Path();
    }

    // Color registered for a name, or 0 when there is none.
    public static int colorFor(String name) {
        if (name == null) return 0;
        Object boxed = cache.get(name);
        return boxed != null ? (int)boxed : 0;
    }

    // Draws a 5-point star of the given kind (1, 2, 3 or 10) at (cx,cy) with outer radius `r`;
    // any other kind draws nothing.
    public static void drawStar(Canvas c, float cx, float cy, float r, int kind, long time) {
        Intrinsics.checkNotNullParameter(c, "c");
        Pair palette = null;
        switch (kind) {
            case 1:
                palette = new Pair(-10934, -7710208);
                break;
            case 2:
                palette = new Pair(-1643275, -9734778);
                break;
            case 3:
                palette = new Pair(-1861028, -9553390);
                break;
            case 10:
                palette = new Pair(-5653820, -12626589);
                break;
        }
        if (palette == null) return;
        int fill = (int)palette.getFirst();
        int outline = (int)palette.getSecond();

        Paint paint = StarRenderer.paint;
        paint.setStyle(Paint.Style.FILL);

        // Pulsing glow behind kind 1 stars.
        if (kind == 1) {
            // The glow alpha swings between 0.18 and 0.40, with a period of about 2π·260 ≈ 1634
            // time units. At a sine of 1 the alpha is 0.40, which gives an alpha byte of 102 on
            // the color 0xFFD54A, drawn at 1.9 times the radius.
            double pulse = Math.sin(time / 260.0);
            float glowAlpha = (float)(0.18f + 0.22f * (0.5f + 0.5f * (float)pulse));
            paint.setColor(((int)(255 * glowAlpha) << 24) | 0xFFD54A);
            c.drawCircle(cx, cy, r * 1.9f, paint);
        }

        // 5-point star polygon with 0.45 inner ratio.
        Path path = StarRenderer.path;
        path.reset();
        for (int k = 0; k < 10; k++) {
            // Ten vertices alternate between the outer and inner radius every 36 degrees, starting
            // straight up at -90°. Odd k uses 0.45·r, so r = 20 puts the inner points 9 from the
            // center.
            double a = -Math.PI / 2 + k * Math.PI / 5;
            float rad = (k % 2 == 1) ? r * 0.45f : r;
            float x = cx + (float)(rad * Math.cos(a));
            float y = cy + (float)(rad * Math.sin(a));
            if (k == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();

        // Darker outline, star-colored fill, small white sheen dot.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is drawn before the fill, so the fill covers its inner half and leaves a
        // visible outline about 0.14·r wide. The width never drops below 1 pixel.
        paint.setStrokeWidth(Math.max(1f, r * 0.28f));
        paint.setColor(outline);
        c.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fill);
        c.drawPath(path, paint);

        // An alpha of 0x8C is about 55% opaque white.
        paint.setColor(0x8CFFFFFF);
        c.drawCircle(cx - r * 0.18f, cy - r * 0.22f, r * 0.18f, paint);
    }
}
