/*
 * Stand-in for the game server's match rooms on wss://game.example/arena/ws (a plain stand-in, not
 * the real game): it answers a join with "joined" and "lobby" (a solo room fills with bots), then
 * "start", "you", the players' rank "badges" and "state" snapshots about 20 times a second from the
 * game's GameServer.GameRules, the round's "reward", "levelup" and "profile" (ArenaResults records
 * the round) and, after a pause, "restart" with fresh rules while the room still has NEED seats
 * (a solo room's bots count). Solo rooms pause and resume; a dropped player may come back with its
 * resume token; a join with an unknown room code gets "error". All room work runs on one thread.
 */
package stubs;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArenaServer {
    /** Players a room needs, its tick, and the wait before the next round. */
    static final int NEED = 2;
    static final long TICK_MS = 50, RESTART_MS = 3000, LOBBY_MS = 1500;

    static final ScheduledExecutorService LOOP = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "arena-rooms");
        t.setDaemon(true);
        return t;
    });
    static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, Room> ROOMS = new HashMap<>();
    static final Map<String, Seat> TOKENS = new HashMap<>();
    private static boolean installed;

    private ArenaServer() {}

    /** Starts the game server and serves the rooms on /arena/ws, with the tanks rules. */
    public static synchronized void install() {
        GameServer.start();
        if (installed) return;
        installed = true;
        GameServer.RULES.putIfAbsent("tanks", TanksRules::new);
        GameServer.register("/arena/ws", req -> new MockResponse().withWebSocketUpgrade(new Client()));
        ArenaResults.install();
    }

    /** Closes every player's socket from the server side; rooms and tokens stay. */
    public static void dropAll() {
        run(job(() -> {
            for (Room room : ROOMS.values()) {
                for (Seat s : room.seats) {
                    if (s.client != null) s.client.socket.close(1001, "dropped");
                }
            }
        }));
    }

    /** Ends every match, so resume tokens are refused. */
    public static void endAll() {
        run(() -> {
            for (Room room : new ArrayList<>(ROOMS.values())) room.close();
            TOKENS.clear();
        });
    }

    private static void run(Runnable r) {
        try {
            LOOP.submit(r).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    interface Job {
        void run() throws JSONException;
    }

    /** Room work for the loop; a malformed message is dropped. */
    static Runnable job(Job job) {
        return () -> {
            try {
                job.run();
            } catch (JSONException e) {
                System.err.println("arena stand-in: " + e);
            }
        };
    }

    static String random(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    static JSONObject msg(String type) throws JSONException {
        return new JSONObject().put("t", type);
    }

    /** One connected socket. */
    static final class Client extends WebSocketListener {
        WebSocket socket;
        Seat seat;

        void send(JSONObject m) throws JSONException {
            socket.send(m.toString());
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            socket = webSocket;
            LOOP.execute(job(() -> handle(new JSONObject(text))));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            LOOP.execute(job(this::gone));
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LOOP.execute(job(this::gone));
        }

        /** The socket went without a leave: the seat waits for a resume. */
        void gone() throws JSONException {
            if (seat == null || seat.client != this) return;
            seat.client = null;
            seat.room.broadcast(msg("away"), seat);
        }

        void handle(JSONObject m) throws JSONException {
            switch (m.optString("t")) {
                case "join":
                    join(m);
                    break;
                case "input":
                    if (seat != null && seat.room.running) seat.room.rules.input(seat.id, m);
                    break;
                case "pause":
                case "unpause":
                    if (seat != null && seat.room.solo) {
                        seat.room.paused = m.optString("t").equals("pause");
                        seat.room.broadcast(msg("paused").put("paused", seat.room.paused), null);
                    }
                    break;
                case "resume": {
                    Seat s = TOKENS.get(m.optString("token"));
                    send(msg("resume").put("ok", s != null));
                    if (s != null) {
                        if (s.client != null && s.client != this) s.client.seat = null;
                        s.client = this;
                        seat = s;
                        send(msg("you").put("id", s.id));
                        if (s.room.solo && s.room.paused) send(msg("paused").put("paused", true));
                    }
                    break;
                }
                case "leave":
                    if (seat != null) seat.room.leave(seat);
                    seat = null;
                    break;
                default:
                    break;
            }
        }

        void join(JSONObject m) throws JSONException {
            if (seat != null) seat.room.leave(seat);
            seat = null;
            String game = m.optString("game");
            Supplier<GameServer.GameRules> rules = GameServer.RULES.get(game);
            if (rules == null) {
                send(msg("error").put("msg", "This game is not available."));
                return;
            }
            String mode = m.optString("mode");
            String code = m.optString("code", "").toUpperCase();
            Room room = null;
            if (mode.equals("join") && !code.isEmpty()) {
                room = ROOMS.get(code);
                if (room == null || !room.game.equals(game)) {
                    send(msg("error").put("msg", "No room with code " + code + "."));
                    return;
                }
                if (room.running || room.humans() >= NEED) {
                    send(msg("error").put("msg", "That room is full."));
                    return;
                }
            } else if (mode.equals("join")) {
                for (Room r : ROOMS.values()) {
                    if (r.open && !r.running && r.game.equals(game)) room = r;
                }
            }
            if (room == null) room = new Room(game, rules, mode.equals("solo"), mode.equals("join"));
            String name = m.optString("name", "");
            seat = room.add(name.isEmpty() ? "Player" : name, false, m, this);
            send(msg("joined").put("id", seat.id).put("code", room.code).put("solo", room.solo).put("resumeToken", seat.token));
            if (room.solo) {
                for (int i = 1; room.seats.size() < NEED; i++) room.add("Bot " + i, true, new JSONObject(), null);
            }
            room.broadcast(room.lobby(), null);
            Room full = room;
            if (room.seats.size() >= NEED) LOOP.schedule(job(() -> {
                if (ROOMS.get(full.code) == full && !full.running) full.start();
            }), LOBBY_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** A player's or bot's place in a room. */
    static final class Seat {
        final Room room;
        final String id, name, token;
        final boolean bot;
        final JSONObject join;
        Client client;

        Seat(Room room, String id, String name, boolean bot, JSONObject join) {
            this.room = room;
            this.id = id;
            this.name = name;
            this.bot = bot;
            this.join = join;
            this.token = bot ? null : random("abcdefghijklmnopqrstuvwxyz0123456789", 24);
        }
    }

    /** A room: its seats, the round's rules and the tick. */
    static final class Room {
        final String game, code;
        final Supplier<GameServer.GameRules> factory;
        final boolean solo, open;
        final List<Seat> seats = new ArrayList<>();
        GameServer.GameRules rules;
        boolean running, paused, ended;
        ScheduledFuture<?> tick;
        int next = 1;

        Room(String game, Supplier<GameServer.GameRules> factory, boolean solo, boolean open) {
            this.game = game;
            this.factory = factory;
            this.solo = solo;
            this.open = open;
            String c;
            do {
                c = random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 5);
            } while (ROOMS.containsKey(c));
            this.code = c;
            ROOMS.put(code, this);
        }

        Seat add(String name, boolean bot, JSONObject join, Client client) {
            Seat s = new Seat(this, "p" + next++, name, bot, join);
            s.client = client;
            seats.add(s);
            if (s.token != null) TOKENS.put(s.token, s);
            return s;
        }

        int humans() {
            int n = 0;
            for (Seat s : seats) if (!s.bot) n++;
            return n;
        }

        JSONObject lobby() throws JSONException {
            JSONArray players = new JSONArray();
            for (Seat s : seats) players.put(new JSONObject().put("name", s.name).put("bot", s.bot));
            return msg("lobby").put("players", players).put("need", NEED);
        }

        void broadcast(JSONObject m, Seat except) throws JSONException {
            for (Seat s : seats) {
                if (s != except && s.client != null) s.client.send(m);
            }
        }

        /** A new round: fresh rules with every seat, "start" (or "restart") and "you". */
        void start() throws JSONException {
            boolean first = rules == null;
            rules = factory.get();
            for (Seat s : seats) rules.add(s.id, s.name, s.bot, s.join);
            running = true;
            ended = false;
            Map<String, String> names = new HashMap<>();
            for (Seat s : seats) names.put(s.id, s.name);
            JSONObject badges = ArenaResults.badges(names);
            for (Seat s : seats) {
                if (s.client == null) continue;
                s.client.send(msg(first ? "start" : "restart"));
                s.client.send(msg("you").put("id", s.id));
                if (badges != null) s.client.send(badges);
            }
            if (tick == null) tick = LOOP.scheduleAtFixedRate(job(this::tick), TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
        }

        void tick() throws JSONException {
            if (!running || paused || ended) return;
            rules.tick(TICK_MS);
            JSONObject snapshot = rules.snapshot();
            broadcast(msg("state").put("s", snapshot), null);
            Object winner = snapshot.opt("winner");
            if (winner != null && winner != JSONObject.NULL) {
                ended = true;
                for (Seat seat : seats) {
                    if (seat.client == null) continue;
                    boolean won = seat.id.equals(winner);
                    for (JSONObject m : ArenaResults.finishRound(seat.name, won, seat.join.optDouble("stake", 0))) seat.client.send(m);
                }
                LOOP.schedule(job(() -> {
                    if (ROOMS.get(code) == this && seats.size() >= NEED) start();
                }), RESTART_MS, TimeUnit.MILLISECONDS);
            }
        }

        void leave(Seat seat) throws JSONException {
            seats.remove(seat);
            TOKENS.remove(seat.token);
            if (rules != null) rules.remove(seat.id);
            if (humans() == 0) {
                close();
                return;
            }
            broadcast(msg("left"), null);
            if (!running) broadcast(lobby(), null);
        }

        void close() {
            running = false;
            if (tick != null) tick.cancel(false);
            ROOMS.remove(code);
            for (Seat s : seats) TOKENS.remove(s.token);
        }
    }
}
