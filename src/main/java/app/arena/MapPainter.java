/*
 * Paints procedural map scenery onto an Android Canvas: tiled floors with highlights, specks and
 * cracks, random crack networks, striped awnings and bushes. Each routine takes the caller's
 * Canvas and Paint, and most take a Random, so a seeded Random redraws the same scene as long as
 * calls keep their order. Floor colours come from a Theme picked by name from THEMES, and mixColor
 * blends colours for shading. Several routines leave the shared Paint in FILL style when they
 * finish.
 */
package app.arena;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Map;
import java.util.Random;

public abstract class MapPainter {
    public static Bitmap background;
    public static String backgroundKey = "";

    /**
     * Maps theme names to Theme objects; findTheme reads this map and uses the "yard" entry for
     * unknown names.
     */
    public static final Map THEMES = kotlin.collections.MapsKt.mapOf(
            new kotlin.Pair("yard",
                    new Theme(-9804452, -10330795, 570425344, new int[]{-6011090, -7390426, -4893638, -6537175}, -3160394, 0.55F, -12605495, -2534577, -8014)),
            new kotlin.Pair("desert",
                    new Theme(-2508422, -3035282, 578309918, new int[]{-3564965, -4749750, -2709400, -4222896}, -1057618, 0.6F, -12812360, -4898001, -10864110)),
            new kotlin.Pair("snow",
                    new Theme(-1643019, -2300433, 475691168, new int[]{-8550506, -9669244, -7695197, -9142642}, -3616548, 0.55F, -13799472, -3130806, -14207409)),
            new kotlin.Pair("jungle",
                    new Theme(-11568582, -11963850, 705966602, new int[]{-8421264, -9605536, -7500164, -8947608}, -5657707, 0.55F, -13650986, -2075073, -1444392)),
            new kotlin.Pair("city",
                    new Theme(-13749959, -14013131, 268435455, new int[]{-9553357, -10670038, -8633285, -10144208}, -12962764, 0.5F, -13252368, -41865, -1512203))
    );

    /** Blends the RGB channels of {@code from} towards {@code to}; the alpha of {@code from} is kept. */
    public static int mixColor(float fraction, int from, int to) {
        // Linear blend per channel, truncated to int: fraction 0.25 with red 200 to 0 gives
        // 200*0.75 + 0 = 150.
        float inverse = 1.0f - fraction;
        return Color.argb(
                Color.alpha(from),
                (int) ((Color.red(from) * inverse) + (Color.red(to) * fraction)),
                (int) ((Color.green(from) * inverse) + (Color.green(to) * fraction)),
                (int) ((Color.blue(from) * inverse) + (fraction * Color.blue(to))));
    }

    /**
     * row is the parity of the first row and counts up per row, so a caller drawing a region in
     * pieces can keep the brick offset continuous. The number of Random draws per tile depends on
     * earlier outcomes, so reordering any draw reshuffles every later tile.
     */
    public static void drawTiles(Canvas canvas, Paint paint, Random random, Theme theme, RectF bounds, float rowHeight, float tileWidth, float brightness, int row) {
        for (float y = bounds.top; y < bounds.bottom; y += rowHeight) {
            float rowBottom = y + rowHeight;
            // odd rows are shifted by half a tile
            float x = bounds.left - (row % 2 == 1 ? tileWidth / 2.0f : 0.0f);
            while (x < bounds.right) {
                int color = theme.palette[random.nextInt(theme.palette.length)];
                // Brightness 0.7 blends by 0.3, moving each channel 30% of the way to the fixed
                // colour; brightness 1 or more skips the blend.
                if (brightness < 1.0f) {
                    color = mixColor(1.0f - brightness, color, Color.BLACK);
                }
                paint.setColor(color);
                float nextX = x + tileWidth;
                // The 1.2 inset on every side leaves a 2.4-wide gap between neighbouring tiles, so
                // the background shows through as grout.
                float innerBottom = rowBottom - 1.2f;
                float innerLeft = x + 1.2f;
                float innerTop = y + 1.2f;
                float innerRight = nextX - 1.2f;
                canvas.drawRect(innerLeft, innerTop, innerRight, innerBottom, paint);
                paint.setColor(822083583);
                // Top strip from innerTop to y + 3, 1.8 tall, then a 2-tall strip at the bottom,
                // giving each tile a raised look.
                canvas.drawRect(innerLeft, innerTop, innerRight, y + 3.0f, paint);
                paint.setColor(704643072);
                canvas.drawRect(innerLeft, rowBottom - 3.2f, innerRight, innerBottom, paint);
                // About 8% of tiles get a small speck, and about 5% a two-segment crack whose
                // second segment starts where the first ends.
                if (random.nextFloat() < 0.08f) {
                    paint.setColor(1073741824);
                    canvas.drawCircle(app.math.Interpolate.lerp(tileWidth, 8, random.nextFloat(), 4 + x),
                            app.math.Interpolate.lerp(rowHeight, 6, random.nextFloat(), 3 + y), 1.4f, paint);
                }
                if (random.nextFloat() < 0.05f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(1.0f);
                    paint.setColor(1426063360);
                    canvas.drawLine(x + (0.3f * tileWidth), y + 2.0f, x + (tileWidth * 0.5f), y + (rowHeight * 0.6f), paint);
                    canvas.drawLine(x + (tileWidth * 0.5f), y + (0.6f * rowHeight), x + (tileWidth * 0.45f), rowBottom - 2.0f, paint);
                    // Restored so the next tile's rectangles fill again.
                    paint.setStyle(Paint.Style.FILL);
                }
                x = nextX;
            }
            row++;
        }
    }

