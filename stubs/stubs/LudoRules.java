/*
 * Stand-in for the game server's ludo rules (plain, not the real server's): turns with a roll and
 * a move, the movable tokens for the rolled dice (a six brings a token out of the yard), captures
 * on the shared track outside the safe squares, the home run, a third six in a row forfeits the
 * turn, a six, a capture or reaching home rolls again, a turn deadline after which the server plays
 * for the player, and a winner. Bots take their turns. Snapshots carry the fields LudoView reads.
 */
package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LudoRules implements GameServer.GameRules {
    static final long INTRO = 3000, TURN_MS = 15000, BOT_DELAY = 700;
    static final int HOME = 56, TRACK = 52;
    static final int[] START = {0, 13, 26, 39};
    static final List<Integer> SAFE = Arrays.asList(0, 8, 13, 21, 26, 34, 39, 47);
    /** Colours by seat: two players sit opposite each other. */
    static final int[] COLOURS = {0, 2, 1, 3};

    final Random random;
    final List<Seat> seats = new ArrayList<>();
    JSONArray events = new JSONArray();
    long introLeft = INTRO, deadline = TURN_MS, botWait = BOT_DELAY;
    int turn, dice, sixes;
    String phase = "roll", winner;

    static final class Seat {
        String id, name;
        boolean bot;
        int color;
        final int[] tokens = {-1, -1, -1, -1};
    }

    public LudoRules() {
        this(new Random());
    }

    public LudoRules(Random random) {
        this.random = random;
    }

    @Override
    public void add(String id, String name, boolean bot, JSONObject join) {
        if (seats.size() >= 4) return;
        Seat s = new Seat();
        s.id = id;
        s.name = name;
        s.bot = bot;
        s.color = COLOURS[seats.size()];
        seats.add(s);
    }

    @Override
    public void remove(String id) {
        try {
            for (int i = 0; i < seats.size(); i++) {
                if (!seats.get(i).id.equals(id)) continue;
                seats.remove(i);
                if (seats.isEmpty()) return;
                if (i < turn) turn--;
                if (turn >= seats.size()) turn = 0;
                if (i == turn || winner == null && seats.size() == 1) startTurn(turn);
                return;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void input(String id, JSONObject in) {
        try {
            if (seats.isEmpty() || introLeft > 0 || winner != null || !seats.get(turn).id.equals(id)) return;
            if (in.optBoolean("roll")) roll();
            else if (in.has("move")) move(in.optInt("move", -1));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tokens of the seat on turn that the dice can move. */
    List<Integer> movable() {
        List<Integer> list = new ArrayList<>();
        if (!phase.equals("move")) return list;
        int[] tokens = seats.get(turn).tokens;
        for (int i = 0; i < 4; i++) {
            int pos = tokens[i];
            if (pos < 0 ? dice == 6 : pos < HOME && pos + dice <= HOME) list.add(i);
        }
        return list;
    }

    void roll() throws JSONException {
        if (!phase.equals("roll")) return;
        dice = 1 + random.nextInt(6);
        sixes = dice == 6 ? sixes + 1 : 0;
        boolean forfeit = sixes == 3;
        event("roll").put("seat", turn).put("roll", dice).put("forfeit", forfeit);
        if (forfeit) {
            startTurn(turn + 1);
            return;
        }
        phase = "move";
        if (movable().isEmpty()) startTurn(dice == 6 ? turn : turn + 1);
    }

    /** Moves token i of the seat on turn; a token the dice cannot move is refused. */
    void move(int i) throws JSONException {
        if (!movable().contains(i)) return;
        Seat seat = seats.get(turn);
        int from = seat.tokens[i], to = from < 0 ? 0 : from + dice;
        seat.tokens[i] = to;
        JSONArray captured = new JSONArray();
        if (to < 51) {
            int square = (START[seat.color] + to) % TRACK;
            if (!SAFE.contains(square)) {
                for (int k = 0; k < seats.size(); k++) {
                    Seat other = seats.get(k);
                    if (other == seat) continue;
                    for (int t = 0; t < 4; t++) {
                        int pos = other.tokens[t];
                        if (pos >= 0 && pos < 51 && (START[other.color] + pos) % TRACK == square) {
                            other.tokens[t] = -1;
                            captured.put(new JSONObject().put("seat", k).put("token", t));
                        }
                    }
                }
            }
        }
        boolean home = to == HOME;
        event("move").put("seat", turn).put("token", i).put("from", from).put("to", to).put("captured", captured).put("home", home);
        boolean done = true;
        for (int pos : seat.tokens) done &= pos == HOME;
        if (done) {
            winner = seat.id;
            phase = "roll";
            return;
        }
        startTurn(dice == 6 || home || captured.length() > 0 ? turn : turn + 1);
    }

    void startTurn(int index) throws JSONException {
        if (seats.isEmpty()) return;
        int next = index % seats.size();
        if (next != turn) sixes = 0;
        turn = next;
        phase = "roll";
        deadline = TURN_MS;
        botWait = BOT_DELAY;
        event("turn").put("seat", turn);
    }

    /** Plays the seat on turn: roll, then the move that captures, reaches home or goes farthest. */
    void autoPlay() throws JSONException {
        if (phase.equals("roll")) {
            roll();
            return;
        }
        Seat seat = seats.get(turn);
        int best = -1, bestScore = Integer.MIN_VALUE;
        for (int i : movable()) {
            int pos = seat.tokens[i], to = pos < 0 ? 0 : pos + dice, score = to + (pos < 0 ? 60 : 0) + (to == HOME ? 100 : 0);
            int square = (START[seat.color] + to) % TRACK;
            for (Seat other : seats) {
                if (other == seat || to >= 51 || SAFE.contains(square)) continue;
                for (int p : other.tokens) if (p >= 0 && p < 51 && (START[other.color] + p) % TRACK == square) score += 200;
            }
            if (score > bestScore) { bestScore = score; best = i; }
        }
        move(best);
    }

    @Override
    public void tick(long dt) {
        try {
            if (winner != null || seats.isEmpty()) return;
            if (introLeft > 0) {
                introLeft = Math.max(0, introLeft - dt);
                if (introLeft == 0) event("turn").put("seat", turn);
                return;
            }
            deadline -= dt;
            if (seats.get(turn).bot) {
                botWait -= dt;
                if (botWait <= 0) {
                    botWait = BOT_DELAY;
                    autoPlay();
                }
            } else if (deadline <= 0) {
                // Time is up: the server rolls and moves for the player.
                deadline = TURN_MS;
                autoPlay();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
            for (Seat s : seats) {
                ps.put(new JSONObject().put("id", s.id).put("name", s.name).put("color", s.color).put("tokens", new JSONArray(s.tokens)));
            }
            JSONObject s = new JSONObject().put("players", ps).put("turn", turn).put("phase", phase).put("movable", new JSONArray(movable()))
                    .put("dice", dice).put("deadline", Math.max(0, deadline)).put("turnMs", TURN_MS).put("introLeft", introLeft)
                    .put("timeLeft", 0).put("winner", winner == null ? JSONObject.NULL : winner).put("events", events);
            events = new JSONArray();
            return s;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
