/*
 * Draws a two-player tank arena on an Android Canvas from JSON state snapshots, and turns
 * twin-thumb touches into JSON input messages. applyState keeps the newest snapshot and the one
 * before it, each with its arrival time, and turns the snapshot's "events" array into particles,
 * screen feedback, sounds and timing marks. draw blends players between the two snapshots, pushes
 * bullets forward in time, and paints layers in order: a cached map bitmap, live objects, the HUD,
 * the intro countdown and the result panel. onTouch gives one pointer to each half of the screen;
 * sendInput runs from touches and from every frame, and rate-limits what it sends. Own/rival
 * choices depend on myId, which only onMessage sets; reset clears state between rounds.
 */
package app.arena;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effects.Particles;
import app.helpers.PaintHelper;
import app.math.Interpolate;
import app.support.Easing;
import app.support.Player;
import app.util.GameUtils;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ArenaRenderer implements GameRenderer {
    /**
     * Receives every outgoing command as a JSONObject: movement ("mx"/"my"), turret angle ("tur"),
     * "shoot" and "mine".
     */
    public final Function1 input;
    /**
     * Receives a vibration length in milliseconds (15L here), and is also passed into
     * FeedbackEffects.onHit.
     */
    public final Function1 haptics;
    public final Particles effects = new Particles(8);
    public final FeedbackEffects fx = new FeedbackEffects();
    /**
     * Player id mapped to the snapshot time of that player's latest "hit" event; draw turns the
     * hull white while less than 90 ms have passed in render time.
     */
    public final HashMap<String, Long> hitTimes = new HashMap<>();
    /**
     * Player id mapped to the snapshot time of that player's latest "shot" event; draw uses it to
     * slide the barrel back over 140 ms.
     */
    public final HashMap<String, Long> shotTimes = new HashMap<>();
    /**
     * Player id mapped to the health value last shown on screen. draw writes it every frame so the
     * yellow trailing bar lags behind real hp, and drawPlayerBar reads the same entry for the HUD.
     */
    public final HashMap<String, Float> healthMap = new HashMap<>();
    /**
     * Tread marks shared by all tanks, each a float[] of {x, y, hull angle, render time}. It holds
     * at most 260 entries, and draw drops entries older than 2500 ms from the front. The time is
     * kept in ms since trailEpoch, because a float holds epoch milliseconds only to about 2 min.
     */
    public final ArrayDeque<float[]> trail = new ArrayDeque<>();
    public final long trailEpoch = System.currentTimeMillis();
    /**
     * prevState/prevTime and state/stateTime hold the last two snapshots and their arrival times;
     * draw works out an interpolation fraction from the gap between the two times.
     */
    public JSONObject prevState;
    public JSONObject state;
    public long prevTime;
    public long stateTime;
    public String myId;
    /**
     * Starts at -1 so the first countdown second (10) is never treated as already announced.
     */
    public long lastCountdown = -1L;
    /**
     * Zero means no result has been announced. It is stamped at the first snapshot that has a
     * winner and goes back to zero when a snapshot has none, so each round announces once.
     */
    public long winTime;
    /**
     * Whole seconds of intro last announced. Any non-zero value means an intro was running, which
     * is the condition for playing "go" once introLeft reaches zero.
     */
    public long introStep;
    public long introStepTime;
    /**
     * Snapshot time of this player's last "mine" event; drawHud fills the button's cooldown ring
     * over the 2500 ms that follow.
     */
    public long lastMineTime;

    // Touch state
    public int leftPointer = -1, rightPointer = -1;
    /**
     * Origin is where the finger first touched and serves as the stick centre; the touch point
     * follows the finger.
     */
    public final PointF leftOrigin = new PointF(), leftTouch = new PointF();
    public final PointF rightOrigin = new PointF(), rightTouch = new PointF();
    /**
     * drawHud writes this rectangle every frame, and onTouch hit-tests new touches against it.
     */
    public final RectF mineButton = new RectF();
    /**
     * draw resets it to 14% of the shorter screen side each frame. It scales stick deflection, the
     * knob drawing and the tap-to-shoot threshold.
     */
    public float stickRadius = 90f;
    /**
     * lastSendTime limits messages to one per 45 ms; lastAimSend limits auto-fire "shoot" flags to
     * one per 160 ms.
     */
    public long lastSendTime, lastAimSend;
    /**
     * Last "mx"/"my" movement pair sent. A new pair goes out only when one axis differs by more
     * than 0.04.
     */
    public float sentMoveX, sentMoveY;
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * myColor and rivalColor colour only the HUD health bars; the tank bodies in the world take
     * their colours from theme.
     */
    public final int myColor = 0xFF4DE1FF;
    public final int rivalColor = 0xFFFF6B81;
    /**
     * draw replaces this every frame with the theme named by the current snapshot's map.
     */
    public MapPainter.Theme theme = MapPainter.findTheme(null);
    /**
     * Time the intro ended and "go" played; draw fades the "GO!" text out over the 700 ms after
     * it.
     */
    public long goTime;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Dashes 10 units long with 10-unit gaps, used only for the aiming laser.
     */
    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{10f, 10f}, 0f);

    /**
     * textPaint starts white, centred and bold. Methods that change its alignment set it back to
     * CENTER, because every text draw shares it.
     */
    public ArenaRenderer(network.zenx.app.game.GameActivityFunctions input, network.zenx.app.game.GameActivityFunctions haptics) {
        this.input = input;
        this.haptics = haptics;
        Paint paint = this.textPaint;
        paint.setColor(-1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Moves the current snapshot to previous before storing the new one; this order is what lets
     * draw interpolate. A snapshot without an "events" array returns early, so its winner,
     * countdown and intro checks are skipped as well. Each event is handled exactly once, when its
     * snapshot arrives.
     */
    @Override
    public final void applyState(JSONObject newState, long time) throws JSONException {
        Particles effPart = effects;
        FeedbackEffects eff = this.fx;
        this.prevState = state;
        this.prevTime = stateTime;
        this.state = newState;
        this.stateTime = time;
        JSONArray events = newState.optJSONArray("events");
        if (events == null) {
            return;
        }
        int length = events.length();
        for (int i = 0; i < length; i++) {
            JSONObject event = events.getJSONObject(i);
            // Android's optDouble gives NaN for a missing key, so an event without coordinates
            // passes NaN to the effects.
            float x = (float) event.optDouble("x");
            float y = (float) event.optDouble("y");
            String id = event.optString("id");
            String type = event.optString("type");
            if (type == null) continue;
            switch (type) {
                // A hit records its time for the white flash and adds a burst and a damage popup
                // (damage defaults to 25). If the local player was hit it also starts a medium hit
                // reaction and a 90 ms red screen flash; for a rival it adds a light shake and a
                // hit scheduled 40 ms ahead.
                case "hit": {
                    long now = time;
                    this.hitTimes.put(id, now);
                    effPart.emitBurst(x, y, 0xFFFF6B81, 14, 170f);
                    int dmg = event.optInt("dmg", 25);
                    eff.addPopup(x, y - 30f, Interpolate.formatDelta(dmg, "-"), id.equals(myId) ? 0xFFFF6B81 : 0xFFF5C451, now, 1f);
                    if (id.equals(myId)) {
                        eff.onHit(ExplosionSize.MEDIUM, now, haptics);
                        eff.startFlash(now, 90L, 0xFFFF3355);
                    } else {
                        eff.addShake(0.2f);
                        eff.scheduleHit(40L, now);
                    }
                    SoundEngine.playSfx(id.equals(myId) ? 1f : 0.6f, 4, "hit");
                    break;
                }
                // A death clears particles at that spot, adds a ring of radius 90, starts a large
                // hit reaction and a 120 ms white flash, and adds a larger popup that reads
                // "Destroyed" for the local player and "Kill!" for anyone else.
                case "death": {
                    effPart.flashAt(x, y);
                    effPart.addRing(x, y, 90f);
                    eff.onHit(ExplosionSize.LARGE, time, haptics);
                    eff.startFlash(time, 120L, 0xFFFFFFFF);
                    SoundEngine.playSfx(0f, 6, "boom");
                    eff.addPopup(x, y - 40f, Objects.equals(id, myId) ? "Destroyed" : "Kill!", 0xFFF5C451, time, 1.4f);
                    break;
                }
                // The muzzle sits 30 units from the tank centre along angle "a". For example, a =
                // 0 with the tank at (100, 200) puts the flash at (130, 200). The flash bullet is
                // stamped with wall-clock time, while shotTimes takes the snapshot time.
                case "shot": {
                    float recoil;
                    double angle = (float) event.optDouble("a");
                    effPart.bullets.add(new Bullet((float) Math.cos(angle) * 30f + x, (float) Math.sin(angle) * 30f + y, 0f, 0f, 0xFFFFD27A, System.currentTimeMillis(), 90L, 14f, 1));
                    effPart.emitBurst(
                            (float) Math.cos(angle) * 30f + x,
                            (float) Math.sin(angle) * 30f + y,
                            0xFFFFE9A8,
                            5,
                            120f
                    );
                    // The time is stored per id, so draw can animate recoil for either tank.
                    this.shotTimes.put(id, time);
                    if (id.equals(myId)) {
                        eff.addShake(0.08f);
                        recoil = 0.7f;
                    } else {
                        recoil = 0.4f;
                    }
                    SoundEngine.playSfx(recoil, 4, "shot");
                    break;
                }
                // Only the local player's bumps have any effect: a small shake and, if haptics are
                // on, a 15 ms vibration.
                case "bump":
                    if (Objects.equals(id, myId)) {
                        eff.addShake(0.12f);
                        if (GameUtils.hapticsEnabled) haptics.invoke(15L);
                    }
                    break;
                // Only the local player's placements start the mine-button cooldown; the sound
                // plays for any player.
                case "mine":
                    if (id.equals(myId)) lastMineTime = time;
                    SoundEngine.playSfx(0.7f, 4, "place");
                    break;
                case "barrelGone":
                    effPart.emitBurst(x, y, 0xFFFF9A3D, 26, 180f);
                    effPart.addRing(x, y, 40f);
                    eff.addShake(0.25f);
                    SoundEngine.playSfx(0.5f, 4, "boom");
                    break;
                case "barrel":
                    effPart.emitBurst(x, y, -26051, 8, 140f);
                    SoundEngine.playSfx(0.5f, 4, "tick");
                    break;
                case "spark":
                    effPart.emitBurst(x, y, 0xFFFFE08A, 6, 90f);
                    break;
                case "blast":
                    effPart.flashAt(x, y);
                    effPart.addRing(x, y, 74f);
                    eff.onHit(ExplosionSize.LARGE, time, haptics);
                    SoundEngine.playSfx(0.9f, 4, "boom");
                    break;
                case "timeup":
                    SoundEngine.playWithPitch("lose", 0.8f, false);
                    break;
            }
        }
        // opt returns JSONObject.NULL for an explicit JSON null, so both null and NULL count as no
        // winner. A winner string of "draw" is not equal to myId, so it plays "lose".
        Object winner = newState.opt("winner");
        if (winner != null && !winner.equals(JSONObject.NULL) && this.winTime == 0L) {
            this.winTime = time;
            SoundEngine.playWithPitch((Objects.equals(winner.toString(), this.myId) ? "win" : "lose"), 1f, false);
        }
        if (winner == null || winner.equals(JSONObject.NULL)) {
            this.winTime = 0L;
        }
        // Milliseconds are cut down to whole seconds: 9400 becomes 9. A tick plays once for each
        // new value from 10 down to 1, but only after the intro has finished.
        long timeLeft = newState.optLong("timeLeft") / 1000L;
        if (1L <= timeLeft && timeLeft < 11L && timeLeft != this.lastCountdown && newState.optLong("introLeft") <= 0L) {
            this.lastCountdown = timeLeft;
            SoundEngine.playWithPitch("tick", 0.5f, false);
        }
        long introLeft = newState.optLong("introLeft");
        // Intro time is rounded up to whole seconds, so 2001 to 3000 ms gives 3, 1001 to 2000
        // gives 2 and 1 to 1000 gives 1. Each change plays a tick and restarts the number's pop
        // animation.
        if (1L <= introLeft && introLeft < 3001L) {
            long step = (introLeft + 999L) / 1000L;
            if (step != this.introStep) {
                this.introStep = step;
                SoundEngine.playWithPitch("tick", 0.8f, false);
                this.introStepTime = time;
            }
        }
        // The introStep > 0 test makes "go" play only once, on the first snapshot after an intro,
        // and never on later snapshots in the round.
        if (introLeft <= 0L && this.introStep > 0L) {
            this.introStep = 0L;
            SoundEngine.playWithPitch("go", 1f, false);
            this.introStepTime = time;
            this.goTime = time;
        }
    }

    /**
     * Sends any due input first, then paints the frame. The world is drawn at renderTime, which
     * stays at fx.queueStart until now passes fx.queueEnd, so world animation pauses during that
     * window. Shake, flash and HUD still run on now.
     */
    @Override
    public final void draw(Canvas canvas, int width, int height, long now) {
        sendInput(now);
        FeedbackEffects fx = this.fx;
        long renderTime = now < fx.queueEnd ? fx.queueStart : now;
        canvas.drawColor(0xFF05070F);
        JSONObject state = this.state;
        Paint tp = this.textPaint;
        // With no snapshot yet, only a waiting message is drawn.
        if (state == null) {
            tp.setTextSize(0.05f * height);
            tp.setColor(0xFF8B92B6);
            canvas.drawText("Joining the arena…", width / 2f, height / 2f, tp);
            return;
        }
        // Map size in world units, 960 by 600 when the snapshot gives none.
        float mapW = (float) state.optDouble("w", 960.0);
        float mapH = (float) state.optDouble("h", 600.0);
        // The shared scratch rectangle is read as screen insets; the map fits inside them, below a
        // top bar of 10% of the height.
        Rect insets = ScratchRects.scratchRect;
        float topBar = height * 0.1f;
        int availW = width - insets.left - insets.right;
        float availH = height - insets.top - insets.bottom - topBar;
        // A single scale fits the map and the rest is centred. For example, 1920x1080 with no
        // insets gives topBar 108 and availH 972, so scale = min(2.0, 1.62) = 1.62, offX = 182.4
        // and offY = 108.
        float scale = Math.min(availW / mapW, availH / mapH);
        float offX = (availW - mapW * scale) / 2 + insets.left;
        float offY = (availH - mapH * scale) / 2 + (insets.top + topBar);
        this.stickRadius = Math.min(width, height) * 0.14f;

        float alpha = 1f;
        // Fraction of the last snapshot gap that has passed since the newest snapshot arrived,
        // with the gap floored at 16 ms and the result clamped to 0..1. For example, prevTime
        // 1000, stateTime 1050 and renderTime 1075 give 25/50 = 0.5.
        if (this.prevState != null && this.stateTime > this.prevTime) alpha = GameUtils.clamp((renderTime - this.stateTime) / (float) GameUtils.max(this.stateTime - this.prevTime, 16L), 0f, 1f);

        // Shake and the world transform apply only to the world layer; restore() after the popups
        // brings screen coordinates back for the flash and HUD.
        canvas.save();
        fx.applyShake(canvas, now, Math.min(width, height) * 0.025f);
        canvas.translate(offX, offY);
        canvas.scale(scale, scale);
        JSONObject mapJson = state.optJSONObject("map");
        // The live theme is looked up every frame, while drawMap looks up its own copy only when
        // it rebuilds the cached bitmap.
        theme = MapPainter.findTheme(mapJson != null ? mapJson.optString("theme") : null);
        drawMap(canvas, state, mapW, mapH, renderTime, scale);
        Paint p = this.shapePaint;
        p.setStyle(Paint.Style.FILL);

        // Drop stale trail marks
        while (!trail.isEmpty() && renderTime - trailEpoch - ((float[]) trail.first())[3] > 2500.0f) {
            trail.removeFirst();
        }

        // Draw trail
        for (float[] particle : (Iterable<float[]>) trail) {
            // Opacity falls linearly from 40 to 0 over the 2500 ms lifetime.
            float fade = 1 - (renderTime - trailEpoch - particle[3]) / 2500.0f;
            p.setColor(Color.argb(GameUtils.clampInt((int) (fade * 40), 0, 40), 0, 0, 0));
            canvas.save();
            canvas.translate(particle[0], particle[1]);
            canvas.rotate((float) Math.toDegrees(particle[2]));
            // One small rectangle per track, at 11 to 16 units either side of the hull centre
            // line, drawn in the hull's rotated frame.
            canvas.drawRect(-3.0f, -16.0f, 3.0f, -11.0f, p);
            canvas.drawRect(-3.0f, 11.0f, 3.0f, 16.0f, p);
            canvas.restore();
        }

        // Compute bullet dead reckoning dt
        long dt = renderTime - stateTime;
        if (dt > 80) dt = 80;
        if (dt < 0) dt = 0;
        float dtSec = dt / 1000f;

        // Render bullets with predicted positions
        JSONArray bullets = state.optJSONArray("bullets");
        if (bullets != null) {
            for (int i = 0, n = bullets.length(); i < n; i++) {
                JSONObject bullet = bullets.optJSONObject(i);
                if (bullet == null) continue;
                float vx = (float) bullet.optDouble("vx"), vy = (float) bullet.optDouble("vy");
                // Speed is floored at 1 so a still bullet does not divide by zero; the streaks of
                // 26 and 14 units run back along the direction of travel.
                float speed = GameUtils.max((float) Math.hypot(vx, vy), 1.0f);
                float bx = vx * dtSec + (float) bullet.optDouble("x");
                float by = vy * dtSec + (float) bullet.optDouble("y");
                p.setStrokeCap(Paint.Cap.ROUND);
                p.setColor(0x44FFC46B);
                p.setStrokeWidth(10f);
                canvas.drawLine(bx - (vx / speed) * 26, by - 26 * (vy / speed), bx, by, p);
                p.setColor(0xCCFFE9A8);
                p.setStrokeWidth(4f);
                canvas.drawLine(bx - (vx / speed) * 14, by - (vy / speed) * 14, bx, by, p);
                p.setColor(0xFFFFFFFF);
                canvas.drawCircle(bx, by, 3.5f, p);
            }
        }

        // Look up previous tick's player state for interpolation
        JSONArray prevPlayers = prevState != null ? prevState.optJSONArray("players") : null;

        // Players
        JSONArray players = state.optJSONArray("players");
        // Every player whose id is not myId becomes rival, so with more than two players the last
        // one listed is used.
        JSONObject me = null, rival = null;
        float myX = 0f, myY = 0f, myTurret = 0f;
        if (players != null) {
            for (int i1 = 0, n = players.length(); i1 < n; i1++) {
                JSONObject player = players.optJSONObject(i1);
                if (player == null) continue;
                String playerId = player.optString("id");
                boolean isMe = Objects.equals(playerId, myId);
                if (isMe) me = player;
                else rival = player;
                boolean alive = player.optBoolean("alive", true);
                // Dead players still count as me/rival for the HUD, but they are not drawn in the
                // world.
                if (!alive) continue;
                // Interpolate between previous and current tick
                JSONObject prev = prevPlayers != null ? Player.findPlayer(playerId, prevPlayers) : null;
                float bx = (float) player.optDouble("x"), by = (float) player.optDouble("y"), a = (float) player.optDouble("a"), t = (float) player.optDouble("t");
                if (prev != null) {
                    float prevX = (float) prev.optDouble("x");
                    bx = Interpolate.lerp((float) player.optDouble("x"), prevX, alpha, prevX);
                    float prevY = (float) prev.optDouble("y");
                    by = Interpolate.lerp((float) player.optDouble("y"), prevY, alpha, prevY);
                    // Angles go through lerpAngle so a turn across ±π takes the short way.
                    a = lerpAngle((float) prev.optDouble("a"), (float) player.optDouble("a"), alpha);
                    t = lerpAngle((float) prev.optDouble("t"), (float) player.optDouble("t"), alpha);
                }
                // The local tank's blended position and turret angle are kept for the aiming
                // laser.
                if (isMe) {
                    myX = bx;
                    myY = by;
                    myTurret = t;
                }

                // Add trail for player
                if (Math.abs(player.optInt("v")) > 10) {
                    boolean farEnough = trail.isEmpty()
                            || (float) Math.hypot(((float[]) trail.last())[0] - bx, ((float[]) trail.last())[1] - by) > 9.0f
                            || trail.size() < 2;
                    if (farEnough) {
                        trail.addLast(new float[]{bx, by, a, (float) (renderTime - trailEpoch)});
                        if (trail.size() > 260) {
                            trail.removeFirst();
                        }
                    }
                }

                // Health bar (smooth)
                float hp = player.optInt("hp"), maxHp = state.optInt("maxHp", 100);
                Float stored = healthMap.get(playerId);
                float previousShown = stored != null ? stored : hp;
                // The shown value is saved so the next frame continues from it; a player seen for
                // the first time starts at their real hp.
                float shown = Interpolate.lerp(hp, previousShown, 0.15f, previousShown);
                healthMap.put(playerId, shown);

                // Damage flash
                Long hitAt = hitTimes.get(playerId);
                // 9999 stands for never hit, which is well past the 90 ms flash window.
                long sinceHit = hitAt != null ? renderTime - hitAt : 9999;

                // Muzzle recoil
                Long shotAt = shotTimes.get(playerId);
                // recoil runs from 0 right after a shot to 1 after 140 ms. The barrel offset works
                // out to (1 - recoil)^3 * 6: 6 units back at the shot, 0.75 after 70 ms, and 0
                // from 140 ms on.
                float recoil = shotAt != null ? GameUtils.clamp((renderTime - shotAt) / 140f, 0f, 1f) : 1f;

                MapPainter.Theme th = this.theme;
                int bodyColor = isMe ? th.ownColor : th.rivalColor;
                float recoilLeft = 1 - recoil;
                float recoilOff = (1 - (1 - recoilLeft * recoilLeft * recoilLeft)) * 6.0f;
                boolean retreating = player.optBoolean("retreat");
                // -1 is opaque white, so the whole hull and turret turn white for the first 90 ms
                // after a hit.
                if (sinceHit < 90L) {
                    bodyColor = -1;
                }
                // -16777216 is opaque black; the darker and lighter shades give the rim and top
                // highlight of both hull and turret.
                int darkBody = MapPainter.mixColor(0.35f, bodyColor, -16777216);
                int lightBody = MapPainter.mixColor(0.3f, bodyColor, -1);
                // The cleat offset follows the tank's position modulo 6, so the cleats appear to
                // roll as the tank moves.
                float treadPhase = (bx + by) * 0.6f % 6;

                // Tank body rotated by hull angle
                canvas.save();
                canvas.translate(bx, by);
                canvas.rotate((float) Math.toDegrees(a));
                p.setColor(0x66000000);
                canvas.drawRoundRect(-19, -15, 25, 23, 8, 8, p);
                for (int side : new int[]{-1, 1}) {
                    float ty = side < 0 ? -19f : 10f;
                    p.setColor(0xFF1A1C22);
                    canvas.drawRoundRect(-21, ty, 21, ty + 9, 4, 4, p);
                    p.setColor(0xFF3A3D47);
                    for (float gx = treadPhase + -20; gx < 20; gx += 6)
                        canvas.drawRect(gx, ty + 1, gx + 2.4f, ty + 8, p);
                    p.setColor(0xFF555A66);
                    for (float wx : new float[]{-14, -5, 4, 13})
                        canvas.drawCircle(wx, ty + 4.5f, 2.2f, p);
                }
                p.setColor(darkBody);
                canvas.drawRoundRect(-17, -12, 18, 12, 5, 5, p);
                p.setColor(bodyColor);
                canvas.drawRoundRect(-16, -11, 17, 10, 5, 5, p);
                p.setColor(lightBody);
                canvas.drawRoundRect(-15, -11, 16, -6, 4, 4, p);
                p.setColor(0x40000000);
                canvas.drawRect(-12, -1, -3, 7, p);
                canvas.drawRect(9, -8, 15, 8, p);
                p.setColor(0x55000000);
                for (float rv : new float[]{-13, -7, 11}) {
                    canvas.drawCircle(rv, -8, 1f, p);
                    canvas.drawCircle(rv, 7.5f, 1f, p);
                }
                p.setColor(0xFF2B2B2B);
                canvas.drawRect(-19, -6, -16, -2, p);
                canvas.drawRect(-19, 2, -16, 6, p);
                canvas.restore();

                // Turret with recoil along its pointing angle
                canvas.save();
                canvas.translate(bx, by);
                canvas.rotate((float) Math.toDegrees(t));
                p.setColor(0xFF16181E);
                canvas.drawRoundRect(4 - recoilOff, -3.4f, 31 - recoilOff, 3.4f, 1.5f, 1.5f, p);
                p.setColor(0x44FFFFFF);
                canvas.drawRect(6 - recoilOff, -3.4f, 29 - recoilOff, -1.6f, p);
                p.setColor(0xFF2B2E36);
                canvas.drawRect(27 - recoilOff, -4.6f, 32 - recoilOff, 4.6f, p);
                canvas.drawRect(15 - recoilOff, -4f, 17 - recoilOff, 4f, p);
                p.setColor(darkBody);
                canvas.drawRoundRect(-9, -9, 10, 9, 7, 7, p);
                p.setColor(bodyColor);
                canvas.drawRoundRect(-8.5f, -8.5f, 9, 8, 6.5f, 6.5f, p);
                p.setColor(lightBody);
                canvas.drawRoundRect(-8, -8.5f, 8, -4, 5, 5, p);
                // Commander hatch
                p.setColor(darkBody);
                canvas.drawCircle(-2.5f, 2.5f, 3.4f, p);
                p.setColor(0x55FFFFFF);
                canvas.drawCircle(-3.3f, 1.7f, 1.2f, p);
                PaintHelper.applyStroke(p, Paint.Style.STROKE, 1f, 0xAA111111);
                canvas.drawLine(-6, -5, -15, -11, p);
                p.setStyle(Paint.Style.FILL);
                canvas.restore();

                if (retreating) {
                    tp.setTextSize(10f);
                    tp.setColor(0xFF34D399);
                    canvas.drawText("healing", bx, by + 32, tp);
                }

                // Health bar
                float bw = 46;
                float bwx = bx - bw / 2, bwy = by - 38;
                p.setColor(0xAA000000);
                canvas.drawRoundRect(bwx - 1, bwy - 1, bw / 2 + bx + 1, bwy + 6, 3, 3, p);
                p.setColor(0xFFFFD27A);
                canvas.drawRoundRect(bwx, bwy, shown * bw / maxHp + bwx, bwy + 5, 3, 3, p);
                p.setColor(hp > 60 ? 0xFF34D399 : hp > 30 ? 0xFFFFB547 : 0xFFFF6B81);
                canvas.drawRoundRect(bwx, bwy, hp * bw / maxHp + bwx, bwy + 5, 3, 3, p);

                tp.setTextSize(12f);
                tp.setColor(th.nameColor);
                String nm;
                if (isMe) {
                    nm = "You";
                } else {
                    nm = player.optString("name");
                    if (nm.length() == 0) nm = "Rival";
                }
                canvas.drawText(nm, bx, bwy - 6, tp);
                int sc = StarRenderer.colorFor(playerId);
                // The star, when colorFor gives a non-zero colour, sits 9 units left of the
                // centred name's left edge.
                if (sc != 0) StarRenderer.drawStar(canvas, bx - tp.measureText(nm) / 2 - 9.0f, bwy - 10.0f, 5.5f, sc, renderTime);
            }
        }

        // Aiming laser — only while the right stick is held.
        if (rightPointer != -1 && me != null && me.optBoolean("alive", true)) {
            p.setPathEffect(dashEffect);
            PaintHelper.applyStroke(p, Paint.Style.STROKE, 2.5f, 0x88FF6B81);
            double turret = myTurret;
            canvas.drawLine(
                    (float) Math.cos(turret) * 28.0f + myX,
                    (float) Math.sin(turret) * 28.0f + myY,
                    (float) Math.cos(turret) * 230.0f + myX,
                    (float) Math.sin(turret) * 230.0f + myY,
                    p
            );
            // shapePaint is shared, so the dash effect and stroke style must be undone before
            // later fills.
            p.setPathEffect(null);
            p.setStyle(Paint.Style.FILL);
        }

        // Feedback FX + popups (world space, still inside the map transform)
        effects.drawAll(canvas, p, renderTime);
        fx.drawPopups(canvas, renderTime, 18f);
        canvas.restore();
        // Drawn after restore(), so the flash covers the whole screen and does not shake.
        fx.drawFlash(canvas, p, now, width, height);

        // HUD — drawn at fixed screen coordinates to stay in a consistent position.
        Rect hudInsets = ScratchRects.scratchRect;
        float barTop = hudInsets.top + 16.0f;
        float barWidth = width * 0.26f;
        float barHeight = height * 0.022f;
        if (me != null) {
            drawPlayerBar(this, height, canvas, barWidth, barTop, barHeight, hudInsets.left + 16.0f, "You", me.optString("id"), me.optInt("hp"), this.myColor, false);
        }
        if (rival != null) {
            float rivalLeft = width - hudInsets.right - 16.0f - barWidth;
            String optString = rival.optString("name");
            drawPlayerBar(this, height, canvas, barWidth, barTop, barHeight, rivalLeft, optString.length() == 0 ? "Rival" : optString, rival.optString("id"), rival.optInt("hp"), this.rivalColor, true);
        }

        // The clock shows minutes:seconds from whole seconds, so 75400 ms reads "1:15". In the
        // last 10 seconds it turns red and pulses at 1 + 0.22 * frac² of its base size, where frac
        // is the part of the second remaining; 9.5 s gives 1.055.
        long timeLeft = state.optLong("timeLeft");
        long sec = timeLeft / 1000;
        boolean urgent = 1 <= sec && sec < 11;
        float frac = (state.optLong("timeLeft") % 1000) / 1000.0f;
        float clockBase = height * 0.055f;
        float clockScale = urgent ? 0.22f * frac * frac + 1f : 1f;
        tp.setTextSize(clockScale * clockBase);
        tp.setColor(urgent ? 0xFFFF6B81 : 0xFFEEF1FF);
        String clockText = String.format("%d:%02d", Arrays.copyOf(new Object[]{sec / 60, sec % 60}, 2));
        float clockX = width / 2.0f;
        canvas.drawText(clockText, clockX, barTop + clockBase, tp);

        // Intro
        long introLeft = state.optLong("introLeft");
        // The overlay stays up during the intro and for 700 ms after "go". It shows the intro
        // seconds rounded up, or "GO!" fading out; 350 ms after go, its alpha is 127.
        if (introLeft > 0 || now - this.goTime < 700) {
            if (introLeft > 0) {
                p.setColor(0x99070914);
                canvas.drawRect(0.0f, 0.0f, width, height, p);
            }
            float pop = Easing.progress(now - this.introStepTime, 320L);
            int textAlpha = introLeft > 0 ? 255 : GameUtils.clampInt((int) ((1 - (now - this.goTime) / 700.0f) * 255), 0, 255);
            tp.setTextSize(0.24f * height * pop);
            tp.setColor(Color.argb(textAlpha, 255, 255, 255));
            if (introLeft <= 0) tp.setColor(Color.argb(textAlpha, 245, 196, 81));
            canvas.drawText(introLeft > 0 ? String.valueOf((introLeft + 999) / 1000) : "GO!", clockX, (height * 0.08f) + (height / 2.0f), tp);
            JSONObject introMap = state.optJSONObject("map");
            String mapName = null;
            if (introMap != null) {
                String fetchedMapName = introMap.optString("name");
                if (fetchedMapName != null) {
                    // The map name is shown only while the countdown runs and only when it is
                    // non-empty.
                    if (fetchedMapName.length() <= 0 || introLeft <= 0) fetchedMapName = null;
                    mapName = fetchedMapName;
                }
            }
            if (mapName != null) {
                tp.setTextSize(height * 0.07f);
                tp.setColor(0xFFF5C451);
                String upperCase = mapName.toUpperCase(Locale.ROOT);
                canvas.drawText(upperCase, clockX, height * 0.28f, tp);
                tp.setTextSize(height * 0.03f);
                tp.setColor(0xFFB8BEDA);
                canvas.drawText("MAP", clockX, height * 0.2f, tp);
            }
            if (introLeft > 0) {
                tp.setTextSize(height * 0.04f);
                tp.setColor(0xFFA993FF);
                canvas.drawText("Left thumb drives · right thumb aims and fires · tap right to shoot ahead", clockX, height * 0.78f, tp);
            }
        }

        // The dimming ramps up to alpha 190 over 300 ms after winTime, and the panel and text grow
        // with a progress value taken over 420 ms. "draw" reads "Draw", myId reads "Victory!", and
        // anything else reads "Defeated".
        Object winner = state.opt("winner");
        if (winner != null && !winner.equals(JSONObject.NULL)) {
            long sinceWin = GameUtils.max(now - this.winTime, 0L);
            p.setColor(Color.argb((int) (GameUtils.clamp(sinceWin / 300f, 0f, 1f) * 190), 7, 9, 20));
            canvas.drawRect(0.0f, 0.0f, width, height, p);
            float winPop = Easing.progress(sinceWin, 420L);
            boolean isWin = Objects.equals(winner.toString(), this.myId);
            p.setColor(0xF0161B35);
            float halfW = width * 0.42f * winPop / 2;
            float halfH = 0.4f * height * winPop / 2;
            float panelLeft = clockX - halfW;
            float panelTop = (height / 2.0f) - halfH;
            float panelRight = clockX + halfW;
            float panelBottom = (height / 2.0f) + halfH;
            canvas.drawRoundRect(panelLeft, panelTop, panelRight, panelBottom, 28f, 28f, p);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(3f);
            p.setColor(isWin ? 0xFFF5C451 : 0x447C5CFF);
            canvas.drawRoundRect(panelLeft, panelTop, panelRight, panelBottom, 28f, 28f, p);
            p.setStyle(Paint.Style.FILL);
            tp.setTextSize(topBar * winPop);
            tp.setColor(isWin ? 0xFFF5C451 : -1);
            String winText = winner.toString();
            canvas.drawText(Objects.equals(winText, "draw") ? "Draw" : Objects.equals(winText, this.myId) ? "Victory!" : "Defeated", clockX, (height / 2.0f) - (0.01f * height), tp);
            tp.setTextSize(0.035f * height * winPop);
            tp.setColor(0xFF8B92B6);
            canvas.drawText(PaintHelper.formatWithLabel(me != null ? me.optInt("kills") : 0, "Kills ", " · next round in a moment"), clockX, (0.09f * height) + (height / 2.0f), tp);
        }

        // Drawn last, so the mine button and sticks stay on top of the result panel too.
        drawHud(canvas, width, height, now, me);
    }

    /**
     * On a press, the mine-button test comes first: a touch right of and below the button's
     * top-left corner, pushed out by 30% of the stick radius, sends "mine" and claims no stick.
     * Other presses take the free stick on their half of the screen; a second finger on a half
     * that is taken is ignored.
     */
    @Override
    public final void onTouch(MotionEvent e, int width) {
        try {
            int idx = e.getActionIndex();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    float x = e.getX(idx), y = e.getY(idx);
                    int pid = e.getPointerId(idx);
                    float mb = stickRadius * 0.3f;
                    if (x > mineButton.left - mb && y > mineButton.top - mb) {
                        input.invoke(new JSONObject().put("mine", true));
                        if (GameUtils.hapticsEnabled) haptics.invoke(15L);
                        return;
                    }
                    if (x < width / 2f && leftPointer == -1) {
                        leftPointer = pid;
                        leftOrigin.set(x, y);
                        leftTouch.set(x, y);
                    } else if (x >= width / 2f && rightPointer == -1) {
                        rightPointer = pid;
                        rightOrigin.set(x, y);
                        rightTouch.set(x, y);
                    }
                    sendInput(System.currentTimeMillis());
                    return;
                }
                // Only the two tracked pointers are updated; other fingers are ignored.
                case MotionEvent.ACTION_MOVE: {
                    int n = e.getPointerCount();
                    for (int i = 0; i < n; i++) {
                        int pid = e.getPointerId(i);
                        if (pid == leftPointer) leftTouch.set(e.getX(i), e.getY(i));
                        if (pid == rightPointer) rightTouch.set(e.getX(i), e.getY(i));
                    }
                    sendInput(System.currentTimeMillis());
                    return;
                }
                // Releasing the left stick sends a zero move at once, skipping the throttle, and
                // resets sentMoveX/Y to match. A right stick released within 20% of the stick
                // radius of its origin counts as a tap and fires: with radius 151, under about 30
                // px. ACTION_CANCEL releases both sticks and fires nothing.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL: {
                    int pid = e.getPointerId(idx);
                    if (pid == leftPointer || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        leftPointer = -1;
                        input.invoke(new JSONObject().put("mx", 0).put("my", 0));
                        sentMoveX = 0;
                        sentMoveY = 0;
                    }
                    if (pid == rightPointer || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        if (e.getActionMasked() != MotionEvent.ACTION_CANCEL
                                && (float) Math.hypot(rightTouch.x - rightOrigin.x, rightTouch.y - rightOrigin.y) < stickRadius * 0.2f) {
                            input.invoke(new JSONObject().put("shoot", true));
                        }
                        rightPointer = -1;
                    }
                    sendInput(System.currentTimeMillis());
                    return;
                }
                default:
                    sendInput(System.currentTimeMillis());
                    return;
            }
        } catch (JSONException ex) {
            // JSONObject.put throws its checked JSONException for non-finite numbers; here it is
            // rethrown unchecked because the interface method does not declare it.
            throw ArenaRenderer.<RuntimeException>sneakyThrow(ex);
        }
    }

    @Override
    public final void onMessage(String id) {
        myId = id;
    }

    /**
     * Paints the static ground once into a bitmap held in MapPainter.background, keyed by
     * MapPainter.backgroundKey, then draws live pads, barrels and mines on top every frame. The key joins
     * the map id, the scale times 100 as an int, and the wall count, e.g. "yard|162|5". The bitmap
     * is rebuilt only when the key changes or it is missing or recycled.
     */
    public final void drawMap(Canvas c, JSONObject state, float mapW, float mapH, long now, float scale) {
        JSONObject mapJson = state.optJSONObject("map");
        String id = mapJson != null ? mapJson.optString("id") : null;
        if (id == null) id = "yard";
        String th = mapJson != null ? mapJson.optString("theme") : null;
        if (th == null) th = "yard";
        JSONArray walls = state.optJSONArray("walls");

        // Static geometry (tiles, speckles, decorations, walls) is rendered to an
        // offscreen bitmap and reused until the map, scale or wall count changes.
        String fetchedVal = id + "|" + (int) (scale * 100) + "|" + (walls != null ? walls.length() : 0);

        Bitmap bg = MapPainter.background;
        // The old bitmap is recycled before a new one replaces it, since the cache holds a single
        // bitmap.
        if (bg == null || !Objects.equals(fetchedVal, MapPainter.backgroundKey) || bg.isRecycled()) {
            Bitmap oldBg = MapPainter.background;
            if (oldBg != null) oldBg.recycle();
            // The bitmap is sized in screen pixels (at least 1x1), and its canvas is scaled so all
            // drawing uses world units. Drawing it back into the world rectangle under the world
            // transform then maps it one to one.
            bg = Bitmap.createBitmap(Math.max(1, (int) (mapW * scale)), Math.max(1, (int) (mapH * scale)), Bitmap.Config.ARGB_8888);
            Canvas bc = new Canvas(bg); // draw at SCALED resolution for crisp lines
            bc.scale(scale, scale); // work in world coordinates
            MapPainter.Theme th2 = MapPainter.findTheme(th);

            // Seeding from the map id gives the same layout on every rebuild of that map. Every
            // decoration, tile call and leaf draws from this one generator in a fixed order, so
            // adding or reordering a step moves everything after it.
            Random random = new Random(id.hashCode());
            Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
            tp.setStyle(Paint.Style.FILL);
            // A 64-unit checkerboard; the last row or column may run past the map and is cut off
            // at the bitmap's edge. At 600 units high that is 10 rows, the last one partial.
            int tile = 64;
            int ti = 0;
            for (float y0 = 0f; y0 < mapH; y0 = tile + y0) {
                int tj = 0;
                for (float x0 = 0.0f; x0 < mapW; x0 = tile + x0) {
                    tp.setColor((ti + tj) % 2 == 0 ? th2.lightTile : th2.darkTile);
                    bc.drawRect(x0, y0, x0 + tile, y0 + tile, tp);
                    tj++;
                }
                ti++;
            }
            tp.setColor(th2.speckle);
            // 1400 speckles with radius 0.8 to 3.2.
            for (int i = 0; i < 1400; i++) {
                float r = random.nextFloat() * 2.4f + 0.8f;
                bc.drawCircle(random.nextFloat() * mapW, random.nextFloat() * mapH, r, tp);
            }

            // Each theme adds its own decorations; a theme not listed gets only tiles, speckles,
            // the vignette, walls and the border.
            switch (th) {
                case "desert":
                    // Desert: 70 dune arcs, each drawn light and then again 3 units lower in
                    // shadow, then 40 pebbles with an offset shadow, then 14 bushes.
                    tp.setStyle(Paint.Style.STROKE);
                    tp.setStrokeCap(Paint.Cap.ROUND);
                    for (int i = 0; i < 70; i++) {
                        float x = random.nextFloat() * mapW, y = random.nextFloat() * mapH, len = random.nextFloat() * 80 + 40;
                        Path path = new Path();
                        path.moveTo(x, y);
                        path.quadTo(len / 2 + x, y - 6 - random.nextFloat() * 6, x + len, y);
                        tp.setStrokeWidth(2.5f);
                        tp.setColor(0x30FFF1CC);
                        bc.drawPath(path, tp);
                        bc.save();
                        bc.translate(0, 3);
                        tp.setColor(0x22805020);
                        bc.drawPath(path, tp);
                        bc.restore();
                    }
                    tp.setStyle(Paint.Style.FILL);
                    for (int i = 0; i < 40; i++) {
                        float x = random.nextFloat() * mapW, y = random.nextFloat() * mapH, r = random.nextFloat() * 4 + 2;
                        tp.setColor(0x55806040);
                        bc.drawOval(x - r, y - r * 0.7f + 1.5f, x + r, y + r * 0.7f + 1.5f, tp);
                        tp.setColor(0xFFB89868);
                        bc.drawOval(x - r, y - r * 0.7f, x + r, y + r * 0.7f, tp);
                    }
                    for (int i = 0; i < 14; i++)
                        MapPainter.drawBush(bc, tp, random, random.nextFloat() * mapW, random.nextFloat() * mapH, 0xFF8C6A2E);
                    break;
                case "jungle":
                    // Jungle: a river curve from the middle of the left edge to the middle of the
                    // right edge, drawn wide and dark and then narrower and lighter, with 900
                    // grass blades, 36 five-petal flowers, 5 puddles and 18 bushes.
                    tp.setStyle(Paint.Style.STROKE);
                    tp.setStrokeCap(Paint.Cap.ROUND);
                    tp.setStrokeWidth(46);
                    tp.setColor(0x55654A2A);
                    Path river = new Path();
                    river.moveTo(0, mapH / 2);
                    river.cubicTo(mapW * 0.3f, mapH * 0.2f, mapW * 0.7f, mapH * 0.8f, mapW, mapH / 2);
                    bc.drawPath(river, tp);
                    tp.setStrokeWidth(30);
                    tp.setColor(0x447A5A34);
                    bc.drawPath(river, tp);
                    tp.setStrokeWidth(2);
                    for (int i = 0; i < 900; i++) {
                        float x = random.nextFloat() * mapW, y = random.nextFloat() * mapH;
                        tp.setColor(random.nextBoolean() ? 0x55285C1A : 0x4489C060);
                        bc.drawLine(x, y, random.nextFloat() * 4 + x - 2, y - 5 - random.nextFloat() * 5, tp);
                    }
                    tp.setStyle(Paint.Style.FILL);
                    for (int i = 0; i < 36; i++) {
                        float x = random.nextFloat() * mapW, y = random.nextFloat() * mapH;
                        tp.setColor(new int[]{0xFFFFE066, 0xFFFF8FB1, 0xFFFFFFFF}[random.nextInt(3)]);
                        for (int k = 0; k < 5; k++) {
                            // Petals sit 1.256 rad apart, which spreads five evenly around the
                            // centre.
                            double a = k * 1.256f;
                            bc.drawCircle((float) Math.cos(a) * 2.6f + x, (float) Math.sin(a) * 2.6f + y, 1.8f, tp);
                        }
                        tp.setColor(0xFFFFB300);
                        bc.drawCircle(x, y, 1.4f, tp);
                    }
                    for (int i = 0; i < 5; i++) {
                        float x = random.nextFloat() * mapW, y = random.nextFloat() * mapH, r = random.nextFloat() * 22 + 18;
                        tp.setColor(0x663C5A78);
                        bc.drawOval(x - r, y - r * 0.55f, x + r, y + r * 0.55f, tp);
                        tp.setColor(0x33FFFFFF);
                        bc.drawOval(x - r * 0.5f, y - r * 0.35f, x + r * 0.1f, y - r * 0.1f, tp);
                    }
                    for (int i = 0; i < 18; i++)
                        MapPainter.drawBush(bc, tp, random, random.nextFloat() * mapW, random.nextFloat() * mapH, 0xFF2F6B22);
                    break;
                case "city":
                    tp.setStyle(Paint.Style.STROKE);
                    tp.setStrokeWidth(4);
                    tp.setColor(0x99FFD65A);
                    tp.setPathEffect(new DashPathEffect(new float[]{22, 18}, 0));
                    bc.drawLine(0, mapH / 2, mapW, mapH / 2, tp);
                    tp.setColor(0x66FFFFFF);
                    bc.drawLine(mapW / 2 - 150, 0, mapW / 2 - 150, mapH, tp);
                    bc.drawLine(mapW / 2 + 150, 0, mapW / 2 + 150, mapH, tp);
                    tp.setPathEffect(null);
                    tp.setStyle(Paint.Style.FILL);
                    tp.setColor(0x55FFFFFF);
                    for (int i = 0; i < 6; i++) {
                        bc.drawRect(i * 14 + 60f, mapH / 2 - 50, i * 14 + 66f, mapH / 2 + 50, tp);
                        bc.drawRect(mapW - 140 + i * 14, mapH / 2 - 50, mapW - 134 + i * 14, mapH / 2 + 50, tp);
                    }
                    for (int i = 0; i < 6; i++) {
                        float gx = Interpolate.lerp(mapW, 160, random.nextFloat(), 80), gy = Interpolate.lerp(mapH, 80, random.nextFloat(), 40);
                        tp.setColor(0xFF1E2027);
                        bc.drawCircle(gx, gy, 13, tp);
                        PaintHelper.applyStroke(tp, Paint.Style.STROKE, 1.5f, 0x55FFFFFF);
                        bc.drawCircle(gx, gy, 13, tp);
                        bc.drawLine(gx - 9, gy, gx + 9, gy, tp);
                        bc.drawLine(gx, gy - 9, gx, gy + 9, tp);
                        tp.setStyle(Paint.Style.FILL);
                    }
                    MapPainter.drawCracks(bc, tp, random, mapW, mapH, 12, 0x66000000);
                    for (int i = 0; i < 8; i++) {
                        float x = random.nextFloat() * mapW, y = random.nextFloat() * mapH, r = random.nextFloat() * 22 + 16;
                        tp.setColor(0x33405080);
                        bc.drawOval(x - r, y - r * 0.5f, x + r, y + r * 0.5f, tp);
                    }
                    break;
                case "snow":
                    // Snow: soft radial drifts, then ice patches kept at least 70 units from the
                    // sides and 50 from the top and bottom, then footprints.
                    for (int i = 0; i < 26; i++) {
                        float x = random.nextFloat() * mapW, y = random.nextFloat() * mapH, r = random.nextFloat() * 50 + 30;
                        tp.setColor(Color.WHITE);
                        Shader.TileMode mode = Shader.TileMode.CLAMP;
                        tp.setShader(new RadialGradient(x, y, r, 0x99FFFFFF, 0x00FFFFFF, mode));
                        bc.drawCircle(x, y, r, tp);
                        tp.setShader(null);
                    }
                    for (int i = 0; i < 6; i++) {
                        float x = (mapW - 140) * random.nextFloat() + 70, y = (mapH - 100) * random.nextFloat() + 50, w = random.nextFloat() * 70 + 50, h = random.nextFloat() * 26 + 22;
                        tp.setColor(0x5599C8F0);
                        bc.drawRoundRect(x - w, y - h, x + w, y + h, h, h, tp);
                        tp.setStyle(Paint.Style.STROKE);
                        tp.setStrokeWidth(2);
                        tp.setColor(0x88FFFFFF);
                        bc.drawLine(x - w * 0.5f, y - h * 0.3f, w * 0.2f + x, y - h * 0.6f, tp);
                        tp.setStyle(Paint.Style.FILL);
                    }
                    tp.setColor(0x22325078);
                    // A trail of footprints rising across the map.
                    var sx = 40f;
                    var sy = 520f;
                    for (int i = 0; i < 30; i++) {
                        var rx = 4;
                        var ry = 6;
                        bc.drawOval(sx - rx, sy - ry, sx + rx, sy + ry, tp);
                        sx += 28f;
                        sy -= random.nextFloat() * 4f + 9f;
                    }
                    break;
                case "yard":
                    // Yard: a 128-unit grid, cracks, nine stains, a circle of radius 150 at the
                    // centre and awnings near two opposite corners.
                    PaintHelper.applyStroke(tp, Paint.Style.STROKE, 1.5f, 0x33000000);
                    for (float x = 0f; x <= mapW; x += 128f) bc.drawLine(x, 0, x, mapH, tp);
                    for (float y = 0f; y <= mapH; y += 128f) bc.drawLine(0, y, mapW, y, tp);
                    MapPainter.drawCracks(bc, tp, random, mapW, mapH, 14, 0x55000000);
                    tp.setStyle(Paint.Style.FILL);
                    for (int i = 0; i < 9; i++) {
                        float x = random.nextFloat() * mapW, y = random.nextFloat() * mapH, r = random.nextFloat() * 26 + 14;
                        tp.setColor(0x30000000);
                        bc.drawOval(x - r, y - r * 0.6f, x + r, y + r * 0.6f, tp);
                        tp.setColor(0x22000000);
                        bc.drawOval(x - r * 0.5f, y - r * 0.3f, x + r * 0.6f, r * 0.35f + y, tp);
                    }
                    PaintHelper.applyStroke(tp, Paint.Style.STROKE, 5, 0x40FFD54F);
                    bc.drawCircle(mapW / 2, mapH / 2, 150, tp);
                    MapPainter.drawAwning(bc, tp, 30, 18);
                    MapPainter.drawAwning(bc, tp, mapW - 120, mapH - 32);
                    tp.setStyle(Paint.Style.FILL);
                    break;
                default:
                    break;
            }

            // top-down lighting: soft vignette pooling darkness at the map edges
            tp.setStyle(Paint.Style.FILL);
            tp.setColor(Color.WHITE);
            float vr = Math.max(mapW, mapH) * 0.72f;
            Shader.TileMode vmode = Shader.TileMode.CLAMP;
            tp.setShader(new RadialGradient(mapW / 2, mapH / 2, vr,
                    new int[]{0x00000000, 0x00000000, 0x77000000}, new float[]{0f, 0.62f, 1f}, vmode));
            bc.drawRect(0, 0, mapW, mapH, tp);
            tp.setShader(null);

            // collect wall rectangles
            ArrayList<RectF> wallRects = new ArrayList<>();
            if (walls != null) {
                for (int i = 0, n = walls.length(); i < n; i++) {
                    JSONObject wall = walls.optJSONObject(i);
                    if (wall != null) {
                        float wx = (float) wall.optDouble("x"), wy = (float) wall.optDouble("y");
                        wallRects.add(new RectF(wx, wy, (float) (wall.optDouble("w") + wall.optDouble("x")), (float) (wall.optDouble("h") + wall.optDouble("y"))));
                    }
                }
            }

            // soft shadows first, under everything
            for (RectF wr : wallRects) {
                tp.setColor(0x55000000);
                bc.drawRect(wr.left + 6, wr.top + 9, wr.right + 6, wr.bottom + 9, tp);
            }

            // walls
            int wallCol = th2.wallColor;
            for (RectF wr : wallRects) {
                // side face
                bc.save();
                bc.clipRect(wr.left, wr.bottom - 1, wr.right, wr.bottom + 8);
                tp.setColor(MapPainter.mixColor(0.35f, wallCol, -16777216));
                bc.drawRect(wr.left, wr.bottom - 1, wr.right, wr.bottom + 8, tp);
                MapPainter.drawTiles(bc, tp, random, th2, new RectF(wr.left, wr.bottom - 1, wr.right, wr.bottom + 8), 12f, 24f, th2.wallShade, 1);
                bc.restore();
                // top face — themed texture
                bc.save();
                bc.clipRect(wr);
                tp.setColor(wallCol);
                bc.drawRect(wr, tp);
                MapPainter.drawTiles(bc, tp, random, th2, wr, 12f, 24f, 1f, 0);
                bc.restore();
                switch (th) {
                    case "desert":
                        tp.setColor(0x44FFF1CC);
                        bc.drawRect(wr.left, wr.top, wr.right, wr.top + 3, tp);
                        break;
                    case "jungle": {
                        // One leaf per 14 units of width plus height; a 100x40 wall gets 10.
                        int leaves = (int) ((wr.width() + wr.height()) / 14);
                        for (int i1 = 0; i1 < leaves; i1++) {
                            float lx = wr.width() * random.nextFloat() + wr.left;
                            float ly = wr.height() * random.nextFloat() + wr.top;
                            tp.setColor(random.nextBoolean() ? 0xCC4F8F37 : 0xCC6FB04A);
                            bc.drawCircle(lx, ly, random.nextFloat() * 4f + 3f, tp);
                        }
                        PaintHelper.applyStroke(tp, Paint.Style.STROKE, 1.6f, 0xCC2E6B1E);
                        float vineX = wr.width() * random.nextFloat() + wr.left;
                        bc.drawLine(vineX, wr.bottom - 4, vineX + 3, wr.bottom + 8, tp);
                        tp.setStyle(Paint.Style.FILL);
                        break;
                    }
                    case "city":
                        tp.setColor(0x33FFD65A);
                        bc.drawRect(wr.left + 3, wr.top + 3, wr.left + 6, wr.top + 6, tp);
                        break;
                    case "snow":
                        tp.setColor(Color.WHITE);
                        bc.drawRoundRect(wr.left - 2, wr.top - 3, wr.right + 2, wr.top + 6, 4f, 4f, tp);
                        for (float cx = wr.left; cx < wr.right; cx += 9) {
                            bc.drawCircle(cx + 5, wr.top + 5, random.nextFloat() * 3 + 4, tp);
                        }
                        tp.setColor(0x5599C8F0);
                        bc.drawRect(wr.left, wr.top + 5, wr.right, wr.top + 7, tp);
                        break;
                    default:
                        break;
                }
                PaintHelper.applyStroke(tp, Paint.Style.STROKE, 1.6f, 0x66000000);
                bc.drawRect(wr.left, wr.top, wr.right, wr.bottom + 8, tp);
                tp.setStyle(Paint.Style.FILL);
            }

            // map boundary border
            RectF[] borders = {new RectF(0, 0, mapW, 9), new RectF(0, mapH - 9, mapW, mapH), new RectF(0, 0, 9, mapH), new RectF(mapW - 9, 0, mapW, mapH)};
            for (RectF b : (List<RectF>) CollectionsKt.listOf(borders)) {
                bc.save();
                bc.clipRect(b);
                tp.setColor(wallCol);
                bc.drawRect(b, tp);
                MapPainter.drawTiles(bc, tp, random, th2, b, 9f, 18f, 0.85f, 0);
                bc.restore();
            }
            PaintHelper.applyStroke(tp, Paint.Style.STROKE, 2f, 0x66000000);
            bc.drawRect(9, 9, mapW - 9, mapH - 9, tp);
            tp.setStyle(Paint.Style.FILL);

            // The bitmap and key are stored only after the full build, so a build that breaks off
            // leaves the old key in place.
            MapPainter.background = bg;
            MapPainter.backgroundKey = fetchedVal;
        }
        // blit the cached layers in one draw call
        c.drawBitmap(bg, null, new RectF(0, 0, mapW, mapH), bitmapPaint);

        // pads (over the terrain so they read as objects on the ground)
        Paint p = shapePaint;
        p.setStyle(Paint.Style.FILL);
        p.setShader(null);
        JSONArray pads = state.optJSONArray("pads");
        if (pads != null) {
            for (int i2 = 0, n = pads.length(); i2 < n; i2++) {
                JSONObject pad = pads.optJSONObject(i2);
                if (pad == null) continue;
                float x = (float) pad.optDouble("x"), y = (float) pad.optDouble("y");
                float pt = now % 1600 / 1600.0f;
                float tri;
                if (pt < 0.5f) {
                    tri = pt * 2;
                } else {
                    tri = 2 - pt * 2;
                }
                float pulse = (float) (-(Math.cos(tri * 3.141592653589793) - 1) / 2);
                p.setColor(Color.argb((int) (40 * pulse + 30), 0x34, 0xd3, 0x99));
                c.drawCircle(x, y, pulse * 8 + 40.0f, p);
                PaintHelper.applyStroke(p, Paint.Style.STROKE, 3, 0xFF34D399);
                c.drawCircle(x, y, 28, p);
                p.setStrokeWidth(6);
                p.setStrokeCap(Paint.Cap.ROUND);
                c.drawLine(x - 10, y, x + 10, y, p);
                c.drawLine(x, y - 10, x, y + 10, p);
                p.setStyle(Paint.Style.FILL);
            }
        }

        // barrels
        JSONArray barrels = state.optJSONArray("barrels");
        if (barrels != null) {
            for (int i3 = 0, n = barrels.length(); i3 < n; i3++) {
                JSONObject bar = barrels.optJSONObject(i3);
                if (bar == null) continue;
                float x = (float) bar.optDouble("x"), y = (float) bar.optDouble("y");
                // Barrel colour depends on hp, with separate colours for 3 (the default) and 2 and
                // a third for any other value.
                int hp = bar.optInt("hp", 3);
                p.setColor(0x66000000);
                c.drawCircle(x + 3, y + 4, 15, p);
                p.setColor(hp == 2 ? -3908062 : hp == 3 ? -1543124 : -7585000);
                c.drawCircle(x, y, 15, p);
                PaintHelper.applyStroke(p, Paint.Style.STROKE, 2.5f, 0x99331A08);
                c.drawCircle(x, y, 10, p);
                c.drawCircle(x, y, 5, p);
                p.setStyle(Paint.Style.FILL);
                p.setColor(0x55FFFFFF);
                c.drawCircle(x - 5, y - 5, 4, p);
            }
        }

        // mines
        JSONArray mines = state.optJSONArray("mines");
        if (mines != null) {
            for (int i4 = 0, n = mines.length(); i4 < n; i4++) {
                JSONObject mine = mines.optJSONObject(i4);
                if (mine == null) continue;
                float x = (float) mine.optDouble("x"), y = (float) mine.optDouble("y");
                boolean armed = mine.optBoolean("armed");
                p.setColor(0xFF262A40);
                c.drawCircle(x, y, 11, p);
                p.setColor(0xFF3A4066);
                // Four studs 90° apart, at radius 9 around the mine.
                for (int stud = 0; stud < 4; stud++) {
                    double a = stud * 3.1415927f / 2;
                    c.drawCircle((float) Math.cos(a) * 9 + x, (float) Math.sin(a) * 9 + y, 3, p);
                }
                // Armed mines blink in 220 ms steps, lit when now / 220 is even.
                boolean on = armed && (now / 220) % 2 == 0;
                if (on) {
                    p.setColor(0x55FF4D4D);
                    c.drawCircle(x, y, 18, p);
                }
                p.setColor(on ? -45747 : -9735788);
                c.drawCircle(x, y, 4, p);
            }
        }
    }

    /**
     * Lays out the mine button from the current screen size and insets and stores its bounds in
     * mineButton for onTouch. It then draws the button's cooldown state and either each held stick
     * or a hint where it would be.
     */
    public final void drawHud(Canvas c, int width, int height, long now, JSONObject me) {
        // Mine button (bottom-right)
        Rect margin = ScratchRects.scratchRect;
        // The button's radius is 8.5% of the shorter side, and it sits 28 px in from the
        // bottom-right insets.
        float buttonRadius = Math.min(width, height) * 0.085f;
        mineButton.set(width - margin.right - 2 * buttonRadius - 28, height - margin.bottom - 2 * buttonRadius - 28, width - margin.right - 28.0f, height - margin.bottom - 28.0f);
        Paint p = shapePaint;
        p.setColor(0xAA10142A);
        c.drawOval(mineButton, p);
        // The ring fills clockwise from twelve o'clock over 2500 ms after the last own mine, e.g.
        // 180° after 1250 ms; it turns bright once full.
        float cd = GameUtils.clamp((now - lastMineTime) / 2500f, 0f, 1f);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(5);
        p.setColor(0x33A993FF);
        c.drawOval(mineButton, p);
        p.setColor(cd >= 1 ? 0xFFA993FF : 0xFF6B7194);
        c.drawArc(mineButton, -90, cd * 360f, false, p);
        p.setStyle(Paint.Style.FILL);
        Paint tp = textPaint;
        tp.setTextAlign(Paint.Align.CENTER);
        tp.setTextSize(0.42f * buttonRadius);
        tp.setColor(cd >= 1 ? -1 : 0xFF8B92B6);
        c.drawText("MINE", mineButton.centerX(), buttonRadius * 0.15f + mineButton.centerY(), tp);

        // Joystick visuals
        Float cdFactor = me != null ? Float.valueOf(1 - me.optInt("reload") / 700f) : null;
        // A held stick is drawn at its touch origin; otherwise a faint hint labels that half of
        // the screen.
        if (leftPointer != -1) {
            drawStick(this, c, leftOrigin, leftTouch, 0xCC4DE1FF, null);
        } else {
            tp.setTextSize(height * 0.03f);
            tp.setColor(0x668B92B6);
            c.drawText("Drive", width * 0.18f + margin.left, (height - margin.bottom) - height * 0.08f, tp);
        }
        if (rightPointer != -1) {
            drawStick(this, c, rightOrigin, rightTouch, 0xCCFF6B81, cdFactor);
        } else {
            tp.setTextSize(0.03f * height);
            tp.setColor(0x668B92B6);
            c.drawText("Aim & fire", width * 0.66f, (height - margin.bottom) - height * 0.08f, tp);
        }
    }

    /**
     * Builds one message from both sticks, at most once per 45 ms; lastSendTime changes only when
     * something is sent, so an empty frame does not restart the wait. Both draw, every frame, and
     * onTouch call it.
     */
    public final void sendInput(long now) {
        try {
            if (now - lastSendTime < 45) return;
            JSONObject msg = new JSONObject();
            if (leftPointer != -1) {
                PointF v = stickVector(leftOrigin, leftTouch);
                // Small changes are dropped, so a stick held still sends its movement only once.
                if (Math.abs(v.x - sentMoveX) > 0.04f || Math.abs(v.y - sentMoveY) > 0.04f) {
                    msg.put("mx", v.x).put("my", v.y);
                    sentMoveX = v.x;
                    sentMoveY = v.y;
                }
            }
            if (rightPointer != -1) {
                PointF aim = stickVector(rightOrigin, rightTouch);
                float mag = (float) Math.hypot(aim.x, aim.y);
                // While the right stick is pushed past the dead zone, the turret angle goes with
                // every message. Pushing beyond half deflection also fires, at most every 160 ms.
                if (mag > 0.0f) {
                    msg.put("tur", (float) Math.atan2(aim.y, aim.x));
                    if (mag > 0.5f && now - lastAimSend > 160L) {
                        msg.put("shoot", true);
                        lastAimSend = now;
                    }
                }
            }
            if (msg.length() > 0) {
                input.invoke(msg);
                lastSendTime = now;
            }
        } catch (JSONException ex) {
            throw ArenaRenderer.<RuntimeException>sneakyThrow(ex);
        }
    }

    /**
     * Turns a drag into a vector no longer than 1, measured in stick radii, with a dead zone of
     * 0.15; the length from 0.15 to 1 is stretched to fill 0 to 1. With radius 100, a 60 px drag
     * gives length 0.6 and a result of 0.529; a 200 px drag gives exactly 1.
     */
    public final PointF stickVector(PointF origin, PointF touch) {
        float dx = (touch.x - origin.x) / stickRadius, dy = (touch.y - origin.y) / stickRadius;
        float len = (float) Math.hypot(dx, dy);
        if (len < 0.15f) return new PointF(0, 0);
        float scale = Math.min((len - 0.15f) / 0.85f, 1.0f) / len;
        return new PointF(dx * scale, dy * scale);
    }

    /**
     * Clears snapshots, shown health, tread marks and the result stamp. Hit and shot times,
     * countdown and intro markers and myId are kept.
     */
    @Override
    public final void reset() {
        prevState = null;
        state = null;
        healthMap.clear();
        trail.clear();
        winTime = 0;
    }

    // ---- Static drawing helpers ----

    public static void drawPlayerBar(ArenaRenderer renderer, int screenHeight, Canvas canvas, float barWidth, float top, float barHeight, float left, String label, String playerId, int hp, int color, boolean alignRight) {
        // The HUD bar always scales by 100, whatever maxHp the snapshot gives. The trailing fill
        // takes the smoothed health from healthMap, or the real hp when there is no entry, and
        // both fills are clamped to 0..1.
        float maxHp = 100.0f;
        Float shown;
        if (playerId == null || (shown = renderer.healthMap.get(playerId)) == null) {
            shown = (float) hp;
        }
        float shownFraction = shown / maxHp;
        Paint p = renderer.textPaint;
        p.setTextSize(0.034f * screenHeight);
        p.setColor(0xFFEEF1FF);
        p.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // A right-aligned label is anchored at the bar's right edge, so it lines up with the bar
        // below.
        canvas.drawText(label, alignRight ? left + barWidth : left, 0.035f * screenHeight + top, p);
        float barY = screenHeight * 0.05f + top;
        Paint sp = renderer.shapePaint;
        sp.setColor(0xAA0B0E1C);
        float radius = barHeight / 2;
        canvas.drawRoundRect(left, barY, left + barWidth, barY + barHeight, radius, radius, sp);

        // delayed (trailing) bar
        drawBarFill(renderer, alignRight, canvas, left, barWidth, barY, barHeight, GameUtils.clamp(shownFraction, 0.0f, 1.0f), 0xFFFFD27A);

        // actual hp bar
        drawBarFill(renderer, alignRight, canvas, left, barWidth, barY, barHeight, GameUtils.clamp(hp / maxHp, 0.0f, 1.0f), color);
        // textPaint is shared, so its alignment goes back to CENTER for the rest of the drawing.
        p.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A right-aligned fill keeps its right end at the bar's right edge and grows leftward; a
     * left-aligned fill starts at left and spans width * fraction. For example, width 200 at
     * fraction 0.25 fills 50 px.
     */
    public static void drawBarFill(ArenaRenderer screen, boolean alignRight, Canvas canvas, float left, float width, float top, float height, float fraction, int color) {
        screen.shapePaint.setColor(color);
        float x1, x2;
        if (alignRight) {
            x1 = Interpolate.lerp(1, fraction, width, left);
            x2 = left + width;
        } else {
            x1 = left;
            x2 = width * fraction + left;
        }
        float radius = height / 2;
        canvas.drawRoundRect(x1, top, x2, top + height, radius, radius, screen.shapePaint);
    }

    /**
     * The difference is wrapped into [-π, π] before blending, so a turn across the ±π seam takes
     * the short way. For example, a = 3.0 and b = -3.0 give d = -6.0, wrapped to 0.283, so t = 0.5
     * returns about 3.14 rather than 0.
     */
    public static float lerpAngle(float a, float b, float t) {
        float d = b - a;
        while (d > Math.PI) d -= 6.2831855f;
        while (d < -Math.PI) d += 6.2831855f;
        return d * t + a;
    }

    /**
     * Draws a stick at its touch origin: a translucent base, an outer ring, and an inner ring at
     * 15% of the radius that matches stickVector's dead zone. The knob is held at the rim when the
     * finger goes past it.
     */
    public static void drawStick(ArenaRenderer screen, Canvas canvas, PointF origin, PointF touch, int col, Float cd) {
        Paint p = screen.shapePaint;
        p.setColor(0x2296A5FF);
        canvas.drawCircle(origin.x, origin.y, screen.stickRadius, p);

        // outer ring and inner deadzone
        PaintHelper.applyStroke(p, Paint.Style.STROKE, 2f, 0x4496A5FF);
        canvas.drawCircle(origin.x, origin.y, screen.stickRadius, p);
        canvas.drawCircle(origin.x, origin.y, screen.stickRadius * 0.15f, p);
        p.setStyle(Paint.Style.FILL);

        // knob
        float dx = touch.x - origin.x, dy = touch.y - origin.y;
        float len = (float) Math.hypot(dx, dy);
        if (len > screen.stickRadius) {
            dx = dx / len * screen.stickRadius;
            dy = dy / len * screen.stickRadius;
        }
        p.setColor(col);
        canvas.drawCircle(origin.x + dx, origin.y + dy, screen.stickRadius * 0.4f, p);

        // reload ring (right stick only): shows weapon cooldown at a glance
        if (cd != null && cd < 1) {
            PaintHelper.applyStroke(p, Paint.Style.STROKE, 6f, 0xFFFFD27A);
            float r = screen.stickRadius;
            float pad = 6;
            canvas.drawArc(origin.x - r - pad, origin.y - r - pad, origin.x + r + pad, pad + (origin.y + r),
                    -90, cd * 360f, false, p);
            p.setStyle(Paint.Style.FILL);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is not checked at run time, so the original exception leaves unchanged;
        // the return type only lets callers write "throw", which is never reached.
        throw (T) thrown;
    }
}
