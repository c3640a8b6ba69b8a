/*
 * Plays solo matches of bomberman, ludo and jetstrike through GameActivity and checks the outcome
 * in the JSON snapshots the renderers hold; it also draws the effect renderers onto a canvas that
 * records circles. playSolo installs ArenaServer, builds the activity with a game extra, clicks
 * Solo, waits for the Playing phase and takes the GameView out of the Compose host, laid out at
 * 540 by 960. The tests then draw once so the renderer computes its button rectangles and hit
 * targets. They send MotionEvents through touch and poll with waitFor until the snapshot shows the
 * effect. Tests that put a seeded Random into GameServer.RULES rely on tearDown to put the default
 * factories back.
 */
package network.zenx.app.game;

import static network.zenx.app.game.GameActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.arena.ArenaRenderer;
import app.arena.GamePhase;
import app.arena.GameView;
import app.arena.GameView2;
import app.arena.GameView3;
import app.arena.LudoView;
import app.arena.StarRenderer;

import kotlin.Triple;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ArenaServer;
import stubs.BomberRules;
import stubs.GameServer;
import stubs.JetstrikeRules;
import stubs.LudoRules;
import stubs.compose.Composition;

/** Solo matches of bomberman and ludo through GameActivity, driven by the renderers' own touch handling. */
@RunWith(RobolectricTestRunner.class)
public class ArenaGamesTest {
    /**
     * Set by playSolo; tearDown checks the controller for null because the snow and star test
     * never builds an activity.
     */
    ActivityController<GameActivity> controller;
    GameActivity activity;
    GameView view;

    @After
    public void tearDown() {
        // The defaults for all three games are put back after every test: RULES is static, so a
        // seeded factory put in by one test would otherwise stay for the tests that follow in the
        // same JVM.
        GameServer.RULES.put("bomberman", BomberRules::new);
        GameServer.RULES.put("ludo", LudoRules::new);
        GameServer.RULES.put("jetstrike", JetstrikeRules::new);
        if (controller != null) controller.pause().stop().destroy();
    }

