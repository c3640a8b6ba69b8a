/*
 * Stand-in for the NOVA Dash round endpoints of the game server (game.example, the app's own
 * design): POST /arena/api/dash/round issues a round, {"id","seed"}; POST /arena/api/dash/claim
 * {"id","inputs":[one x per step],"score"} replays the inputs over that seed's notes with the
 * app's Melody and DashView's step rules, and accepts the claim, {"ok":true,"points"}, when the
 * replayed run has ended with the claimed score; otherwise, or for an unknown or already claimed
 * round, it refuses, {"ok":false,"error"}.
 */
package stubs;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import app.arena.Melody;
import app.arena.Note;
import app.arena.Voice;
import curve.Curve;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class DashRounds {
    /** Round id to seed, for the rounds issued and not claimed yet. */
    static final Map<String, String> open = new ConcurrentHashMap<>();
    static final AtomicInteger issued = new AtomicInteger();
    static final SecureRandom random = new SecureRandom();

    private DashRounds() {}

    /** Starts the game server and registers the round endpoints. */
    public static void install() {
        GameServer.start();
        GameServer.register("/arena/api/dash/", DashRounds::handle);
    }

    static MockResponse handle(RecordedRequest req) throws Exception {
        String path = String.valueOf(req.getPath());
        if (path.equals("/arena/api/dash/round")) {
            String id = "dash-" + issued.incrementAndGet();
            String seed = Long.toHexString(random.nextLong());
            open.put(id, seed);
            return GameServer.json(200, new JSONObject().put("id", id).put("seed", seed));
        }
        if (path.equals("/arena/api/dash/claim")) {
            JSONObject claim = new JSONObject(req.getBody().readUtf8());
            String seed = open.remove(claim.optString("id"));
            if (seed == null) return refuse("This round is unknown or already claimed.");
            int score = replay(seed, claim.optJSONArray("inputs"));
            if (score < 0) return refuse("The run does not end where the log ends.");
            if (score != claim.optInt("score", -1)) return refuse("The score does not match the run.");
            return GameServer.json(200, new JSONObject().put("ok", true).put("points", score));
        }
        return GameServer.json(404, GameServer.error("no stand-in for " + path));
    }

    static MockResponse refuse(String why) throws Exception {
        return GameServer.json(200, new JSONObject().put("ok", false).put("error", why));
    }

    /** Steps a round of the seed's notes over the inputs; its score, or -1 unless it ends with the last input. */
    static int replay(String seed, JSONArray inputs) {
        Melody m = new Melody(seed);
        int n = inputs == null ? 0 : inputs.length();
        for (int i = 0; i < n; i++) {
            if (m.over) return -1;
            m.beat++;
            double goal = Math.max(0.0, Math.min(1.0, Curve.quantize(inputs.optDouble(i, 0.5))));
            if (goal - m.playerX > 0.036) goal = Curve.quantize(m.playerX + 0.036);
            else if (goal - m.playerX < -0.036) goal = Curve.quantize(m.playerX - 0.036);
            m.playerX = goal;
            double speed = 0.0066 + m.beat * 3.4e-06;
            while (m.step < m.notes.size() && m.notes.get(m.step).beat <= m.beat) {
                Note note = m.notes.get(m.step++);
                m.falling.add(new Voice(note.pitch, note.loop));
            }
            ArrayList<Voice> keep = new ArrayList<>();
            for (Voice v : m.falling) {
                v.y = Curve.quantize(v.y + speed * (v.loop ? 1.14 : 1.0));
                if (v.y >= 0.7699999999999999 && v.y <= 0.87) {
                    if (Math.abs(v.pitch - m.playerX) <= 0.06) {
                        v.done = true;
                        if (v.loop) {
                            m.lives--;
                            m.score = Math.max(0, m.score - 15);
                            if (m.lives <= 0) m.over = true;
                        } else m.score += 10;
                    }
                } else if (v.y > 1.05) v.done = true;
                if (!v.done) keep.add(v);
            }
            m.falling = keep;
            if (m.beat >= 2700) m.over = true;
        }
        return m.over ? m.score : -1;
    }
}
