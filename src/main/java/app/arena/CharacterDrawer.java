/*
 * Draws one arena character onto an Android Canvas from a Look record plus per-frame state (aim
 * rotation, death, speed, muzzle flash, weapon kind, aura, recoil). drawCharacter paints the
 * shadow and flash in screen space, then the body in a local frame centred on (cx, cy) and
 * mirrored by facing, layering back hair, head, face, front hair and headwear in that order. It
 * finishes with the weapon in a second frame rotated to the aim. All drawing goes through one
 * static Paint, Path and RectF, so each helper sets colour and style before it draws, and callers
 * must not rely on the paint state between calls.
 */
package app.arena;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.ui.util.ViewUtils;
import app.helpers.PaintHelper;
import kotlin.Pair;

import java.util.List;
import java.util.Random;

/** Draws a character figure and the weapon it holds. */
    public final class CharacterDrawer {
        /**
         * Every aura branch below swaps the resolved colour for opaque white, so the whole figure
         * renders as a white silhouette. Weapon kinds not listed in drawWeapon fall through to its
         * default shape.
         */
        public final void drawCharacter(Canvas c, Look look, float cx, float cy, float rotation, int equipColor,
                                        boolean grounded, float speed, boolean muzzleFlash, String weapon,
                                        boolean aura, float recoil) {
            // Facing depends only on the sign of cos(rotation): aiming at rotation 0 gives +1, and
            // rotation π gives cos = -1 and so -1. The body is then mirrored by the scale call
            // below.
            float facing = (float) Math.cos(rotation) >= 0 ? 1f : -1f;
            // When outfit is 0, the suit takes equipColor; any positive outfit indexes
            // UNIFORM_COLOURS instead.
            int suitColor = look.o > 0 ? LookPrefs.UNIFORM_COLOURS[look.o] : equipColor;
            int skinLit = aura ? 0xFFFFFFFF : suitColor;
            int skinDark = aura ? 0xFFFFFFFF : CharacterDrawer.shadeColor(-0.40f, suitColor);
            int hatColor = aura ? 0xFFFFFFFF : LookPrefs.HAIR_COLOURS[look.s];
            // Legs are the suit shaded 30% toward black when an outfit is set, otherwise a fixed
            // dark grey.
            int legColor = aura ? 0xFFFFFFFF : look.o > 0
                    ? CharacterDrawer.shadeColor(-0.30f, suitColor) : 0xFF35393F;

            // Shadow
            CharacterDrawer.setFillColor(0x33000000);
            // The shadow is a 22 by 5 oval just under the feet, drawn first so everything else
            // covers it.
            bounds.set(cx - 11, cy + 18, cx + 11, cy + 23);
            c.drawOval(bounds, paint);

            // The flash is drawn before the canvas is translated, so it uses screen coordinates
            // and applies facing by hand. At facing -1 it sits 9 px to the right of cx.
            if (muzzleFlash) {
                // nextFloat is in [0, 1), so the flame length varies each frame between 10 and
                // just under 19.
                float flameL = 10f + rng.nextFloat() * 9f;
                float mx = cx - 9f * facing, my = cy + 8f;
                CharacterDrawer.setFillColor(0xCCFF8A1F);
                path.reset();
                path.moveTo(mx - 4f, my);
                path.lineTo(mx, my + flameL);
                path.lineTo(mx + 4f, my);
                path.close();
                c.drawPath(path, paint);
                // The inner triangle is narrower and 60% as long, giving a bright core inside the
                // orange flame.
                CharacterDrawer.setFillColor(0xEEFFE08A);
                path.reset();
                path.moveTo(mx - 2f, my);
                path.lineTo(mx, my + flameL * 0.6f);
                path.lineTo(mx + 2f, my);
                path.close();
                c.drawPath(path, paint);
            }

            // Everything up to the matching restore is drawn in body coordinates: origin at (cx,
            // cy), and x negated when facing is -1. Negative x is therefore always the back of the
            // figure.
            c.save();
            c.translate(cx, cy);
            c.scale(facing, 1f);

            // On the ground the legs swing by sin(cx × 0.11) × 0.65 while moving faster than 30,
            // and stand straight otherwise.
            float swing = 0f;
            if (!grounded) swing = 0.35f;
            else if (Math.abs(speed) > 30f) swing = (float) Math.sin(cx * 0.11f) * 0.65f;
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Each pair is (side, mul): side 1 is the +x leg with mul +1, and side 2 is the −x leg
            // with mul −1.
            Pair[] legs = {new Pair(1, 1f), new Pair(2, -1f)};
            for (Pair pair : (List<Pair>) ViewUtils.listOfItems(legs)) {
                int side = ((Number) pair.getFirst()).intValue();
                float mul = ((Number) pair.getSecond()).floatValue();
                // In the air the two legs get different fixed angles, 0.45 and 0.15 radians,
                // instead of a mirrored swing.
                float angle = grounded ? swing * mul : side == 1 ? 0.45f : 0.15f;
                // The hip sits at (±2.5, 6), and the foot lies 13 px away at the given angle from
                // straight down. For example, at angle 0.45, rx = 2.5 + sin(0.45) × 13 ≈ 8.2 and
                // ry = 6 + cos(0.45) × 13 ≈ 17.7.
                float lx = 2.5f * mul, rx = lx + (float) Math.sin(angle) * 13f, ry = 6f + (float) Math.cos(angle) * 13f;
                // The 7 px dark stroke is drawn first and the 5 px coloured stroke over it on the
                // same line, which leaves a 1 px outline on each side.
                CharacterDrawer.setStroke(7f, 0xFF1E1E22);
                c.drawLine(lx, 6f, rx, ry, paint);
                CharacterDrawer.setStroke(5f, legColor);
                c.drawLine(lx, 6f, rx, ry, paint);
                // The foot is a dark rounded block placed around the end of the leg line.
                drawFilledRoundRect(c, rx - 3.5f, ry - 1.5f, rx + 5f, ry + 2.6f, 1.5f, 0xFF151515);
            }
            // This outline and the inner fill at the back of the figure come before the torso, so
            // the torso overlaps their front edge.
            drawFilledRoundRect(c, -15, -12, -5, 8, 3, 0xFF1E1E22);

            drawFilledRoundRect(c, -14, -11, -6, 7, 2.5f,
                    aura ? 0xFFFFFFFF : LookPrefs.ACCENT_COLOURS[look.j]);

            // Three plain rectangles follow: a highlight strip, a grey block below the back piece
            // and a red band across it.
            CharacterDrawer.setFillColor(0x38FFFFFF);
            c.drawRect(-13, -10, -11, 5, paint);
            CharacterDrawer.setFillColor(0xFF5C6168);
            c.drawRect(-13, 7, -7, 10, paint);
            CharacterDrawer.setFillColor(0xFFE24A3B);
            c.drawRect(-13, -8, -7, -6, paint);

            // The torso is outlined by a dark rounded rect 1.2 px larger on each side before the
            // fill goes on top.
            drawFilledRoundRect(c, -8.5f, -13, 8.5f, 8.5f, 5, 0xFF1E1E22);
            drawFilledRoundRect(c, -7.3f, -11.8f, 7.3f, 7.3f, 4, skinLit);
            // The pattern is clipped to the torso's own rounded rect, so stripes and flecks that
            // reach past it are cut off. The clip lives between this save and the restore below.
            // Pattern values above 3 clip but draw nothing.
            if (!aura && look.p > 0) {
                c.save();
                path.reset();
                path.addRoundRect(-7.3f, -11.8f, 7.3f, 7.3f, 4, 4, android.graphics.Path.Direction.CW);
                c.clipPath(path);
                switch (look.p) {
                    case 1: { // flecks
                        // Each row is x, y, radius and a shade mix. Negative mixes darken the suit
                        // colour and positive ones lighten it.
                        float[][] dots = {{-4, -8, 3.4f, -0.28f}, {3, -3, 3.8f, 0.18f}, {-2, 3, 3f, -0.28f}, {5, -9.5f, 2.4f, 0.18f}, {-6, -1, 2.2f, 0.18f}};
                        for (float[] dr : (List<float[]>) ViewUtils.listOfItems(dots)) {
                            drawDot(c, dr[0], dr[1], dr[2], shadeColor(dr[3], suitColor));
                        }
                        break;
                    }
                    case 2: { // stripes
                        setStroke(1.8f, shadeColor(-0.25f, suitColor));
                        // sx steps through −14, −9, −4, 1, 6 and 11, so six parallel diagonals are
                        // drawn. Each runs 10 px right over 20 px down.
                        for (float sx = -14; sx < 14; sx += 5) {
                            c.drawLine(sx, -12, sx + 10, 8, paint);
                        }
                        break;
                    }
                    case 3: {
                        drawFilledRoundRect(c, -6.6f, -10.6f, 5.8f, 2.6f, 2.5f, shadeColor(-0.45f, suitColor));
                        drawFilledRoundRect(c, -5.4f, -2.2f, -1f, 1.6f, 1f, shadeColor(-0.20f, suitColor));
                        drawFilledRoundRect(c, 0.6f, -2.2f, 5f, 1.6f, 1f, shadeColor(-0.20f, suitColor));
                        CharacterDrawer.setFillColor(0x2EFFFFFF);
                        c.drawRect(-5.8f, -9.6f, 5f, -8.4f, paint);
                        break;
                    }
                }
                c.restore();
            }

            // The waist band takes equipColor when an outfit is set. With outfit 0, skinDark is
            // the darkened suit colour, and the suit colour is itself equipColor then.
            CharacterDrawer.setFillColor(look.o > 0 && !aura ? equipColor : skinDark);
            c.drawRect(-7.3f, 2.0f, 7.3f, 4.2f, paint);

            drawFilledRoundRect(c, -7, -11.5f, 7, -7, 4, 0x33FFFFFF);

            // headFill is the colour used for every hair shape and for face style 4; headShade is
            // its outline, 45% toward black.
            int headFill = aura ? 0xFFFFFFFF : LookPrefs.SKIN_COLOURS[look.c];
            int headShade = aura ? 0xFFFFFFFF : shadeColor(-0.45f, LookPrefs.SKIN_COLOURS[look.c]);

            // Hair drawn behind the head
            switch (look.h) {
                case 3:
                    drawRotatedOval(-3.5f, -15f, 7f, 12.5f, 0.2f, headFill, headShade, c);
                    break;
                case 5: // bun
                    drawRotatedOval(-11, -17, 3.4f, 7.5f, 0.55f, headFill, headShade, c);
                    drawDot(c, -8.6f, -22.5f, 1.6f, 0xFFC0392B);
                    break;
                case 6: // hood
                    drawRotatedOval(-0.5f, -22.5f, 13, 12f, 0, headFill, headShade, c);
                    break;
                case 7:
                    // Each row is x, y and one radius, so these five curls are circles with a
                    // headShade outline.
                    for (float[] p : (List<float[]>) ViewUtils.listOfItems(new float[][]{{-7, -18, 4f}, {-7.5f, -24f, 4.2f}, {-3f, -28.5f, 4.4f}, {2.5f, -29.5f, 4f}, {7f, -26f, 3.4f}}))
                        drawRotatedOval(p[0], p[1], p[2], p[2], 0, headFill, headShade, c);
                    break;
            }

            // Face
            drawDot(c, 1, -20, 9.4f, 0xFF1E1E22);
            // The head disc is filled with hatColor, drawn over a dark disc 1.2 px larger as its
            // outline. hatColor is also reused for the hand.
            drawDot(c, 1, -20, 8.2f, hatColor);
            drawDot(c, 4.6f, -20.5f, 1.4f, 0xFF1E1E22);
            CharacterDrawer.setStroke(1.1f, 0xFF1E1E22);
            c.drawLine(3, -16, 6, -16.4f, paint);

            // Face values 0 and above 7 add nothing beyond the base eye and mouth.
            switch (look.f) {
                case 1:
                    CharacterDrawer.setStroke(1.2f, 0xFF111111);
                    c.drawLine(2, -21, -7.5f, -21.6f, paint);
                    drawFilledRoundRect(c, 2.2f, -22.8f, 9.6f, -19, 1.5f, 0xFF111111);
                    CharacterDrawer.setFillColor(0x73FFFFFF);
                    c.drawRect(3.4f, -22.1f, 5.8f, -21.2f, paint);
                    break;
                case 2:
                    CharacterDrawer.setStroke(2.2f, aura ? 0xFFFFFFFF : 0xFF333333);
                    c.drawLine(2, -21, -8, -21.8f, paint);
                    drawFilledRoundRect(c, 1.4f, -24, 10, -18.4f, 2.2f, 0xFF222222);
                    drawFilledRoundRect(c, 2.4f, -23, 9, -19.4f, 1.6f, aura ? 0xFFFFFFFF : 0xFF7FD3FF);
                    CharacterDrawer.setFillColor(0x99FFFFFF);
                    c.drawRect(3.2f, -22.4f, 5.2f, -21.5f, paint);
                    break;
                case 3:
                    path.reset();
                    path.moveTo(-1.5f, -18.6f);
                    path.lineTo(9.6f, -18.6f);
                    // The path runs across at eye level, curves down under the chin and back,
                    // forming a lower-face covering in darkened suit colour with an outline.
                    path.quadTo(9.4f, -12.4f, 1.5f, -11.6f);
                    path.lineTo(-2.5f, -13.2f);
                    path.close();
                    CharacterDrawer.setFillColor(aura ? 0xFFFFFFFF : shadeColor(-0.30f, suitColor));
                    c.drawPath(path, paint);
                    CharacterDrawer.setStroke(1f, 0xFF1E1E22);
                    c.drawPath(path, paint);
                    break;
                case 4:
                    path.reset();
                    path.moveTo(-3.5f, -19f);
                    path.quadTo(-2f, -11f, 3.5f, -11f);
                    path.quadTo(9.2f, -11.6f, 9.3f, -17.6f);
                    path.lineTo(7.2f, -17.2f);
                    path.quadTo(5f, -14.4f, 2.2f, -16.6f);
                    path.close();
                    CharacterDrawer.setFillColor(headFill);
                    c.drawPath(path, paint);
                    break;
                case 5:
                    // Flag 128 (0x80) lacks bit 0x40, so the −0.05 radian tilt is kept.
                    drawMaskedRotatedOval(this, c, 5.4f, -17f, 2.8f, 1.15f, headFill, -0.05f, 128);
                    break;
                case 6:
                    CharacterDrawer.setStroke(1f, 0xFF111111);
                    c.drawLine(-5.5f, -27, 9f, -18.6f, paint);
                    drawDot(c, 4.6f, -20.6f, 2.4f, 0xFF111111);
                    break;
                case 7:
                    CharacterDrawer.setFillColor(0xD91E3A1E);
                    c.drawRect(2.6f, -18.9f, 8f, -17.7f, paint);
                    c.drawRect(3.0f, -17.3f, 7.6f, -16.2f, paint);
                    break;
            }

            // Hair drawn on top of the head, skipped when look.w is 1 or 3
            if (look.w == 1 || look.w == 3)
                ;
            else switch (look.h) {
                case 0:
                    setStroke(2.6f, headFill);
                    bounds.set(-7.2f, -28.2f, 9.2f, -11.8f);
                    // Android measures arc angles clockwise from +x, and y grows downward.
                    // Starting at 189° and sweeping 165.6° to 354.6° traces only the top of the
                    // head.
                    c.drawArc(bounds, 189, 165.6f, false, paint);
                    break;
                case 1:
                case 3:
                case 5:
                    bounds.set(-8.4f, -29, 9.4f, -17.8f);
                    path.reset();
                    // arcTo from 180° through 180° is the upper half of the bounds oval. The lines
                    // after it close a fringe edge just above the eye line.
                    path.arcTo(bounds, 180, 180);
                    path.lineTo(9.6f, -22);
                    path.lineTo(6, -21.2f);
                    path.lineTo(-8.4f, -21.6f);
                    path.close();
                    CharacterDrawer.setFillColor(headFill);
                    c.drawPath(path, paint);
                    CharacterDrawer.setStroke(1.2f, headShade);
                    c.drawPath(path, paint);
                    break;
                case 2: // mohawk
                    path.reset();
                    path.moveTo(-8.4f, -21.5f);
                    // These are x, y pairs read two at a time, zig-zagging between low points and
                    // peaks across the crown.
                    float[] mo = {-8, -28, -4.5f, -25.5f, -2.5f, -32, 0.5f, -26.5f, 3, -32.5f, 5, -26.2f, 8.5f, -30, 8, -24.5f, 10.5f, -23};
                    for (int k = 0; k < mo.length; k += 2) path.lineTo(mo[k], mo[k + 1]);
                    path.lineTo(9.4f, -21.4f);
                    path.close();
                    CharacterDrawer.setFillColor(headFill);
                    c.drawPath(path, paint);
                    CharacterDrawer.setStroke(1.2f, headShade);
                    c.drawPath(path, paint);
                    break;
                case 4: // spikes
                    path.reset();
                    path.moveTo(-6, -25.5f);
                    for (int k = 0; k < 6; k++) {
                        // Spike k has its tip at x = −4.7 + 2.6k. Its height depends on |k − 2.5|,
                        // which gives 2.5, 1.5, 0.5, 0.5, 1.5 and 2.5, so the tips sit at y
                        // −31.25, −32.15, −33.05, −33.05, −32.15 and −31.25, tallest in the
                        // middle.
                        path.lineTo(-6 + k * 2.6f + 1.3f, -33.5f + Math.abs(k - 2.5f) * 0.9f);
                        path.lineTo(-6 + k * 2.6f + 2.6f, -27.5f);
                    }
                    path.lineTo(7.5f, -25.5f);
                    path.close();
                    CharacterDrawer.setFillColor(headFill);
                    c.drawPath(path, paint);
                    CharacterDrawer.setStroke(1.2f, headShade);
                    c.drawPath(path, paint);
                    break;
                case 6:
                    // Flag 192 is 0xC0, which has bit 0x40 set, so the rotation is dropped. The
                    // angle passed is 0 anyway.
                    drawMaskedRotatedOval(this, c, 1f, -27.5f, 10.6f, 5.4f, headFill, 0f, 192);
                    break;
                case 7:
                    for (float[] p : (List<float[]>) ViewUtils.listOfItems(new float[][]{{-4, -27}, {0, -28.6f}, {4, -27.6f}, {7.4f, -24.8f}}))
                        drawRotatedOval(p[0], p[1], 3.1f, 3.1f, 0, headFill, headShade, c);
                    break;
            }

            // Headwear goes on last so it covers hair and head. Values 0 and above 6 draw none.
            switch (look.w) {
                case 1:
                    // The first half-disc is dark and 1 px larger; the coloured one on top leaves
                    // it showing as a border, because stroke 0 skips drawHalfDisc's own outline.
                    drawHalfDisc(c, 1, -21.4f, 9.8f, 8.8f, 0xFF1E1E22, 0);
                    drawHalfDisc(c, 1, -21.4f, 8.8f, 7.8f, aura ? 0xFFFFFFFF : shadeColor(-0.35f, suitColor), 0);
                    CharacterDrawer.setFillColor(0xFF1E1E22);
                    c.drawRect(-8.8f, -21.6f, 11.5f, -19.8f, paint);
                    drawDot(c, -2, -26, 2, 0x44FFFFFF);
                    break;
                case 2:
                    drawHalfDisc(c, 0.5f, -23.6f, 8.8f, 5.8f, aura ? 0xFFFFFFFF : suitColor, 0xFF1E1E22);
                    CharacterDrawer.drawFilledRoundRect(c, 4.5f, -24.6f, 13.5f, -22, 1.2f, aura ? 0xFFFFFFFF : shadeColor(-0.35f, suitColor));
                    CharacterDrawer.setStroke(1.2f, 0xFF1E1E22);
                    c.drawRoundRect(4.5f, -24.6f, 13.5f, -22, 1.2f, 1.2f, paint);
                    drawDot(c, 0.5f, -29.2f, 1.3f, aura ? 0xFFFFFFFF : shadeColor(-0.35f, suitColor));
                    break;
                case 3:
                    drawHalfDisc(c, 1, -23, 9.4f, 7.8f, aura ? 0xFFFFFFFF : suitColor, 0xFF1E1E22);
                    CharacterDrawer.drawFilledRoundRect(c, -8.6f, -24.8f, 10.6f, -21, 1.4f, aura ? 0xFFFFFFFF : shadeColor(-0.35f, suitColor));
                    CharacterDrawer.setStroke(1.2f, 0xFF1E1E22);
                    c.drawRoundRect(-8.6f, -24.8f, 10.6f, -21, 1.4f, 1.4f, paint);
                    drawDot(c, 1, -31.6f, 2.6f, aura ? 0xFFFFFFFF : shadeColor(-0.35f, suitColor));
                    break;
                case 4:
                    CharacterDrawer.setFillColor(aura ? 0xFFFFFFFF : 0xFFC0392B);
                    path.reset();
                    path.moveTo(-8.6f, -25.2f);
                    path.lineTo(9.2f, -25.2f);
                    path.lineTo(9.4f, -22);
                    path.lineTo(-8.8f, -22);
                    path.close();
                    c.drawPath(path, paint);
                    path.reset();
                    path.moveTo(-8.4f, -24.4f);
                    path.lineTo(-14, -26.5f);
                    path.lineTo(-13.2f, -22.5f);
                    path.close();
                    c.drawPath(path, paint);
                    path.reset();
                    path.moveTo(-8.4f, -23.2f);
                    path.lineTo(-13, -19.8f);
                    path.lineTo(-10.6f, -19.2f);
                    path.close();
                    c.drawPath(path, paint);
                    drawDot(c, -2, -23.6f, 0.7f, 0xB3FFFFFF);
                    drawDot(c, 3, -23.6f, 0.7f, 0xB3FFFFFF);
                    break;
                case 5:
                    drawRotatedOval(-1.2f, -27, 10, 3.9f, -0.18f, aura ? 0xFFFFFFFF : 0xFF7D2B2B, 0xFF1E1E22, c);
                    CharacterDrawer.setFillColor(0xFF1E1E22);
                    c.drawRect(-7.8f, -25.2f, 8.8f, -23.6f, paint);
                    drawDot(c, 4.5f, -24.8f, 1.3f, 0xFFE7B416);
                    break;
                case 6: // headphones
                    CharacterDrawer.setStroke(2.2f, 0xFF2A2A2E);
                    bounds.set(-9.9f, -29.9f, 9.9f, -10.1f);
                    // The arc runs from 189° through 333°, over the top of the head, with the ear
                    // cup drawn as an oval below it.
                    c.drawArc(bounds, 189, 144, false, paint);
                    drawMaskedRotatedOval(this, c, -2f, -19.6f, 3f, 3.8f, 0xFF2A2A2E, 0f, 192);
                    CharacterDrawer.setStroke(1.2f, 0xFF2A2A2E);
                    path.reset();
                    path.moveTo(-1, -17);
                    path.quadTo(2, -13.8f, 6.8f, -14.6f);
                    c.drawPath(path, paint);
                    drawDot(c, 7, -14.6f, 1.3f, 0xFFE24A3B);
                    break;
            }

            // The style is reset to FILL before leaving the body frame, because the shared paint
            // may still be in STROKE mode from the last shape.
            paint.setStyle(Paint.Style.FILL);
            c.restore();

            c.save();
            // The weapon frame pivots 6 px above the body centre and turns by the aim angle.
            c.translate(cx, cy - 6);
            c.rotate((float) Math.toDegrees(rotation));
            // At facing −1 the aim is on the left, and rotating by it alone would draw the gun
            // upside down. Flipping y keeps its top side up.
            if (facing < 0) c.scale(1f, -1f);
            // Recoil moves the weapon back along its own barrel axis, since this translate runs
            // after the rotation.
            c.translate(-recoil, 0);
            CharacterDrawer.drawWeapon(c, weapon, aura);

            // The hand is drawn after the weapon so it sits on the grip, in the same rotated
            // frame.
            drawDot(c, 8, 2.5f, 3.6f, 0xFF1E1E22);
            drawDot(c, 8, 2.5f, 2.6f, hatColor);
            c.restore();
            paint.setStyle(Paint.Style.FILL);
        }
        // ------------------------------------------------------------- helpers

        public static void drawDot(Canvas c, float x, float y, float r, int color) {
            // Sets fill style and colour on the shared paint, then fills a circle of radius r.
            CharacterDrawer.setFillColor(color);
            c.drawCircle(x, y, r, paint);
        }

        public static void drawFilledRoundRect(Canvas c, float l, float t, float r, float b, float round, int color) {
            CharacterDrawer.setFillColor(color);
            c.drawRoundRect(l, t, r, b, round, round, paint);
        }

        /**
         * arcTo with start 180 and sweep 180 takes the upper half of the oval, and close adds the
         * flat base. A stroke value of 0 means no outline, so a fully transparent outline colour
         * cannot be requested.
         */
        public static void drawHalfDisc(Canvas c, float cx, float cy, float rx, float ry, int fill, int stroke) {
            bounds.set(cx - rx, cy - ry, cx + rx, cy + ry);
            path.reset();
            path.arcTo(bounds, 180, 180);
            path.close();
            CharacterDrawer.setFillColor(fill);
            c.drawPath(path, paint);
            if (stroke != 0) {
                CharacterDrawer.setStroke(1.2f, stroke);
                c.drawPath(path, paint);
            }
        }

        /**
         * Only bit 0x40 of flag is read: with it set the oval is drawn unrotated. No outline is
         * drawn, since stroke is passed as 0.
         */
        public static void drawMaskedRotatedOval(CharacterDrawer drawer, Canvas c, float x, float y, float rx, float ry, int color, float angle, int flag) {
            // Bit 0x40 in flag drops the rotation
            float da = (flag & 0x40) != 0 ? 0f : angle;
            drawRotatedOval(x, y, rx, ry, da, color, 0, c);
        }

        /**
         * A near-black rect 0.8 px larger on every side is filled first, so the coloured rect on
         * top shows a thin outline.
         */
        public static final void drawOutlinedRoundRect(Canvas c, float l, float t, float r, float b, int color) {
            CharacterDrawer.setFillColor(0xFF111114);
            c.drawRoundRect(l - 0.8f, t - 0.8f, r + 0.8f, b + 0.8f, 1.5f, 1.5f, paint);
            CharacterDrawer.setFillColor(color);
            c.drawRoundRect(l, t, r, b, 1.2f, 1.2f, paint);
        }

        /**
         * The rotation pivots on the oval's own centre, and the save and restore happen only for a
         * nonzero angle. This overwrites the shared bounds, so callers cannot keep a rect in
         * bounds across this call.
         */
        public static void drawRotatedOval(float cx, float cy, float rx, float ry, float angle, int fill, int stroke, Canvas c) {
            if (angle != 0f) {
                c.save();
                c.rotate((float) Math.toDegrees(angle), cx, cy);
            }
            bounds.set(cx - rx, cy - ry, cx + rx, cy + ry);
            CharacterDrawer.setFillColor(fill);
            c.drawOval(bounds, paint);
            if (stroke != 0) {
                CharacterDrawer.setStroke(1.2f, stroke);
                c.drawOval(bounds, paint);
            }
            if (angle != 0f) c.restore();
        }

        /**
         * Shapes are laid out along +x as the barrel direction, in the rotated weapon frame.
         * Switching on a null kind throws NullPointerException.
         */
        public static void drawWeapon(Canvas c, String kind, boolean aura) {
            int metal = aura ? 0xFFFFFFFF : 0xFF2B2D33;
            int barrel = aura ? 0xFFFFFFFF : 0xFF8B5A2B;
            switch (kind) {
                // Every case draws its outlined parts back to front, so later parts, such as the
                // magazine, cover the joins of earlier ones.
                case "smg":
                    CharacterDrawer.drawOutlinedRoundRect(c, 6, -3, 24, 2.2f, metal);
                    CharacterDrawer.drawOutlinedRoundRect(c, 11, 1.5f, 14.5f, 11, metal); // mag
                    CharacterDrawer.drawOutlinedRoundRect(c, 23, -1.6f, 29, 0.6f, metal); // short barrel
                    CharacterDrawer.drawOutlinedRoundRect(c, 4, -1, 7, 2, metal);
                    CharacterDrawer.setFillColor(0x44FFFFFF);
                    c.drawRect(7, -2.6f, 23, -1.6f, paint);
                    break;
                case "sniper":
                    CharacterDrawer.drawOutlinedRoundRect(c, 0, -1, 10, 3.5f, barrel);
                    CharacterDrawer.drawOutlinedRoundRect(c, 8, -2.2f, 44, 1.2f, metal);
                    CharacterDrawer.drawOutlinedRoundRect(c, 14, -7.5f, 26, -3.8f, metal); // scope
                    CharacterDrawer.drawDot(c, 26, -5.6f, 1.5f, 0xFF7FD3FF);
                    CharacterDrawer.drawOutlinedRoundRect(c, 18, 1, 21, 6, metal); // grip
                    break;
                case "rifle":
                    CharacterDrawer.drawOutlinedRoundRect(c, 0, -1, 9, 3.5f, barrel);
                    CharacterDrawer.drawOutlinedRoundRect(c, 6, -3, 30, 2, metal);
                    CharacterDrawer.drawOutlinedRoundRect(c, 16, 1.5f, 20, 9, metal);
                    CharacterDrawer.drawOutlinedRoundRect(c, 29, -1.8f, 37, 0.6f, metal);
                    CharacterDrawer.setFillColor(0x44FFFFFF);
                    c.drawRect(7, -2.6f, 29, -1.6f, paint);
                    break;
                case "shotgun":
                    CharacterDrawer.drawOutlinedRoundRect(c, 0, -1.5f, 10, 3.5f, barrel);
                    CharacterDrawer.drawOutlinedRoundRect(c, 8, -3.4f, 33, 0.4f, metal);
                    CharacterDrawer.drawOutlinedRoundRect(c, 17, 0.6f, 27, 3.6f, barrel);
                    CharacterDrawer.setFillColor(0x44FFFFFF);
                    c.drawRect(9, -3, 32, -2, paint);
                    break;
                case "rocket":
                    // The rocket tube extends to −9 behind the grip point, while the other weapons
                    // start at 0 or beyond.
                    CharacterDrawer.drawOutlinedRoundRect(c, -6, -4.8f, 30, 4.2f, aura ? 0xFFFFFFFF : 0xFF556B2F);
                    CharacterDrawer.drawOutlinedRoundRect(c, 30, -5.6f, 34, 5, metal);
                    CharacterDrawer.drawOutlinedRoundRect(c, -9, -5.6f, -5, 5, metal);
                    CharacterDrawer.drawOutlinedRoundRect(c, 10, 3.6f, 14, 10, metal);
                    CharacterDrawer.setFillColor(0xFFE24A3B);
                    c.drawRect(2, -4.8f, 5, 4.2f, paint);
                    break;
                // Any unrecognised kind gets this short body and grip.
                default:
                    CharacterDrawer.drawOutlinedRoundRect(c, 8, -2.6f, 20, 1.6f, metal);
                    CharacterDrawer.drawOutlinedRoundRect(c, 8.5f, 1, 12, 7.5f, metal);
                    CharacterDrawer.setFillColor(0x44FFFFFF);
                    c.drawRect(9, -2.2f, 19, -1.4f, paint);
                    break;
            }
        }

        /**
         * Only style and colour change here; stroke width and cap stay as the last setStroke left
         * them.
         */
        public static void setFillColor(int color) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }

        public static void setStroke(float width, int color) {
            // Every stroke goes through PaintHelper.applyStroke on the one shared paint.
            PaintHelper.applyStroke(paint, Paint.Style.STROKE, width, color);
        }

        /** Darkens (negative mix) or brightens (positive) a colour. */
        public static int shadeColor(float mix, int color) {
            // A negative mix is turned into its magnitude with opaque black as the target. For
            // example, −0.40 becomes mix 0.40 toward 0xFF000000. A positive mix keeps target −1,
            // which is 0xFFFFFFFF, opaque white.
            float m = mix;
            int target = -1;
            if (m < 0) {
                m = -m;
                target = 0xFF000000;
            }
            return MapPainter.mixColor(m, color, target);
        }

        // Scratch objects reused across draw calls.

        public static final CharacterDrawer instance = new CharacterDrawer();
        /**
         * The paint, path, bounds and random source are shared static state. Every draw call
         * overwrites them, so each shape must set its colour, style and path right before drawing.
         */
        public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public static final Path path = new Path();
        public static final RectF bounds = new RectF();
        /**
         * This source is used only for the muzzle-flash length, so the flash flickers between
         * frames.
         */
        public static final Random rng = new Random();
    }
