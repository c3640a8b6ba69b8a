/*
 * Stand-in for the game server's results: the rounds it has recorded, as wins, points and rounds
 * per player name, kept in memory. It serves the leaderboard (GET game.example/arena/api/leaderboard:
 * {"rows":[{"name","k" points,"d" rounds,"wins","level"}]} in the order the names first played),
 * gives the rank badges (tier 1, 2, 3 for the first three, 10 for the rest of the top ten, by
 * points and then fewer rounds), and builds the messages a player gets after a round: reward
 * (naming the stake), levelup when the level rises, and profile. The arena API stand-in's profile
 * reads the same record (one device, one player: the last human who played).
 */
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArenaResults {
    /** Points per level; a player's level is 1 + points / POINTS_PER_LEVEL. */
    static final int POINTS_PER_LEVEL = 50;
    static final String[] DIFFICULTY = {"easy", "normal", "hard", "expert"};

    private static final Map<String, int[]> records = new LinkedHashMap<>(); // name -> {wins, points, rounds}
    private static String lastHuman;

    private ArenaResults() {}

    /** Serves the leaderboard on the game server (ArenaServer.install calls it). */
    static void install() {
        GameServer.register("/arena/api/leaderboard", req -> GameServer.json(200, new JSONObject().put("rows", rows())));
    }

    public static synchronized void reset() {
        records.clear();
        lastHuman = null;
    }

    static int level(int points) {
        return 1 + points / POINTS_PER_LEVEL;
    }

    /** The bots' difficulty a level announces. */
    static String difficulty(int level) {
        return DIFFICULTY[Math.min(level, DIFFICULTY.length) - 1];
    }

    /** The rows in recorded order. */
    public static synchronized JSONArray rows() throws JSONException {
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, int[]> e : records.entrySet()) {
            int[] r = e.getValue();
            rows.put(new JSONObject().put("name", e.getKey()).put("k", r[1]).put("d", r[2]).put("wins", r[0]).put("level", level(r[1])));
        }
        return rows;
    }

    /** The badge tier of a name: 1, 2, 3 for ranks 1-3, 10 for ranks 4-10, 0 otherwise. */
    public static synchronized int tier(String name) {
        List<Map.Entry<String, int[]>> ranked = new ArrayList<>(records.entrySet());
        ranked.sort((a, b) -> a.getValue()[1] != b.getValue()[1] ? b.getValue()[1] - a.getValue()[1] : a.getValue()[2] - b.getValue()[2]);
        for (int i = 0; i < ranked.size() && i < 10; i++) {
            if (ranked.get(i).getKey().equals(name)) return i < 3 ? i + 1 : 10;
        }
        return 0;
    }

    /** The "badges" message for the players of a room (id -> name), or null when none has a badge. */
    public static JSONObject badges(Map<String, String> namesById) throws JSONException {
        JSONObject tiers = new JSONObject();
        for (Map.Entry<String, String> e : namesById.entrySet()) {
            int tier = tier(e.getValue());
            if (tier != 0) tiers.put(e.getKey(), tier);
        }
        return tiers.length() == 0 ? null : new JSONObject().put("t", "badges").put("b", tiers);
    }

    /**
     * Records a human player's round and returns the messages to send them: reward (a win earns 10
     * points plus the stake, a loss 2; the note names the stake), levelup when the level rose, profile.
     */
    public static synchronized List<JSONObject> finishRound(String name, boolean won, double stake) throws JSONException {
        int[] r = records.computeIfAbsent(name, k -> new int[3]);
        lastHuman = name;
        int before = level(r[1]);
        int points = won ? 10 + (int) Math.round(stake) : 2;
        r[0] += won ? 1 : 0;
        r[1] += points;
        r[2]++;
        String note = (won ? "win" : "good game")
                + (stake > 0 ? ", stake " + (stake == Math.rint(stake) ? String.valueOf((long) stake) : String.valueOf(stake)) : "");
        List<JSONObject> out = new ArrayList<>();
        out.add(new JSONObject().put("t", "reward").put("ok", true).put("points", points).put("note", note).put("stake", stake));
        int after = level(r[1]);
        if (after > before) out.add(new JSONObject().put("t", "levelup").put("level", after).put("difficulty", difficulty(after)));
        out.add(new JSONObject().put("t", "profile"));
        return out;
    }

    /** The arena profile of the last human who played ({name, level, xp, wins, points}), or null. */
    public static synchronized JSONObject profile() throws JSONException {
        int[] r = lastHuman == null ? null : records.get(lastHuman);
        if (r == null) return null;
        return new JSONObject().put("name", lastHuman).put("level", level(r[1])).put("xp", r[1])
                .put("wins", r[0]).put("points", r[1]);
    }
}
