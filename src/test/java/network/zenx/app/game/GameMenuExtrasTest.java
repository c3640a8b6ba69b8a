package network.zenx.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.arena.ArenaRenderer;
import app.arena.SoundEngine;
import app.util.GameUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

import stubs.ArenaResults;
import stubs.compose.Composition;

/** The Menu's extras (leaderboard, settings, account card, stakes) and the messages after a round. */
@RunWith(RobolectricTestRunner.class)
public class GameMenuExtrasTest {
  GameActivity activity;
  ActivityController<GameActivity> controller;

  @Before
  public void setUp() {
    ArenaResults.reset();
    ArenaResults.install();
  }

  void start(String game) {
    controller = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("game", game)).setup();
    activity = controller.get();
  }

  @After
  public void tearDown() {
    GameUtils.soundEnabled = GameUtils.hapticsEnabled = GameUtils.vibrateEnabled = GameUtils.flashEnabled = true;
    GameUtils.shakeScale = 1f;
    if (controller != null) controller.pause().stop().destroy();
  }

  String tree() {
    shadowOf(Looper.getMainLooper()).idle();
    return Composition.tree(activity);
  }

  static void assertShows(String tree, String... texts) {
    for (String t : texts) assertTrue(t + " missing in\n" + tree, tree.contains("\"" + t + "\""));
  }

  /** Runs the main looper until the condition holds (the servers answer in real time). */
  static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 400; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    throw new AssertionError("timed out waiting for " + what);
  }

  @Test
  public void leaderboardListsTheServersRowsInTheCodesOrderWithBadges() throws Exception {
    for (int i = 0; i < 5; i++) ArenaResults.finishRound("Eve", false, 0); // 10 points in 5 rounds
    ArenaResults.finishRound("Cy", false, 0);                              // 2 points
    ArenaResults.finishRound("Bo", true, 0);
    ArenaResults.finishRound("Bo", true, 0);                                // 20 points
    ArenaResults.finishRound("Ada", true, 0);                               // 10 points in 1 round
    start("tanks");
    waitFor("the leaderboard", () -> activity.leaderboard.getValue() != null);
    String tree = tree();
    assertShows(tree, "Leaderboard", "20 points", "2 points");
    // Points first, then fewer rounds: Bo, Ada, Eve, Cy, with the gold, silver, bronze and top-10 stars.
    String[] order = {"Gold star", "#1", "Bo", "Silver star", "#2", "Ada", "Bronze star", "#3", "Eve", "Top 10 star", "#4", "Cy"};
    int at = 0;
    for (String s : order) {
      int next = tree.indexOf("\"" + s + "\"", at);
      assertTrue(s + " out of order in\n" + tree, next > at);
      at = next;
    }
  }

  /** The sound ids the sound pool has played since the last clear. */
  @SuppressWarnings("unchecked")
  static List<Integer> played() throws Exception {
    Field f = ShadowSoundPool.class.getDeclaredField("playedSounds");
    f.setAccessible(true);
    List<Integer> ids = new ArrayList<>();
    for (ShadowSoundPool.Playback p : (List<ShadowSoundPool.Playback>) f.get(shadowOf(SoundEngine.pool))) ids.add(p.soundId);
    return ids;
  }

  /** A snapshot in which the own tank is hit: the hit sound, a haptic buzz and a red flash. */
  static void hitMe(ArenaRenderer r, long now) throws Exception {
    r.applyState(new JSONObject("{\"players\":[],\"events\":[{\"type\":\"hit\",\"id\":\"me\",\"x\":10,\"y\":10}]}"), now);
  }

  @Test
  public void settingsSwitchesSetTheirGlobalsAndTheFeedbackFollows() throws Exception {
    start("tanks");
    waitFor("the sounds", () -> SoundEngine.soundIds.size() == 13);
    ArenaRenderer renderer = (ArenaRenderer) activity.gameLogic;
    renderer.onMessage("me");
    ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
    int hit = SoundEngine.soundIds.get("hit");

    shadowOf(SoundEngine.pool).clearPlayed();
    hitMe(renderer, 1000);
    assertTrue(played().contains(hit));
    assertTrue(vibrator.isVibrating());
    assertEquals(1000, renderer.fx.flashStart);

    assertShows(tree(), "Settings", "Sound: on", "Vibration: on", "Screen flashes and shake: on");
    Composition.click(activity, "Sound: on");
    Composition.click(activity, "Vibration: on");
    Composition.click(activity, "Screen flashes and shake: on");
    assertShows(tree(), "Sound: off", "Vibration: off", "Screen flashes and shake: off");
    assertFalse(GameUtils.soundEnabled);
    assertFalse(GameUtils.hapticsEnabled);
    assertFalse(GameUtils.flashEnabled);
    assertEquals(0f, GameUtils.shakeScale, 0f);
    assertFalse(activity.getSharedPreferences("zx_game", 0).getBoolean("sound", true));

    ShadowVibrator.reset();
    shadowOf(SoundEngine.pool).clearPlayed();
    hitMe(renderer, 2000);
    assertTrue(played().isEmpty());
    assertFalse(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
    assertEquals(1000, renderer.fx.flashStart);

    // Sound back on plays the coin.
    Composition.click(activity, "Sound: off");
    assertTrue(GameUtils.soundEnabled);
    assertEquals(List.of(SoundEngine.soundIds.get("coin")), played());
    assertShows(tree(), "Sound: on");
  }
}
