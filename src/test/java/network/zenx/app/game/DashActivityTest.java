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
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.List;

import app.arena.DashView;
import app.arena.Melody;
import network.zenx.app.ui.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.compose.Composition;

/** DashActivity reached from the Play tab's dash tile; the tests move the round's clock through its frame times. */
@RunWith(RobolectricTestRunner.class)
public class DashActivityTest {
  ActivityController<DashActivity> controller;
  DashActivity dash;
  DashView view;
  final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));

  @Before
  public void fromTheDashTile() {
    stubs.DashRounds.install();
    AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
    Composition.click(app, "Play");
    idle();
    Composition.click(app, "NOVA Dash");
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(DashActivity.class.getName(), started.getComponent().getClassName());
    controller = Robolectric.buildActivity(DashActivity.class, started).setup();
    dash = controller.get();
  }

  void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  String tree() {
    idle();
    return Composition.tree(dash);
  }

  /** Waits for the server's answer to move the activity to the state. */
  void await(String state) throws InterruptedException {
    for (int i = 0; i < 250 && !state.equals(dash.getState()); i++) {
      Thread.sleep(20);
      idle();
    }
    assertEquals(state, dash.getState());
  }

  /** Starts a round from the screen's button and finds the DashView the playing screen hosts. */
  Melody start(String button) throws InterruptedException {
    Composition.click(dash, button);
    await("playing");
    idle();
    ViewGroup host = Composition.of(dash).host;
    view = (DashView) host.getChildAt(host.getChildCount() - 1);
    view.layout(0, 0, 320, 480);
    return dash.melody;
  }

  /** Draws n frames, each ms later for the round: its last frame time moves back by ms. */
  void frames(int n, long ms) {
    for (int i = 0; i < n; i++) {
      if (dash.lastFrameTime != 0) dash.lastFrameTime -= ms;
      view.draw(canvas);
      idle();
    }
  }

  /** The 3-2-1 countdown runs out. */
  void endCountdown() {
    dash.countdownEnd = System.currentTimeMillis();
  }

  /** Frames 250 ms apart until the round ends; the claim's answer waits on the looper. */
  void playToTheEnd() {
    for (int i = 0; i < 400 && dash.getState().equals("playing"); i++) {
      dash.lastFrameTime -= 250;
      view.draw(canvas);
    }
  }

  void tap(float x) {
    view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 400, 0));
  }

  @Test
  public void roundCountsDownPlaysAndTheServerAwardsItsScore() throws Exception {
    assertShows(tree(), "NOVA Dash", "Start", "Close");
    Melody m = start("Start");
    assertTrue(tree().contains("DashView"));
    assertTrue(dash.countdownEnd > System.currentTimeMillis() + 2000);
    frames(20, 100); // the 3-2-1 countdown: nothing moves yet
    assertEquals(0, m.beat);
    endCountdown();
    long real = System.currentTimeMillis();
    frames(1, 0);
    frames(10, 100); // 60 steps a second: 1 s of frames, plus the real time they took
    real = System.currentTimeMillis() - real;
    assertTrue(m.beat + " steps", m.beat >= 59 && m.beat <= (1000 + real) * 60 / 1000 + 1);
    tap(288); // 0.9 of the width: the player moves there, 0.036 a step
    assertEquals(0.9f, dash.targetX, 0.001f);
    frames(5, 100);
    assertTrue(m.playerX > 0.85);

    playToTheEnd();
    assertTrue(m.over);
    assertEquals("verifying", dash.getState());
    Composition.of(dash).compose();
    assertShows(Composition.tree(dash), "Verifying your run\u2026");
    assertEquals(m.beat, dash.inputLog.size());
    await("result");
    assertShows(tree(), "Score " + m.score + " \u00b7 +" + m.score + " points", "Play again", "Close");
  }

  @Test
  public void aScoreTheSeedCannotGiveIsRefused() throws Exception {
    Melody m = start("Start");
    endCountdown();
    frames(10, 100);
    m.score = 10 * m.notes.size() + 10; // more than every coin of the round together
    playToTheEnd();
    await("result");
    assertShows(tree(), "Run refused: The score does not match the run.", "Play again");
    start("Play again"); // a new round from the result screen
    assertTrue(dash.melody != m && dash.inputLog.isEmpty() && dash.result.getValue() == null);
  }

  @Test
  public void backPausesARunningRoundAndATapResumesIt() throws Exception {
    Melody m = start("Start");
    endCountdown();
    frames(10, 100);
    dash.onBackPressed();
    assertTrue(dash.paused.getValue());
    assertShows(tree(), "Paused", "Resume");
    int beat = m.beat;
    frames(10, 100);
    assertEquals(beat, m.beat);
    tap(160);
    assertFalse(dash.paused.getValue());
    frames(10, 100);
    assertTrue(m.beat > beat);
    assertFalse(tree().contains("Paused"));
    // Leaving the app pauses the round too: 20 s away play no steps on return.
    controller.pause().stop();
    dash.lastFrameTime -= 20_000;
    controller.start().resume();
    beat = m.beat;
    frames(1, 0);
    assertEquals(beat, m.beat);
    assertTrue(dash.paused.getValue());
    tap(160);

    dash.onBackPressed(); // pauses
    dash.onBackPressed(); // leaves the paused round
    assertEquals("menu", dash.getState());
    assertNull(dash.currentRound);
    assertShows(tree(), "Start");
    dash.onBackPressed();
    assertTrue(dash.isFinishing());
  }

  @Test
  public void theStarsDriftDownWithTheClock() throws Exception {
    start("Start");
    // The first circles of a frame are the background's stars.
    List<List<Float>> first = ArenaGamesTest.circles(view::draw).subList(0, view.stars.size());
    Thread.sleep(300);
    List<List<Float>> later = ArenaGamesTest.circles(view::draw).subList(0, view.stars.size());
    assertTrue(first.toString(), first.stream().anyMatch(star -> star.get(0) > 0) && !first.equals(later));
  }
}
