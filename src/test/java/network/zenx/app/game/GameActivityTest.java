/*
 * Drives GameActivity for tanks through menu, lobby, match, pause, reconnect and Back paths
 * against ArenaServer. setUp builds AppActivity, clicks Play and then Tanks, and builds
 * GameActivity from the intent AppActivity started, so each test begins at the menu the way a user
 * reaches it; tearDown destroys it after each test. Because the server answers in real time,
 * waitFor alternates main-looper idling with short sleeps until a condition holds. playSolo, me
 * and gameView read the renderer's latest JSON snapshot and the GameView inside the Compose host;
 * the match tests lay that view out and draw it before sending touches.
 */
package network.zenx.app.game;

import static network.zenx.app.ui.AppActivityTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.arena.ArenaRenderer;
import app.arena.GamePhase;
import app.arena.GameView;
import app.arena.SoundEngine;
import network.zenx.app.ui.AppActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ArenaServer;
import stubs.compose.Composition;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
  GameActivity activity;
  ActivityController<GameActivity> controller;

  @Before
  public void setUp() {
    ArenaServer.install();
    // The tanks game as the Play tile starts it.
    AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
    Composition.click(app, "Play");
    // Idled so the Play tab's content is composed before its Tanks tile is clicked.
    shadowOf(Looper.getMainLooper()).idle();
    Composition.click(app, "Tanks");
    // getNextStartedActivity returns the intent AppActivity asked to start; Robolectric does not
    // launch it, so it is built by hand here.
    Intent intent = shadowOf(app).getNextStartedActivity();
    controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
    activity = controller.get();
  }

  @After
  public void tearDown() {
    controller.pause().stop().destroy();
  }

  String tree() {
    // Idled first so pending work and recomposition land before the tree is read.
    shadowOf(Looper.getMainLooper()).idle();
    return Composition.tree(activity);
  }

  /** Runs the main looper until the condition holds (the server answers in real time). */
  static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    // A condition that already holds returns after one idle with no sleep; otherwise it fails
    // after 400 tries, at least 10 s of sleeping.
    for (int i = 0; i < 400; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    throw new AssertionError("timed out waiting for " + what);
  }

  ArenaRenderer renderer() {
    // A ClassCastException here would mean gameLogic is some other renderer than ArenaRenderer.
    return (ArenaRenderer) activity.gameLogic;
  }

  JSONObject me() {
    JSONArray players = renderer().state.optJSONArray("players");
    for (int i = 0; i < players.length(); i++) {
      if (players.optJSONObject(i).optString("id").equals(renderer().myId)) return players.optJSONObject(i);
    }
    throw new AssertionError("no own tank in " + players);
  }

  /** Solo on tanks up to the first snapshot after the intro. */
  void playSolo() throws InterruptedException {
    Composition.click(activity, "Solo");
    // Checked right after the click, before any answer from the server.
    assertEquals(GamePhase.Connecting, activity.getScreen());
    assertShows(tree(), "Connecting to the arena\u2026");
    // 2 of 2 needed, together with (bot) below, shows the solo lobby filled by a bot.
    waitFor("the lobby", () -> activity.getScreen() == GamePhase.Lobby && tree().contains("2 of 2 needed"));
    assertShows(tree(), "Starting\u2026", "Leave");
    assertTrue(tree(), tree().contains("(bot)"));
    waitFor("the match", () -> activity.getScreen() == GamePhase.Playing && renderer().state != null);
    waitFor("the intro's end", () -> renderer().state.optLong("introLeft") == 0);
  }

  GameView gameView() {
    ViewGroup host = (ViewGroup) Composition.of(activity).host;
    for (int i = 0; i < host.getChildCount(); i++) {
      View v = host.getChildAt(i);
      if (v instanceof GameView) return (GameView) v;
    }
    throw new AssertionError("no GameView");
  }

  @Test
  public void menuComposesAndSoundsAreSynthesized() throws InterruptedException {
    assertEquals(GamePhase.Menu, activity.getScreen());
    assertShows(tree(), "Your name", "Solo", "Quick match", "Private room", "Room code", "Join");
    // soundIds is static, so sounds registered by an earlier test in the same JVM count toward the
    // 13 too.
    waitFor("the sounds", () -> SoundEngine.soundIds.size() == 13);
    assertTrue(SoundEngine.soundIds.keySet().containsAll(java.util.Arrays.asList("shot", "hit", "boom", "coin", "win", "lose")));
  }

  @Test
  public void soloGoesThroughLobbyToPlayingAndTheStickMovesTheTank() throws InterruptedException {
    playSolo();
    GameView view = gameView();
    // The view needs a size before draw, which fills mineButton among the HUD's rectangles.
    view.layout(0, 0, 960, 600);
    Canvas canvas = new Canvas(Bitmap.createBitmap(960, 600, Bitmap.Config.ARGB_8888));
    view.draw(canvas);
    assertFalse("the renderer drew the snapshot with its HUD", renderer().mineButton.isEmpty());

    float x0 = (float) me().optDouble("x");
    long t = SystemClock.uptimeMillis();
    // Down at (200, 400), then a move 100 px right, so the stick points right.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 400, 0));
    // Each poll also draws a frame, and that is how tread marks get into trail while the tank
    // drives.
    waitFor("the tank to drive right", () -> {
      view.draw(canvas);
      return me().optDouble("x") > x0 + 30;
    });
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300, 400, 0));
    assertTrue("the drive left tread marks", renderer().trail.size() > 2);
    // Marks last 2.5 s: a frame after that keeps at most the ones it adds itself, one a tank.
    Thread.sleep(2600);
    view.draw(canvas);
    assertTrue(renderer().trail.size() + " marks", renderer().trail.size() <= 2);
  }

  @Test
  public void pauseResumeAndBackInASoloMatch() throws InterruptedException {
    playSolo();
    Composition.click(activity, "Pause");
    waitFor("the pause", () -> activity.isPaused());
    assertShows(tree(), "Paused", "Resume", "Leave");
    // The reference is kept: a new snapshot replaces state with another object, so == shows
    // whether any update came in.
    JSONObject frozen = renderer().state;
    Thread.sleep(200);
    // tree() idles the looper, delivering anything that arrived during the sleep.
    tree();
    assertTrue("no snapshots while paused", frozen == renderer().state);
    Composition.click(activity, "Resume");
    waitFor("the match to run again", () -> !activity.isPaused() && renderer().state != frozen);

    activity.onBackPressed(); // a running solo match pauses
    waitFor("the pause by Back", () -> activity.isPaused());
    activity.onBackPressed(); // a paused one is left
    assertEquals(GamePhase.Menu, activity.getScreen());
    assertNull(activity.resumeToken);
    activity.onBackPressed(); // the Menu finishes
    assertTrue(activity.isFinishing());
  }

  @Test
  public void backInTheLobbyLeavesAndAMatchWithoutPauseNeedsTwoPresses() throws InterruptedException {
    Composition.click(activity, "Private room");
    waitFor("the lobby", () -> tree().contains("1 of 2 needed"));
    String code = activity.lobbyCode.getValue();
    assertShows(tree(), "Waiting for players", "Room code", code, "Share it with friends, or wait for someone to join.");

    // A second activity built from the same intent acts as the friend who joins by code.
    ActivityController<GameActivity> other = Robolectric.buildActivity(GameActivity.class, activity.getIntent()).setup();
    GameActivity friend = other.get();
    Composition.type(friend, "Room code", code);
    shadowOf(Looper.getMainLooper()).idle();
    Composition.click(friend, "Join");
    waitFor("both in the match", () -> activity.getScreen() == GamePhase.Playing && friend.getScreen() == GamePhase.Playing);
    friend.onBackPressed();
    assertEquals(GamePhase.Playing, friend.getScreen());
    friend.onBackPressed();
    assertEquals(GamePhase.Menu, friend.getScreen());
    other.pause().stop().destroy();
    // Once the friend has left, the host also needs two presses to reach the Menu.
    activity.onBackPressed();
    activity.onBackPressed();
    assertEquals(GamePhase.Menu, activity.getScreen());

    // Idled so the Menu is composed again before Private room is clicked.
    tree();
    Composition.click(activity, "Private room");
    waitFor("the lobby", () -> activity.getScreen() == GamePhase.Lobby);
    activity.onBackPressed();
    assertEquals(GamePhase.Menu, activity.getScreen());
  }

  @Test
  public void joinWithAnUnknownCodeShowsTheServersError() throws InterruptedException {
    Composition.type(activity, "Room code", "zz-zzz"); // kept as letters and digits, upper-cased
    assertEquals("ZZZZZ", activity.codeInput.getValue());
    tree();
    Composition.click(activity, "Join");
    waitFor("the error", () -> activity.getScreen() == GamePhase.Menu && activity.roomStatus.getValue() != null);
    assertShows(tree(), "No room with code ZZZZZ.");
  }

  @Test
  public void aDroppedSocketResumesTheMatchAndARefusedResumeReturnsToTheMenu() throws InterruptedException {
    playSolo();
    // Only the sockets drop here, so the reconnect can resume the match.
    ArenaServer.dropAll();
    waitFor("the drop", () -> !activity.net.connected);
    // idleFor moves the main looper's clock forward, so the delayed reconnect runs without waiting
    // that long in real time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // the reconnect delay
    waitFor("the resumed match", () -> activity.net.connected);
    JSONObject before = renderer().state;
    waitFor("snapshots again", () -> renderer().state != before);
    assertEquals(GamePhase.Playing, activity.getScreen());

    ArenaServer.dropAll();
    // Ending the match after the drop makes the resume below be refused, sending the activity back
    // to the Menu with a message.
    ArenaServer.endAll();
    waitFor("the drop", () -> !activity.net.connected);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    waitFor("the Menu", () -> activity.getScreen() == GamePhase.Menu);
    assertShows(tree(), "The match ended while you were away.");
  }

  @Test
  public void aMoveMadeWhileTheSocketIsDownGoesOutAfterTheResume() throws InterruptedException {
    playSolo();
    GameView view = gameView();
    view.layout(0, 0, 960, 600);
    view.draw(new Canvas(Bitmap.createBitmap(960, 600, Bitmap.Config.ARGB_8888)));
    ArenaServer.dropAll();
    waitFor("the drop", () -> !activity.net.connected);
    // x0 is read after the drop, so the touches below reach the renderer while the socket is down.
    float x0 = (float) me().optDouble("x");
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 400, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // the reconnect delay
    // The tank can only move once the input made during the drop reaches the server after the
    // resume.
    waitFor("the tank to drive right", () -> me().optDouble("x") > x0 + 30);
  }

  @Test
  public void theMenusStakesOverlayClosesOnBackAndCloseFinishes() {
    Composition.click(activity, "Play for a stake");
    assertShows(tree(), "Quick match with a stake", "Private room with a stake");
    activity.onBackPressed();
    assertFalse(tree().contains("with a stake"));
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());

    // A fresh activity is needed, since the first one is already finishing.
    ActivityController<GameActivity> other = Robolectric.buildActivity(GameActivity.class, activity.getIntent()).setup();
    Composition.click(other.get(), "Close");
    assertTrue(other.get().isFinishing());
    other.pause().stop().destroy();
  }
}
