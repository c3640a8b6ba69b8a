/*
 * Stand-in for the game server's tanks rules (a plain stand-in, not the real game): tanks drive by
 * the stick ("mx", "my"), turn the turret ("tur"), fire bullets ("shoot") that stop at walls and
 * hurt tanks, and lay mines ("mine") that blow up under a rival. A tank at 0 hp is out and its
 * killer scores; the last tank standing wins, or the healthiest when the time runs out. Bots drive
 * at the nearest rival and fire at it. Snapshots carry the fields ArenaRenderer reads.
 */
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TanksRules implements GameServer.GameRules {
    static final float W = 960, H = 600, SPEED = 150, BULLET_SPEED = 520, RADIUS = 20;
    static final int MAX_HP = 100, BULLET_DAMAGE = 25, MINE_DAMAGE = 40;
    static final long ROUND_MS = 90_000, INTRO_MS = 3000, RELOAD_MS = 400, MINE_ARM_MS = 1000;
    /** Walls as {x, y, w, h}. */
    static final float[][] WALLS = {{300, 120, 40, 160}, {620, 320, 40, 160}, {440, 280, 80, 40}};

    static final class Tank {
        final String id, name;
        final boolean bot;
        float x, y, a, t, mx, my, v;
        int hp = MAX_HP, kills;
        long reload;
        boolean shoot, alive = true;

        Tank(String id, String name, boolean bot, float x, float y) {
            this.id = id;
            this.name = name;
            this.bot = bot;
            this.x = x;
            this.y = y;
        }
    }

    final Map<String, Tank> tanks = new LinkedHashMap<>();
    /** Bullets {x, y, vx, vy} with their owners, mines {x, y, age} with theirs. */
    final List<float[]> bullets = new ArrayList<>();
    final List<String> bulletOwners = new ArrayList<>();
    final List<float[]> mines = new ArrayList<>();
    final List<String> mineOwners = new ArrayList<>();
    final JSONArray events = new JSONArray();
    long timeLeft, introLeft = INTRO_MS;
    Object winner = JSONObject.NULL;

    public TanksRules() {
        this(ROUND_MS);
    }

    /** A round of roundMs after the intro. */
    public TanksRules(long roundMs) {
        timeLeft = roundMs;
    }

    @Override
    public void add(String id, String name, boolean bot, JSONObject join) {
        boolean left = tanks.size() % 2 == 0;
        Tank tank = new Tank(id, name, bot, left ? 120 : W - 120, left ? 150 : H - 150);
        tank.a = tank.t = left ? 0 : (float) Math.PI;
        tanks.put(id, tank);
    }

    @Override
    public void remove(String id) {
        tanks.remove(id);
    }

    @Override
    public void input(String id, JSONObject in) {
        Tank tank = tanks.get(id);
        if (tank == null) return;
        if (in.has("mx")) tank.mx = clamp((float) in.optDouble("mx"), -1, 1);
        if (in.has("my")) tank.my = clamp((float) in.optDouble("my"), -1, 1);
        if (in.has("tur")) tank.t = (float) in.optDouble("tur");
        if (in.optBoolean("shoot")) tank.shoot = true;
        if (in.optBoolean("mine") && tank.alive && introLeft <= 0 && !mineOwners.contains(id)) {
            mines.add(new float[]{tank.x, tank.y, 0});
            mineOwners.add(id);
            event("mine", id, tank.x, tank.y);
        }
    }

    @Override
    public void tick(long dtMs) {
        if (winner != JSONObject.NULL) return;
        if (introLeft > 0) {
            introLeft = Math.max(0, introLeft - dtMs);
            return;
        }
        float dt = dtMs / 1000f;
        for (Tank tank : tanks.values()) {
            if (!tank.alive) continue;
            if (tank.bot) drive(tank);
            float nx = tank.x + tank.mx * SPEED * dt, ny = tank.y + tank.my * SPEED * dt;
            if (blocked(nx, tank.y)) nx = tank.x;
            if (blocked(nx, ny)) ny = tank.y;
            tank.v = (float) Math.hypot(nx - tank.x, ny - tank.y) / dt;
            if (tank.mx != 0 || tank.my != 0) tank.a = (float) Math.atan2(tank.my, tank.mx);
            tank.x = nx;
            tank.y = ny;
            tank.reload = Math.max(0, tank.reload - dtMs);
            if (tank.shoot && tank.reload == 0) {
                float bx = tank.x + (float) Math.cos(tank.t) * (RADIUS + 8), by = tank.y + (float) Math.sin(tank.t) * (RADIUS + 8);
                bullets.add(new float[]{bx, by, (float) Math.cos(tank.t) * BULLET_SPEED, (float) Math.sin(tank.t) * BULLET_SPEED});
                bulletOwners.add(tank.id);
                tank.reload = RELOAD_MS;
                event("shot", tank.id, tank.x, tank.y, "a", tank.t);
            }
            tank.shoot = false;
        }
        moveBullets(dt);
        checkMines(dtMs);
        timeLeft = Math.max(0, timeLeft - dtMs);
        decide();
    }

    /** A bot turns its turret to the nearest rival, drives towards it and fires within range. */
    void drive(Tank bot) {
        Tank target = null;
        double best = Double.MAX_VALUE;
        for (Tank other : tanks.values()) {
            double d = Math.hypot(other.x - bot.x, other.y - bot.y);
            if (other != bot && other.alive && d < best) {
                best = d;
                target = other;
            }
        }
        if (target == null) {
            bot.mx = bot.my = 0;
            return;
        }
        bot.t = (float) Math.atan2(target.y - bot.y, target.x - bot.x);
        float go = best > 220 ? 0.6f : 0f;
        bot.mx = (float) Math.cos(bot.t) * go;
        bot.my = (float) Math.sin(bot.t) * go;
        bot.shoot = best < 420;
    }

    void moveBullets(float dt) {
        for (int i = bullets.size() - 1; i >= 0; i--) {
            float[] b = bullets.get(i);
            b[0] += b[2] * dt;
            b[1] += b[3] * dt;
            boolean gone = false;
            if (b[0] < 0 || b[1] < 0 || b[0] > W || b[1] > H || wallAt(b[0], b[1])) {
                event("spark", null, b[0], b[1]);
                gone = true;
            } else {
                for (Tank tank : tanks.values()) {
                    if (tank.alive && !tank.id.equals(bulletOwners.get(i)) && Math.hypot(tank.x - b[0], tank.y - b[1]) < RADIUS) {
                        damage(tank, BULLET_DAMAGE, bulletOwners.get(i));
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

    void checkMines(long dtMs) {
        for (int i = mines.size() - 1; i >= 0; i--) {
            float[] m = mines.get(i);
            m[2] += dtMs;
            if (m[2] < MINE_ARM_MS) continue;
            for (Tank tank : tanks.values()) {
                if (tank.alive && !tank.id.equals(mineOwners.get(i)) && Math.hypot(tank.x - m[0], tank.y - m[1]) < RADIUS) {
                    event("blast", null, m[0], m[1]);
                    damage(tank, MINE_DAMAGE, mineOwners.get(i));
                    mines.remove(i);
                    mineOwners.remove(i);
                    break;
                }
            }
        }
    }

    void damage(Tank tank, int dmg, String by) {
        tank.hp = Math.max(0, tank.hp - dmg);
        event("hit", tank.id, tank.x, tank.y, "dmg", dmg);
        if (tank.hp == 0) {
            tank.alive = false;
            Tank killer = tanks.get(by);
            if (killer != null) killer.kills++;
            event("death", tank.id, tank.x, tank.y);
        }
    }

    /**
     * The last tank standing (or the one left when the others leave) wins; at the time limit the
     * healthiest wins, or it is a draw.
     */
    void decide() {
        List<Tank> alive = new ArrayList<>();
        for (Tank tank : tanks.values()) if (tank.alive) alive.add(tank);
        if (alive.size() <= 1) {
            winner = alive.isEmpty() ? "draw" : alive.get(0).id;
        } else if (timeLeft == 0) {
            event("timeup", null, W / 2, H / 2);
            Tank best = null;
            boolean tie = false;
            for (Tank tank : alive) {
                if (best == null || tank.hp > best.hp) {
                    best = tank;
                    tie = false;
                } else if (tank.hp == best.hp) {
                    tie = true;
                }
            }
            winner = best == null || tie ? "draw" : best.id;
        }
    }

    @Override
    public JSONObject snapshot() {
        try {
            return state();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject state() throws JSONException {
        JSONArray walls = new JSONArray();
        for (float[] w : WALLS) walls.put(new JSONObject().put("x", w[0]).put("y", w[1]).put("w", w[2]).put("h", w[3]));
        JSONArray players = new JSONArray();
        for (Tank tank : tanks.values()) {
            players.put(new JSONObject().put("id", tank.id).put("name", tank.name).put("x", tank.x).put("y", tank.y)
                    .put("a", tank.a).put("t", tank.t).put("v", tank.v).put("hp", tank.hp).put("alive", tank.alive)
                    .put("kills", tank.kills).put("reload", tank.reload));
        }
        JSONArray shots = new JSONArray();
        for (float[] b : bullets) shots.put(new JSONObject().put("x", b[0]).put("y", b[1]).put("vx", b[2]).put("vy", b[3]));
        JSONArray mineList = new JSONArray();
        for (float[] m : mines) mineList.put(new JSONObject().put("x", m[0]).put("y", m[1]).put("armed", m[2] >= MINE_ARM_MS));
        JSONObject s = new JSONObject().put("w", W).put("h", H)
                .put("map", new JSONObject().put("id", "yard1").put("theme", "yard").put("name", "Yard"))
                .put("walls", walls).put("pads", new JSONArray()).put("barrels", new JSONArray()).put("mines", mineList)
                .put("bullets", shots).put("players", players).put("maxHp", MAX_HP).put("timeLeft", timeLeft)
                .put("introLeft", introLeft).put("winner", winner).put("events", new JSONArray(events.toString()));
        for (int i = events.length() - 1; i >= 0; i--) events.remove(i);
        return s;
    }

    void event(String type, String id, float x, float y) {
        event(type, id, x, y, null, 0);
    }

    /** A one-shot event for the next snapshot, with one extra field when key is set. */
    void event(String type, String id, float x, float y, String key, double value) {
        try {
            JSONObject e = new JSONObject().put("type", type).put("x", x).put("y", y);
            if (id != null) e.put("id", id);
            if (key != null) e.put(key, value);
            events.put(e);
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    boolean blocked(float x, float y) {
        if (x < RADIUS || y < RADIUS || x > W - RADIUS || y > H - RADIUS) return true;
        for (float[] w : WALLS) {
            if (x > w[0] - RADIUS && x < w[0] + w[2] + RADIUS && y > w[1] - RADIUS && y < w[1] + w[3] + RADIUS) return true;
        }
        return false;
    }

    static boolean wallAt(float x, float y) {
        for (float[] w : WALLS) {
            if (x >= w[0] && x <= w[0] + w[2] && y >= w[1] && y <= w[1] + w[3]) return true;
        }
        return false;
    }

    static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
