/*
 * Stand-in for the game server's bomberman rules (plain, not the real server's): a 15x13 grid with
 * walls and crates, players stepping one cell at a time, bombs that explode after their fuse along
 * their range, crates that may drop items, deaths, the hurry phase and a winner. Snapshots carry the
 * fields GameView2.applyState reads.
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

public final class BomberRules implements GameServer.GameRules {
    static final int W = 15, H = 13;
    static final long INTRO = 3000, ROUND = 120_000, HURRY = 30_000, FUSE = 2000, BLAST = 450, STEP = 220;
    static final String[] ITEMS = {"bomb", "fire", "speed", "kick", "shield"};
    static final int[][] SPAWNS = {{1, 1}, {W - 2, H - 2}, {W - 2, 1}, {1, H - 2}};
    static final String[] DIRS = {"left", "right", "up", "down"};

    final Random random;
    /** Row-major cells: '#' wall, '+' crate, '.' open. */
    final char[] grid = new char[W * H];
    final Map<String, Player> players = new LinkedHashMap<>();
    final List<Bomb> bombs = new ArrayList<>();
    final List<JSONObject> items = new ArrayList<>();
    final List<long[]> blasts = new ArrayList<>(); // x, y, ms left
    JSONArray events = new JSONArray();
    long introLeft = INTRO, timeLeft = ROUND;
    boolean hurry;
    String winner;

    static final class Player {
        String id, name;
        boolean bot, alive = true, shield, kick;
        int seat, x, y, fromX, fromY, maxBombs = 1, range = 2, speed = 1, kills, blocks;
        String dir, face = "down";
        long sinceStep = 10_000, stepDur = STEP, botThink;
    }

    static final class Bomb {
        int x, y, range;
        long left = FUSE;
        Player owner;
    }

    public BomberRules() {
        this(new Random());
    }

    public BomberRules(Random random) {
        this.random = random;
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                boolean wall = x == 0 || y == 0 || x == W - 1 || y == H - 1 || (x % 2 == 0 && y % 2 == 0);
                grid[y * W + x] = wall ? '#' : random.nextFloat() < 0.6f ? '+' : '.';
            }
        }
        // The spawn corners and their neighbours stay open.
        for (int[] s : SPAWNS) {
            open(s[0], s[1]);
            open(s[0] + (s[0] == 1 ? 1 : -1), s[1]);
            open(s[0], s[1] + (s[1] == 1 ? 1 : -1));
        }
    }

    void open(int x, int y) {
        grid[y * W + x] = '.';
    }

    char cell(int x, int y) {
        return x < 0 || y < 0 || x >= W || y >= H ? '#' : grid[y * W + x];
    }

    Bomb bombAt(int x, int y) {
        for (Bomb b : bombs) if (b.x == x && b.y == y) return b;
        return null;
    }

    @Override
    public void add(String id, String name, boolean bot, JSONObject join) {
        Player p = new Player();
        p.id = id;
        p.name = name;
        p.bot = bot;
        p.seat = players.size() % 4;
        p.x = p.fromX = SPAWNS[p.seat][0];
        p.y = p.fromY = SPAWNS[p.seat][1];
        players.put(id, p);
    }

    @Override
    public void remove(String id) {
        players.remove(id);
    }

    @Override
    public void input(String id, JSONObject in) {
        try {
            Player p = players.get(id);
            if (p == null) return;
            if (in.has("dir")) p.dir = in.isNull("dir") ? null : in.optString("dir");
            if (in.optBoolean("bomb")) placeBomb(p);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void placeBomb(Player p) throws JSONException {
        if (!p.alive || introLeft > 0 || winner != null || bombAt(p.x, p.y) != null) return;
        int mine = 0;
        for (Bomb b : bombs) if (b.owner == p) mine++;
        if (mine >= p.maxBombs) return;
        Bomb b = new Bomb();
        b.x = p.x;
        b.y = p.y;
        b.range = p.range;
        b.owner = p;
        bombs.add(b);
        event("bomb").put("seat", p.seat).put("x", b.x).put("y", b.y);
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
            if (!hurry && timeLeft <= HURRY) {
                hurry = true;
                event("hurry");
            }
            for (Iterator<long[]> it = blasts.iterator(); it.hasNext(); ) {
                long[] b = it.next();
                b[2] -= dt;
                if (b[2] <= 0) it.remove();
            }
            for (Player p : players.values()) {
                if (!p.alive) continue;
                if (p.bot) think(p, dt);
                step(p, dt);
            }
            // In the hurry phase fuses burn twice as fast.
            long burn = hurry ? dt * 2 : dt;
            for (Bomb b : new ArrayList<>(bombs)) {
                b.left -= burn;
                if (b.left <= 0 && bombs.contains(b)) explode(b);
            }
            hitBlasts(null);
            decide();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void step(Player p, long dt) throws JSONException {
        p.sinceStep += dt;
        if (p.dir == null || p.sinceStep < p.stepDur) return;
        int dx = p.dir.equals("left") ? -1 : p.dir.equals("right") ? 1 : 0;
        int dy = p.dir.equals("up") ? -1 : p.dir.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) return;
        p.face = p.dir;
        int nx = p.x + dx, ny = p.y + dy;
        if (cell(nx, ny) != '.') return;
        Bomb b = bombAt(nx, ny);
        if (b != null) {
            if (!p.kick || cell(nx + dx, ny + dy) != '.' || bombAt(nx + dx, ny + dy) != null) return;
            b.x += dx;
            b.y += dy;
            event("kick").put("x", b.x).put("y", b.y);
        }
        p.fromX = p.x;
        p.fromY = p.y;
        p.x = nx;
        p.y = ny;
        p.stepDur = Math.max(90, STEP - 30L * (p.speed - 1));
        p.sinceStep = 0;
        for (Iterator<JSONObject> it = items.iterator(); it.hasNext(); ) {
            JSONObject item = it.next();
            if (item.optInt("x") != nx || item.optInt("y") != ny) continue;
            it.remove();
            String type = item.optString("type");
            switch (type) {
                case "bomb": p.maxBombs++; break;
                case "fire": p.range++; break;
                case "speed": p.speed++; break;
                case "kick": p.kick = true; break;
                default: p.shield = true;
            }
            event("pickup").put("seat", p.seat).put("item", type).put("x", nx).put("y", ny);
        }
    }

    void explode(Bomb b) throws JSONException {
        bombs.remove(b);
        event("boom").put("x", b.x).put("y", b.y);
        blast(b.x, b.y);
        int[][] dirs = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int[] d : dirs) {
            for (int r = 1; r <= b.range; r++) {
                int x = b.x + d[0] * r, y = b.y + d[1] * r;
                char c = cell(x, y);
                if (c == '#') {
                    event("wall").put("x", x).put("y", y);
                    break;
                }
                if (c == '+') {
                    open(x, y);
                    b.owner.blocks++;
                    event("crate").put("x", x).put("y", y);
                    if (random.nextFloat() < 0.35f)
                        items.add(new JSONObject().put("type", ITEMS[random.nextInt(ITEMS.length)]).put("x", x).put("y", y));
                    blast(x, y);
                    break;
                }
                blast(x, y);
                Bomb other = bombAt(x, y);
                if (other != null) other.left = 0;
                // A blast burns the items it passes over.
                for (Iterator<JSONObject> it = items.iterator(); it.hasNext(); ) {
                    JSONObject item = it.next();
                    if (item.optInt("x") == x && item.optInt("y") == y) it.remove();
                }
            }
        }
        hitBlasts(b.owner);
    }

    void blast(int x, int y) {
        blasts.add(new long[]{x, y, BLAST});
    }

    /** Every blast cell hits the players on it (by: the bomb's owner, or null for lingering blasts). */
    void hitBlasts(Player by) throws JSONException {
        // A shield's grace clears blasts while they are walked: a copy, skipping the cleared ones.
        for (long[] cell : new ArrayList<>(blasts)) if (blasts.contains(cell)) hitPlayers((int) cell[0], (int) cell[1], by);
    }

    void hitPlayers(int x, int y, Player by) throws JSONException {
        for (Player p : players.values()) {
            if (!p.alive || p.x != x || p.y != y) continue;
            if (p.shield) {
                p.shield = false;
                event("shield").put("seat", p.seat);
                // The shield gives a short grace: the blasts on this cell are cleared.
                blasts.removeIf(c -> c[0] == x && c[1] == y);
                continue;
            }
            p.alive = false;
            p.dir = null;
            if (by != null && by != p) by.kills++;
            event("death").put("seat", p.seat).put("x", x).put("y", y);
        }
    }

    void decide() throws JSONException {
        int alive = 0;
        Player last = null;
        for (Player p : players.values()) if (p.alive) { alive++; last = p; }
        if (players.size() > 1 && alive <= 1) winner = last != null ? last.id : "draw";
        else if (players.size() == 1 && alive == 0) winner = "draw";
        else if (timeLeft <= 0) {
            winner = "draw";
            event("timeup");
        }
    }

    boolean inBlastLine(int x, int y) {
        for (Bomb b : bombs) {
            if (b.x == x && Math.abs(b.y - y) <= b.range || b.y == y && Math.abs(b.x - x) <= b.range) return true;
        }
        return false;
    }

    /** A plain bot: flee bomb lines, bomb next to a crate or a rival, else wander. */
    void think(Player p, long dt) throws JSONException {
        p.botThink -= dt;
        if (p.botThink > 0) return;
        p.botThink = 250 + random.nextInt(250);
        List<String> safe = new ArrayList<>(), open = new ArrayList<>();
        for (String d : DIRS) {
            int nx = p.x + (d.equals("left") ? -1 : d.equals("right") ? 1 : 0);
            int ny = p.y + (d.equals("up") ? -1 : d.equals("down") ? 1 : 0);
            if (cell(nx, ny) != '.' || bombAt(nx, ny) != null) continue;
            open.add(d);
            if (!inBlastLine(nx, ny)) safe.add(d);
        }
        if (inBlastLine(p.x, p.y)) {
            List<String> from = safe.isEmpty() ? open : safe;
            p.dir = from.isEmpty() ? null : from.get(random.nextInt(from.size()));
            return;
        }
        boolean target = false;
        for (int[] d : new int[][]{{-1, 0}, {1, 0}, {0, -1}, {0, 1}}) {
            if (cell(p.x + d[0], p.y + d[1]) == '+') target = true;
            for (Player o : players.values())
                if (o != p && o.alive && o.x == p.x + d[0] && o.y == p.y + d[1]) target = true;
        }
        if (target && !open.isEmpty() && random.nextFloat() < 0.6f) {
            placeBomb(p);
            p.dir = open.get(random.nextInt(open.size()));
            return;
        }
        List<String> from = safe.isEmpty() ? open : safe;
        p.dir = from.isEmpty() || random.nextFloat() < 0.2f ? null : from.get(random.nextInt(from.size()));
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
            for (Player p : players.values()) {
                ps.put(new JSONObject().put("id", p.id).put("name", p.name).put("seat", p.seat).put("x", p.x).put("y", p.y)
                        .put("alive", p.alive).put("face", p.face).put("shield", p.shield).put("maxBombs", p.maxBombs)
                        .put("range", p.range).put("speed", p.speed).put("kick", p.kick).put("kills", p.kills).put("blocks", p.blocks)
                        .put("anim", new JSONObject().put("el", p.sinceStep).put("dur", p.stepDur).put("fx", p.fromX).put("fy", p.fromY)));
            }
            JSONArray bs = new JSONArray();
            for (Bomb b : bombs) bs.put(new JSONObject().put("x", b.x).put("y", b.y).put("left", b.left));
            JSONArray bl = new JSONArray();
            for (long[] b : blasts) bl.put(new JSONObject().put("x", b[0]).put("y", b[1]));
            JSONObject s = new JSONObject().put("w", W).put("h", H).put("grid", new String(grid)).put("hurry", hurry)
                    .put("timeLeft", timeLeft).put("introLeft", introLeft).put("winner", winner == null ? JSONObject.NULL : winner)
                    .put("items", new JSONArray(items)).put("blasts", bl).put("bombs", bs).put("players", ps).put("events", events);
            events = new JSONArray();
            return s;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
