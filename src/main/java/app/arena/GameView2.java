/*
 * Renders a grid arena game from JSON snapshots and turns touches into move and bomb messages.
 * applyState stores each snapshot, finds the local player's seat and position, and plays
 * particles, popups, shakes, sounds and haptics for the snapshot's events. draw paints the board,
 * items, blasts, bombs and players from the stored snapshot, then calls drawHud for the timer,
 * buffs, controls, countdown and result banner. draw writes the board origin, cell size and
 * joystick radius that applyState uses to place effects and that onTouch uses to hit-test, so both
 * follow the last drawn frame. onMessage sets the local id that every "me" check uses, and reset
 * drops the snapshot between rounds.
 */
package app.arena;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.support.Easing;
import app.effects.Particles;
import app.util.GameUtils;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class GameView2 implements GameRenderer {

    /**
     * Receives the move dispatcher; sendDirection and the bomb press in onTouch hand their JSON
     * payloads to it through invoke.
     */
    public final Function1 outbox;
    /**
     * Receives the second dispatcher; it is invoked with small millisecond-like numbers (6, 15,
     * 20) and is passed to effects.onHit, always gated on GameUtils.hapticsEnabled where called here.
     */
    public final Function1 haptics;
    /**
     * Latest snapshot from applyState; null means not joined yet, and draw then shows only the
     * joining text.
     */
    public JSONObject state;
    public String playerId, lastDir;
    /**
     * Board origin and cell size in pixels, written by every draw; cellSize starts at 1 so effects
     * placed before the first draw land near the origin. myX and myY are the local player's cell
     * coordinates from the last snapshot.
     */
    public float originX, originY, cellSize = 1f, myX, myY;
    /**
     * Local player's seat, -1 until a players entry matches playerId; event handlers compare event
     * seats against it.
     */
    public int mySeat = -1;
    /**
     * Player id to the frame time at which its death event was handled; draw keeps a dead player
     * visible and fading for 900 ms after that time.
     */
    public final HashMap deathTimes = new HashMap();
    public final Particles particles = new Particles(8);
    public final FeedbackEffects effects = new FeedbackEffects();
    public long frameTime, winTime, hurryTime, countdownSecond, countdownStart, goTime;
    /**
     * Body colors indexed by seat modulo 4, used for both the board figures and the HUD dots.
     */
    public final int[] seatColors = {0xFF2FD8F0, 0xFFFF6B81, 0xFFFFC24B, 0xFFA78BFA};
    /**
     * Item type to a Pair whose first is the icon color and second the glyph, as read back in draw;
     * unknown types fall back to a grey "?".
     */
    public final Map itemIcons = MapsKt.mapOf(new Pair("bomb", new Pair(0xFF7B5CFF, "B")),
            new Pair("fire", new Pair(0xFFFF7A3D, "F")), new Pair("speed", new Pair(0xFF34D399, "S")),
            new Pair("kick", new Pair(0xFF4DE1FF, "K")),
            new Pair("shield", new Pair(0xFFF5C451, "\u25c6")));
    /**
     * Popup text shown when the local player picks up an item of that type; unknown types show
     * "Power-up".
     */
    public final Map powerupLabels = MapsKt.mapOf(new Pair("bomb", "+1 Bomb"), new Pair("fire", "+1 Fire"),
            new Pair("speed", "Speed up"), new Pair("kick", "Kick"), new Pair("shield", "Shield"));
    /**
     * Bounds of the bomb button as last drawn by drawHud; onTouch hit-tests against this same
     * rectangle, so it is empty until the first HUD draw.
     */
    public final RectF bombButton = new RectF();
    /**
     * Pointer id driving the joystick, or -1 when no finger holds it.
     */
    public int touchPointer = -1;
    public final PointF dragStart = new PointF();
    public final PointF dragCurrent = new PointF();
    /**
     * Recomputed each draw as min(16% of width, 9% of height); it sets the knob clamp, the dead
     * zone and the drawn ring.
     */
    public float joyRadius = 80f;
    /**
     * Time of the last bomb press, used by drawHud to shrink and regrow the button for 220 ms.
     */
    public long lastBombMillis;
    public final Paint shapePaint, textPaint;

    /**
     * Only stores the dispatchers and configures the two shared paints; layout fields stay at
     * their defaults until draw runs.
     */
    public GameView2(network.zenx.app.game.GameActivityFunctions onSend, network.zenx.app.game.GameActivityFunctions onHaptic) {
        outbox = onSend;
        haptics = onHaptic;
        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public final void applyState(JSONObject incoming, long now) {
        // The snapshot and its arrival time are stored first, so draw measures animation progress
        // (shownNow) from the moment this state arrived.
        state = incoming;
        frameTime = now;
        JSONArray players = incoming.optJSONArray("players");
        if (players != null) {
            int n = players.length();
            for (int i = 0; i < n; i++) {
                JSONObject player = players.optJSONObject(i);
                // Scans every entry without breaking, so with duplicate ids the last match sets
                // the seat and position.
                if (player != null && kotlin.jvm.internal.Intrinsics.areEqual(player.optString("id"), playerId)) {
                    mySeat = player.optInt("seat");
                    myX = (float) player.optDouble("x");
                    myY = (float) player.optDouble("y");
                }
            }
        }
        JSONArray events = incoming.optJSONArray("events");
        if (events != null) {
            int n = events.length();
            for (int i = 0; i < n; i++) {
                JSONObject event = events.optJSONObject(i);
                if (event == null)
                    continue;
                // Missing coordinates default to -9, which places the effect off the board instead
                // of at cell zero.
                float worldX = (float) event.optDouble("x", -9);
                float worldY = (float) event.optDouble("y", -9);
                // Cell centre in pixels: with originX 10, cellSize 40 and x 2, this gives 10 + 2.5
                // * 40 = 110.
                float pixelX = originX + (worldX + 0.5f) * cellSize;
                float pixelY = originY + (worldY + 0.5f) * cellSize;
                String type = event.optString("type");
                if (type == null)
                    continue;
                // Case labels are String.hashCode values; each is confirmed with equals, and a
                // mismatch hits continue, which moves on to the next event rather than leaving the
                // switch.
                switch (type.hashCode()) {
                    case -988476804:
                        if (!type.equals("pickup"))
                            continue;
                        int seat = event.optInt("seat");
                        // A pickup is drawn at the picker's current position from this snapshot,
                        // not at the event coordinates.
                        JSONObject subject = findPlayerBySeat(seat);
                        if (subject != null) {
                            float x = originX + ((float) subject.optDouble("x") + 0.5f) * cellSize;
                            float y = originY + ((float) subject.optDouble("y") + 0.5f) * cellSize;
                            particles.emitBurst(x, y, 0xFFF5C451, 10, 2.5f * cellSize);
                            // Only the local player's pickups get the label, sound and haptic;
                            // others just get the sparkle.
                            if (seat == mySeat) {
                                float textY = y - 0.6f * cellSize;
                                String label = (String) powerupLabels.get(event.optString("item"));
                                if (label == null)
                                    label = "Power-up";
                                effects.addPopup(x, textY, label, 0xFFF5C451, now, 1f);
                                SoundEngine.playSfx(0.0f, 6, "pickup");
                                if (GameUtils.hapticsEnabled)
                                    haptics.invoke(20L);
                            }
                        }
                        break;
                    case -903340183:
                        if (!type.equals("shield"))
                            continue;
                        if (event.optInt("seat") == mySeat) {
                            effects.startFlash(now, 80L, 0xFFF5C451);
                            SoundEngine.playSfx(0.0f, 6, "capture");
                        }
                        break;
                    case 3029666:
                        if (!type.equals("bomb"))
                            continue;
                        // The local player's placement plays louder (0.9 against 0.4) and adds a
                        // small shake.
                        SoundEngine.playSfx(event.optInt("seat") == mySeat ? 0.9f : 0.4f, 4, "place");
                        if (event.optInt("seat") == mySeat)
                            effects.addShake(0.05f);
                        break;
                    case 3029739:
                        if (!type.equals("boom"))
                            continue;
                        particles.emitBurst(pixelX, pixelY, 0xFFFF9A3D, 18, 4.0f * cellSize);
                        particles.emitBurst(pixelX, pixelY, 0xFFFFE08A, 8, 2.0f * cellSize);
                        particles.addRing(pixelX, pixelY, 1.6f * cellSize);
                        // Counts as near when the blast lies within 3.5 cells of the local player,
                        // measured straight-line: a boom at (5,3) with me at (2,3) is 3 away, so
                        // it takes the LARGE burst and full volume.
                        boolean myBomb = (float) Math.hypot(worldX - myX, worldY - myY) < 3.5f;
                        effects.onHit(myBomb ? ExplosionSize.LARGE : ExplosionSize.MEDIUM, now, haptics);
                        SoundEngine.playSfx(myBomb ? 1.0f : 0.6f, 4, "boom");
                        break;
                    case 3291718:
                        if (!type.equals("kick"))
                            continue;
                        SoundEngine.playSfx(0.7f, 4, "place");
                        break;
                    case 3641802:
                        if (!type.equals("wall"))
                            continue;
                        particles.emitBurst(pixelX, pixelY, 0xFF3A4170, 6, 2.0f * cellSize);
                        effects.addShake(0.06f);
                        break;
                    case 94921667:
                        if (!type.equals("crate"))
                            continue;
                        particles.emitBurst(pixelX, pixelY, 0xFF8D6438, 12, 3.0f * cellSize);
                        particles.emitBurst(pixelX, pixelY, 0xFFC9A26B, 6, 1.5f * cellSize);
                        break;
                    case 95457908:
                        if (!type.equals("death"))
                            continue;
                        // The victim is looked up by seat in the current snapshot; if none is
                        // found, the burst, flash and sound still play but no fade time or popup
                        // is recorded.
                        JSONObject victim = findPlayerBySeat(event.optInt("seat"));
                        if (victim != null) {
                            // Recording the time here is what lets draw keep the dead figure on
                            // screen for its 900 ms fade.
                            deathTimes.put(victim.optString("id"), now);
                            float x = originX + ((float) victim.optDouble("x") + 0.5f) * cellSize;
                            float y = originY + ((float) victim.optDouble("y") + 0.5f) * cellSize;
                            particles.emitDeath(x, y);
                            float textY = y - cellSize;
                            String label = event.optInt("seat") == mySeat ? "Blown up!" : "KO!";
                            effects.addPopup(x, textY, label, 0xFFF5C451, now, 1.3f);
                        }
                        effects.onHit(ExplosionSize.LARGE, now, haptics);
                        effects.startFlash(now, 110L, 0xFFFFFFFF);
                        SoundEngine.playSfx(0.0f, 6, "boom");
                        break;
                    case 99644940:
                        if (!type.equals("hurry"))
                            continue;
                        // Start of the 2200 ms window in which drawHud shows the hurry banner.
                        hurryTime = now;
                        SoundEngine.playWithPitch("lose", 0.7f, false);
                        effects.addShake(0.3f);
                        break;
                }
            }
        }
        // winTime is set only on the first snapshot that names a winner, so the result sound plays
        // once and the banner animation starts from that moment; a snapshot without a winner
        // clears it for the next round.
        Object rawWinner = incoming.opt("winner");
        if (rawWinner == null || rawWinner.equals(JSONObject.NULL)) {
            winTime = 0;
        } else if (winTime == 0) {
            winTime = now;
            // The winner value is converted with toString and checked against playerId, so a
            // "draw" result plays the lose sound.
            SoundEngine.playWithPitch(kotlin.jvm.internal.Intrinsics.areEqual(rawWinner.toString(), playerId) ? "win" : "lose", 1.0f, false);
        }
        // introLeft is read as milliseconds of pre-round countdown; 0 when absent.
        long intro = incoming.optLong("introLeft");
        if (intro >= 1 && intro < 3001) {
            // Rounds up to whole seconds: 2500 becomes 3 and 1 becomes 1, so a tick plays when the
            // shown digit changes, within 1 to 3000 ms.
            int second = (int) ((intro + 999) / 1000);
            if (second != countdownSecond) {
                countdownSecond = second;
                SoundEngine.playWithPitch("tick", 0.8f, false);
                countdownStart = now;
            }
        }
        // The first snapshot with no intro left after a countdown plays "go" once; clearing
        // countdownSecond stops repeats, and goTime starts the 700 ms GO fade in drawHud.
        if (intro <= 0 && countdownSecond > 0) {
            countdownSecond = 0;
            SoundEngine.playWithPitch("go", 1.0f, false);
            countdownStart = now;
            goTime = now;
        }
    }

    @Override
    public final void draw(Canvas canvas, int width, int height, long now) {
        // While now is before effects.queueEnd, every board animation is drawn at the fixed
        // effects.queueStart time, freezing motion; shake and flash below still use the live now.
        long drawNow = now < effects.queueEnd ? effects.queueStart : now;
        canvas.drawColor(0xFF05070F);
        JSONObject gameState = state;
        if (gameState == null) {
            textPaint.setTextSize(0.045f * width);
            textPaint.setColor(0xFF8B92B6);
            canvas.drawText("Joining the arena\u2026", width / 2f, height / 2f, textPaint);
            return;
        }
        // Insets come from the shared ScratchRects.scratchRect; the board, HUD and controls are
        // kept inside them.
        Rect safe = ScratchRects.scratchRect;
        int columns = gameState.optInt("w", 15);
        int rows = gameState.optInt("h", 13);
        String grid = gameState.optString("grid");
        float availableWidth = width - safe.left - safe.right;
        // Tile is the smaller of 96% of the usable width per column and 56% of the height per row:
        // at 1080 by 2340 with no insets and 15 by 13 cells that is min(69.12, 100.8) = 69.12 px.
        float tile = Math.min(availableWidth * 0.96f / columns, 0.56f * height / rows);
        float boardWidth = columns * tile;
        float boardHeight = rows * tile;
        float startX = (width - boardWidth) / 2f;
        float startY = safe.top + 0.085f * height;
        // Time since this snapshot arrived, added to server-side timers so bombs and moves keep
        // advancing between snapshots.
        long shownNow = drawNow - frameTime;
        // Layout is stored for applyState's effect positions and onTouch's joystick zone, so those
        // follow the latest frame.
        originX = startX;
        originY = startY;
        cellSize = tile;
        joyRadius = Math.min(width * 0.16f, height * 0.09f);
        // The shake applies only until the matching restore after the popups, leaving the flash
        // and HUD steady.
        canvas.save();
        effects.applyShake(canvas, now, tile * 0.5f);
        shapePaint.setColor(0x66000000);
        float boardRight = startX + boardWidth;
        float boardBottom = startY + boardHeight;
        // A dark offset rounded rectangle drawn before the board panel acts as its drop shadow.
        canvas.drawRoundRect(startX - 6f, startY - 2f, boardRight + 10f, boardBottom + 12f, 20f, 20f, shapePaint);
        shapePaint.setColor(0xFF0D1124);
        canvas.drawRoundRect(startX - 8f, startY - 8f, boardRight + 8f, boardBottom + 8f, 18f, 18f, shapePaint);
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                float left = startX + x * tile;
                float top = startY + y * tile;
                // Alternating two close shades by (x + y) parity gives a checkerboard floor.
                shapePaint.setColor(((x + y) % 2 == 0) ? 0xFF141A40 : 0xFF11173A);
                canvas.drawRect(left, top, left + tile, top + tile, shapePaint);
            }
        }
        float halfTile = tile * 0.5f;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                // Cells outside the grid string count as empty.
                int index = y * columns + x;
                char cell = index >= 0 && index <= StringsKt.getLastIndex(grid) ? grid.charAt(index) : '.';
                float left = startX + x * tile;
                float top = startY + y * tile;
                // '#' is a solid wall, '+' a breakable crate.
                if (cell == '#') {
                    shapePaint.setColor(0x55000000);
                    canvas.drawRoundRect(left + tile * 0.06f, top + tile * 0.14f, left + tile * 1.02f, top + tile * 1.04f,
                            tile * 0.16f, tile * 0.16f, shapePaint);
                    shapePaint.setColor(0xFF1B2150);
                    canvas.drawRoundRect(left + 1f, top + tile * 0.1f, left + tile - 1f, top + tile - 1f, tile * 0.16f,
                            tile * 0.16f, shapePaint);
                    shapePaint.setColor(0xFFFFFFFF);
                    Shader topShader = new LinearGradient(left, top, left, top + tile * 0.8f, 0xFF3A4590, 0xFF283070,
                            Shader.TileMode.CLAMP);
                    shapePaint.setShader(topShader);
                    canvas.drawRoundRect(left + 1f, top + 1f, left + tile - 1f, top + tile * 0.84f, tile * 0.16f,
                            tile * 0.16f, shapePaint);
                    // The shader must be cleared, or every later fill with shapePaint would use
                    // the gradient.
                    shapePaint.setShader(null);
                    shapePaint.setColor(0x33FFFFFF);
                    canvas.drawRoundRect(left + tile * 0.14f, top + tile * 0.1f, left + tile * 0.86f, top + tile * 0.2f,
                            tile * 0.06f, tile * 0.06f, shapePaint);
                } else if (cell == '+') {
                    shapePaint.setColor(0x55000000);
                    canvas.drawRoundRect(left + tile * 0.08f, top + tile * 0.14f, left + tile * 1.0f, top + tile * 1.02f,
                            tile * 0.12f, tile * 0.12f, shapePaint);
                    shapePaint.setColor(0xFF6E4A27);
                    canvas.drawRoundRect(left + 2f, top + 2f, left + tile - 2f, top + tile - 2f, tile * 0.12f,
                            tile * 0.12f, shapePaint);
                    shapePaint.setColor(0xFF9A6B3A);
                    canvas.drawRoundRect(left + tile * 0.12f, top + tile * 0.12f, left + tile * 0.88f,
                            top + tile * 0.88f, tile * 0.08f, tile * 0.08f, shapePaint);
                    shapePaint.setColor(0xFF7A5430);
                    // Stroke width is set for the two plank lines; style stays FILL, which
                    // drawLine ignores.
                    shapePaint.setStrokeWidth(tile * 0.07f);
                    canvas.drawLine(left + tile * 0.14f, top + tile * 0.38f, left + tile * 0.86f, top + tile * 0.38f,
                            shapePaint);
                    canvas.drawLine(left + tile * 0.14f, top + tile * 0.62f, left + tile * 0.86f, top + tile * 0.62f,
                            shapePaint);
                    shapePaint.setColor(0x44FFFFFF);
                    canvas.drawRect(left + tile * 0.14f, top + tile * 0.14f, left + tile * 0.86f, top + tile * 0.2f,
                            shapePaint);
                }
            }
        }
        boolean hurry = gameState.optBoolean("hurry");
        if (hurry) {
            // Border pulse: one 900 ms triangle wave, eased.
            int tenths = (int) (drawNow % 900);
            // Triangle wave from 0 up to 1 at 450 ms and back to 0 at 900 ms; the cosine then
            // eases it, e.g. 225 ms gives 0.5, eased 0.5, alpha 60 + 45 = 105, peaking at 150.
            float wave = tenths >= 450 ? 2f - tenths / 450f : tenths / 450f;
            float eased = (float) (-(Math.cos(wave * Math.PI) - 1) / 2);
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setStrokeWidth(0.25f * tile);
            int alpha = 60 + (int) (90 * eased);
            shapePaint.setColor(Color.argb(alpha, 255, 70, 90));
            float right = boardRight;
            float bottom = boardBottom;
            canvas.drawRoundRect(startX - 4, startY - 4, right + 4, bottom + 4, 18f, 18f, shapePaint);
            // Restoring FILL matters because later shapes assume filled drawing.
            shapePaint.setStyle(Paint.Style.FILL);
        }
        JSONArray items = gameState.optJSONArray("items");
        if (items != null) {
            int itemCount = items.length();
            float radius = tile * 0.3f;
            for (int i = 0; i < itemCount; i++) {
                JSONObject item = items.optJSONObject(i);
                if (item == null)
                    continue;
                Pair visual = (Pair) itemIcons.get(item.optString("type"));
                if (visual == null)
                    visual = new Pair(0xFF8B92B6, "?");
                int color = ((Number) visual.getFirst()).intValue();
                String label = (String) visual.getSecond();
                float centerX = startX + (item.optInt("x") + 0.5f) * tile;
                float centerY = startY + (item.optInt("y") + 0.5f) * tile;
                // All items bob together on one sine of the frame time, by up to 6% of a tile.
                double wave = Math.sin(drawNow / 260.0);
                float bob = (float) wave * tile * 0.06f;
                // Keeps the item color's RGB but forces a low alpha for the halo under the icon.
                shapePaint.setColor(0x40000000 | (color & 0xFFFFFF));
                canvas.drawCircle(centerX, centerY + bob, 0.44f * tile, shapePaint);
                shapePaint.setColor(color);
                canvas.drawCircle(centerX, centerY + bob, radius, shapePaint);
                shapePaint.setStyle(Paint.Style.STROKE);
                shapePaint.setStrokeWidth(0.05f * tile);
                shapePaint.setColor(0xCCFFFFFF);
                canvas.drawCircle(centerX, centerY + bob, radius, shapePaint);
                shapePaint.setStyle(Paint.Style.FILL);
                textPaint.setTextSize(0.34f * tile);
                textPaint.setColor(0xFFFFFFFF);
                canvas.drawText(label, centerX, centerY + bob + 0.12f * tile, textPaint);
            }
        }
        JSONArray blasts = gameState.optJSONArray("blasts");
        if (blasts != null) {
            int blastCount = blasts.length();
            for (int i = 0; i < blastCount; i++) {
                JSONObject blast = blasts.optJSONObject(i);
                if (blast == null)
                    continue;
                // Blasts are anchored at the cell's top-left corner, unlike items and bombs, which
                // use the cell centre.
                float centerX = startX + blast.optInt("x") * tile;
                float centerY = startY + blast.optInt("y") * tile;
                // Core pulse between 0.88 and 1.0, phased by column so neighbouring blast cells
                // don't pulse in step.
                float pulse = (float) (0.94 + Math.sin(blast.optInt("x") * 1.7 + drawNow / 35.0) * 0.06);
                shapePaint.setColor(0xBBFF5A1F);
                canvas.drawRoundRect(centerX, centerY + tile * 0.08f, centerX + tile, centerY + tile * 0.92f,
                        tile * 0.28f, tile * 0.28f, shapePaint);
                // Two overlapping rounded rectangles, one wide and one tall, form a plus-shaped
                // flame in each cell.
                canvas.drawRoundRect(centerX + tile * 0.08f, centerY, centerX + tile * 0.92f, centerY + tile,
                        tile * 0.28f, tile * 0.28f, shapePaint);
                shapePaint.setColor(0xEEFF9A3D);
                canvas.drawRoundRect(centerX + tile * 0.14f, centerY + tile * 0.2f, centerX + tile * 0.86f,
                        centerY + tile * 0.8f, tile * 0.25f, tile * 0.25f, shapePaint);
                shapePaint.setColor(0xFFFFE9A8);
                canvas.drawCircle(centerX + tile * 0.5f, centerY + tile * 0.5f, tile * 0.22f * pulse, shapePaint);
            }
        }
        JSONArray bombs = gameState.optJSONArray("bombs");
        if (bombs != null) {
            int bombCount = bombs.length();
            for (int i = 0; i < bombCount; i++) {
                JSONObject bomb = bombs.optJSONObject(i);
                if (bomb == null)
                    continue;
                float centerX = startX + (bomb.optInt("x") + 0.5f) * tile;
                float centerY = startY + (bomb.optInt("y") + 0.5f) * tile;
                // Remaining fuse is the server's left value minus the time since the snapshot
                // arrived, floored at 0.
                long left = RangesKt.coerceAtLeast(bomb.optLong("left") - shownNow, 0L);
                // The wobble speeds up as the fuse runs down: 1200 ms left gives a divisor of 190,
                // while 0 left gives 90.
                double wave = Math.sin(drawNow / (left / 12.0 + 90.0));
                float scale = (float) wave * 0.07f;
                shapePaint.setColor(0x66000000);
                canvas.drawOval(centerX - 0.32f * tile, centerY + tile * 0.22f, centerX + 0.32f * tile,
                        centerY + tile * 0.38f, shapePaint);
                canvas.save();
                // Scaling about a point near the bomb's base squashes it horizontally while
                // stretching it vertically, keeping the base on its shadow.
                canvas.scale(1f + scale, 1f - scale, centerX, centerY + tile * 0.3f);
                // Under 600 ms left the body alternates to the warning color every 90 ms.
                shapePaint.setColor((left < 600 && (drawNow / 90) % 2 == 0) ? 0xFF5A1F2A : 0xFF1B1F38);
                canvas.drawCircle(centerX, centerY, 0.36f * tile, shapePaint);
                shapePaint.setColor(0xFF454D85);
                canvas.drawCircle(centerX - tile * 0.12f, centerY - tile * 0.12f, tile * 0.1f, shapePaint);
                canvas.restore();
                shapePaint.setColor(0xFF8B92B6);
                shapePaint.setStrokeWidth(0.06f * tile);
                canvas.drawLine(centerX + tile * 0.16f, centerY - tile * 0.26f, centerX + tile * 0.26f,
                        centerY - tile * 0.38f, shapePaint);
                float sparkY = centerY - tile * 0.4f;
                boolean bright = drawNow / 60 % 3 == 0;
                // One spark is emitted in every third 60 ms slot and none otherwise, so the fuse
                // sputters instead of spraying one spark per frame.
                particles.emitBurst(centerX + tile * 0.26f, sparkY, 0xFFFFC24B, bright ? 1 : 0, tile * 0.8f);
            }
        }
        JSONArray people = gameState.optJSONArray("players");
        // Holds the local player's entry for drawHud's buff row and result summary; it is set even
        // when that player is dead.
        JSONObject me = null;
        if (people != null) {
            int personCount = people.length();
            for (int i = 0; i < personCount; i++) {
                JSONObject person = people.optJSONObject(i);
                if (person == null)
                    continue;
                String id = person.optString("id");
                if (kotlin.jvm.internal.Intrinsics.areEqual(id, playerId)) {
                    me = person;
                }
                boolean alive = person.optBoolean("alive", true);
                Long dead = (Long) deathTimes.get(id);
                // Dead players stay drawn only for 900 ms after their recorded death, and not at
                // all if no death event was seen.
                if (!alive && (dead == null || drawNow - dead > 900))
                    continue;
                float worldX = (float) person.optDouble("x");
                float worldY = (float) person.optDouble("y");
                JSONObject animation = person.optJSONObject("anim");
                float moving = 1f;
                if (animation != null) {
                    // Animation progress adds the time since arrival to the server's elapsed
                    // value; duration defaults to 1 so missing data can't divide by zero.
                    float elapsed = (float) animation.optDouble("el") + shownNow;
                    float duration = (float) animation.optDouble("dur", 1);
                    float time = RangesKt.coerceIn(elapsed / duration, 0f, 1f);
                    // Cosine ease-in-out: progress 0.5 maps to 0.5, while the ends start and stop
                    // slowly.
                    float eased = (float) (-(Math.cos(time * Math.PI) - 1) / 2);
                    float fromX = (float) animation.optDouble("fx");
                    float fromY = (float) animation.optDouble("fy");
                    // Ease from the previous tile towards the current one.
                    worldX = (worldX - fromX) * eased + fromX;
                    worldY = (worldY - fromY) * eased + fromY;
                    moving = time;
                }
                float centerX = startX + (0.5f + worldX) * tile;
                float centerY = startY + (0.5f + worldY) * tile;
                int seat = person.optInt("seat") % 4;
                int tint = seatColors[seat];
                // The hop peaks halfway through a step and is zero at rest, since sin of 0 and of
                // pi are both 0.
                float hop = (float) Math.sin(moving * Math.PI) * tile * 0.12f;
                float squash;
                // Moving figures squash by up to 12% with the hop; idle ones breathe by 3% on a
                // slow sine.
                if (moving < 1) {
                    float beat = (float) Math.sin(moving * Math.PI);
                    squash = 1f + 0.12f * beat;
                } else {
                    float breath = (float) Math.sin(drawNow / 300.0);
                    squash = 1f + 0.03f * breath;
                }
                // Fade drops linearly from 1 to 0 over the 900 ms after death, e.g. 0.5 at 450 ms.
                float fade = alive || dead == null ? 1f : 1f - (drawNow - dead) / 900f;
                shapePaint.setColor(0x66000000);
                canvas.drawOval(centerX - 0.3f * tile, centerY + tile * 0.24f, centerX + 0.3f * tile,
                        centerY + tile * 0.38f, shapePaint);
                canvas.save();
                // Width is divided by the same factor that scales height, roughly keeping the
                // body's area while it squashes.
                canvas.scale(1f / squash, squash, centerX, centerY + tile * 0.3f);
                // Besides the hop, a dead figure rises by up to 0.8 tiles as it fades.
                canvas.translate(0f, -hop - (alive ? 0f : (1f - fade) * tile * 0.8f));
                if (person.optBoolean("shield")) {
                    shapePaint.setColor(0x55F5C451);
                    canvas.drawCircle(centerX, centerY, halfTile, shapePaint);
                }
                // The fade is packed into the alpha byte while the seat color keeps its RGB.
                shapePaint.setColor((int) (255 * fade) << 24 | (tint & 0xFFFFFF));
                canvas.drawCircle(centerX, centerY, 0.36f * tile, shapePaint);
                shapePaint.setColor(Color.argb((int) (70 * fade), 255, 255, 255));
                canvas.drawCircle(centerX - 0.11f * tile, centerY - tile * 0.13f, tile * 0.13f, shapePaint);
                String face = person.optString("face");
                Pair direction;
                // Eyes shift 0.1 tile towards left, right or up; any other facing, including down
                // or missing, gets a slight downward shift.
                switch (face == null ? "" : face) {
                    case "left":
                        direction = new Pair(-0.1f, 0f);
                        break;
                    case "right":
                        direction = new Pair(0.1f, 0f);
                        break;
                    case "up":
                        direction = new Pair(0f, -0.1f);
                        break;
                    default:
                        direction = new Pair(0f, 0.05f);
                }
                float faceX = ((Number) direction.getFirst()).floatValue();
                float faceY = ((Number) direction.getSecond()).floatValue();
                int eyeAlpha = (int) (255 * fade);
                shapePaint.setColor(Color.argb(eyeAlpha, 11, 14, 28));
                canvas.drawCircle(centerX - tile * 0.1f + faceX * tile, centerY - tile * 0.03f + faceY * tile,
                        tile * 0.055f, shapePaint);
                canvas.drawCircle(centerX + tile * 0.1f + faceX * tile, centerY - tile * 0.03f + faceY * tile,
                        tile * 0.055f, shapePaint);
                // Only the live local figure gets the white ring, matching the intro hint about
                // the ringed bomber.
                if (kotlin.jvm.internal.Intrinsics.areEqual(id, playerId) && alive) {
                    shapePaint.setColor(0xFFFFFFFF);
                    shapePaint.setStyle(Paint.Style.STROKE);
                    shapePaint.setStrokeWidth(0.05f * tile);
                    canvas.drawCircle(centerX, centerY, 0.42f * tile, shapePaint);
                    shapePaint.setStyle(Paint.Style.FILL);
                }
                // Restored before the star so the star is neither squashed nor tied to the body
                // transform; it follows the hop by subtracting it directly.
                canvas.restore();
                if (alive) {
                    // A star is drawn only when StarRenderer.colorFor returns a non-zero color for
                    // this id.
                    int starColor = StarRenderer.colorFor(id);
                    if (starColor != 0) {
                        float r = 0.15f * tile;
                        StarRenderer.drawStar(canvas, centerX, centerY - 0.58f * tile - hop, r, starColor, drawNow);
                    }
                }
            }
        }
        particles.drawAll(canvas, shapePaint, drawNow);
        effects.drawPopups(canvas, drawNow, 0.45f * tile);
        canvas.restore();
        // Flash and HUD use the live now and sit outside the shake, so the HUD stays put and keeps
        // moving during the freeze.
        effects.drawFlash(canvas, shapePaint, now, width, height);
        drawHud(canvas, width, height, gameState, me, startY, tile, rows, now);
    }

    public final void drawHud(Canvas canvas, int width, int height, JSONObject state, JSONObject me, float startY,
            float tile, int rows, long now) {
        // getJSONObject can throw the checked JSONException; it is rethrown unchanged through
        // sneakyThrow so the method keeps no throws clause.
        try {
            Rect safe = ScratchRects.scratchRect;
            JSONArray players = state.optJSONArray("players");
            int n = players != null ? players.length() : 0;
            for (int i = 0; i < n; i++) {
                JSONObject peer = players.getJSONObject(i);
                int seat = peer.optInt("seat") % 4;
                int tint = seatColors[seat];
                // One dot per player in array order, spaced 5.5% of the height apart from the
                // top-left inset.
                float x = safe.left + 30 + i * (height * 0.055f);
                float y = safe.top + height * 0.04f;
                // Dead players' dots turn a dull grey; the local player's dot also gets a white
                // ring.
                shapePaint.setColor(peer.optBoolean("alive", true) ? tint : 0xFF2A3050);
                canvas.drawCircle(x, y, height * 0.018f, shapePaint);
                if (kotlin.jvm.internal.Intrinsics.areEqual(peer.optString("id"), playerId)) {
                    shapePaint.setStyle(Paint.Style.STROKE);
                    shapePaint.setStrokeWidth(3f);
                    shapePaint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, height * 0.022f, shapePaint);
                    shapePaint.setStyle(Paint.Style.FILL);
                }
                int starColor = StarRenderer.colorFor(peer.optString("id"));
                if (starColor != 0)
                    StarRenderer.drawStar(canvas, x + height * 0.017f, y - height * 0.015f, height * 0.0065f,
                            starColor, now);
            }
            long remaining = state.optLong("timeLeft");
            // Milliseconds are truncated to whole seconds: 75500 shows as "1:15".
            int seconds = (int) (remaining / 1000);
            textPaint.setTextSize(0.03f * height);
            textPaint.setColor(state.optBoolean("hurry") ? 0xFFFF6B81 : 0xFFEEF1FF);
            String label = String.format("%d:%02d", Arrays.copyOf(new Object[] { seconds / 60, seconds % 60 }, 2));
            canvas.drawText(label, width / 2f, safe.top + 0.052f * height, textPaint);
            if (state.optBoolean("hurry")) {
                long elapsed = now - hurryTime;
                // The hurry banner shows for 2200 ms from the hurry event, scaling in over the
                // first 360 ms.
                if (elapsed < 2200) {
                    textPaint.setTextSize(0.045f * height * Easing.progress(elapsed, 360L));
                    textPaint.setColor(0xFFFF6B81);
                    canvas.drawText("HURRY UP! Walls closing in", width / 2f, startY + 0.5f * rows * tile, textPaint);
                }
            }
            if (me != null) {
                ArrayList buffs = new ArrayList();
                buffs.add("\ud83d\udca3 " + me.optInt("maxBombs"));
                buffs.add("\ud83d\udd25 " + me.optInt("range"));
                buffs.add("\u26a1 " + me.optInt("speed"));
                if (me.optBoolean("kick"))
                    buffs.add("\ud83d\udc5f");
                if (me.optBoolean("shield"))
                    buffs.add("\ud83d\udee1");
                textPaint.setTextSize(0.022f * height);
                // Chips are spread evenly with one gap more than chips: with three chips the
                // spacing is width / 4 and centres sit at one, two and three quarters.
                float spacing = width / (buffs.size() + 1f);
                int ix = 0;
                for (Iterator it = buffs.iterator(); it.hasNext();) {
                    String buff = (String) it.next();
                    float x = (ix + 1) * spacing;
                    float y = startY + rows * tile + 0.04f * height;
                    shapePaint.setColor(0xFF161B35);
                    canvas.drawRoundRect(x - 0.075f * width, y - 0.022f * height, x + 0.075f * width,
                            y + 0.016f * height, 99f, 99f, shapePaint);
                    textPaint.setColor(0xFFEEF1FF);
                    canvas.drawText(buff, x, y + 0.007f * height, textPaint);
                    ix++;
                }
            }
            // The control area is whatever lies between the buff row and the bottom inset; both
            // the joystick hint and the bomb button are centred in it vertically.
            float hudTop = startY + rows * tile + 0.08f * height;
            float availableHud = height - safe.bottom - hudTop;
            float centerY = hudTop + availableHud / 2f;
            if (touchPointer != -1) {
                shapePaint.setColor(0x2296A5FF);
                canvas.drawCircle(dragStart.x, dragStart.y, joyRadius, shapePaint);
                shapePaint.setStyle(Paint.Style.STROKE);
                shapePaint.setStrokeWidth(2f);
                shapePaint.setColor(0x4496A5FF);
                canvas.drawCircle(dragStart.x, dragStart.y, joyRadius, shapePaint);
                shapePaint.setStyle(Paint.Style.FILL);
                float dx = dragCurrent.x - dragStart.x;
                float dy = dragCurrent.y - dragStart.y;
                float dist = (float) Math.hypot(dx, dy);
                // The knob is clamped to the ring: a drag of (120, 160), 200 px long, with
                // joyRadius 80 becomes (48, 64).
                if (dist > joyRadius) {
                    dx = dx / dist * joyRadius;
                    dy = dy / dist * joyRadius;
                }
                shapePaint.setColor(0xCCA993FF);
                canvas.drawCircle(dragStart.x + dx, dragStart.y + dy, joyRadius * 0.42f, shapePaint);
            } else {
                textPaint.setTextSize(0.022f * height);
                textPaint.setColor(0x888B92B6);
                // With no active drag, a hint and a faint ring mark where to drag, at 30% of the
                // width.
                canvas.drawText("Drag here to move", width * 0.3f, centerY, textPaint);
                shapePaint.setStyle(Paint.Style.STROKE);
                shapePaint.setStrokeWidth(2f);
                shapePaint.setColor(0x3396A5FF);
                canvas.drawCircle(width * 0.3f, centerY - 0.07f * height, joyRadius * 0.7f, shapePaint);
                shapePaint.setStyle(Paint.Style.FILL);
            }
            // Button radius is the smaller of 14% of width and 38% of the control area's height.
            float ball = Math.min(width * 0.14f, availableHud * 0.38f);
            long saucer = now - lastBombMillis;
            // Right after a press the button shrinks to 85% and eases back to full size over 220
            // ms.
            float scale = saucer < 220 ? 0.85f + 0.15f * Easing.progress(saucer, 220L) : 1f;
            float radius = scale * ball;
            // Sets the shared rectangle onTouch tests, so a touch during the press animation is
            // tested against the smaller button.
            bombButton.set(width * 0.76f - radius, centerY - radius, width * 0.76f + radius, centerY + radius);
            shapePaint.setColor(0x553D2A9A);
            canvas.drawCircle(bombButton.centerX(), bombButton.centerY() + ball * 0.08f, radius, shapePaint);
            shapePaint.setColor(0xFFFFFFFF);
            Shader shader = new LinearGradient(bombButton.left, bombButton.top, bombButton.right, bombButton.bottom,
                    0xFF7D5CFF, 0xFFB16BFF, Shader.TileMode.CLAMP);
            shapePaint.setShader(shader);
            canvas.drawOval(bombButton, shapePaint);
            shapePaint.setShader(null);
            textPaint.setTextSize(0.36f * ball);
            textPaint.setColor(0xFFFFFFFF);
            canvas.drawText("BOMB", bombButton.centerX(), bombButton.centerY() + ball * 0.13f, textPaint);
            long intro = state.optLong("introLeft");
            // The overlay shows during the intro and for 700 ms after GO; countdownStart restarts
            // the scale-in on each new digit.
            if (intro > 0 || now - goTime < 700) {
                long elapsed = now - countdownStart;
                float easeIn = Easing.progress(elapsed, 320L);
                int alpha;
                if (intro > 0) {
                    alpha = 255;
                    shapePaint.setColor(0x99070914);
                    canvas.drawRect(0, 0, width, height, shapePaint);
                } else {
                    // GO fades linearly over 700 ms: at 350 ms the alpha is 127.
                    float fade = 1f - (now - goTime) / 700f;
                    alpha = RangesKt.coerceIn((int) (255 * fade), 0, 255);
                }
                textPaint.setTextSize(width * 0.3f * easeIn);
                textPaint.setColor(intro > 0 ? Color.argb(alpha, 255, 255, 255) : Color.argb(alpha, 245, 196, 81));
                // The digit uses the same rounding up as applyState's tick, so sound and number
                // change together.
                String mainText = intro > 0 ? String.valueOf((intro + 999) / 1000) : "GO!";
                canvas.drawText(mainText, width / 2f, height * 0.44f, textPaint);
                if (intro > 0) {
                    textPaint.setTextSize(width * 0.04f);
                    textPaint.setColor(0xFFA993FF);
                    canvas.drawText("You are the ringed bomber. Last one standing wins.", width / 2f, height * 0.54f,
                            textPaint);
                }
            }
            Object rawWinner = state.opt("winner");
            if (rawWinner != null && !rawWinner.equals(JSONObject.NULL)) {
                // Time since the winner first appeared; the dark backdrop reaches full strength
                // over 300 ms while the box scales in over 420 ms.
                long delta = RangesKt.coerceAtLeast(now - winTime, 0L);
                float easeWin = RangesKt.coerceIn(delta / 300f, 0f, 1f);
                shapePaint.setColor(Color.argb((int) (190 * easeWin), 7, 9, 20));
                canvas.drawRect(0, 0, width, height, shapePaint);
                easeWin = Easing.progress(delta, 420L);
                boolean win = kotlin.jvm.internal.Intrinsics.areEqual(rawWinner.toString(), playerId);
                float boxHeight = 0.2f * height * easeWin;
                shapePaint.setColor(0xF0161B35);
                canvas.drawRoundRect(width / 2f - 0.8f * width * easeWin / 2f, 0.42f * height - boxHeight / 2f,
                        width / 2f + 0.8f * width * easeWin / 2f, 0.42f * height + boxHeight / 2f, 28f, 28f,
                        shapePaint);
                textPaint.setTextSize(width * 0.1f * easeWin);
                textPaint.setColor(win ? 0xFFF5C451 : 0xFFFFFFFF);
                String resultText = rawWinner.toString();
                // A result of "draw" shows Draw; otherwise the text depends on whether the winner
                // value matches playerId.
                String bannerText = kotlin.jvm.internal.Intrinsics.areEqual(resultText, "draw") ? "Draw"
                        : kotlin.jvm.internal.Intrinsics.areEqual(resultText, playerId) ? "Victory!" : "Defeated";
                canvas.drawText(bannerText, width / 2f, 0.42f * height, textPaint);
                textPaint.setTextSize(width * 0.035f * easeWin);
                textPaint.setColor(0xFF8B92B6);
                // Kills and crates come from the local entry; both show 0 when no entry matched
                // playerId.
                String summary = "KOs " + (me != null ? me.optInt("kills") : 0) + " \u00b7 crates "
                        + (me != null ? me.optInt("blocks") : 0) + " \u00b7 next round soon";
                canvas.drawText(summary, width / 2f, 0.42f * height + 0.3f * boxHeight, textPaint);
            }
        } catch (JSONException error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Returns the first players entry whose seat equals the given seat, or null when there is no
     * snapshot, no players array or no match; a missing seat reads as 0.
     */
    public final JSONObject findPlayerBySeat(int seat) {
        JSONObject current = state;
        if (current == null)
            return null;
        JSONArray players = current.optJSONArray("players");
        if (players == null)
            return null;
        int n = players.length();
        for (int i = 0; i < n; i++) {
            JSONObject player = players.optJSONObject(i);
            if (player != null && player.optInt("seat") == seat)
                return player;
        }
        return null;
    }

    @Override
    public final void onMessage(String id) {
        // Sets the id that decides which player is "me" in both applyState and draw.
        playerId = id;
    }

    /**
     * Sends only when the direction changes, so repeated moves in the same direction send nothing;
     * null is sent as JSON null to stop, and only non-null directions trigger the haptic.
     */
    public final void sendDirection(String dir) throws JSONException {
        if (kotlin.jvm.internal.Intrinsics.areEqual(dir, lastDir))
            return;
        lastDir = dir;
        JSONObject payload = new JSONObject().put("dir", dir == null ? JSONObject.NULL : dir);
        outbox.invoke(payload);
        if (dir != null && GameUtils.hapticsEnabled)
            haptics.invoke(6L);
    }

    @Override
    public final void onTouch(MotionEvent event, int width) {
        try {
            // Action codes follow MotionEvent: 0 and 5 are pointer down, 2 move, 1 and 6 pointer
            // up, 3 cancel.
            int i = event.getActionIndex();
            switch (event.getActionMasked()) {
            case 0:
            case 5:
                float x = event.getX(i), y = event.getY(i);
                // The bomb hit area extends a quarter of the button's width beyond each edge.
                float buffer = bombButton.width() * 0.25f;
                if (x > bombButton.left - buffer && y > bombButton.top - buffer && x < bombButton.right + buffer
                        && y < bombButton.bottom + buffer) {
                    JSONObject payload = new JSONObject().put("bomb", true);
                    outbox.invoke(payload);
                    lastBombMillis = System.currentTimeMillis();
                    if (GameUtils.hapticsEnabled)
                        haptics.invoke(15L);
                } else if (touchPointer == -1 && y > originY + (state != null ? state.optInt("h", 13) : 13) * cellSize) {
                    touchPointer = event.getPointerId(i);
                    dragStart.set(x, y);
                    dragCurrent.set(x, y);
                }
                break;
            case 2:
                for (int p = 0; p < event.getPointerCount(); p++) {
                    if (event.getPointerId(p) == touchPointer) {
                        dragCurrent.set(event.getX(p), event.getY(p));
                        float deltaX = dragCurrent.x - dragStart.x, deltaY = dragCurrent.y - dragStart.y;
                        String direction = null;
                        // A dead zone of 22% of joyRadius sends null; beyond it the longer axis
                        // wins, and equal lengths pick up or down.
                        if ((float) Math.hypot(deltaX, deltaY) >= joyRadius * 0.22f) {
                            if (Math.abs(deltaX) > Math.abs(deltaY))
                                direction = deltaX > 0 ? "right" : "left";
                            else
                                direction = deltaY > 0 ? "down" : "up";
                        }
                        sendDirection(direction);
                    }
                }
                break;
            case 1:
            case 3:
            case 6:
                // Lifting any other finger leaves the joystick alone, while a cancel always
                // releases it and sends a stop.
                if (event.getPointerId(i) == touchPointer || event.getActionMasked() == 3) {
                    touchPointer = -1;
                    sendDirection(null);
                }
                break;
            }
        } catch (JSONException error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void reset() {
        // With the snapshot gone, draw shows only the joining message until the next applyState;
        // clearing winTime lets the next round's result sound play.
        state = null;
        winTime = hurryTime = 0;
        deathTimes.clear();
    }

    // Rethrows a checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
