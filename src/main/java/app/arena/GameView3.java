/*
 * Runs the client side of an arena match. applyState stores each server snapshot on a smoothed
 * clock, turns its events into particles, sounds and kill-feed lines, and reconciles a locally
 * simulated body for the player's own soldier. Each frame, draw sends throttled input, steps that
 * body against the tile grid, places other soldiers 80 ms in the past between buffered snapshots,
 * eases the camera, then paints backdrop, terrain, actors, effects and HUD. onTouch keeps pointer
 * state for two pads and two buttons, and sendInput turns it into numbered delta messages whose
 * echoes time the round trip. All drawing shares sparkPaint, textPaint and path.
 */
package app.arena;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.support.Easing;
import app.support.Player;
import app.effects.Particles;
import app.helpers.PaintHelper;
import app.math.Interpolate;
import app.util.GameUtils;

/**
 * The online match. The server is authoritative: other soldiers are interpolated between state
 * snapshots, while your own soldier is predicted locally and reconciled against the server echo.
 * The LEFT thumb is horizontal motion (push up to jet); the RIGHT thumb aims (push far to fire).
 */
public final class GameView3 implements GameRenderer {
    /**
     * Outbound channel: every input or button message is passed to it as a JSONObject. The shown
     * code only ever invokes it.
     */
    public final Function1 socket;
    /**
     * Invoked with 15L on grenade and melee taps when GameUtils.hapticsEnabled is set, and handed
     * to texts.onHit when the player is hit or killed.
     */
    public final Function1 haptics;
    /**
     * Fallback look for any soldier whose id has no entry in looks, for example before that
     * player's look arrives or when LookPrefs.fromJson returns null.
     */
    public final Look defaultLook = new Look();

    /**
     * Own id, set by onMessage. It is compared with snapshot ids to pick out the predicted
     * soldier, the "You" label and which events get personal feedback. While it is null,
     * Player.findPlayer searches with an empty id.
     */
    public String playerId;
    /**
     * Newest snapshot; null means no state yet, which makes draw show the joining screen. draw
     * reads players, items and timers from it, but reads nades and bullets from the interpolation
     * sample.
     */
    public JSONObject lastState;
    /**
     * Map rows, one String per row, with '.' for open space. Null means there is no usable
     * geometry: isSolidPoint then treats every point as solid and tileAt returns '#'.
     */
    public ArrayList<String> tiles;
    /**
     * Id of the map whose tiles are held. A change in it clears tileCache, so bitmaps baked for
     * the old map are not reused.
     */
    public String mapId = "";

    // effect emitters + combat bookkeeping
    public final Particles particles = new Particles(8);
    /**
     * Floating texts, shake, freeze and screen flash. draw reads its queueEnd and queueStart to
     * hold animation time during a hit-stop.
     */
    public final FeedbackEffects texts = new FeedbackEffects();
    public final Random rng = new Random();
    /**
     * Time of the last "hit" event per soldier id, read by drawSoldier to flash the body for 90
     * ms.
     */
    public final HashMap<String, Long> lastHit = new HashMap<>();
    /**
     * Time of the last "shot" event per soldier id, which drives the 110 ms recoil in drawSoldier.
     */
    public final HashMap<String, Long> lastShot = new HashMap<>();
    /**
     * Display names by id, refreshed from every snapshot, with the own id mapped to "You". The
     * kill feed, scoreboard and labels fall back to "?" when an id is missing.
     */
    public final HashMap<String, String> names = new HashMap<>();
    /**
     * Position of each id in the latest players array, used as the teamColors slot modulo the
     * array length.
     */
    public final HashMap<String, Integer> playerIndex = new HashMap<>();
    /**
     * Client-only debris animated purely from its start time and launch values by drawDebris,
     * which also drops expired entries and caps the list at 500.
     */
    public final ArrayList<Spark> debris = new ArrayList<>();
    /**
     * Recent kill lines. applyState keeps at most four by dropping the oldest, and drawStatusBar
     * prunes lines older than 5 s.
     */
    public final ArrayDeque<LabelText> killFeed = new ArrayDeque<>();
    /**
     * Tap-to-fire deadline. onTouch sets it 120 ms ahead after a short tap, and sendInput reports
     * fire while now is before it.
     */
    public long fireUntilMs = 0L;
    /**
     * Wall time the aim pointer went down; a release within 300 ms of it can count as a tap.
     */
    public long aimDownMs = 0L;
    /**
     * Start of the countdown-number pop, restarted on each intro second and on "GO!".
     */
    public long pulseStart = 0L;
    /**
     * Time "GO!" was triggered; the banner fades out over the 700 ms after it.
     */
    public long goFlashStart = 0L;
    /**
     * Last intro second that ticked. 0 means no intro countdown is in progress, which is how the
     * "go" cue fires only once.
     */
    public long lastIntroSec = 0L;
    /**
     * Last match-timer second that ticked, so the final-ten countdown ticks once per second. The
     * starting -1 lets the first one through.
     */
    public long lastCountdownSec = -1L;
    /**
     * Who killed the player, shown on the death overlay. It is cleared on the player's own spawn
     * and by reset.
     */
    public String killedBy = "";
    /**
     * Time the current winner was first seen, or 0 while there is none. It drives the end card's
     * fade and pop.
     */
    public long winnerSince = 0L;
    /**
     * Tap times of the grenade and melee buttons, used by drawButton for the 160 ms press shrink.
     */
    public long lastNadeTapMs = 0L;
    public long lastMeleeTapMs = 0L;
    /**
     * Last frame that emitted rocket smoke, which limits trails to one puff per rocket per 25 ms.
     */
    public long lastTrailMs = 0L;

    /**
     * Slot colors, indexed by playerIndex modulo the array length.
     */
    public final int[] teamColors = {-13664019, -2078918, -12603830, -875242};
    /**
     * Display names for weapon codes, used for pickups and the weapon panel. Codes not listed here
     * are shown raw.
     */
    public final Map<String, String> weaponNames = MapsKt.mapOf(
            new Pair<>("pistol", "Pistol"), new Pair<>("rifle", "Rifle"),
            new Pair<>("smg", "SMG"), new Pair<>("shotgun", "Shotgun"),
            new Pair<>("sniper", "Sniper"), new Pair<>("rocket", "Rocket"));
    /**
     * Map themes keyed by the snapshot map's theme field. The surface string selects the backdrop
     * style, the tile-top decoration and the snowfall overlay.
     */
    public final Map<String, MapTheme> themes = MapsKt.mapOf(
            new Pair<>("canyon", new MapTheme(new int[]{-7351308, -3281931, -1444890},
                    -5651505, -7491958, -8754600, -4606290, -9980865, -7351458, -14015456, "grass")),
            new Pair<>("factory", new MapTheme(new int[]{-12899748, -5220486, -744863},
                    -11913896, -13753800, -3161426, -6076625, -9472384, -5656390, -14804454, "steel")),
            new Pair<>("snow", new MapTheme(new int[]{-8408347, -3875342, -1050885},
                    -4600608, -2496782, -9535598, -6377534, -1, -1, -14340035, "snow")));
    /**
     * Active theme. Its surface is also part of every tile cache key and of the sky gradient key.
     */
    public MapTheme theme = MapsKt.getValue(themes, "canyon");

    /**
     * Stick state written by sendInput and read by draw's prediction loop, so the simulated body
     * follows the same inputs that are being sent.
     */
    public float moveX;
    public boolean jetting;

    // local body, integrated like the server
    public final ArrayDeque<NumberedJson> stateHistory = new ArrayDeque<>();
    /**
     * Smoothed arrival clock in ms on the System.nanoTime scale, advanced by pushSample. It
     * timestamps buffered samples and is the "now" that applyState uses for latency and snapshot
     * lookup. 0 means it has not started.
     */
    public double clockMs = 0.0;
    /**
     * Remote soldiers, nades and bullets are shown this far behind the current time, so there is
     * usually a newer sample to interpolate toward.
     */
    public final double interpDelayMs = 80.0;
    /**
     * Own soldier as simulated locally. It is active only while prediction runs, and carries
     * correction offsets and a 1.5 s snapshot history used for reconciliation.
     */
    public final SoldierStats localBody = new SoldierStats();

    /**
     * Last sequence number sent. reset does not clear it, so numbers keep increasing across
     * rounds.
     */
    public int seq = 0;
    /**
     * Newest sequence number the server has echoed; an echo equal to it is not counted again.
     */
    public int lastSq = 0;
    /**
     * Monotonic time of the previous frame in ms; 0 means no frame yet.
     */
    public double lastFrameMs = 0.0;
    public double latencyMs = 140.0; // smoothed round trip of acknowledged inputs
    /**
     * Send time per sequence number, kept in insertion order so the first key is always the
     * oldest. Entries at or below an echoed number are dropped, and the map is capped at 80
     * entries.
     */
    public final LinkedHashMap<Integer, Double> sendTimes = new LinkedHashMap<>();
    /**
     * Local aim in radians. It comes from the right stick, or is flipped to match the running
     * direction when not aiming.
     */
    public float aimAngle;
    /**
     * Aim actually drawn for the own soldier, chosen in draw each frame.
     */
    public float drawnAim;
    /**
     * Time of the last send. sendInput sends at most once per 40 ms unless immediate, and forces a
     * heartbeat after 1 s.
     */
    public long lastSendMs = 0L;
    /**
     * Pointer ids owning each pad, or -1 when the pad is free. A pad keeps its pointer until that
     * pointer lifts or the gesture is cancelled.
     */
    public int movePointerId = -1, firePointerId = -1;
    /**
     * Touch-down and current positions for each pad; the offset between them is what
     * joystickVector reads.
     */
    public final PointF moveStart = new PointF(), moveCur = new PointF(), fireStart = new PointF(), fireCur = new PointF();
    /**
     * When set, draw stops before the status bar and HUD.
     */
    public boolean hudHidden = false;
    /**
     * Hit areas for the two buttons, set by drawHud on every frame and tested by onTouch.
     */
    public final RectF nadeButton = new RectF(), meleeButton = new RectF();
    /**
     * Pad radius in pixels; draw resets it every frame to 13% of the shorter screen side.
     */
    public float joyRadius = 90f;
    /**
     * Camera center in world units. NaN means uninitialised, so the next frame snaps to its target
     * instead of easing, and blast distance is treated as far away.
     */
    public float camX = Float.NaN;
    public float camY;
    /**
     * Last sent stick and aim values. The starting values lie outside any possible stick or atan2
     * range, so the first message always carries both.
     */
    public float lastMoveX = 9f, lastAim = 99f;
    /**
     * Last jet and fire flags sent. They also tint the pad knobs in drawHud.
     */
    public boolean sentJet, sentFire;

