/*
 * Draws a figure with a filled oval body, a filled rectangle above it and a stroked circle, all
 * scaled by the third argument. It uses the owner's shared Paint.
 */
package app.arena;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Draws a figure centred at (x, y), scaled by the given size.
public final class SoldierDrawer extends Lambda implements Function3 {
    public final GameView3 owner;
    public final int colour;
    public final Canvas canvas;

    public SoldierDrawer(GameView3 gameView3, int colour, Canvas canvas) {
        super(3);
        this.owner = gameView3;
        this.colour = colour;
        this.canvas = canvas;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        float x = ((Number) p1).floatValue();
        float y = ((Number) p2).floatValue();
        float size = ((Number) p3).floatValue();
        GameView3 gameView3 = this.owner;
        // A positive colour value selects one body colour; zero or a negative value selects the
        // other.
        gameView3.sparkPaint.setColor(this.colour > 0 ? -10580922 : -11907236);
        float f = size * 0.3f;
        float f2 = size * 0.42f;
        Paint paint = gameView3.sparkPaint;
        // With x = 50, y = 50 and size 10, the oval spans 47 to 53 across and 45.8 to 54.2 down.
        this.canvas.drawOval(x - f, y - f2, x + f, y + f2, paint);
        paint.setColor(-4342339);
        // With the same numbers, the rectangle spans 48.8 to 51.2 across and 44.2 to 46 down.
        this.canvas.drawRect(x - (0.12f * size), y - (0.58f * size), x + (0.12f * size), y - (0.4f * size), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        // With the same numbers, the circle is centred at (52, 44.8) with radius 1.2.
        this.canvas.drawCircle(x + (size * 0.2f), y - (size * 0.52f), size * 0.12f, paint);
        // The style is reset to FILL so later users of the shared Paint do not inherit STROKE. The
        // colour and the stroke width of 2 are left as set here.
        paint.setStyle(Paint.Style.FILL);
        return Unit.INSTANCE;
    }
}
