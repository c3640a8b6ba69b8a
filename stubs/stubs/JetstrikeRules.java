/*
 * Stand-in for the game server's jetstrike rules (plain, not the real server's): a tile map of
 * 32-unit cells sent on the first snapshot of the map, soldiers under gravity with a fuel-limited
 * jet (the same constants GameView3 predicts with), aim and fire, grenades and melee, hits, deaths
 * and respawns, the echo of the last input sequence number, and kills to win. Snapshots carry the
 * fields GameView3.applyState reads.
 */
package stubs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JetstrikeRules implements GameServer.GameRules {
    static final int TILE = 32, COLS = 64, ROWS = 24;
    static final long INTRO = 3000, ROUND = 300_000, RESPAWN = 2500, SHIELD = 1500, FIRE_MS = 150, NADE_FUSE = 1400;
    static final int KILLS_TO_WIN = 10, BULLET_DMG = 20, MELEE_DMG = 50, NADE_DMG = 70;
    static final float BULLET_SPEED = 1500f, NADE_RADIUS = 95f;
    static final float[][] SPAWNS = {{96, 660}, {1952, 660}, {560, 360}, {1488, 360}};

    final Random random;
    final List<String> tiles = new ArrayList<>();
    final Map<String, Soldier> players = new LinkedHashMap<>();
    final List<float[]> bullets = new ArrayList<>(); // x, y, vx, vy, life ms
    final List<String> bulletOwners = new ArrayList<>();
    final List<float[]> nades = new ArrayList<>(); // x, y, vx, vy, fuse ms
    final List<String> nadeOwners = new ArrayList<>();
    JSONArray events = new JSONArray();
    int snapshots;
    long introLeft = INTRO, timeLeft = ROUND;
    String winner;

    static final class Soldier {
        String id, name;
        JSONObject look;
        boolean bot, alive = true, ground, jet, wantJet, fire, shieldOn;
        float x, y, vx, vy, a, mx, fuel = 100;
        int hp = 100, sq, nades = 3, k, d, slot;
        long reload, resp, shield = SHIELD, fireCool, botThink;
        double lastJet = -1e9, clock;
    }

    public JetstrikeRules() {
        this(new Random());
    }

    public JetstrikeRules(Random random) {
        this.random = random;
        for (int r = 0; r < ROWS; r++) {
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < COLS; c++) {
                char t = '.';
                if (r >= ROWS - 2 || c == 0 || c == COLS - 1) t = '#';
                // Brick ledges at three heights, mirrored around the middle.
                int m = Math.min(c, COLS - 1 - c);
                if (r == 17 && m >= 8 && m < 16 || r == 12 && m >= 14 && m < 24 || r == 7 && m >= 26) t = 'B';
                row.append(t);
            }
            tiles.add(row.toString());
        }
    }

    boolean solidPoint(float x, float y) {
        int tx = (int) Math.floor(x / TILE), ty = (int) Math.floor(y / TILE);
        return !(tx >= 0 && ty >= 0 && ty < ROWS && tx < COLS && tiles.get(ty).charAt(tx) == '.');
    }

    /** The soldier's 20x40 box around (x, y), probed as GameView3.isSolid does. */
    boolean solid(float x, float y) {
        float top = y - 20, bottom = 19 + y;
        for (float row = top; row <= bottom; row += 10)
            for (float col = x - 10; col <= 9 + x; col += 10)
                if (solidPoint(col, row)) return true;
        float right = 9 + x, left = x - 10;
        return solidPoint(right, bottom) || solidPoint(left, bottom) || solidPoint(right, top) || solidPoint(left, top);
    }

    @Override
    public void add(String id, String name, boolean bot, JSONObject join) {
        Soldier s = new Soldier();
        s.id = id;
        s.name = name;
        s.bot = bot;
        s.look = join != null ? join.optJSONObject("look") : null;
        s.slot = players.size();
        float[] at = SPAWNS[s.slot % SPAWNS.length];
        s.x = at[0];
        s.y = at[1];
        s.a = s.x < COLS * TILE / 2f ? 0f : (float) Math.PI;
        players.put(id, s);
    }

    @Override
    public void remove(String id) {
        players.remove(id);
    }

    @Override
    public void input(String id, JSONObject in) {
        try {
            Soldier s = players.get(id);
            if (s == null) return;
            if (in.has("mx")) s.mx = Math.max(-1f, Math.min(1f, (float) in.optDouble("mx")));
            if (in.has("jet")) s.wantJet = in.optBoolean("jet");
            if (in.has("a")) s.a = (float) in.optDouble("a");
            if (in.has("fire")) s.fire = in.optBoolean("fire");
            if (in.has("seq")) s.sq = in.optInt("seq");
            if (in.optBoolean("nade")) throwNade(s);
            if (in.optBoolean("melee")) melee(s);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean live(Soldier s) {
        return s.alive && introLeft <= 0 && winner == null;
    }

    @Override
    public void tick(long dt) {
        try {
            if (winner != null) return;
            if (introLeft > 0) {
                introLeft = Math.max(0, introLeft - dt);
                return;
            }
            timeLeft = Math.max(0, timeLeft - dt);
            for (Soldier s : players.values()) {
                if (!s.alive) {
                    s.resp -= dt;
                    if (s.resp <= 0) respawn(s);
                    continue;
                }
                if (s.bot) think(s, dt);
                move(s, dt);
                s.shield = Math.max(0, s.shield - dt);
                s.fireCool -= dt;
                if (s.fire && s.fireCool <= 0) shoot(s);
            }
            moveBullets(dt);
            moveNades(dt);
            if (timeLeft <= 0 && winner == null) {
                Soldier best = null;
                boolean tie = false;
                for (Soldier s : players.values()) {
                    if (best == null || s.k > best.k) { best = s; tie = false; }
                    else if (s.k == best.k) tie = true;
                }
                winner = best == null || tie ? "draw" : best.id;
                event("timeup");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Integrates one soldier in 1/60 s slices, as GameView3's prediction does. */
    void move(Soldier s, long dtMs) throws JSONException {
        float dt = dtMs / 1000f, step;
        for (float acc = dt; acc > 0f; acc -= step) {
            step = Math.min(acc, 1 / 60f);
            s.clock += step * 1000;
            float targetVx = s.mx * 235f, accel = (s.ground ? 2400f : 1300f) * step;
            if (s.vx < targetVx) s.vx = Math.min(targetVx, s.vx + accel);
            else if (s.vx > targetVx) s.vx = Math.max(targetVx, s.vx - accel);
            s.jet = s.wantJet && s.fuel > 0f;
            if (s.jet) {
                s.vy -= 2650f * step;
                s.fuel = Math.max(0f, s.fuel - 34f * step);
                s.lastJet = s.clock;
            } else if (s.ground && s.clock - s.lastJet > 250) {
                s.fuel = Math.min(100f, s.fuel + 30f * step);
            }
            s.vy = Math.max(-430f, Math.min(820f, s.vy + 1500f * step));
            int subs = Math.max(1, (int) Math.ceil(Math.max(Math.abs(s.vx), Math.abs(s.vy)) * step / 8));
            float sub = step / subs;
            s.ground = false;
            for (int k = 0; k < subs; k++) {
                float nx = s.x + s.vx * sub;
                if (!solid(nx, s.y)) s.x = nx; else s.vx = 0f;
                float ny = s.y + s.vy * sub;
                if (!solid(s.x, ny)) s.y = ny; else { if (s.vy > 0f) s.ground = true; s.vy = 0f; }
            }
            if (!s.ground && solid(s.x, s.y + 1.5f)) s.ground = true;
            if (s.ground && Math.abs(s.mx) < 0.1f) s.vx *= (float) Math.pow(0.7f, step / 0.05f);
        }
    }

    void shoot(Soldier s) throws JSONException {
        s.fireCool = FIRE_MS;
        float mx = s.x + (float) Math.cos(s.a) * 22, my = s.y - 4 + (float) Math.sin(s.a) * 22;
        bullets.add(new float[]{mx, my, (float) Math.cos(s.a) * BULLET_SPEED, (float) Math.sin(s.a) * BULLET_SPEED, 900});
        bulletOwners.add(s.id);
        event("shot").put("id", s.id).put("a", s.a).put("w", "rifle").put("x", mx).put("y", my);
    }

    void moveBullets(long dtMs) throws JSONException {
        for (int i = bullets.size() - 1; i >= 0; i--) {
            float[] b = bullets.get(i);
            String owner = bulletOwners.get(i);
            boolean gone = (b[4] -= dtMs) <= 0;
            // Small steps so a fast bullet cannot pass through a 20-unit body.
            int subs = (int) Math.ceil(Math.hypot(b[2], b[3]) * dtMs / 1000 / 8);
            for (int k = 0; k < subs && !gone; k++) {
                b[0] += b[2] * dtMs / 1000f / subs;
                b[1] += b[3] * dtMs / 1000f / subs;
                if (solidPoint(b[0], b[1])) {
                    event("spark").put("x", b[0]).put("y", b[1]);
                    gone = true;
                    break;
                }
                for (Soldier t : players.values()) {
                    if (t.id.equals(owner) || !t.alive) continue;
                    if (b[0] >= t.x - 10 && b[0] <= t.x + 9 && b[1] >= t.y - 20 && b[1] <= t.y + 19) {
                        damage(t, players.get(owner), BULLET_DMG, "rifle");
                        gone = true;
                        break;
                    }
                }
            }
            if (gone) {
                bullets.remove(i);
                bulletOwners.remove(i);
            }
        }
    }

    void throwNade(Soldier s) throws JSONException {
        if (!live(s) || s.nades <= 0) return;
        s.nades--;
        nades.add(new float[]{s.x, s.y - 10, (float) Math.cos(s.a) * 520, (float) Math.sin(s.a) * 520 - 220, NADE_FUSE});
        nadeOwners.add(s.id);
        event("nade").put("id", s.id).put("x", s.x).put("y", s.y);
    }

    void moveNades(long dtMs) throws JSONException {
        float dt = dtMs / 1000f;
        for (int i = nades.size() - 1; i >= 0; i--) {
            float[] n = nades.get(i);
            n[3] += 1500f * dt;
            float nx = n[0] + n[2] * dt, ny = n[1] + n[3] * dt;
            if (solidPoint(nx, n[1])) n[2] = -n[2] * 0.4f; else n[0] = nx;
            if (solidPoint(n[0], ny)) { n[3] = -n[3] * 0.3f; n[2] *= 0.7f; } else n[1] = ny;
            n[4] -= dtMs;
            if (n[4] > 0) continue;
            Soldier by = players.get(nadeOwners.get(i));
            nades.remove(i);
            nadeOwners.remove(i);
            event("blast").put("x", n[0]).put("y", n[1]).put("r", NADE_RADIUS);
            for (Soldier t : new ArrayList<>(players.values())) {
                float dist = (float) Math.hypot(t.x - n[0], t.y - n[1]);
                if (t.alive && dist < NADE_RADIUS) damage(t, by, (int) (NADE_DMG * (1 - dist / NADE_RADIUS / 2)), "nade");
            }
        }
    }

    void melee(Soldier s) throws JSONException {
        if (!live(s)) return;
        event("melee").put("id", s.id).put("x", s.x).put("y", s.y);
        for (Soldier t : players.values()) {
            if (t != s && t.alive && Math.hypot(t.x - s.x, t.y - s.y) < 44) damage(t, s, MELEE_DMG, "melee");
        }
    }

    void damage(Soldier t, Soldier by, int dmg, String weapon) throws JSONException {
        if (t.shield > 0 || winner != null) return;
        t.hp -= dmg;
        event("hit").put("id", t.id).put("by", by != null ? by.id : "").put("dmg", dmg).put("x", t.x).put("y", t.y);
        if (t.hp > 0) return;
        t.hp = 0;
        t.alive = false;
        t.resp = RESPAWN;
        t.d++;
        t.vx = t.vy = 0;
        if (by != null && by != t) by.k++;
        event("death").put("id", t.id).put("by", by != null ? by.id : "").put("w", weapon).put("x", t.x).put("y", t.y);
        if (by != null && by.k >= KILLS_TO_WIN) winner = by.id;
    }

    void respawn(Soldier s) throws JSONException {
        float[] at = SPAWNS[random.nextInt(SPAWNS.length)];
        s.x = at[0];
        s.y = at[1];
        s.vx = s.vy = 0;
        s.hp = 100;
        s.fuel = 100;
        s.nades = 3;
        s.alive = true;
        s.shield = SHIELD;
        event("spawn").put("id", s.id).put("x", s.x).put("y", s.y);
    }

    /** A plain bot: walks and jets towards the nearest rival, aims at it and fires when close. */
    void think(Soldier s, long dt) throws JSONException {
        Soldier target = null;
        float best = Float.MAX_VALUE;
        for (Soldier t : players.values()) {
            if (t == s || !t.alive) continue;
            float d = (float) Math.hypot(t.x - s.x, t.y - s.y);
            if (d < best) { best = d; target = t; }
        }
        if (target == null) {
            s.mx = 0;
            s.wantJet = false;
            s.fire = false;
            return;
        }
        s.a = (float) Math.atan2(target.y - s.y, target.x - s.x);
        s.fire = best < 700;
        s.botThink -= dt;
        if (s.botThink > 0) return;
        s.botThink = 300 + random.nextInt(300);
        s.mx = best < 220 ? 0 : Math.signum(target.x - s.x);
        s.wantJet = target.y < s.y - 40 || s.ground && Math.abs(s.vx) < 5 && s.mx != 0 || s.fuel > 60 && random.nextFloat() < 0.2f;
    }

    JSONObject event(String type) throws JSONException {
        JSONObject e = new JSONObject().put("type", type);
        events.put(e);
        return e;
    }

    @Override
    public JSONObject snapshot() {
        try {
            JSONArray ps = new JSONArray();
            for (Soldier s : players.values()) {
                ps.put(new JSONObject().put("id", s.id).put("name", s.name).put("look", s.look == null ? JSONObject.NULL : s.look)
                        .put("x", s.x).put("y", s.y).put("vx", s.vx).put("vy", s.vy).put("a", s.a).put("alive", s.alive)
                        .put("ground", s.ground).put("jet", s.jet).put("fuel", s.fuel).put("hp", s.hp).put("sq", s.sq)
                        .put("wpn", "rifle").put("ammo", -1).put("nades", s.nades).put("reload", s.reload)
                        .put("resp", Math.max(0, s.resp)).put("shield", s.shield > 0).put("k", s.k).put("d", s.d));
            }
            JSONArray bs = new JSONArray();
            for (float[] b : bullets) bs.put(new JSONObject().put("x", b[0]).put("y", b[1]).put("vx", b[2]).put("vy", b[3]).put("k", "b"));
            JSONArray ns = new JSONArray();
            for (float[] n : nades) ns.put(new JSONObject().put("x", n[0]).put("y", n[1]).put("t", (long) n[4]));
            JSONObject s = new JSONObject().put("w", COLS * TILE).put("h", ROWS * TILE)
                    .put("map", new JSONObject().put("id", "ridge").put("theme", "canyon").put("name", "Ridge"))
                    .put("players", ps).put("items", new JSONArray()).put("nades", ns).put("bullets", bs)
                    .put("timeLeft", timeLeft).put("introLeft", introLeft).put("winner", winner == null ? JSONObject.NULL : winner)
                    .put("killsToWin", KILLS_TO_WIN).put("events", events);
            // Tiles go with the first snapshot of the map, and again every 40th for players who
            // (re)connect later.
            if (snapshots++ % 40 == 0) s.put("tiles", new JSONArray(tiles));
            events = new JSONArray();
            return s;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