    /**
     * Shared fill and stroke Paint for almost all drawing. Helpers set color and style before use
     * and switch back to FILL, and a shader is cleared right after each gradient draw.
     */
    public final Paint sparkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared text Paint, centered, bold and white by default. Callers that change the alignment
     * set it back to CENTER afterwards.
     */
    public final Paint textPaint;
    {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(-1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }
    /**
     * Bitmap-filtering Paint used to stretch cached tile bitmaps into their destination
     * rectangles.
     */
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Scratch Path reused by every shape drawer, so each one resets it first.
     */
    public final Path path = new Path();
    /**
     * Key of the cached sky gradient: the theme surface plus the screen height, so the gradient is
     * rebuilt only when either changes.
     */
    public String skyKey = "";
    public LinearGradient skyGradient;
    /**
     * Baked tile bitmaps keyed by tile char, top flag, variant and surface. They are valid only
     * for cacheScale and are cleared when the map id changes.
     */
    public final HashMap<String, Bitmap> tileCache = new HashMap<>();
    /**
     * View scale the cached tile bitmaps were baked at.
     */
    public float cacheScale;
    /**
     * World units drawn above each tile bitmap, so grass blades and snow caps can rise over the
     * tile's top edge.
     */
    public final float tileOverhang = 8.0f;
    public final RectF tileDst = new RectF();
    /**
     * Looks received per player id from snapshot "look" fields. Entries are replaced but never
     * removed.
     */
    public final HashMap<String, Look> looks = new HashMap<>();

    /**
     * Keeps the two dispatchers as socket and haptics. All other state starts empty until
     * applyState and onMessage feed it.
     */
    public GameView3(network.zenx.app.game.GameActivityFunctions onSend, network.zenx.app.game.GameActivityFunctions onHaptic) {
        this.socket = onSend;
        this.haptics = onHaptic;
    }

    /**
     * Draws a round button with a press bounce, then calls draw with center x, center y and radius
     * so it can paint the icon. The scale s runs from 0.9 right after a tap back to 1 over 160 ms:
     * 80 ms after a tap, s = 1 - 0.5 * 0.1 = 0.95. A non-empty label sits at the lower right of
     * the circle.
     */
    public static final void drawButton(long now, GameView3 v, Canvas c, RectF r, long last, String label, boolean active, Function3 draw) {
        float s = 1.0f - (1 - GameUtils.coerceIn((now - last) / 160.0f, 0.0f, 1.0f)) * 0.1f;
        float cx = r.centerX(), cy = r.centerY(), rad = r.width() / 2 * s;
        v.sparkPaint.setColor(active ? -2012212182 : 1427117098);
        Paint paint = v.sparkPaint;
        c.drawCircle(cx, cy, rad, paint);
        // The fill and the outline use the same Paint. The style is back to FILL before the icon
        // callback runs, so the callback starts from a fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        paint.setColor(active ? -855638017 : 1157627903);
        c.drawCircle(cx, cy, rad, paint);
        paint.setStyle(Paint.Style.FILL);
        draw.invoke(cx, cy, rad);
        if (label.length() > 0) {
            Paint text = v.textPaint;
            text.setTextSize(0.42f * rad);
            text.setColor(-1);
            c.drawText(label, 0.55f * rad + cx, rad * 0.75f + cy, text);
        }
    }

    /**
     * Draws a thumb pad at its touch-down point, with the knob under the finger. With a label, the
     * text and a small up arrow sit near the top rim; drawHud passes "FLY" for the move pad and
     * null for the aim pad.
     */
    public static final void drawJoystick(GameView3 v, Canvas c, PointF center, PointF knob, int knobColor, String label) {
        v.sparkPaint.setColor(580298239);
        Paint paint = v.sparkPaint;
        c.drawCircle(center.x, center.y, v.joyRadius, paint);
        PaintHelper.applyStroke(paint, Paint.Style.STROKE, 2.0f, 1435936255);
        c.drawCircle(center.x, center.y, v.joyRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        if (label != null) {
            Paint text = v.textPaint;
            text.setTextSize(v.joyRadius * 0.2f);
            text.setColor(-1426063361);
            c.drawText(label, center.x, center.y - v.joyRadius * 0.62f, text);
            Path arrow = v.path;
            arrow.reset();
            arrow.moveTo(center.x - v.joyRadius * 0.12f, center.y - v.joyRadius * 0.82f);
            arrow.lineTo(center.x, center.y - v.joyRadius * 0.97f);
            arrow.lineTo(0.12f * v.joyRadius + center.x, center.y - v.joyRadius * 0.82f);
            arrow.close();
            paint.setColor(-1996488705);
            c.drawPath(arrow, paint);
        }
        // The knob is clamped to the pad rim: a finger 180 px away on a 90 px pad draws the knob
        // 90 px out in the same direction.
        float dx = knob.x - center.x, dy = knob.y - center.y;
        float dist = (float) Math.hypot(dx, dy);
        float radius = v.joyRadius;
        if (dist > radius) {
            dx = dx / dist * radius;
            dy = dy / dist * radius;
        }
        paint.setColor(knobColor);
        c.drawCircle(center.x + dx, center.y + dy, v.joyRadius * 0.42f, paint);
    }

    /**
     * Consumes one server snapshot in a fixed order: theme and tiles, player names and looks, the
     * buffered sample, own-soldier reconciliation, event effects, then match-phase sounds. Tiles
     * must be in place before reconciliation, because the player counts as alive only when tiles
     * is non-null and isSolid depends on them.
     */
    @Override
    public final void applyState(JSONObject s, long now) throws JSONException {
        lastState = s;
        JSONObject smap = s.optJSONObject("map");
        String id = smap != null ? smap.optString("id") : null;
        if (id == null) id = "";
        // A missing map object, or a theme name not in themes, falls back to canyon.
        MapTheme found = themes.get(smap != null ? smap.optString("theme") : null);
        theme = found == null ? MapsKt.getValue(themes, "canyon") : found;
        // When a snapshot carries tiles, they replace the grid, and a new map id empties the
        // bitmap cache.
        JSONArray arr = s.optJSONArray("tiles");
        if (arr != null) {
            ArrayList<String> list = new ArrayList<>(arr.length());
            for (int i = 0; i < arr.length(); i++) list.add(arr.getString(i));
            tiles = list;
            if (!Objects.equals(mapId, id)) { mapId = id; tileCache.clear(); }
        }
        // A snapshot for a different map that carries no tiles drops the old grid instead of
        // colliding against it. Until tiles arrive, prediction is off and isSolidPoint reports
        // solid everywhere.
        if (!Objects.equals(mapId, id)) tiles = null;
        JSONArray players = s.optJSONArray("players");
        // Names and slots are refreshed on every snapshot, so the kill feed and scoreboard follow
        // renames and reordering. The own id is always labelled "You", and an empty name becomes
        // "Player".
        if (players != null) {
            for (int i = 0; i < players.length(); i++) {
                JSONObject pl = players.getJSONObject(i);
                String pid = pl.optString("id");
                String name = pid.equals(playerId) ? "You" : pl.optString("name");
                if (name.length() == 0) name = "Player";
                names.put(pid, name);
                playerIndex.put(pid, i);
                Look l = LookPrefs.fromJson(pl.optJSONObject("look"));
                if (l != null) looks.put(pid, l);
            }
        }
        // Timestamps the snapshot with the eased clock before reconciliation, so nowMs below is
        // this snapshot's clock value.
        pushSample(System.nanoTime() / 1E06, s);
        // reconcile the locally predicted body against the server's echo of my soldier
        JSONArray ps = s.optJSONArray("players");
        if (ps != null) {
            JSONObject p = Player.findPlayer(playerId != null ? playerId : "", ps);
            double nowMs = clockMs;
            if (p != null) {
                int sq = p.optInt("sq");
                // A new echoed sequence number times one round trip. The sample is capped at 700
                // ms and folded in at 25%: sent at 1000, echoed at 1200, with latencyMs at 140,
                // gives 0.25 * 200 + 0.75 * 140 = 155. An echo whose number is no longer in
                // sendTimes still advances lastSq.
                if (sq != 0 && sq != lastSq) {
                    Double sent = sendTimes.get(sq);
                    if (sent != null) {
                        latencyMs = Math.min(700.0, nowMs - sent) * 0.25 + latencyMs * 0.75;
                    }
                    lastSq = sq;
                    // The acknowledged send time and all older ones are dropped, which keeps the
                    // map small and keeps its first key the oldest pending send.
                    Iterator<Integer> it = sendTimes.keySet().iterator();
                    while (it.hasNext()) if (it.next() <= sq) it.remove();
                }
                // Prediction runs only while the soldier is alive, the intro is over, no winner is
                // set and tiles are present. Otherwise the body follows the server.
                boolean alive = p.optBoolean("alive") && s.optLong("introLeft") <= 0L &&
                        s.isNull("winner") && tiles != null;
                SoldierStats b = localBody;
                if (alive && b.active) {
                    // Looks one latency back: the newest local snapshot at or before that time is
                    // what the server position is compared against. If no snapshot is that old,
                    // the oldest one is used.
                    double sampletime = nowMs - latencyMs;
                    Snapshot past = null;
                    ListIterator<Snapshot> li = b.history.listIterator(b.history.size());
                    while (li.hasPrevious()) {
                        Snapshot cand = li.previous();
                        if (cand.time <= sampletime) { past = cand; break; }
                    }
                    if (past == null) {
                        past = b.history.firstOrNull();
                    }
                    if (past != null) {
                        // Error between the server position and that past snapshot plus the
                        // correction still waiting to be applied, so pending correction is not
                        // counted twice.
                        float dx = (float) p.optDouble("x") - (past.x + b.correctionX);
                        float dy = (float) p.optDouble("y") - (past.y + b.correctionY);
                        // When both sides agree the soldier is standing, a vertical error under 6
                        // units counts as none, which ignores small differences in resting height.
                        if (p.optBoolean("ground") && b.grounded && Math.abs(dy) < 6.0f) dy = 0.0f;
                        // An error over 96 units snaps the body to the server state. Smaller
                        // errors above 2.5 units on either axis add 35% to the pending correction,
                        // which draw drains over the following frames: for example, dx = 10 adds
                        // 3.5 to correctionX.
                        if ((float) Math.hypot(dx, dy) > 96.0f) {
                            resetLocalBody(p, true);
                        } else {
                            if (Math.abs(dx) > 2.5f || Math.abs(dy) > 2.5f) {
                                b.correctionX = dx * 0.35f + b.correctionX;
                                b.correctionY = dy * 0.35f + b.correctionY;
                            }
                            float serverVx = (float) p.optDouble("vx");
                            float serverVy = (float) p.optDouble("vy");
                            // Velocity is overwritten only when it has clearly diverged, by more
                            // than 220 horizontally or 320 vertically, so small differences do not
                            // jolt the local motion.
                            if (Math.abs(serverVx - past.vx) > 220.0f ||
                                    Math.abs(serverVy - past.vy) > 320.0f) {
                                b.vx = serverVx;
                                b.vy = serverVy;
                            }
                            // Fuel is never snapped here; it goes through Interpolate.lerp at 0.5
                            // with the server value, the past snapshot's fuel and the current
                            // fuel.
                            b.fuel = Interpolate.lerp((float) p.optDouble("fuel"), past.fuel, 0.5f, b.fuel);
                        }
                    }
                } else {
                    // Not predicting: copy the server state and mark the body active only if
                    // alive. This also seeds the body on the first live snapshot and after a
                    // respawn, because b.active is false at those points.
                    resetLocalBody(p, alive);
                }
            }
        }

        // Each event in this snapshot is turned into effects here. Events carry a type, the
        // subject id, a position, and type-specific fields such as dmg, by, w, a, r and k.
        JSONArray events = s.optJSONArray("events");
        if (events != null) {
            for (int ei = 0; ei < events.length(); ei++) {
                JSONObject ev = events.getJSONObject(ei);
                float ex = (float) ev.optDouble("x"), ey = (float) ev.optDouble("y");
                String eid = ev.optString("id");
                String et = ev.optString("type");
                if (et == null) continue;
                switch (et) {
                    // Hit: everyone sees a burst at the victim. The victim gets an impact, a flash
                    // and a sound, and the shooter gets a floating damage number.
                    case "hit":
                        lastHit.put(eid, now);
                        particles.emitBurst(ex, ey - 6, -42406, 8, 150f);
                        int dmg = ev.optInt("dmg");
                        if (eid.equals(playerId)) {
                            texts.onHit(ExplosionSize.MEDIUM, now, haptics);
                            texts.startFlash(now, 90L, -52395);
                            SoundEngine.playSfx(1.0f, 4, "hit");
                        } else if (Objects.equals(ev.optString("by"), playerId)) {
                            texts.addPopup(ex, ey - 34, Interpolate.formatDelta(dmg, "-"), -10929, now, 0.8f);
                            SoundEngine.playSfx(0.6f, 4, "tick");
                        }
                        break;
                    // Shot: a muzzle flash is appended straight to particles.bullets. Non-rocket
                    // shots also add a casing spark, and own shots are louder and shake the screen
                    // by weapon.
                    case "shot":
                        float angle = (float) ev.optDouble("a");
                        String weapon = ev.optString("w");
                        lastShot.put(eid, now);
                        ((ArrayList<Bullet>) particles.bullets).add(new Bullet(ex, ey, 0.0f, 0.0f, -11654, System.currentTimeMillis(), 90L, 14.0f, 1));
                        if (!Objects.equals(weapon, "rocket")) {
                            // The casing starts 14 units behind the muzzle along the aim. Its
                            // horizontal value is backward at 60 plus up to ±20 of random spread,
                            // and its vertical value is between -120 and -180.
                            float sx2 = ex - (float) Math.cos(angle) * 14;
                            float sy2 = ey;
                            float vx2 = -(float) Math.cos(angle) * 60 + (rng.nextFloat() - 0.5f) * 40;
                            float vy2 = -120f - rng.nextFloat() * 60;
                            debris.add(new Spark(sx2, sy2, vx2, vy2, -2052032, now, 700L, 2.4f, 900f, 1));
                        }
                        boolean mine = eid.equals(playerId);
                        float vol = mine ? 0.7f : 0.35f;
                        String sound = Objects.equals(weapon, "rocket") ? "boom" : "shot";
                        // Rockets play "boom" at half volume: 0.35 for own rockets and 0.175 for
                        // others.
                        if (Objects.equals(weapon, "rocket")) vol *= 0.5f;
                        SoundEngine.playSfx(vol, 4, sound);
                        if (mine) {
                            // Shake by weapon: rocket 0.28, sniper 0.22, shotgun 0.16, pistol
                            // 0.05, and 0.035 for anything else.
                            texts.addShake(Objects.equals(weapon, "shotgun") ? 0.16f : Objects.equals(weapon, "sniper") ? 0.22f : Objects.equals(weapon, "rocket") ? 0.28f : Objects.equals(weapon, "pistol") ? 0.05f : 0.035f);
                        }
                        break;
                    // Death: a burst, a ring and ten heavy debris sparks, followed by a kill-feed
                    // line.
                    case "death":
                        particles.emitBurst(ex, ey, -38070, 22, 230f);
                        particles.addRing(ex, ey, 60.0f);
                        for (int i = 0; i < 10; i++) {
                            float vx3 = (rng.nextFloat() - 0.5f) * 360, vy3 = -rng.nextFloat() * 380;
                            debris.add(new Spark(ex, ey, vx3, vy3, -10855846, now, 900L, 3f + rng.nextFloat() * 3, 1100f, 0));
                        }
                        String by = ev.optString("by"), wpn = ev.optString("w");
                        // The verb names the weapon for rocket, grenade, melee (as "punch") and
                        // sniper; every other weapon reads "gun".
                        String verb = Objects.equals(wpn, "rocket") ? "rocket" : Objects.equals(wpn, "grenade") ? "grenade" : Objects.equals(wpn, "melee") ? "punch" : Objects.equals(wpn, "sniper") ? "sniper" : "gun";
                        String victimName = names.get(eid);
                        if (victimName == null) victimName = "?";
                        String label;
                        // A missing, empty or self "by" is reported as "blew up"; otherwise the
                        // line reads "killer ⟶ victim (verb)". The line is highlighted when the
                        // player is the killer or the victim.
                        if (Objects.equals(by, eid) || by == null || by.length() == 0) {
                            label = victimName + " blew up";
                        } else {
                            String killerName = names.get(by);
                            if (killerName == null) killerName = "?";
                            label = killerName + "  \u27f6  " + victimName + "  (" + verb + ")";
                        }
                        killFeed.addLast(new LabelText(label, Objects.equals(by, playerId) || Objects.equals(eid, playerId), now));
                        while (killFeed.size() > 4) killFeed.removeFirst();
                        // Own death sets the overlay text and gives heavy feedback. Killing
                        // someone else gives "+1 KILL", a 70 ms freeze and a shake.
                        if (Objects.equals(eid, playerId)) {
                            if (Objects.equals(by, playerId) || by == null || by.length() == 0) {
                                killedBy = "your own blast";
                            } else {
                                String rival = names.get(by);
                                killedBy = rival != null ? rival : "a rival";
                            }
                            texts.onHit(ExplosionSize.LARGE, now, haptics);
                            SoundEngine.playWithPitch("lose", 0.7f, false);
                        } else if (Objects.equals(by, playerId)) {
                            texts.addPopup(ex, ey - 46, "+1 KILL", -670639, now, 1.4f);
                            texts.scheduleHit(70L, now);
                            texts.addShake(0.3f);
                            SoundEngine.playWithPitch("coin", 1.0f, false);
                        }
                        SoundEngine.playSfx(0.5f, 4, "boom");
                        break;
                    case "empty":
                        if (Objects.equals(eid, playerId)) {
                            texts.addPopup(ex, ey - 40, "Out of ammo", -4669734, now, 0.8f);
                            SoundEngine.playSfx(0.6f, 4, "tick");
                        }
                        break;
                    case "nade":
                        SoundEngine.playSfx(Objects.equals(eid, playerId) ? 0.8f : 0.4f, 4, "place");
                        break;
                    case "spark":
                        particles.emitBurst(ex, ey, -8054, 5, 110.0f);
                        debris.add(new Spark(ex, ey, 0.0f, 0.0f, 1437248170, now, 400L, 5.0F, -20.0f, 2));
                        break;
                    case "melee":
                        SoundEngine.playSfx(0.7f, 4, "place");
                        particles.emitBurst(ex, ey - 4, -1, 5, 90.0f);
                        break;
                    // Blast feedback scales with distance from the camera. At 350 units the shake
                    // is (1 - 350/700) * 0.75 = 0.375 and the volume is 1 - 350/1200 ≈ 0.71, and
                    // within 300 units the frame also freezes for 50 ms. Shake never drops below
                    // 0.05 and volume stays within 0.2 to 1, which is also what an uninitialised
                    // camera (treated as 9999 away) gets.
                    case "blast":
                        float r = (float) ev.optDouble("r", 95.0);
                        particles.flashAt(ex, ey);
                        particles.addRing(ex, ey, r);
                        for (int i = 0; i < 14; i++) {
                            float vx4 = (rng.nextFloat() - 0.5f) * 200, vy4 = -rng.nextFloat() * 160;
                            float size = rng.nextFloat() * 10 + 10.0f;
                            debris.add(new Spark(ex, ey, vx4, vy4, -2005436553, now, 1100L, size, -40f, 2));
                        }
                        float dbe = Float.isNaN(camX) ? 9999.0F : (float) Math.hypot(ex - camX, ey - camY);
                        texts.addShake(GameUtils.coerceAtLeast((1 - dbe / 700.0f) * 0.75f, 0.05f));
                        if (dbe < 300.0f) texts.scheduleHit(50L, now);
                        SoundEngine.playSfx(GameUtils.coerceIn(1 - dbe / 1200.0f, 0.2f, 1.0f), 4, "boom");
                        break;
                    // Pickup kind "h" is health, with its own burst color and "+50 HP" text. Any
                    // other kind is a weapon code, shown upper-cased by its display name or as the
                    // raw code.
                    case "pickup":
                        String kind = ev.optString("k");
                        particles.addRing(ex, ey, 34f);
                        particles.emitBurst(ex, ey, Objects.equals(kind, "h") ? -10755190 : -10929, 12, 130f);
                        if (Objects.equals(eid, playerId)) {
                            SoundEngine.playSfx(1.0f, 4, "pickup");
                            String l;
                            if (Objects.equals(kind, "h")) {
                                l = "+50 HP";
                            } else {
                                String weaponName = weaponNames.get(kind);
                                if (weaponName == null) weaponName = kind;
                                l = weaponName.toUpperCase(Locale.ROOT);
                            }
                            texts.addPopup(ex, ey - 30, l, Objects.equals(kind, "h") ? -10755190 : -10929, now, 1.0F);
                        }
                        break;
                    // Own spawn also clears killedBy, so the death overlay starts fresh next time.
                    case "spawn":
                        particles.addRing(ex, ey, 44f);
                        if (Objects.equals(eid, playerId)) {
                            SoundEngine.playWithPitch("go", 0.6f, false);
                            killedBy = "";
                        }
                        break;
                    case "timeup":
                        SoundEngine.playWithPitch("tick", 0.8f, false);
                        break;
                    default:
                        break;
                }
            }
        }
        // winnerSince latches on the first snapshot that has a winner and plays win or lose once.
        // It resets to 0 when the winner is cleared, so the next round can latch again.
        Object winner = s.opt("winner");
        if (winner != null && !winner.equals(JSONObject.NULL) && winnerSince == 0L) {
            winnerSince = now;
            SoundEngine.playWithPitch(Objects.equals(winner.toString(), playerId) ? "win" : "lose", 1.0f, false);
        }
        if (winner == null || winner.equals(JSONObject.NULL)) winnerSince = 0L;
        // Final ten seconds: one tick per change of the whole-second match timer, suppressed
        // during the intro.
        long timeLeft = s.optLong("timeLeft") / 1000;
        if (1 <= timeLeft && timeLeft < 11 && timeLeft != lastCountdownSec && s.optLong("introLeft") <= 0) {
            lastCountdownSec = timeLeft;
            SoundEngine.playWithPitch("tick", 0.5f, false);
        }
        // Intro countdown in whole seconds, rounded up: 2500 ms left ticks and shows 3, 2000 ms
        // shows 2. Each change restarts the number pop.
        long introLeft = s.optLong("introLeft");
        if (1 <= introLeft && introLeft < 3001) {
            long introSec = (introLeft + 999) / 1000;
            if (introSec != lastIntroSec) {
                lastIntroSec = introSec;
                SoundEngine.playWithPitch("tick", 0.8f, false);
                pulseStart = now;
            }
        }
        // The intro just ended after ticking at least once, so "go" plays and the 700 ms GO flash
        // starts. A snapshot stream with no intro never triggers this.
        if (introLeft <= 0 && lastIntroSec > 0) {
            lastIntroSec = 0;
            SoundEngine.playWithPitch("go", 1.0f, false);
            pulseStart = now;
            goFlashStart = now;
        }
    }

    /**
     * Renders one frame. Input goes out first (throttled), then the own body is advanced by the
     * real frame time, other soldiers are placed from the snapshot buffer, the camera follows, and
     * layers are painted back to front. World effects use frameNow, which stays at texts.queueStart
     * during a hit-stop, while shake, flash and the HUD keep using now.
     */
    @Override
    public final void draw(Canvas c, int w, int h, long now) {
        try {
            sendInput(now, false);
            long frameNow = now < texts.queueEnd ? texts.queueStart : now;
            joyRadius = Math.min(w, h) * 0.13f;
            JSONObject s = lastState;
            // No snapshot yet: draw only the joining screen.
            if (s == null) {
                c.drawColor(-16118500);
                float fh = h;
                textPaint.setTextSize(fh * 0.05f);
                textPaint.setColor(-7630154);
                c.drawText("Joining the battle\u2026", w / 2.0f, fh / 2.0f, textPaint);
                return;
            }
            // World size defaults to 2048 x 768 when absent. The view always spans 360 world units
            // vertically: on a 1600 x 720 screen, view = 2, so 800 x 360 units are visible.
            float mapW = (float) s.optDouble("w", 2048.0), mapH = (float) s.optDouble("h", 768.0);
            float screenH = h;
            float view = screenH / 360.0f;
            float screenW = w;
            float viewW = screenW / view, viewH = screenH / view;
            double nowMs = System.nanoTime() / 1E06;
            double wall = lastFrameMs;
            // Frame time from the monotonic clock, clamped to 0 to 50 ms so a stall cannot launch
            // the body. The first frame assumes 16 ms.
            float dt = wall > 0.0 ? (float) GameUtils.coerceIn((nowMs - wall) / 1000.0, 0.0, 0.05) : 0.016f;
            lastFrameMs = nowMs;
            ArrayDeque<NumberedJson> buf = stateHistory;
            // Ensures the buffer holds at least one sample, so prev below is never null.
            if (buf.isEmpty()) pushSample(nowMs, s);
            // The scan finds the newest sample at or before the render time and its successor. If
            // every sample is newer than the render time, the oldest is used and there is no
            // successor.
            double renderTime = nowMs - interpDelayMs;
            // newest sample at or before the render time, and the one after it (if any)
            NumberedJson prev = null, next = null;
            for (int i = buf.size() - 1; i >= 0; i--) {
                if (buf.get(i).time <= renderTime) {
                    prev = buf.get(i);
                    int after = i + 1;
                    next = after >= 0 && after <= buf.size() - 1 ? buf.get(after) : null;
                    break;
                }
            }
            if (prev == null) prev = buf.first();
            JSONArray players = s.optJSONArray("players");
            float cy = mapH / 2;
            HashMap<String, float[]> pos = new HashMap<>();
            float cx = mapW / 2;
            float aimDistance = 30f;
            SoldierStats local = localBody;
            float focusX = cx, focusY = cy;
            // Ends up as the player's own entry, used by the sniper line, status bar and HUD. It
            // stays null when the id is not in the snapshot.
            JSONObject mine = null;
            if (players != null) for (int i = 0; i < players.length(); i++) {
                JSONObject pl = players.getJSONObject(i);
                String pid = pl.optString("id");
                if (Objects.equals(pid, playerId)) {
                    float aim = (float) pl.optDouble("a");
                    float[] p;
                    // Own soldier with prediction on: advance the local body by dt in slices of at
                    // most 1/60 s. A 40 ms frame runs as 16.7, 16.7 and 6.7 ms slices.
                    if (local.active && pl.optBoolean("alive")) {
                        float step;
                        for (float acc = dt; acc > 0f; acc -= step) {
                            step = Math.min(acc, 0.016666668f);
                            float stickX = moveX;
                            boolean jetHeld = jetting;
                            // steer horizontal velocity toward the stick target, then integrate
                            // gravity/fuel and collide in small sub-steps against the tile map
                            float targetVx = stickX * 235.0f, accel = (local.grounded ? 2400f : 1300f) * step;
                            float vx0 = local.vx;
                            if (vx0 < targetVx) local.vx = Math.min(targetVx, vx0 + accel);
                            else if (vx0 > targetVx) local.vx = Math.max(targetVx, vx0 - accel);
                            // Jetting needs fuel: it pushes up at 2650 units/s² and burns 34 fuel
                            // per second. Fuel refills at 30 per second, capped at 100, only on
                            // the ground and only 250 ms after the last jet.
                            local.jetting = jetHeld && local.fuel > 0f;
                            if (local.jetting) {
                                local.vy -= 2650f * step;
                                local.fuel = Math.max(0f, local.fuel - 34f * step);
                                local.lastJetMs = nowMs;
                            } else if (local.grounded && nowMs - local.lastJetMs > 250.0) {
                                local.fuel = Math.min(100f, step * 30f + local.fuel);
                            }
                            // Gravity adds 1500 units/s², and vertical speed is held between -430
                            // (up) and 820 (down).
                            local.vy = GameUtils.coerceIn(1500f * step + local.vy, -430f, 820f);
                            // Sub-steps keep each move at 8 units or less, so a blocked move
                            // leaves the body at most 8 units short of the surface. At vy = 820
                            // and a 1/60 s slice the move is about 13.7 units, which gives 2
                            // sub-steps.
                            int subs = Math.max(1, (int) (float) Math.ceil(Math.max(Math.abs(local.vx), Math.abs(local.vy)) * step / 8));
                            float sub = step / subs;
                            // grounded is recomputed every slice. It is set by hitting a solid
                            // while falling, or by the probe 1.5 units below.
                            local.grounded = false;
                            for (int k = 0; k < subs; k++) {
                                // X and Y are resolved separately, X first, so a body against a
                                // wall still falls and a landing body still slides. A blocked axis
                                // zeroes its velocity.
                                float nx = local.vx * sub + local.x;
                                if (!isSolid(nx, local.y)) local.x = nx; else local.vx = 0f;
                                float ny = local.vy * sub + local.y;
                                if (!isSolid(local.x, ny)) local.y = ny; else { if (local.vy > 0f) local.grounded = true; local.vy = 0f; }
                            }
                            if (!local.grounded && isSolid(local.x, local.y + 1.5f)) local.grounded = true;
                            // Ground friction with no stick input: speed keeps 70% per 50 ms,
                            // which is 0.7^(1/3) ≈ 0.89 per 1/60 s slice.
                            if (local.grounded && Math.abs(stickX) < 0.1f) local.vx *= (float) Math.pow(0.7f, step / 0.05f);
                        }
                        // Drains pending correction smoothly. blend is about 0.175 at 16 ms, so
                        // 17.5% of the offset is applied this frame.
                        float blend = 1.0f - (float) Math.exp(-dt * 12.0f);
                        float presentationX = local.correctionX * blend, presentationY = local.correctionY * blend;
                        ArrayDeque<Snapshot> cleared = local.history;
                        // Each axis applies its share only if the target spot is free, and shifts
                        // the whole history by the same amount so later comparisons in applyState
                        // see the corrected path. If the step would enter a solid, the remaining
                        // correction on that axis is dropped.
                        if (presentationX != 0.0f && !isSolid(local.x + presentationX, local.y)) {
                            local.x += presentationX; local.correctionX -= presentationX;
                            Iterator<Snapshot> it = cleared.iterator();
                            while (it.hasNext()) it.next().x += presentationX;
                        } else local.correctionX = 0.0f;
                        if (presentationY != 0.0f && !isSolid(local.x, local.y + presentationY)) {
                            local.y += presentationY; local.correctionY -= presentationY;
                            Iterator<Snapshot> it = cleared.iterator();
                            while (it.hasNext()) it.next().y += presentationY;
                        } else local.correctionY = 0.0f;
                        // If the body still ends up inside a solid, it is snapped back to the
                        // server state from the latest snapshot.
                        if (isSolid(local.x, local.y)) {
                            JSONObject st = lastState;
                            if (st != null) {
                                JSONArray ps = st.optJSONArray("players");
                                if (ps != null) {
                                    JSONObject pl2 = Player.findPlayer(playerId != null ? playerId : "", ps);
                                    if (pl2 != null) resetLocalBody(pl2, true);
                                }
                            }
                        }
                        // Records where the body is this frame. applyState searches this history
                        // one latency back, so only the last 1.5 s is kept.
                        cleared.addLast(new Snapshot(nowMs, local.x, local.y, local.vx, local.vy, local.fuel));
                        while (!cleared.isEmpty() && nowMs - cleared.first().time > 1500.0) cleared.removeFirst();
                        // Writing the predicted fuel into this player entry makes the status-bar
                        // fuel bar, which reads mine, show the local value.
                        pl.put("fuel", local.fuel);
                        p = new float[]{local.x, local.y, aim};
                    } else {
                        // Not predicting: the own soldier is drawn at the newest server position,
                        // without the interpolation delay.
                        p = new float[]{(float) pl.optDouble("x"), (float) pl.optDouble("y"), aim};
                    }
                    pos.put(pid, p);
                    // The server aim is used only when the player is neither aiming nor
                    // predicting. Otherwise the local aimAngle is used, so the own gun turns at
                    // once.
                    drawnAim = firePointerId == -1 && !local.active ? aim : aimAngle;
                    focusX = p[0];
                    focusY = p[1];
                    mine = pl;
                } else {
                    // Other soldiers are looked up by id in the prev and next samples.
                    JSONArray prevPlayers = prev.state.optJSONArray("players");
                    JSONObject a = prevPlayers != null ? Player.findPlayer(pid, prevPlayers) : null;
                    double prevTime = prev.time;
                    float[] p;
                    if (next == null) {
                        if (a == null) {
                            p = null;
                        } else {
                            // no newer sample yet: extrapolate briefly along the last velocity
                            float ahead = (float) (Math.min(60.0, Math.max(0.0, renderTime - prevTime)) / 1000.0);
                            float ax = (float) a.optDouble("x");
                            float px = (float) a.optDouble("vx") * ahead + ax;
                            float ay = (float) a.optDouble("y");
                            p = new float[]{px, (float) a.optDouble("vy") * ahead + ay, (float) a.optDouble("a")};
                        }
                    } else {
                        JSONArray nextPlayers = next.state.optJSONArray("players");
                        JSONObject b = nextPlayers != null ? Player.findPlayer(pid, nextPlayers) : null;
                        if (b != null) {
                            float bx = (float) b.optDouble("x"), by = (float) b.optDouble("y");
                            // Interpolate only when the soldier is alive in both samples and moved
                            // no more than 140 units. Otherwise (death, respawn or teleport) the
                            // newer sample is shown as is. For t: prev at 1000, next at 1050 and
                            // render at 1030 give t = 0.6, with the gap floored at 1 ms.
                            if (a != null && a.optBoolean("alive") && b.optBoolean("alive") && !((float) Math.hypot(bx - (float) a.optDouble("x"), by - (float) a.optDouble("y")) > 140f)) {
                                float t = (float) GameUtils.coerceIn((renderTime - prevTime) / Math.max(1.0, next.time - prevTime), 0.0, 1.0);
                                float ax = (float) a.optDouble("x");
                                float ix = Interpolate.lerp(bx, ax, t, ax);
                                float ay = (float) a.optDouble("y");
                                float iy = Interpolate.lerp(by, ay, t, ay);
                                float aFrom = (float) a.optDouble("a");
                                float turn;
                                // shortest way round between the two aim angles
                                for (turn = (float) b.optDouble("a") - aFrom; turn > Math.PI; turn -= 6.2831855f) { }
                                for (; turn < -Math.PI; turn += 6.2831855f) { }
                                // The aim turns the short way round: from 3.0 to -3.0 rad, the raw
                                // difference of -6.0 becomes about 0.28, so the gun sweeps through
                                // π rather than through 0.
                                p = new float[]{ix, iy, turn * t + aFrom};
                            } else {
                                p = new float[]{bx, by, (float) b.optDouble("a")};
                            }
                        } else {
                            p = null;
                        }
                    }
                    // A soldier missing from the samples it needs gets no position and is not
                    // drawn this frame.
                    if (p != null) pos.put(pid, p);
                }
            }
            // The camera target leads along the aim: 30 units normally and 70 while aiming. The
            // vertical lead is halved, and the focus sits 30 units above the soldier.
            if (firePointerId != -1) aimDistance = 70f;
            float targetX = (float) Math.cos(drawnAim) * aimDistance + focusX;
            float targetY = (float) Math.sin(drawnAim) * aimDistance * 0.5f + (focusY - 30);
            // Exponential follow that does not depend on frame rate: at 16 ms it closes about
            // 13.4% of the gap.
            float follow = 1.0f - (float) Math.exp(-dt * 9.0f);
            if (Float.isNaN(camX)) {
                camX = targetX;
                camY = targetY;
            } else {
                camX = Interpolate.lerp(targetX, camX, follow, camX);
                camY = Interpolate.lerp(targetY, camY, follow, camY);
            }
            // The camera is clamped so the view never shows past the map edges; a map narrower or
            // shorter than the view is centered on that axis instead. The clamped value is stored
            // back, so easing continues from what is shown.
            if (!(viewW >= mapW)) cx = GameUtils.coerceIn(camX, viewW / 2, mapW - viewW / 2);
            camX = cx;
            if (!(viewH >= mapH)) cy = GameUtils.coerceIn(camY, viewH / 2, mapH - viewH / 2);
            camY = cy;
            // The gradient spans the screen height, so it is rebuilt only when the theme surface
            // or the height changes.
            String key = theme.surface + h;
            if (!Objects.equals(skyKey, key)) {
                skyKey = key;
                skyGradient = new LinearGradient(0.0f, 0.0f, 0.0f, screenH, theme.skyColors, new float[]{0f, 0.55f, 1f}, Shader.TileMode.CLAMP);
            }
            Paint sph = sparkPaint;
            sph.setStyle(Paint.Style.FILL);
            sph.setColor(-1);
            sph.setShader(skyGradient);
            c.drawRect(0.0f, 0.0f, screenW, screenH, sph);
            sph.setShader(null);
            // Backdrop layers scroll at fractions of the camera position in screen pixels, with
            // far layers moving slower.
            float parallaxX = camX * view, parallaxY = camY * view;
            // The steel surface gets a skyline backdrop; every other surface gets drifting clouds
            // and rolling hills.
            if (Objects.equals(theme.surface, "steel")) {
                // skyline silhouettes + sun disc
                sph.setColor(1442828426);
                c.drawCircle(screenW * 0.7f - 0.03f * parallaxX, 0.62f * screenH, 0.16f * screenH, sph);
                drawTileBand(c, w, h, parallaxX * 0.12f, 0.05f * parallaxY, theme.farColor, 0.62f, 90.0f, 654297200);
                drawTileBand(c, w, h, parallaxX * 0.3f, parallaxY * 0.12f, theme.nearColor, 0.8f, 70.0f, 1090504816);
            } else {
                float cloudShift = parallaxX * 0.05f;
                sph.setColor(-855638017);
                for (int i = 0; i < 6; i++) {
                    float cloudSpan = screenW + 400.0F;
                    // Clouds drift with time and slightly with the camera. They wrap over a span
                    // 400 px wider than the screen and are offset by 200, so they appear and
                    // vanish off screen. The double modulo keeps the result positive when the
                    // shift outruns time.
                    float cloudx = (float) (((frameNow / 90.0 + i * 397.0f - cloudShift) % cloudSpan + cloudSpan) % cloudSpan) - 200;
                    float cloudy = (i % 3 * 0.07f + 0.08f) * screenH;
                    float r = (i % 2 * 0.02f + 0.05f) * screenH;
                    c.drawOval(cloudx - r * 2, cloudy - r * 0.6f, cloudx + r * 2, cloudy + r * 0.6f, sph);
                    c.drawCircle(cloudx - r * 0.6f, cloudy - r * 0.3f, r * 0.7f, sph);
                    c.drawCircle(r * 0.5f + cloudx, cloudy - 0.45f * r, 0.8f * r, sph);
                }
                // two rolling layers; ice caps only on snow
                drawWaves(c, w, h, parallaxX * 0.12f, parallaxY * 0.06f, theme.farColor, 0.52f, 0.09f, 1.0f, Objects.equals(theme.surface, "snow"));
                drawWaves(c, w, h, parallaxX * 0.3f, parallaxY * 0.14f, theme.nearColor, 0.68f, 0.07f, 2.3f, false);
            }
            // World pass: shake in screen pixels, then center, scale to world units and offset by
            // the camera. The restore below ends the pass before the screen-space overlays.
            c.save();
            texts.applyShake(c, now, Math.min(w, h) * 0.02F);
            c.translate(screenW / 2.0f, screenH / 2.0f);
            c.scale(view, view);
            c.translate(-camX, -camY);
            float margin = 40;
            // Only tiles within the view plus a 40-unit margin are drawn.
            drawTerrain(c, view, camX - viewW / 2 - margin, camX + viewW / 2 + margin, camY - viewH / 2 - margin, camY + viewH / 2 + margin);
            drawItems(c, s, frameNow);
            // Grenades come from the interpolation sample and are not moved. Each is a rotating
            // body, with a halo that blinks every other 90 ms once its t is under 700.
            JSONArray nades = prev.state.optJSONArray("nades");
            if (nades != null) for (int n = 0; n < nades.length(); n++) {
                JSONObject nd = nades.optJSONObject(n);
                if (nd == null) continue;
                float nx = (float) nd.optDouble("x"), ny = (float) nd.optDouble("y");
                long nt = nd.optLong("t");
                sph.setColor(1426063360);
                c.drawOval(nx - 6, ny + 4, nx + 6, ny + 7, sph);
                c.save();
                c.rotate(frameNow / 3 % 360, nx, ny);
                sph.setColor(-12686546);
                c.drawOval(nx - 5.5f, ny - 7, nx + 5.5f, ny + 7, sph);
                sph.setColor(-13940192);
                c.drawRect(nx - 5.5f, ny - 1, nx + 5.5f, ny + 1, sph);
                sph.setColor(-6645094);
                c.drawRect(nx - 2.5f, ny - 10, nx + 2.5f, ny - 6, sph);
                c.restore();
                if (nt < 700L && frameNow / 90 % 2 == 0L) {
                    sph.setColor(-1426116560);
                    c.drawCircle(nx, ny, 9.0f, sph);
                }
            }
            // bullets are pushed forward from their sample time by their own velocity
            float bdt = (float) (GameUtils.coerceIn(renderTime - prev.time, 0.0, 100.0) / 1000.0);
            sph.setStrokeCap(Paint.Cap.ROUND);
            JSONArray bs = prev.state.optJSONArray("bullets");
            if (bs != null) for (int k = 0; k < bs.length(); k++) {
                JSONObject bu = bs.optJSONObject(k);
                if (bu == null) continue;
                float vx = (float) bu.optDouble("vx"), vy = (float) bu.optDouble("vy");
                double dvx = vx, dvy = vy;
                // Speed is floored at 1, so the direction vector stays defined for a stopped
                // bullet.
                float speed = GameUtils.coerceAtLeast((float) Math.hypot(dvx, dvy), 1.0f);
                float bx = (float) bu.optDouble("x") + vx * bdt, by = (float) bu.optDouble("y") + vy * bdt;
                String kind = bu.optString("k");
                // Kind "r" is a rocket: a rotated body, fin and nose, plus a smoke puff dropped 10
                // units behind it at most every 25 ms. Kind "s" is a 60-unit streak with a 40-unit
                // core, and anything else is a 26-unit tracer.
                if (Objects.equals(kind, "r")) {
                    if (frameNow - lastTrailMs > 25L) {
                        debris.add(new Spark(bx - vx / speed * 10, by - vy / speed * 10, (rng.nextFloat() - 0.5f) * 20, -10.0f, -1715749957, frameNow, 700L, 5.0F, -30.0f, 2));
                    }
                    c.save();
                    c.rotate((float) Math.toDegrees((float) Math.atan2(dvy, dvx)), bx, by);
                    sph.setColor(-19641);
                    c.drawOval(bx - 20, by - 3, bx - 8, by + 3, sph);
                    sph.setColor(-11642310);
                    c.drawRoundRect(bx - 10, by - 3.2f, bx + 6, by + 3.2f, 2.0f, 2.0f, sph);
                    sph.setColor(-2536902);
                    path.reset();
                    path.moveTo(bx + 6, by - 3.2f);
                    path.lineTo(bx + 12, by);
                    path.lineTo(bx + 6, by + 3.2f);
                    path.close();
                    c.drawPath(path, sph);
                    c.restore();
                } else if (Objects.equals(kind, "s")) {
                    sph.setColor(1441332223);
                    sph.setStrokeWidth(5.0f);
                    float ux = vx / speed, uy = vy / speed;
                    c.drawLine(bx - ux * 60, by - 60 * uy, bx, by, sph);
                    sph.setColor(-1);
                    sph.setStrokeWidth(2.0f);
                    c.drawLine(bx - ux * margin, by - uy * margin, bx, by, sph);
                } else {
                    sph.setColor(1442828922);
                    sph.setStrokeWidth(4.0f);
                    float ux = vx / speed, uy = vy / speed;
                    c.drawLine(bx - ux * 26, by - 26 * uy, bx, by, sph);
                    sph.setColor(-3408);
                    sph.setStrokeWidth(2.0f);
                    c.drawLine(bx - ux * 16, by - uy * 16, bx, by, sph);
                }
            }
            // The trail clock advances once, after all rockets are drawn, so every rocket in the
            // same frame gets a puff.
            if (frameNow - lastTrailMs > 25L) lastTrailMs = frameNow;
            // Soldiers are drawn in snapshot order; dead ones and those with no position are
            // skipped. The color slot falls back to the array index when playerIndex has no entry.
            if (players != null) for (int i = 0; i < players.length(); i++) {
                JSONObject pl = players.getJSONObject(i);
                String pid = pl.optString("id");
                if (!pl.optBoolean("alive")) continue;
                float[] p = pos.get(pid);
                if (p == null) continue;
                float px = p[0], py = p[1];
                float paim = Objects.equals(pid, playerId) ? drawnAim : p[2];
                Integer ii = playerIndex.get(pid);
                int idx = ii != null ? ii : i;
                drawSoldier(c, pl, px, py, paim, teamColors[idx % teamColors.length],
                        Objects.equals(pid, playerId), frameNow, Objects.equals(pid, playerId) && local.active ? local : null);
            }
            // sniper sight line while aiming
            if (mine != null && mine.optBoolean("alive") && Objects.equals(mine.optString("wpn"), "sniper") && firePointerId != -1) {
                sph.setStrokeWidth(1.2f);
                sph.setColor(-1711330774);
                // The sight line starts 40 units out and runs to 700 units, from a point 6 units
                // above the soldier's position.
                float eyeY = focusY - 6;
                c.drawLine((float) Math.cos(drawnAim) * margin + focusX, (float) Math.sin(drawnAim) * margin + eyeY,
                        (float) Math.cos(drawnAim) * 700 + focusX, (float) Math.sin(drawnAim) * 700 + eyeY, sph);
            }
            // Debris, particles and floating texts are drawn above the soldiers, still in world
            // space and on frameNow.
            drawDebris(c, frameNow);
            particles.drawAll(c, sph, frameNow);
            texts.drawPopups(c, frameNow, 16.0f);
            c.restore();
            // Snowfall and the screen flash are drawn in screen space after the world pass, so
            // they ignore the camera and shake.
            if (Objects.equals(theme.surface, "snow")) drawSnow(c, w, h, frameNow);
            texts.drawFlash(c, sph, now, w, h);
            if (hudHidden) return;
            drawStatusBar(c, w, h, s, mine, now);
            drawHud(c, w, h, now, mine);
        } catch (Throwable undeclared) {
            // Checked JSON exceptions are rethrown unchanged through rethrow, because this GameRenderer
            // method does not declare them.
            throw rethrow(undeclared);
        }
    }

    /**
     * Maps touches to input state. A down event first hit-tests the two buttons with a slop of a
     * quarter pad radius; a button sends a one-off message and claims no pointer. Otherwise a
     * touch in the left 45% takes the move pad and anywhere else takes the aim pad, each only if
     * free. Every other path ends by sending input immediately.
     */
    @Override
    public final void onTouch(MotionEvent e, int viewWidth) {
        try {
            PointF start = fireStart, move = moveCur, cur = fireCur;
            int idx = e.getActionIndex(), action = e.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    float tx = e.getX(idx), ty = e.getY(idx);
                    int tid = e.getPointerId(idx);
                    float slop = joyRadius * 0.25f;
                    if (tx > nadeButton.left - slop && tx < nadeButton.right + slop &&
                            ty > nadeButton.top - slop && ty < nadeButton.bottom + slop) {
                        socket.invoke(new JSONObject().put("nade", true));
                        lastNadeTapMs = System.currentTimeMillis();
                        if (GameUtils.hapticsEnabled) haptics.invoke(15L);
                        return;
                    }
                    if (tx > meleeButton.left - slop && tx < meleeButton.right + slop &&
                            ty > meleeButton.top - slop && ty < meleeButton.bottom + slop) {
                        socket.invoke(new JSONObject().put("melee", true));
                        lastMeleeTapMs = System.currentTimeMillis();
                        if (GameUtils.hapticsEnabled) haptics.invoke(15L);
                        return;
                    }
                    // A second touch on a side whose pad is already owned claims nothing, but it
                    // still triggers a send.
                    if (tx < viewWidth * 0.45f && movePointerId == -1) {
                        movePointerId = tid;
                        moveStart.set(tx, ty);
                        move.set(tx, ty);
                    } else if (tx >= viewWidth * 0.45f && firePointerId == -1) {
                        firePointerId = tid;
                        start.set(tx, ty);
                        cur.set(tx, ty);
                        aimDownMs = System.currentTimeMillis();
                    }
                    sendInput(System.currentTimeMillis(), true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // ACTION_MOVE carries all pointers, so each owned pad reads its own pointer by
                    // id.
                    for (int i = 0, count = e.getPointerCount(); i < count; i++) {
                        int id = e.getPointerId(i);
                        if (id == movePointerId) move.set(e.getX(i), e.getY(i));
                        if (id == firePointerId) cur.set(e.getX(i), e.getY(i));
                    }
                    sendInput(System.currentTimeMillis(), true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    int id = e.getPointerId(idx);
                    boolean cancel = e.getActionMasked() == MotionEvent.ACTION_CANCEL;
                    // A cancel releases both pads at once.
                    if (id == movePointerId || cancel) {
                        movePointerId = -1;
                    }
                    if (id == firePointerId || cancel) {
                        // a short tap on the aim side fires a brief burst
                        float strength = (float) Math.hypot(cur.x - start.x, cur.y - start.y);
                        // A tap counts when the pointer is released within 300 ms and moved less
                        // than a fifth of the pad radius; it fires for 120 ms through fireUntilMs.
                        // A cancel never fires.
                        if (!cancel && strength < joyRadius * 0.2f && System.currentTimeMillis() - aimDownMs < 300L) {
                            fireUntilMs = System.currentTimeMillis() + 120;
                        }
                        firePointerId = -1;
                    }
                // Releases fall through to here, so the stick and fire changes go out at once.
                default:
                    sendInput(System.currentTimeMillis(), true);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void onMessage(String id) { playerId = id; }

    /**
     * Rounded bar: a dark track, a gradient fill from startColor to endColor spanning the full
     * width but clipped to fraction (clamped to 0–1), then a shine strip. An empty bar skips the
     * fill but still draws a 2-unit shine stub.
     */
    public final void drawBar(float x, float y, float width, float height, float fraction, int endColor, int startColor, Canvas c) {
        Paint paint = sparkPaint;
        paint.setColor(-14999757);
        float right = x + width;
        float bottom = y + height;
        float radius = height / 2;
        c.drawRoundRect(x, y, right, bottom, radius, radius, paint);
        if (fraction > 0.0f) {
            paint.setColor(-1);
            paint.setShader(new LinearGradient(x, 0.0f, right, 0.0f, startColor, endColor, Shader.TileMode.CLAMP));
            c.drawRoundRect(x, y, GameUtils.coerceIn(fraction, 0.0f, 1.0f) * width + x, bottom, radius, radius, paint);
            paint.setShader(null);
        }
        paint.setColor(1157627903);
        float shineRight = Math.max(2.0f, GameUtils.coerceIn(fraction, 0.0f, 1.0f) * width - 2) + x;
        float shineRadius = height / 3;
        c.drawRoundRect(x + 2, y + 1.5f, shineRight, 0.42f * height + y, shineRadius, shineRadius, paint);
    }

    // true when the soldier's footprint around (x, y) overlaps a solid tile
    public final boolean isSolid(float x, float y) {
        // Probes a 10-unit grid over the box from x-10 to x+9 and y-20 to y+19, at rows y-20, -10,
        // 0 and +10 and columns x-10 and x, then checks the four corners the grid misses. Because
        // the spacing is below the 32-unit tile size, any tile overlapping the box contains a
        // probe.
        float top = y - 20, bottom = 19 + y;
        for (float row = top; row <= bottom; row += 10) {
            for (float col = x - 10; col <= 9 + x; col += 10) {
                if (isSolidPoint(col, row)) return true;
            }
        }
        float right = 9 + x, left = x - 10;
        return isSolidPoint(right, bottom) || isSolidPoint(left, bottom) || isSolidPoint(right, top) || isSolidPoint(left, top);
    }

    // parallax skyline band: blocks with a few lit windows
    public final void drawTileBand(Canvas c, int w, int h, float shiftX, float shiftY, int color, float baseFrac, float spacing, int windowColor) {
        // Blocks are spacing wide and start at the first index left of the scrolled edge. Each
        // index gets a fixed height from a hash of i, so a building keeps its shape while
        // scrolling, with tops between 10% and about 29% of the screen above baseFrac.
        int first = (int) (float) Math.floor(shiftX / spacing);
        for (int i = first; (i - first) * spacing - (shiftX - first * spacing) < w + spacing; i++) {
            float left = i * spacing - shiftX;
            float fh = h;
            float top = fh * baseFrac - ((i * 7919 + 13) % 17 / 17.0f * 0.2f + 0.1f) * fh - shiftY;
            Paint paint = sparkPaint;
            paint.setColor(color);
            float right = left + spacing;
            float gap = 6;
            c.drawRect(left, top, right - gap, fh, paint);
            // Indexes divisible by 5 get a narrow block on the roof.
            if (i * 31 % 5 == 0) {
                c.drawRect(0.3f * spacing + left, top - 0.08f * fh, 0.42f * spacing + left, top, paint);
            }
            paint.setColor(windowColor);
            float wy = top + 10;
            int row = 0;
            while (wy < 0.9f * fh) {
                float winSize = 8;
                float wx = left + winSize;
                int col = 0;
                while (wx < right - 16) {
                    // About one window in five is lit. The choice depends only on index, column
                    // and row, so the pattern is stable across frames, and floorMod keeps negative
                    // indexes valid.
                    if (Math.floorMod(i * 5 + (col * 13 + row * 7), 5) == 0) {
                        c.drawRect(wx, wy, wx + gap, wy + winSize, paint);
                    }
                    wx += 14f;
                    col++;
                }
                wy += 18f;
                row++;
            }
        }
    }

    /**
     * Positions are computed from launch values rather than stepped: x = x + vx*t and y = y + vy*t
     * + gravity*t²/2, with alpha fading linearly to 0 over the life. Kind 1 is a spinning chip,
     * kind 2 a puff that grows to 2.6 times its size, and others are dots that shrink to 60%.
     * Sparks whose start lies in the future are kept but not drawn.
     */
    public final void drawDebris(Canvas c, long now) {
        ArrayList<Spark> sparks = debris;
        Iterator<Spark> it = sparks.iterator();
        while (it.hasNext()) {
            Spark sp = it.next();
            long age = now - sp.startMs;
            long life = sp.lifeMs;
            if (age <= life && age >= 0L) {
                float t = age;
                float progress = t / life;
                float secs = t / 1000.0f;
                float x = sp.vx * secs + sp.x;
                float y0 = sp.vy * secs + sp.y;
                float y = sp.gravity * 0.5f * secs * secs + y0;
                int color = sp.color;
                int alpha = GameUtils.coerceIn((int) ((1 - progress) * Color.alpha(color)), 0, 255);
                Paint paint = sparkPaint;
                paint.setColor(alpha << 24 | color & 0xffffff);
                int kind = sp.kind;
                if (kind == 1) {
                    c.save();
                    c.rotate(t * 0.9f, x, y);
                    c.drawRect(x - 1.2f, y - 2.4f, x + 1.2f, y + 2.4f, paint);
                    c.restore();
                } else if (kind == 2) {
                    c.drawCircle(x, y, (progress * 1.6f + 1) * sp.size, paint);
                } else {
                    c.drawCircle(x, y, (1 - progress * 0.4f) * sp.size, paint);
                }
                continue;
            }
            if (age > life) it.remove();
        }
        while (sparks.size() > 500) sparks.remove(0);
    }

    // the two stick pads at the bottom corners plus the grenade and melee buttons
    public final void drawHud(Canvas c, int w, int h, long now, JSONObject mine) {
        // Lays out both buttons relative to the safe insets and stores them for onTouch. Sizes
        // come from base, 7.5% of the shorter side: the grenade button sits at 56% of the width
        // near the bottom, and melee on the right at 46% of the height.
        Rect safe = ScratchRects.scratchRect;
        float base = Math.min(w, h) * 0.075f;
        float fw = w;
        float nadeX = 0.56f * fw;
        float joyR = 2.4f * base, gap = 0.4f * base;
        nadeButton.set(nadeX - base, h - safe.bottom - joyR, nadeX + base, h - safe.bottom - gap);
        float fh = h;
        float meleeY = 0.46f * fh;
        meleeButton.set(w - safe.right - joyR, meleeY - base, w - safe.right - gap, meleeY + base);
        int nades = mine != null ? mine.optInt("nades") : 0;
        long nadeTap = lastNadeTapMs;
        // The grenade button shows the stock count and is drawn inactive at zero.
        drawButton(now, this, c, nadeButton, nadeTap, String.valueOf(nades), nades > 0, new SoldierDrawer(this, nades, c));
        drawButton(now, this, c, meleeButton, lastMeleeTapMs, "", true, new ScreenLambda(0, this, c));
        // A held pad is drawn at its touch-down point, tinted by the last sent jet or fire flag.
        // An idle pad shows a hint circle in its corner instead.
        if (movePointerId != -1) {
            drawJoystick(this, c, moveStart, moveCur, sentJet ? -855664067 : -867311105, "FLY");
        } else {
            float mx = 0.16f * fw + safe.left, my = h - safe.bottom - fh * 0.2f;
            sparkPaint.setColor(412526079);
            c.drawCircle(mx, my, joyRadius * 0.8f, sparkPaint);
            textPaint.setTextSize(fh * 0.028f);
            textPaint.setColor(-1712788235);
            c.drawText("Move \u00b7 up to fly", mx, fh * 0.01f + my, textPaint);
        }
        if (firePointerId != -1) {
            drawJoystick(this, c, fireStart, fireCur, sentFire ? -855680422 : -855648945, null);
        } else {
            float ax = fw * 0.8f, ay = h - safe.bottom - fh * 0.2f;
            sparkPaint.setColor(419392385);
            c.drawCircle(ax, ay, joyRadius * 0.8f, sparkPaint);
            textPaint.setTextSize(0.028f * fh);
            textPaint.setColor(-1712788235);
            c.drawText("Aim \u00b7 push to fire", ax, fh * 0.01f + ay, textPaint);
        }
    }

    /**
     * Screen-space HUD on scale = 1% of the height: a top-left health and fuel panel, a centered
     * timer with the goal and score pills, a top-right weapon panel, the kill feed, then
     * full-screen overlays for death, intro and the end card. The overlays come in that order, so
     * later ones cover earlier ones.
     */
    public final void drawStatusBar(Canvas c, int w, int h, JSONObject s, JSONObject me, long now) {
        try {
            Rect safe = ScratchRects.scratchRect;
            float cornerY = safe.top + 6.0f;
            float fh = h;
            float scale = fh / 100.0f;
            float fw = w;
            float panelW = fw * 0.25f;
            float panelH = scale * 12.0f;
            float corner = safe.left + 10.0f;
            sparkPaint.setColor(-1291121124);
            float panelBottom = cornerY + panelH;
            float round = scale * 2.4f;
            c.drawRoundRect(corner, cornerY, corner + panelW, panelBottom, round, round, sparkPaint);
            PaintHelper.applyStroke(sparkPaint, Paint.Style.STROKE, 2.0f, 1442840575);
            c.drawRoundRect(corner, cornerY, corner + panelW, panelBottom, round, round, sparkPaint);
            sparkPaint.setStyle(Paint.Style.FILL);
            // Both bars treat 100 as full. Values are read as ints from the player's entry; fuel
            // is the value draw wrote back while predicting.
            float hp = (me != null ? me.optInt("hp") : 0) / 100.0f;
            float fuel = (me != null ? me.optInt("fuel") : 0) / 100.0f;
            float iconGap = scale * 6;
            float barX = corner + iconGap;
            float barW = panelW - 8 * scale;
            float barH = scale * 2.6f;
            float pad = scale * 3;
            float picX = corner + pad;
            float small = scale * 1.6f;
            drawHeart(c, picX, 3.9f * scale + cornerY, small);
            drawBar(barX, cornerY + barH, barW, barH, hp, -2080517, -6543440, c);
            drawFuelDrop(c, picX, 8.3f * scale + cornerY, 1.7f * scale);
            float fuelRow = scale * 7.0f;
            drawBar(barX, cornerY + fuelRow, barW, barH, fuel, -11549705, -14787624, c);
            // Timer as mm:ss from whole seconds, turning red for the last ten.
            long timeLeft = s.optLong("timeLeft") / 1000;
            boolean alert = 1 <= timeLeft && timeLeft < 11;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(6.2f * scale);
            textPaint.setColor(alert ? -38015 : -1);
            float ty = 21.0f * scale + safe.top;
            textPaint.setShadowLayer(4.0f, 0.0f, 2.0f, -1442840576);
            float centerX = fw / 2.0f;
            c.drawText(String.format("%02d:%02d", timeLeft / 60, timeLeft % 60), centerX, ty, textPaint);
            textPaint.setTextSize(barH);
            textPaint.setColor(-1512203);
            c.drawText(PaintHelper.formatWithLabel(s.optInt("killsToWin", 10), "FIRST TO ", " KILLS"), centerX, 3.8f * scale + ty, textPaint);
            JSONArray all = s.optJSONArray("players");
            if (all != null) {
                ArrayList<JSONObject> ps = new ArrayList<>(all.length());
                for (int x = 0; x < all.length(); x++) ps.add(all.getJSONObject(x));
                // Pills are measured first so the row can be centered. Each is its label width
                // plus 4.4 units, plus barH when the player has a star, with one unit of gap
                // between pills.
                List<JSONObject> sorted = CollectionsKt.sortedWith(ps, new KeyComparator(1));
                textPaint.setTextSize(scale * 2.8f);
                ArrayList<String> labels = new ArrayList<>(sorted.size());
                for (JSONObject p : sorted) {
                    String name = names.get(p.optString("id"));
                    if (name == null) name = "?";
                    labels.add(name + " " + p.optInt("k"));
                }
                ArrayList<Float> widths = new ArrayList<>(sorted.size());
                int index = 0;
                for (JSONObject p : sorted) {
                    float width = scale * 4.4f + textPaint.measureText(labels.get(index));
                    widths.add(width + (StarRenderer.colorFor(p.optString("id")) != 0 ? barH : 0.0F));
                    index++;
                }
                float total = 0.0F;
                for (Float width : widths) total = width + total;
                float px = centerX - ((sorted.size() - 1) * scale + total) / 2;
                index = 0;
                for (JSONObject p : sorted) {
                    String pid = p.optString("id");
                    Integer slot = playerIndex.get(pid);
                    if (slot == null) slot = index;
                    int color = teamColors[slot % teamColors.length];
                    // The own pill is drawn light with dark text; all others are dark with white
                    // text.
                    sparkPaint.setColor(Objects.equals(pid, playerId) ? -419430401 : -1291121124);
                    float pillRound = scale * 2.0f;
                    c.drawRoundRect(px, 5.4f * scale + ty, widths.get(index) + px, 9.6f * scale + ty, pillRound, pillRound, sparkPaint);
                    sparkPaint.setColor(color);
                    float dotY = scale * 7.5f + ty;
                    c.drawCircle(px + pillRound, dotY, scale * 0.9f, sparkPaint);
                    int starColor = StarRenderer.colorFor(pid);
                    float labelOffset;
                    if (starColor != 0) {
                        StarRenderer.drawStar(c, scale * 4.4f + px, dotY, scale * 1.1f, starColor, now);
                        labelOffset = scale * 6.0f;
                    } else {
                        labelOffset = scale * 3.4f;
                    }
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setColor(Objects.equals(pid, playerId) ? -15658735 : -1);
                    c.drawText(labels.get(index), labelOffset + px, 8.5f * scale + ty, textPaint);
                    px = widths.get(index) + scale + px;
                    index++;
                }
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
            textPaint.clearShadowLayer();
            float win = fw * 0.22f;
            float wl = w - safe.right - 10.0f - win;
            sparkPaint.setColor(-1291121124);
            float wr = wl + win;
            c.drawRoundRect(wl, cornerY, wr, panelBottom, round, round, sparkPaint);
            PaintHelper.applyStroke(sparkPaint, Paint.Style.STROKE, 2.0f, 1442840575);
            c.drawRoundRect(wl, cornerY, wr, panelBottom, round, round, sparkPaint);
            sparkPaint.setStyle(Paint.Style.FILL);
            // Weapon panel with icon, display name and ammo. Missing or negative ammo reads as ∞,
            // and fewer than 6 rounds turn red.
            String wpn = me != null ? me.optString("wpn") : null;
            if (wpn == null) wpn = "pistol";
            c.save();
            float iconX = 2.5f * scale + wl;
            c.translate(iconX, panelH * 0.45f + cornerY);
            float iconScale = 0.32f * scale;
            c.scale(iconScale, iconScale);
            CharacterDrawer.drawWeapon(c, wpn, false);
            c.restore();
            int ammo = me != null ? me.optInt("ammo", -1) : -1;
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(barH);
            textPaint.setColor(-4669734);
            String weaponName = weaponNames.get(wpn);
            c.drawText(weaponName != null ? weaponName : wpn, iconX, panelBottom - small, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setTextSize(scale * 4.4f);
            textPaint.setColor(ammo >= 0 && ammo < 6 ? -38015 : -1);
            c.drawText(ammo < 0 ? "\u221e" : String.valueOf(ammo), wr - 9.5f * scale, panelH * 0.62f + cornerY, textPaint);
            // grenade glyph with the stock count under it
            float glyphX = wr - 5.0f * scale;
            float glyphY = panelH / 2 + cornerY;
            sparkPaint.setColor(-12686546);
            float bodyHalf = 2.2f * scale;
            c.drawOval(glyphX - small, glyphY - bodyHalf, glyphX + small, glyphY + bodyHalf, sparkPaint);
            sparkPaint.setColor(-6645094);
            float pinHalf = 0.7f * scale;
            float pinTop = scale * 3.0f;
            c.drawRect(glyphX - pinHalf, glyphY - pinTop, glyphX + pinHalf, glyphY - scale * 2.0f, sparkPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(round);
            textPaint.setColor(-1);
            c.drawText(Interpolate.formatDelta(me != null ? me.optInt("nades") : 0, "x"), glyphX, 4.6f * scale + glyphY, textPaint);
            // The reload strip appears above 120 and lengthens as reload counts down: reload 700
            // fills 1 - 700/1400, half the width, and 1400 or more shows nothing.
            int reloading = me != null ? me.optInt("reload") : 0;
            if (reloading > 120) {
                sparkPaint.setColor(1442829647);
                float reloadX = scale * 2 + wl;
                c.drawRect(reloadX, panelBottom - 0.8f * scale, (1 - Math.min(1.0f, reloading / 1400.0f)) * (win - 4 * scale) + reloadX,
                        panelBottom - 0.3f * scale, sparkPaint);
            }
            while (!killFeed.isEmpty() && now - killFeed.first().time > 5000L) killFeed.removeFirst();
            // Lines older than 5 s were pruned just above, and the rest fade over their last
            // second: at 4.5 s alpha is 50%. Highlighted lines get a different backing color.
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setTextSize(scale * 2.7f);
            int y = 0;
            for (LabelText item : killFeed) {
                float yy = y * scale * 4.4f + (4.5f * scale + panelBottom);
                float itemWidth = textPaint.measureText(item.text) + pad;
                float fade = 1 - GameUtils.coerceIn((now - item.time - 4000) / 1000.0f, 0.0f, 1.0f);
                boolean hl = item.highlighted;
                sparkPaint.setColor(Color.argb((int) (180 * fade), hl ? 120 : 11, hl ? 30 : 14, hl ? 50 : 28));
                float feedRight = w - safe.right - 10.0f;
                float feedRound = scale * 1.4f;
                c.drawRoundRect(feedRight - itemWidth, yy - pinTop, feedRight, scale * 1.1f + yy, feedRound, feedRound, sparkPaint);
                textPaint.setColor(Color.argb((int) (255 * fade), 255, 255, 255));
                c.drawText(item.text, w - safe.right - 10.0f - 1.5f * scale, yy, textPaint);
                y++;
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The death overlay shows only while the round is running: the player is dead, the
            // intro is over and there is no winner. The respawn count rounds resp up to whole
            // seconds, so 1500 shows 2.
            if (me != null && !me.optBoolean("alive") && s.optLong("introLeft") <= 0L && (s.opt("winner") == null || Objects.equals(s.opt("winner"), JSONObject.NULL))) {
                sparkPaint.setColor(-2012804844);
                c.drawRect(0.0f, 0.0f, fw, fh, sparkPaint);
                textPaint.setTextSize(fuelRow);
                textPaint.setColor(-38015);
                c.drawText("You were taken out", centerX, fh * 0.45f, textPaint);
                textPaint.setTextSize(scale * 3.4f);
                textPaint.setColor(-1512203);
                if (killedBy.length() > 0) c.drawText("by " + killedBy, centerX, fh * 0.52f, textPaint);
                c.drawText("Back in " + (me.optLong("resp") + 999) / 1000 + "\u2026", centerX, fh * 0.6f, textPaint);
            }
            long introLeft = s.optLong("introLeft");
            // Intro overlay: a dimmed screen, the map name and a popping count. After the intro,
            // "GO!" fades from full alpha to 0 over 700 ms from goFlashStart.
            if (introLeft > 0L || now - goFlashStart < 700L) {
                if (introLeft > 0L) {
                    sparkPaint.setColor(-1727592172);
                    c.drawRect(0.0f, 0.0f, fw, fh, sparkPaint);
                }
                float pop = Easing.progress(now - pulseStart, 320L);
                int flashAlpha = introLeft > 0L ? 255 : GameUtils.coerceIn((int) ((1 - (now - goFlashStart) / 700.0f) * 255), 0, 255);
                if (introLeft > 0L) {
                    JSONObject map = s.optJSONObject("map");
                    if (map != null) {
                        String mapName = map.optString("name");
                        if (mapName != null) {
                            textPaint.setTextSize(pinTop);
                            textPaint.setColor(-4669734);
                            c.drawText("MAP", centerX, fh * 0.4f, textPaint);
                            textPaint.setTextSize(scale * 7.5f);
                            textPaint.setColor(-670639);
                            c.drawText(mapName.toUpperCase(Locale.ROOT), centerX, 0.48f * fh, textPaint);
                        }
                    }
                }
                textPaint.setTextSize(22.0f * scale * pop);
                textPaint.setColor(introLeft > 0L ? Color.argb(flashAlpha, 255, 255, 255) : Color.argb(flashAlpha, 245, 196, 81));
                c.drawText(introLeft > 0L ? String.valueOf((introLeft + 999) / 1000) : "GO!", centerX, 0.72f * fh, textPaint);
                if (introLeft > 0L) {
                    textPaint.setTextSize(scale * 3.4f);
                    textPaint.setColor(-5663745);
                    c.drawText("Left thumb: move \u00b7 push up to fly    Right thumb: aim \u00b7 push far to fire", centerX, 0.84f * fh, textPaint);
                }
            }
            // End card: the backdrop darkens over 300 ms and the card grows with Easing.progress over
            // 420 ms from winnerSince. A winner of "draw" reads "Draw", the own id reads
            // "Victory!", and anyone else reads "<name> wins".
            Object winner = s.opt("winner");
            if (winner != null && !winner.equals(JSONObject.NULL)) {
                long since = GameUtils.coerceAtLeast(now - winnerSince, 0L);
                sparkPaint.setColor(Color.argb((int) (GameUtils.coerceIn(since / 300.0f, 0.0f, 1.0f) * 190), 7, 9, 20));
                c.drawRect(0.0f, 0.0f, fw, fh, sparkPaint);
                float pop = Easing.progress(since, 420L);
                boolean won = Objects.equals(winner.toString(), playerId);
                float cardY = fh / 2.0f;
                sparkPaint.setColor(-266986699);
                float halfW = fw * 0.44f * pop / 2;
                float cardLeft = centerX - halfW;
                float halfH = fh * 0.62f * pop / 2;
                float cardTop = cardY - halfH;
                float cardRight = centerX + halfW;
                float cardBottom = cardY + halfH;
                c.drawRoundRect(cardLeft, cardTop, cardRight, cardBottom, 28.0f, 28.0f, sparkPaint);
                sparkPaint.setStyle(Paint.Style.STROKE);
                sparkPaint.setStrokeWidth(3.0f);
                sparkPaint.setColor(won ? -670639 : 1149000959);
                c.drawRoundRect(cardLeft, cardTop, cardRight, cardBottom, 28.0f, 28.0f, sparkPaint);
                sparkPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextSize(8.0f * scale * pop);
                textPaint.setColor(won ? -670639 : -1);
                String title = winner.toString();
                String label;
                if (Objects.equals(title, "draw")) {
                    label = "Draw";
                } else if (Objects.equals(title, playerId)) {
                    label = "Victory!";
                } else {
                    String winnerName = names.get(winner.toString());
                    label = (winnerName == null ? "Rival" : winnerName).concat(" wins");
                }
                c.drawText(label, centerX, 11.0f * scale * pop + cardTop, textPaint);
                // standings list once the card has popped in
                if (all != null && pop > 0.9f) {
                    ArrayList<JSONObject> ps = new ArrayList<>(all.length());
                    for (int x = 0; x < all.length(); x++) ps.add(all.getJSONObject(x));
                    KeyComparator comparator = new KeyComparator(0);
                    List<JSONObject> rows = CollectionsKt.sortedWith(ps, new ChainedComparator(comparator, 0));
                    textPaint.setTextSize(3.2f * scale);
                    int rank = 0;
                    for (JSONObject p : rows) {
                        int place = rank + 1;
                        float rowY = rank * scale * 6.4f + (20.0f * scale + cardTop);
                        String pid = p.optString("id");
                        if (Objects.equals(pid, playerId)) {
                            sparkPaint.setColor(587202559);
                            c.drawRoundRect(cardLeft + pad, rowY - 4.2f * scale, cardRight - pad, 1.8f * scale + rowY, 10.0f, 10.0f, sparkPaint);
                        }
                        Integer colourIdx = playerIndex.get(pid);
                        if (colourIdx == null) colourIdx = rank;
                        sparkPaint.setColor(teamColors[colourIdx % teamColors.length]);
                        c.drawCircle(cardLeft + iconGap, rowY - 1.2f * scale, scale * 1.1f, sparkPaint);
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        textPaint.setColor(-1);
                        String rowName = names.get(pid);
                        if (rowName == null) rowName = "?";
                        c.drawText(place + ". " + rowName, 9 * scale + cardLeft, rowY, textPaint);
                        textPaint.setTextAlign(Paint.Align.RIGHT);
                        textPaint.setColor(-4669734);
                        c.drawText(p.optInt("k") + " kills \u00b7 " + p.optInt("d") + " deaths", cardRight - 5 * scale, rowY, textPaint);
                        rank = place;
                    }
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTextSize(scale * 2.8f);
                    textPaint.setColor(-7630154);
                    c.drawText("Next round in a moment", centerX, cardBottom - scale * 3.5f, textPaint);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Each item has a base pad and a lamp bar. The lamp uses the kind color when "up" and another
     * color otherwise, and only up items draw a glyph, bobbing ±3 units with a phase offset by x
     * so neighbors do not bob together. Kind "h" is a medkit; anything else is drawn as that
     * weapon.
     */
    public final void drawItems(Canvas c, JSONObject s, long now) {
        JSONArray items = s.optJSONArray("items");
        if (items == null) return;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            float x = (float) item.optDouble("x");
            float y = (float) item.optDouble("y");
            boolean up = item.optBoolean("up");
            String kind = item.optString("k");
            Paint paint = sparkPaint;
            paint.setColor(-12959925);
            float halfPad = 13;
            float glyphOffset = 16;
            c.drawRoundRect(x - halfPad, 12 + y, x + halfPad, y + glyphOffset, 2.0f, 2.0f, paint);
            paint.setColor(up ? (Objects.equals(kind, "h") ? -10755190 : -10929) : -9735788);
            float lampHalf = 10;
            c.drawRect(x - lampHalf, 11 + y, x + lampHalf, y + 12.5f, paint);
            if (up) {
                float bob = (float) Math.sin(now / 300.0 + x) * 3.0f;
                paint.setColor(Objects.equals(kind, "h") ? 861660042 : 872404303);
                float glyphY = y + bob;
                c.drawCircle(x, glyphY, 16.0f, paint);
                if (Objects.equals(kind, "h")) {
                    // medkit: white box with a red cross
                    paint.setColor(-1);
                    float boxLeft = x - 9;
                    float boxTop = y - 7 + bob;
                    float boxRight = x + 9;
                    float boxBottom = 7 + y + bob;
                    c.drawRoundRect(boxLeft, boxTop, boxRight, boxBottom, 3.0f, 3.0f, paint);
                    paint.setColor(-1754827);
                    c.drawRect(x - 2, y - 5 + bob, x + 2, y + 5 + bob, paint);
                    c.drawRect(x - 5, y - 2 + bob, x + 5, y + 2 + bob, paint);
                    PaintHelper.applyStroke(paint, Paint.Style.STROKE, 1.2f, -14013910);
                    c.drawRoundRect(boxLeft, boxTop, boxRight, boxBottom, 3.0f, 3.0f, paint);
                    paint.setStyle(Paint.Style.FILL);
                } else {
                    c.save();
                    c.translate(x - glyphOffset, glyphY);
                    c.scale(0.9f, 0.9f);
                    CharacterDrawer.drawWeapon(c, kind, false);
                    c.restore();
                }
            }
        }
    }

    /**
     * Seventy screen-space flakes computed purely from time. Each falls at 30 to 102 px/s by i % 7
     * and wraps at the screen height, sways ±20 px, shifts against 40% of camX and wraps across
     * the width; the radius is 1.4 to 3.4 by i % 3.
     */
    public final void drawSnow(Canvas c, int w, int h, long now) {
        Paint paint = sparkPaint;
        paint.setColor(-1140850689);
        for (int i = 0; i < 70; i++) {
            float speed = i % 7 * 12.0F + 30.0F;
            float fi = i;
            double t = now;
            float drift = (float) Math.sin(t / 900.0f + fi) * 20 + 131.7f * fi;
            float px = Float.isNaN(camX) ? 0.0f : camX;
            float fw = w;
            c.drawCircle(((drift - px * 0.4f) % fw + fw) % fw, (float) ((t / 1000.0 * speed + fi * 97.3f) % h), i % 3 + 1.4f, paint);
        }
    }

    /**
     * Draws one soldier at its resolved position. Facing comes from the sign of the aim's cosine.
     * Motion and jet state come from the predicted body for the own soldier and from the snapshot
     * otherwise. Exhaust is added on about half the frames while jetting, with a 90 ms hit flash
     * and a recoil of 3.5 units fading over 110 ms.
     */
    public final void drawSoldier(Canvas c, JSONObject p, float x, float y, float angle, int color, boolean you, long now, SoldierStats predict) {
        String id = p.optString("id");
        float sign = (float) Math.cos(angle) >= 0.0f ? 1.0f : -1.0f;
        Long ht = lastHit.get(id);
        boolean flash = (ht != null ? now - ht : 9999L) < 90L;
        float vx = predict != null ? predict.vx : (float) p.optDouble("vx");
        boolean grounded = predict != null ? predict.grounded : p.optBoolean("ground");
        boolean jetting = predict != null ? predict.jetting : p.optBoolean("jet");
        if (jetting && rng.nextFloat() < 0.5f) {
            debris.add(new Spark(x - sign * 9, y + 20.0f, (rng.nextFloat() - 0.5f) * 30,
                    rng.nextFloat() * 40 + 40.0f, 2009910476, now, 600L, rng.nextFloat() * 3 + 4.0f, -60.0f, 2));
        }
        Long sh = lastShot.get(id);
        float recoil = sh != null ? (1 - GameUtils.coerceIn((now - sh) / 110.0f, 0.0f, 1.0f)) * 3.5F : 0.0f;
        // the player's own look when one was sent, else the default one
        Look look = looks.get(id);
        CharacterDrawer.instance.drawCharacter(c, look != null ? look : defaultLook, x, y, angle, color, grounded, vx, jetting,
                p.optString("wpn", "pistol"), flash, recoil);
        // The shield bubble's alpha pulses between 40 and 80.
        if (p.optBoolean("shield")) {
            float pulse = (float) Math.sin(now / 120.0) * 0.5f + 0.5f;
            sparkPaint.setColor(Color.argb((int) (pulse * 40 + 40), 120, 220, 255));
            c.drawCircle(x, y - 4, 30.0f, sparkPaint);
            PaintHelper.applyStroke(sparkPaint, Paint.Style.STROKE, 1.5F, -1432623105);
            c.drawCircle(x, y - 4, 30.0f, sparkPaint);
            sparkPaint.setStyle(Paint.Style.FILL);
        }
        float starX, starY;
        int tier;
        // Others get a health bar whose color changes at 50% and 25%, and a shadowed name; the own
        // soldier gets only a marker triangle. A nonzero StarRenderer.colorFor adds a star beside
        // the name or marker; otherwise the method returns early.
        if (!you) {
            float hp = p.optInt("hp") / 100.0f;
            sparkPaint.setColor(-1442840576);
            c.drawRoundRect(x - 17, y - 39, x + 17, y - 35, 2.0f, 2.0f, sparkPaint);
            sparkPaint.setColor(hp > 0.5f ? -11870592 : hp > 0.25f ? -19129 : -42406);
            c.drawRoundRect(x - 16.5f, y - 38.5f, 33 * hp + (x - 16.5f), y - 35.5f, 2.0f, 2.0f, sparkPaint);
            textPaint.setTextSize(9.5f);
            textPaint.setColor(-14803422);
            String name = names.get(id);
            if (name == null) name = "";
            c.drawText(name, x + 0.7f, y - 42.3f, textPaint);
            textPaint.setColor(color);
            c.drawText(name, x, y - 43.0f, textPaint);
            tier = StarRenderer.colorFor(id);
            if (tier == 0) return;
            starX = x - textPaint.measureText(name) / 2 - 7.0f;
            starY = y - 46.5f;
        } else {
            sparkPaint.setColor(color);
            path.reset();
            path.moveTo(x - 5, y - 44);
            path.lineTo(x + 5, y - 44);
            path.lineTo(x, y - 38);
            path.close();
            c.drawPath(path, sparkPaint);
            tier = StarRenderer.colorFor(id);
            if (tier == 0) return;
            starX = 11.0f + x;
            starY = y - 41.0f;
        }
        StarRenderer.drawStar(c, starX, starY, 4.6f, tier, now);
    }

    /**
     * Draws the visible window of the grid in three passes: shadows under solid tiles that have
     * open space below, cached tile bitmaps, then outlines on exposed sides. The window arrives in
     * world units and is divided by 32; columns are bounded by row 0's length and rows by the grid
     * size.
     */
    public final void drawTerrain(Canvas c, float scale, float x1, float x2, float y1, float y2) {
        ArrayList<String> grid = tiles;
        if (grid == null) return;
        float tile = 32;
        int minCol = Math.max(0, (int) (x1 / tile)), maxCol = Math.min(grid.get(0).length() - 1, (int) (x2 / tile));
        int minRow = Math.max(0, (int) (y1 / tile)), maxRow = Math.min(grid.size() - 1, (int) (y2 / tile));
        Paint paint = sparkPaint;
        paint.setColor(570425344);
        // drop shadow under overhangs
        for (int gy = minRow; gy <= maxRow; gy++)
            for (int gx = minCol; gx <= maxCol; gx++)
                if (tileAt(gx, gy) != '.' && tileAt(gx, gy + 1) == '.') {
                    float left = gx * 32.0f, top = gy * 32.0f;
                    c.drawRect(left, top + tile, left + tile, top + 40, paint);
                }
        // tiles are baked into bitmaps per (tile, surface, variant, theme) at the current scale
        if (scale != cacheScale) {
            for (Bitmap old : tileCache.values()) old.recycle();
            tileCache.clear();
            cacheScale = scale;
        }
        float oy = tileOverhang;
        for (int gy = minRow; gy <= maxRow; gy++) for (int gx = minCol; gx <= maxCol; gx++) {
            char t = tileAt(gx, gy);
            if (t == '.') continue;
            boolean top = tileAt(gx, gy - 1) == '.';
            // Three variants per tile, picked from a hash of the cell, so neighbors differ while a
            // given cell always looks the same. The variant also seeds the Random used to bake it.
            int seed = Math.abs(73856093 * gx ^ 19349663 * gy) % 3;
            String key = "" + t + top + seed + theme.surface;
            Bitmap bmp = tileCache.get(key);
            if (bmp == null) {
                // The bitmap covers the tile plus the overhang in pixels, rounded up plus one, so
                // at scale 2 it is 65 x 81. The canvas is shifted down by the overhang, so tile
                // coordinates 0–32 land in its lower part.
                bmp = Bitmap.createBitmap((int) (float) Math.ceil(tile * scale) + 1, (int) (float) Math.ceil((tile + oy) * scale) + 1, Bitmap.Config.ARGB_8888);
                Canvas bc = new Canvas(bmp);
                bc.scale(scale, scale);
                bc.translate(0.0f, oy);
                Random random = new Random(seed * 7 + t * 31 + (top ? 3 : 0));
                Paint bp = new Paint(Paint.ANTI_ALIAS_FLAG);
                bc.save();
                bc.clipRect(0.0f, 0.0f, 32.0f, 32.0f);
                // 'B' is brick with alternating row offsets. Every other solid char is earth with
                // specks and rock clusters.
                if (t == 'B') {
                    // brick rows, alternate rows offset by half a brick
                    bp.setColor(theme.groundColor);
                    bc.drawRect(0.0f, 0.0f, 32.0f, 32.0f, bp);
                    for (int row = 0; row < 4; row++) {
                        for (float bx = row % 2 == 1 ? -8.0f : 0.0f; bx < 32.0f; bx += 16.0f) {
                            int rockColor = theme.rockColor;
                            int tint = random.nextBoolean() ? -16777216 : -1;
                            bp.setColor(MapPainter.mixColor(random.nextFloat() * 0.14f, rockColor, tint));
                            float rowY = row * 8;
                            float rowBottom = rowY + 7.2f;
                            float left = bx + 0.8f;
                            float rowTop = rowY + 0.8f;
                            float right = bx + 15.2f;
                            bc.drawRect(left, rowTop, right, rowBottom, bp);
                            bp.setColor(872415231);
                            bc.drawRect(left, rowTop, right, rowY + 2.0f, bp);
                            bp.setColor(855638016);
                            bc.drawRect(left, rowY + 6.0f, right, rowBottom, bp);
                        }
                    }
                } else {
                    bp.setColor(theme.groundColor);
                    bc.drawRect(0.0f, 0.0f, 32.0f, 32.0f, bp);
                    bp.setColor(MapPainter.mixColor(0.15f, theme.groundColor, -16777216));
                    for (int i2 = 0; i2 < 14; i2++) bc.drawCircle(random.nextFloat() * tile, random.nextFloat() * tile, random.nextFloat() * 1.2f + 0.8f, bp);
                    // Two or three irregular rocks per tile with 5 or 6 sides, each with a
                    // highlight and an outline.
                    int clusters = random.nextInt(2) + 2;
                    for (int b = 0; b < clusters; b++) {
                        float cx = random.nextFloat() * 24 + 4, cy = random.nextFloat() * 24 + 4, r = random.nextFloat() * 5 + 4.0f;
                        path.reset();
                        int n = random.nextInt(2) + 5;
                        for (int i2 = 0; i2 < n; i2++) {
                            float ang = random.nextFloat() * 0.5f + i2 * 6.283f / n;
                            float dist = (random.nextFloat() * 0.35f + 0.75f) * r;
                            double d = ang;
                            float px2 = (float) Math.cos(d) * dist + cx, py2 = (float) Math.sin(d) * dist + cy;
                            if (i2 == 0) path.moveTo(px2, py2); else path.lineTo(px2, py2);
                        }
                        path.close();
                        bp.setStyle(Paint.Style.FILL);
                        bp.setColor(theme.rockColor);
                        bc.drawPath(path, bp);
                        bp.setColor(872415231);
                        bc.drawCircle(cx - r * 0.3f, cy - r * 0.3f, r * 0.35f, bp);
                        bp.setStyle(Paint.Style.STROKE);
                        bp.setStrokeWidth(1.3f);
                        bp.setColor(theme.outlineColor);
                        bc.drawPath(path, bp);
                        bp.setStyle(Paint.Style.FILL);
                    }
                }
                bc.restore();
                // Only tiles with open space above get a surface: grass blades, snow with an
                // occasional icicle, or a strip with rivets for other surfaces.
                if (top) {
                    String surface = theme.surface;
                    if (Objects.equals(surface, "grass")) {
                        path.reset();
                        float x = -1.0f;
                        path.moveTo(-1.0f, 8.0f);
                        while (x < 33.0f) {
                            path.lineTo(x + 2.0f, -2.0f - random.nextFloat() * 5.0f);
                            x += 4.0f;
                            path.lineTo(x, 1.5f);
                        }
                        path.lineTo(33.0f, 8.0f);
                        path.close();
                        bp.setColor(theme.surfaceColor);
                        bc.drawPath(path, bp);
                        bp.setColor(theme.surfaceTopColor);
                        bc.drawRect(-1.0f, 1.5f, 33.0f, 3.5f, bp);
                        bp.setStyle(Paint.Style.STROKE);
                        bp.setStrokeWidth(1.4f);
                        bp.setColor(MapPainter.mixColor(0.45f, theme.surfaceColor, -16777216));
                        bc.drawPath(path, bp);
                        bp.setStyle(Paint.Style.FILL);
                    } else if (Objects.equals(surface, "snow")) {
                        bp.setColor(-1);
                        bc.drawRect(-1.0f, 0.0f, 33.0f, 7.0f, bp);
                        for (float bx = 2.0f; bx < 33.0f; bx += 6.0f) bc.drawCircle(bx, 1.0f, random.nextFloat() * 2.2f + 3.5f, bp);
                        bp.setColor(-3152907);
                        bc.drawRect(-1.0f, 6.0f, 33.0f, 8.0f, bp);
                        // an occasional icicle below the snowline
                        bp.setColor(-1142492161);
                        if (random.nextBoolean()) {
                            path.reset();
                            float ix = random.nextFloat() * 20 + 6;
                            path.moveTo(ix - 2, 8.0f);
                            path.lineTo(ix, random.nextFloat() * 4 + 15.0f);
                            path.lineTo(ix + 2, 8.0f);
                            path.close();
                            bc.drawPath(path, bp);
                        }
                    } else {
                        bp.setColor(theme.surfaceColor);
                        bc.drawRect(-1.0f, -2.0f, 33.0f, 5.0f, bp);
                        bp.setColor(theme.surfaceTopColor);
                        bc.drawRect(-1.0f, -2.0f, 33.0f, -0.5f, bp);
                        bp.setColor(-12894394);
                        bc.drawCircle(5.0f, 1.5f, 1.0f, bp);
                        bc.drawCircle(21.0f, 1.5f, 1.0f, bp);
                        bp.setColor(-1592298);
                        // Short marks every 8 units start at seed * 4, so variants are offset from
                        // each other.
                        for (float s = seed * 4; s < 32.0f; s += 8.0f) bc.drawRect(s, 5.0f, s + 4, 7.0f, bp);
                    }
                }
                tileCache.put(key, bmp);
            }
            // Drawn one screen pixel (1/scale units) larger than the tile to hide seams between
            // neighboring bitmaps, and raised by the overhang.
            float left = gx * 32.0f, tp = gy * 32.0f, bleed = 1 / scale;
            tileDst.set(left, tp - oy, left + tile + bleed, tp + tile + bleed);
            c.drawBitmap(bmp, null, tileDst, bitmapPaint);
        }
        // outline the exposed sides and undersides of solid tiles
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setColor(theme.outlineColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int gy = minRow; gy <= maxRow; gy++)
            for (int gx = minCol; gx <= maxCol; gx++) {
                if (tileAt(gx, gy) == '.') continue;
                float px = gx * 32.0f, py = gy * 32.0f;
                // Side outlines start 4 units down on top tiles so they meet the surface
                // decoration. Bottom edges are outlined wherever open space lies below.
                if (tileAt(gx - 1, gy) == '.')
                    c.drawLine(px, py + (tileAt(gx, gy - 1) == '.' ? 4.0f : 0.0f), px, py + tile, paint);
                if (tileAt(gx + 1, gy) == '.')
                    c.drawLine(px + tile, py + (tileAt(gx, gy - 1) == '.' ? 4.0f : 0.0f), px + tile, py + tile, paint);
                if (tileAt(gx, gy + 1) == '.')
                    c.drawLine(px, py + tile, px + tile, py + tile, paint);
            }
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Drop shape from two quadratic curves, with a small highlight, sized relative to size.
     */
    public final void drawFuelDrop(Canvas c, float x, float y, float size) {
        Paint paint = sparkPaint;
        paint.setColor(-11549705);
        Path p = path;
        p.reset();
        float top = y - 1.3f * size;
        p.moveTo(x, top);
        float bulge = 1.1f * size;
        p.quadTo(x + bulge, y, x, y + size);
        p.quadTo(x - bulge, y, x, top);
        c.drawPath(p, paint);
        paint.setColor(-1968642);
        c.drawCircle(x, 0.3f * size + y, size * 0.35f, paint);
    }

    /**
     * Heart from two circular lobes over a downward triangle.
     */
    public final void drawHeart(Canvas c, float x, float y, float size) {
        Paint paint = sparkPaint;
        paint.setColor(-41846);
        float lobeX = 0.5f * size;
        float lobeY = y - 0.2f * size;
        float lobeR = 0.62f * size;
        c.drawCircle(x - lobeX, lobeY, lobeR, paint);
        c.drawCircle(lobeX + x, lobeY, lobeR, paint);
        Path p = path;
        p.reset();
        float halfW = 1.08f * size;
        p.moveTo(x - halfW, y);
        p.lineTo(x, size * 1.15f + y);
        p.lineTo(x + halfW, y);
        p.close();
        c.drawPath(p, paint);
    }

    /**
     * Clears per-match state, while names, looks, tiles, the tile cache and the sequence counter
     * carry over. Clearing localBody makes the next live snapshot reseed it, and lastFrameMs = 0
     * makes the first frame use 16 ms.
     */
    @Override
    public final void reset() {
        lastState = null;
        winnerSince = 0L;
        killFeed.clear();
        debris.clear();
        camX = Float.NaN;
        killedBy = "";
        lastHit.clear();
        stateHistory.clear();
        clockMs = 0.0;
        localBody.active = false;
        localBody.history.clear();
        sendTimes.clear();
        lastSq = 0;
        lastFrameMs = 0.0;
    }

    /**
     * Turns pad state into sent input and into the values prediction uses. Stick x under 0.2
     * counts as 0, and pushing up past 0.38 jets. Only fields that changed beyond small thresholds
     * are sent; if none changed, a message carrying only seq still goes out once a second.
     */
    public final void sendInput(long now, boolean immediate) throws JSONException {
        if (!immediate && now - lastSendMs < 40L) return;
        PointF mv = movePointerId != -1 ? joystickVector(moveStart, moveCur) : new PointF(0.0f, 0.0f);
        float desiredMx = Math.abs(mv.x) < 0.2f ? 0.0f : mv.x;
        boolean wantJet = mv.y < -0.38f;
        // Fire comes from a pending tap burst or from pushing the aim stick past 55%. The aim
        // updates only beyond 12%, so a resting thumb keeps the last angle.
        boolean wantFire = now < fireUntilMs;
        if (firePointerId != -1) {
            // the right thumb aims; pushing it far enough also fires
            PointF f = joystickVector(fireStart, fireCur);
            float m = (float) Math.hypot(f.x, f.y);
            if (m > 0.12f) { aimAngle = (float) Math.atan2(f.y, f.x); }
            if (m > 0.55f) wantFire = true;
        } else if (Math.abs(desiredMx) > 0.3f && (float) Math.cos(aimAngle) > 0 != desiredMx > 0) {
            // not aiming: face the way you run
            aimAngle = desiredMx > 0 ? -0.05f : 3.1915927f;
        }
        // moveX and jetting are set on every call, even when nothing is sent, so the predicted
        // body always uses the current stick.
        moveX = desiredMx;
        jetting = wantJet;
        JSONObject msg = new JSONObject();
        if (Math.abs(desiredMx - lastMoveX) > 0.05f) { msg.put("mx", desiredMx); lastMoveX = desiredMx; }
        if (wantJet != sentJet) { msg.put("jet", wantJet); sentJet = wantJet; }
        if (Math.abs(aimAngle - lastAim) > 0.015f) { msg.put("a", aimAngle); lastAim = aimAngle; }
        if (wantFire != sentFire) { msg.put("fire", wantFire); sentFire = wantFire; }
        // Every send gets the next seq and its time on the nanoTime ms scale, the same scale as
        // clockMs, so applyState can time the echo. Beyond 80 pending entries the oldest is
        // evicted.
        if (msg.length() > 0 || now - lastSendMs > 1000L) {
            msg.put("seq", ++seq);
            sendTimes.put(seq, System.nanoTime() / 1E06);
            socket.invoke(msg);
            lastSendMs = now;
            if (sendTimes.size() > 80) {
                sendTimes.remove(sendTimes.keySet().iterator().next());
            }
        }
    }

    /**
     * Each arrival is expected 50 ms after the last, and the clock moves only 10% of the way
     * toward the real arrival time. From clockMs 1000, an arrival at 1070 gives 1050 + 20 * 0.1 =
     * 1052; an arrival at 1400 is more than 250 ms off and snaps. Only the newest 8 samples are
     * kept.
     */
    public final void pushSample(double now, JSONObject state) {
        double expected = clockMs + 50.0;
        if (clockMs != 0.0) {
            // ease the clock toward arrival times unless it is far off
            double delta = now - expected;
            now = Math.abs(delta) > 250.0 ? now : expected + delta * 0.1;
        }
        clockMs = now;
        NumberedJson sample = new NumberedJson(now, state);
        ArrayDeque<NumberedJson> buf = stateHistory;
        buf.addLast(sample);
        while (buf.size() > 8) buf.removeFirst();
    }

    /**
     * Snaps the predicted body to the server entry and clears the correction and history, with
     * fuel defaulting to 100 when absent. active follows the alive flag passed in.
     */
    public final void resetLocalBody(JSONObject p, boolean alive) {
        SoldierStats b = localBody;
        b.active = alive;
        b.x = (float) p.optDouble("x");
        b.y = (float) p.optDouble("y");
        b.vx = (float) p.optDouble("vx");
        b.vy = (float) p.optDouble("vy");
        b.grounded = p.optBoolean("ground");
        b.jetting = p.optBoolean("jet");
        b.fuel = (float) p.optDouble("fuel", 100.0);
        b.correctionX = 0.0f;
        b.correctionY = 0.0f;
        b.history.clear();
    }

    /**
     * Hill silhouette sampled every 16 px from three summed sines of a world-relative u, so it
     * scrolls with shiftX. x starts at -(shiftX mod 16) so samples stay on the same world points.
     * With ice, local peaks get caps, and a translucent band covers everything below yFrac +
     * ampFrac.
     */
    public final void drawWaves(Canvas c, int w, int h, float shiftX, float shiftY, int color, float yFrac, float ampFrac, float phase, boolean ice) {
        float x = -((shiftX % 16.0f + 16.0f) % 16.0f);
        Path p = path;
        p.reset();
        float fh = h;
        p.moveTo(x, fh);
        ArrayList<Float> crestYs = new ArrayList<>(), crestXs = new ArrayList<>();
        float fw = w;
        float right = fw + 16.0f;
        for (; x <= right; x += 16.0f) {
            float u = (x + shiftX) / fh;
            float wave = (float) Math.sin(2.1f * u + phase) * 0.6f;
            wave = (float) Math.sin(2 * phase + 5.3f * u) * 0.28f + wave;
            float wy = (yFrac - shiftY / fh - ((float) Math.sin(3 * phase + u * 11.0f) * 0.12f + wave) * ampFrac) * fh;
            p.lineTo(x, wy);
            crestYs.add(wy);
            crestXs.add(x);
        }
        p.lineTo(right, fh);
        p.close();
        Paint wpPaint = sparkPaint;
        wpPaint.setColor(color);
        c.drawPath(p, wpPaint);
        if (ice) {
            // caps on the crests
            wpPaint.setColor(-855638017);
            for (int i = 1; i < crestYs.size() - 1; i++) {
                if (crestYs.get(i) < crestYs.get(i - 1) && crestYs.get(i) <= crestYs.get(i + 1)) {
                    float cx = crestXs.get(i);
                    c.drawOval(cx - 26, crestYs.get(i) - 2, cx + 26, crestYs.get(i) + 14, wpPaint);
                }
            }
        }
        wpPaint.setColor(587202559);
        c.drawRect(0.0f, (yFrac + ampFrac) * fh, fw, fh, wpPaint);
    }

    /**
     * Point test in world units on 32-unit tiles. Anything outside the grid is solid, and so is
     * every point while tiles is null; only '.' is open. Width is checked against row 0, and floor
     * keeps negative coordinates outside the grid (x = -5 maps to column -1).
     */
    public final boolean isSolidPoint(float x, float y) {
        ArrayList<String> g = tiles;
        if (g == null) return true;
        float tile = 32;
        int tx = (int) (float) Math.floor(x / tile), ty = (int) (float) Math.floor(y / tile);
        return !(tx >= 0 && ty >= 0 && ty < g.size() && tx < g.get(0).length() && g.get(ty).charAt(tx) == '.');
    }

    // stick offset scaled by the pad radius, with a dead zone and clamped to length 1
    public final PointF joystickVector(PointF origin, PointF knob) {
        float dx = (knob.x - origin.x) / joyRadius;
        float dy = (knob.y - origin.y) / joyRadius;
        float len = (float) Math.hypot(dx, dy);
        // Past the 0.15 dead zone, the remaining length is rescaled to 0–1. A knob half a radius
        // out (0.5) becomes (0.5 - 0.15) / 0.85 ≈ 0.41, and anything past the rim becomes 1.
        if (len < 0.15f) {
            return new PointF(0.0f, 0.0f);
        }
        float k = Math.min((len - 0.15f) / 0.85f, 1.0f) / len;
        return new PointF(dx * k, dy * k);
    }

    /**
     * Like isSolidPoint, but in cell coordinates and checked against each row's own length.
     * Outside the grid, or with no tiles, it reports '#', so the map's edges are shaded and
     * outlined as if bordered by solid tiles.
     */
    public final char tileAt(int x, int y) {
        ArrayList<String> g = tiles;
        if (g == null) return '#';
        return y < 0 || y >= g.size() || x < 0 || x >= g.get(y).length() ? '#' : g.get(y).charAt(x);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the cast is unchecked and the
        // original throwable propagates as is. The method never returns, so the outer throw at
        // each call site is never reached.
        throw (T) thrown;
    }
}