    /**
     * Each crack walks 5 to 9 steps of length 9 from a random start, turning by up to ±0.5 radian
     * per step, so it can run past width and height. Style ends as FILL; the round cap stays set.
     */
    public static void drawCracks(Canvas canvas, Paint paint, Random random, float width, float height, int count, int color) {
        app.helpers.PaintHelper.applyStroke(paint, Paint.Style.STROKE, 1.4f, color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int n = 0; n < count; n++) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            float angle = random.nextFloat() * 6.28f;
            Path path = new Path();
            path.moveTo(x, y);
            int segments = random.nextInt(5) + 5;
            for (int s = 0; s < segments; s++) {
                angle += random.nextFloat() - 0.5f;
                x += ((float) Math.cos(angle)) * 9.0f;
                y += ((float) Math.sin(angle)) * 9.0f;
                path.lineTo(x, y);
                // 20% chance of an 8-long side branch turned 1.2 radians from the current heading.
                if (random.nextFloat() < 0.2f) {
                    float branchAngle = angle + 1.2f;
                    canvas.drawLine(x, y, ((float) Math.cos(branchAngle)) * 8.0f + x, ((float) Math.sin(branchAngle)) * 8.0f + y, paint);
                }
            }
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws a fixed 90 by 14 awning at (left, top); save and restore keep the clip to this call.
     */
    public static void drawAwning(Canvas canvas, Paint paint, float left, float top) {
        canvas.save();
        canvas.clipRect(left, top, left + 90.0f, top + 14.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1996504825);
        canvas.drawRect(left, top, left + 90.0f, top + 14.0f, paint);
        paint.setColor(-2011160544);
        // Stripes start 14 left of the box so the first slanted band covers the lower-left corner;
        // bands 8 wide repeat every 18, and the clip trims the ends.
        for (float stripeX = left - 14.0f; stripeX < left + 90.0f; stripeX += 18.0f) {
            Path path = new Path();
            path.moveTo(stripeX, top + 14.0f);
            path.lineTo(stripeX + 14.0f, top);
            path.lineTo(stripeX + 14.0f + 8.0f, top);
            path.lineTo(stripeX + 8.0f, top + 14.0f);
            path.close();
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    /**
     * A fixed shadow oval under the point, then six overlapping blobs up to 6 from the centre and
     * lifted by 2; even blobs use color and odd ones an 18% blend.
     */
    public static void drawBush(Canvas canvas, Paint paint, Random random, float x, float y, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(855638016);
        canvas.drawOval(x - 9, y - 3, x + 11, y + 7, paint);
        for (int n = 0; n < 6; n++) {
            float angle = random.nextFloat() * 6.28f;
            float radius = random.nextFloat() * 6.0f;
            paint.setColor(n % 2 == 0 ? color : mixColor(0.18f, color, Color.WHITE));
            canvas.drawCircle(x + (((float) Math.cos(angle)) * radius), y + (((float) Math.sin(angle)) * radius) - 2.0f, 4.5f + (random.nextFloat() * 2.5f), paint);
        }
    }

    public static Theme findTheme(String name) {
        Theme theme = (Theme) THEMES.get(name);
        // An unknown name uses the "yard" entry instead of returning null.
        return theme != null ? theme : (Theme) kotlin.collections.MapsKt.getValue(THEMES, "yard");
    }

    /** A map theme's colours: floor tiles, specks, the floor palette, walls and their shade, own and rival tanks, names. */
    public static final class Theme {
        public final int lightTile, darkTile, speckle;
        public final int[] palette;
        public final int wallColor;
        public final float wallShade;
        public final int ownColor, rivalColor, nameColor;

        public Theme(int lightTile, int darkTile, int speckle, int[] palette, int wallColor, float wallShade, int ownColor, int rivalColor, int nameColor) {
            this.lightTile = lightTile;
            this.darkTile = darkTile;
            this.speckle = speckle;
            this.palette = palette;
            this.wallColor = wallColor;
            this.wallShade = wallShade;
            this.ownColor = ownColor;
            this.rivalColor = rivalColor;
            this.nameColor = nameColor;
        }
    }
}