    /** A solo match of the game up to Playing, with the match's view laid out as a phone screen. */
    void playSolo(String game) throws InterruptedException {
        ArenaServer.install();
        controller = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("game", game)).setup();
        activity = controller.get();
        Composition.click(activity, "Solo");
        waitFor("the match", () -> activity.getScreen() == GamePhase.Playing);
        // The match's view is found by its type among the Compose host's children, not by its
        // position.
        ViewGroup host = (ViewGroup) Composition.of(activity).host;
        for (int i = 0; i < host.getChildCount(); i++) {
            View v = host.getChildAt(i);
            if (v instanceof GameView) view = (GameView) v;
        }
        // Layout gives the view a size; without it getWidth and getHeight are 0, and draw would
        // fail because a bitmap cannot be 0 by 0.
        view.layout(0, 0, 540, 960);
    }

    /**
     * Draws one frame into a throwaway bitmap the size of the view; the tests call it for what
     * drawing fills in, such as bombButton, diceBounds, hitTargets and nadeButton.
     */
    void draw() {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Each event uses the current uptime as both its down time and its event time, and goes
     * through dispatchTouchEvent as a real touch would, not straight to onTouchEvent.
     */
    void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Finds a player in a snapshot by id; when the id is missing, the test fails with the whole
     * array in the message instead of the method returning null.
     */
    static JSONObject player(JSONObject state, String id) {
        JSONArray players = state.optJSONArray("players");
        for (int i = 0; i < players.length(); i++) {
            if (players.optJSONObject(i).optString("id").equals(id)) return players.optJSONObject(i);
        }
        throw new AssertionError("no " + id + " in " + players);
    }

    @Test
    public void bombermanStickMovesAndABombBreaksACrate() throws InterruptedException {
        // Seed 1 puts a crate at (3, 1), two cells right of the first seat's corner (1, 1).
        GameServer.RULES.put("bomberman", () -> new BomberRules(new Random(1)));
        playSolo("bomberman");
        GameView2 r = (GameView2) activity.gameLogic;
        // Waits for a snapshot whose introLeft is 0; optLong also gives 0 when the key is absent.
        waitFor("the intro's end", () -> r.state != null && r.state.optLong("introLeft") == 0);
        draw();
        assertFalse("the HUD was drawn from the snapshot", r.bombButton.isEmpty());
        // Taking the grid as rows of 15 characters, index 15 + 3 = 18 is the cell (3, 1), where
        // '+' is the seeded crate.
        assertEquals('+', r.state.optString("grid").charAt(15 + 3));

        // The stick below the board: right moves one cell.
        touch(MotionEvent.ACTION_DOWN, 150, 750);
        // The finger moves 80 px right of where it went down, so the stick points right; the
        // snapshot's x then goes from 1 to 2.
        touch(MotionEvent.ACTION_MOVE, 230, 750);
        waitFor("a step right", () -> player(r.state, r.playerId).optInt("x") == 2);
        touch(MotionEvent.ACTION_UP, 230, 750);
        draw();
        // The button's centre comes from the rectangle the draw just before computed.
        touch(MotionEvent.ACTION_DOWN, r.bombButton.centerX(), r.bombButton.centerY());
        touch(MotionEvent.ACTION_UP, r.bombButton.centerX(), r.bombButton.centerY());
        // The bomb is found in the JSON text of the bombs array at (2, 1), the player's cell, one
        // cell left of the crate.
        waitFor("the bomb", () -> r.state.optJSONArray("bombs").toString().contains("\"x\":2,\"y\":1"));
        // Out of the blast's row and column: back left, then down.
        touch(MotionEvent.ACTION_DOWN, 150, 750);
        // From the same down point the finger goes 80 px left, then 80 px down, with no ACTION_UP
        // in between, so one gesture changes direction twice.
        touch(MotionEvent.ACTION_MOVE, 70, 750);
        waitFor("a step left", () -> player(r.state, r.playerId).optInt("x") == 1);
        touch(MotionEvent.ACTION_MOVE, 150, 830);
        waitFor("a step down", () -> player(r.state, r.playerId).optInt("y") == 2);
        touch(MotionEvent.ACTION_UP, 150, 830);

        // The player now stands at (1, 2), outside row 1 and column 2 of the bomb; the crate's
        // cell turning to '.' shows the blast reached (3, 1).
        waitFor("the crate to break", () -> r.state.optString("grid").charAt(15 + 3) == '.');
    }

    @Test
    public void ludoRollGivesDiceAndOnlyMovableTokensMove() throws Exception {
        // Seed 5: the first player rolls a 6, then a 5.
        GameServer.RULES.put("ludo", () -> new LudoRules(new Random(5)));
        playSolo("ludo");
        LudoView r = (LudoView) activity.gameLogic;
        // isMyTurn declares JSONException, which a BooleanSupplier cannot throw, so it is rethrown
        // as an AssertionError.
        waitFor("the first turn", () -> {
            try {
                return r.state != null && r.isMyTurn(r.state);
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        });
        draw();
        // Only a down event is sent on the dice; the test then waits for the snapshot's phase to
        // become move.
        touch(MotionEvent.ACTION_DOWN, r.diceBounds.centerX(), r.diceBounds.centerY());
        waitFor("the six", () -> r.state.optString("phase").equals("move"));
        assertEquals(6, r.state.optInt("dice"));
        // With a 6 every one of the four tokens is listed as movable.
        assertEquals(4, r.state.optJSONArray("movable").length());

        draw();
        // Each hit target is a Triple of the token's index and its screen x and y, filled by the
        // draw before.
        Triple<Integer, Float, Float> token = r.hitTargets.get(0);
        touch(MotionEvent.ACTION_DOWN, token.getSecond(), token.getThird());
        // The token counts as out of the yard once its entry in the player's tokens array reads 0.
        waitFor("the token out of the yard", () -> player(r.state, r.playerId).optJSONArray("tokens").optInt(token.getFirst()) == 0);

        draw();
        touch(MotionEvent.ACTION_DOWN, r.diceBounds.centerX(), r.diceBounds.centerY());
        waitFor("the five", () -> r.state.optString("phase").equals("move"));
        assertEquals(5, r.state.optInt("dice"));
        // With only one token out, a 5 leaves just that token movable, so the list is exactly its
        // index.
        assertEquals("[" + token.getFirst() + "]", r.state.optJSONArray("movable").toString());

        // Once the last walk is drawn, only the movable token is offered to the touch.
        waitFor("the token offered", () -> {
            // Each try draws a frame first, because hitTargets is only rebuilt by drawing.
            draw();
            return !r.hitTargets.isEmpty();
        });
        assertEquals(1, r.hitTargets.size());
        Triple<Integer, Float, Float> again = r.hitTargets.get(0);
        touch(MotionEvent.ACTION_DOWN, again.getSecond(), again.getThird());
        // The token started at 0, so after a roll of 5 it is expected at 0 + 5 = 5.
        waitFor("the token five squares on", () -> player(r.state, r.playerId).optJSONArray("tokens").optInt(token.getFirst()) == 5);
    }

    @Test
    public void ludoCaptureBannerShowsOnlyWhenALocalTokenIsInvolved() throws Exception {
        playSolo("ludo");
        LudoView r = (LudoView) activity.gameLogic;
        waitFor("the first snapshot", () -> r.state != null);
        // A third seat joins the snapshot; the other seat's moves capture the third's token, then ours.
        JSONObject state = new JSONObject(r.state.toString());
        JSONArray players = state.getJSONArray("players");
        // The third seat is a copy of seat 1 with the id third, so seat index 2 exists for the
        // first capture.
        players.put(new JSONObject(players.getJSONObject(1).toString()).put("id", "third"));
        // Subtracting our seat from 1 gives the other of the first two seats: 0 gives 1 and 1
        // gives 0.
        int other = 1 - r.findMySeat(state);
        long before = r.captureTime;
        // The same move object is reused: put stores a reference, so when its captured list is
        // replaced below, the events array already in state shows the new list.
        JSONObject move = new JSONObject().put("type", "move").put("seat", other).put("from", 3).put("to", 7);
        r.applyState(state.put("events", new JSONArray().put(move.put("captured", new JSONArray("[{\"seat\":2,\"token\":0}]")))),
                System.currentTimeMillis());
        assertEquals("no banner for a capture between two others", before, r.captureTime);
        move.put("captured", new JSONArray().put(new JSONObject().put("seat", r.findMySeat(state)).put("token", 0)));
        long now = System.currentTimeMillis();
        r.applyState(state, now);
        assertTrue(r.captureTime > before && !r.captureIsMine);
        assertTrue("the hit-stop holds the board at the capture's arrival", r.effects.queueStart <= now);
    }

    /** Each circle that draw puts on a canvas, as {y, alpha}. */
    static List<List<Float>> circles(java.util.function.Consumer<Canvas> draw) {
        List<List<Float>> drawn = new ArrayList<>();
        // An anonymous Canvas subclass records each drawCircle call instead of painting it;
        // getColor() >>> 24 is the alpha byte, 0 to 255, because the unsigned shift drops the
        // sign.
        draw.accept(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn.add(List.of(cy, (float) (paint.getColor() >>> 24)));
            }
        });
        return drawn;
    }

    @Test
    public void theSnowFallsTheStarGlowPulsesAndAHitThrowsSparksAtTodaysClock() throws Exception {
        long now = System.currentTimeMillis();
        // Built with null arguments; only its drawSnow method is used.
        GameView3 jet = new GameView3(null, null);
        // Same size, but times 500 ms apart: the recorded circles must differ, which shows the
        // snow follows the clock it is passed.
        assertFalse(circles(c -> jet.drawSnow(c, 200, 200, now)).equals(circles(c -> jet.drawSnow(c, 200, 200, now + 500))));
        assertFalse(circles(c -> StarRenderer.drawStar(c, 50, 50, 5, 1, now)).equals(circles(c -> StarRenderer.drawStar(c, 50, 50, 5, 1, now + 400))));
        // A rival's hit at (10, 10) throws its 14 sparks, which have flown less than 20 px 100 ms on.
        ArenaRenderer tanks = new ArenaRenderer(null, null);
        tanks.applyState(new JSONObject("{\"players\":[],\"events\":[{\"type\":\"hit\",\"id\":\"rival\",\"x\":10,\"y\":10}]}"), now);
        // Drawn 100 ms after the hit; every spark's y must be within 20 px of the hit's y of 10.
        List<List<Float>> sparks = circles(c -> tanks.effects.drawAll(c, new Paint(), System.currentTimeMillis() + 100));
        assertTrue(sparks.toString(), sparks.size() == 14 && sparks.stream().allMatch(s -> Math.abs(s.get(0) - 10) < 20));
    }

    @Test
    public void jetstrikeMovingAndJettingMoveTheEchoedSoldierAndAShotHits() throws InterruptedException {
        playSolo("jetstrike");
        // Laid out again as landscape, 960 by 540, replacing the portrait size playSolo set.
        view.layout(0, 0, 960, 540);
        GameView3 r = (GameView3) activity.gameLogic;
        // Also waits for the tiles and for our player to report ground as true before the pads are
        // used.
        waitFor("the map and the intro's end", () -> r.lastState != null && r.tiles != null && r.lastState.optLong("introLeft") == 0
                && player(r.lastState, r.playerId).optBoolean("ground"));
        draw();
        assertFalse("the HUD was drawn from the snapshot", r.nadeButton.isEmpty());
        JSONObject start = player(r.lastState, r.playerId);
        double x0 = start.optDouble("x"), y0 = start.optDouble("y");

        // The left pad: right runs, up jets.
        touch(MotionEvent.ACTION_DOWN, 150, 400);
        // A full joyRadius push to the right of the left pad's centre at (150, 400).
        touch(MotionEvent.ACTION_MOVE, 150 + r.joyRadius, 400);
        waitFor("a run to the right", () -> player(r.lastState, r.playerId).optDouble("x") > x0 + 40);
        touch(MotionEvent.ACTION_MOVE, 150, 400 - r.joyRadius);
        waitFor("a jet upwards", () -> player(r.lastState, r.playerId).optDouble("y") < y0 - 40);
        touch(MotionEvent.ACTION_UP, 150, 400 - r.joyRadius);
        // sq in our player's snapshot equals r.seq once the server has echoed the last input it
        // was sent.
        waitFor("the echo of the last input", () -> player(r.lastState, r.playerId).optInt("sq") == r.seq);

        // The right pad pushed far aims at the bot and fires until a bullet hits it.
        touch(MotionEvent.ACTION_DOWN, 700, 300);
        String bot = null;
        // Up to 300 rounds, each aiming again at the bot's current position; the loop stops as
        // soon as lastHit has an entry for the bot.
        for (int i = 0; i < 300 && (bot == null || !r.lastHit.containsKey(bot)); i++) {
            JSONArray players = r.lastState.optJSONArray("players");
            // With two players, the other one is whichever entry is not ours; == compares the very
            // object that player returned from the same array.
            JSONObject me = player(r.lastState, r.playerId), other = players.optJSONObject(0) == me ? players.optJSONObject(1) : players.optJSONObject(0);
            bot = other.optString("id");
            // atan2(dy, dx) is the angle from us to the bot; the finger goes joyRadius from the
            // right pad's centre (700, 300) that way, so a bot straight to the right gives (700 +
            // joyRadius, 300).
            double a = Math.atan2(other.optDouble("y") - me.optDouble("y"), other.optDouble("x") - me.optDouble("x"));
            touch(MotionEvent.ACTION_MOVE, 700 + (float) Math.cos(a) * r.joyRadius, 300 + (float) Math.sin(a) * r.joyRadius);
            // The real sleep lets the server step; the idle then delivers its snapshots on the
            // main thread.
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        touch(MotionEvent.ACTION_UP, 700, 300);
        assertTrue("the bot was hit", r.lastHit.containsKey(bot));
    }
}
