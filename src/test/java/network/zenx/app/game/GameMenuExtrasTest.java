/*
 * Robolectric tests that drive GameActivity's menu through the Composition helpers, against the
 * in-process arena, chain and API stubs that setUp installs and resets. Each test seeds the stubs
 * first, then calls start to build the activity, because the activity talks to the servers as soon
 * as it is set up. The tests then read the composed tree with tree() and poll with waitFor, since
 * stub replies reach the app through the main looper. The GameUtils switches, the tanks rules and
 * the shared WalletRepository are global state, so tearDown and noWallet put them back after every
 * test.
 */
package network.zenx.app.game;

import static network.zenx.app.ui.AppActivityTest.assertShows;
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

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.arena.ArenaRenderer;
import app.arena.GamePhase;
import app.arena.GameView;
import app.arena.StarRenderer;
import app.arena.SoundEngine;
import app.arena.wallet.WalletRepository;
import app.util.GameUtils;
import app.wallet.ui.WalletVault;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import stubs.AndroidKeyStoreStub;
import stubs.ArenaApi;
import stubs.ArenaResults;
import stubs.ArenaServer;
import stubs.ChainNode;
import stubs.GameServer;
import stubs.TanksRules;
import stubs.compose.Composition;

/** The Menu's extras (leaderboard, settings, account card, stakes) and the messages after a round. */
@RunWith(RobolectricTestRunner.class)
public class GameMenuExtrasTest {
  /**
   * Both fields are set only by start. tearDown destroys the activity only when controller is
   * non-null, so a test that fails before start leaves nothing to tear down.
   */
  GameActivity activity;
  ActivityController<GameActivity> controller;

  @Before
  public void setUp() {
    // Stubs are installed and reset before any activity exists, so rounds that ArenaResults
    // recorded in earlier tests cannot show up in this test's leaderboard.
    ArenaServer.install();
    ArenaResults.reset();
    AndroidKeyStoreStub.install();
    ChainNode.install();
    ChainNode.reset();
    ArenaApi.install();
    ArenaApi.reset();
    noWallet();
  }

  /**
   * The "game" extra picks the game. setup() runs create, start and resume, so the menu is
   * composed once this returns.
   */
  void start(String game) {
    controller = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("game", game)).setup();
    activity = controller.get();
  }

  @After
  public void tearDown() {
    // The chained assignment sets all four flags to true. The settings test turns them off, and
    // because they are static they would otherwise carry into later tests.
    GameUtils.soundEnabled = GameUtils.hapticsEnabled = GameUtils.vibrateEnabled = GameUtils.flashEnabled = true;
    GameUtils.shakeScale = 1f;
    // Restores the default tanks rules, which the stake test replaces with TanksRules(500).
    GameServer.RULES.put("tanks", TanksRules::new);
    if (controller != null) controller.pause().stop().destroy();
    noWallet();
  }

  /** The wallet repository lives for the whole run: each test starts and leaves it without a wallet. */
  static void noWallet() {
    // Clears all three pieces of session state (address, connected address and profile) so that no
    // sign-in leaks between tests.
    WalletRepository.INSTANCE.updateAddress(null);
    WalletRepository.INSTANCE.getConnectedAddress().setValue(null);
    WalletRepository.INSTANCE.getProfile().setValue(null);
  }

  String tree() {
    // Idling first runs any pending recomposition, so the dump reflects the latest state.
    shadowOf(Looper.getMainLooper()).idle();
    return Composition.tree(activity);
  }

  /** Runs the main looper until the condition holds (the servers answer in real time). */
  static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    // Tries 800 times with a 25 ms sleep between tries, about 20 seconds, before it fails. The
    // looper is idled on every try because replies are posted to the main thread.
    for (int i = 0; i < 800; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    throw new AssertionError("timed out waiting for " + what);
  }

  @Test
  public void leaderboardListsTheServersRowsInTheCodesOrderWithBadges() throws Exception {
    // Going by these comments, a loss is worth 2 points and a win 10: Eve gets 5×2=10, Cy 2, Bo
    // 2×10=20 and Ada 10.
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
    // Each label is searched from the previous match's index, and next > at requires it to come
    // strictly after it. Quoting the label matches a whole text node, so "#1" cannot be matched
    // inside "#10".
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
    // playedSounds is a private field of the shadow, so it is read by reflection. The sound ids
    // are collected in play order.
    Field f = ShadowSoundPool.class.getDeclaredField("playedSounds");
    f.setAccessible(true);
    List<Integer> ids = new ArrayList<>();
    for (ShadowSoundPool.Playback p : (List<ShadowSoundPool.Playback>) f.get(shadowOf(SoundEngine.pool))) ids.add(p.soundId);
    return ids;
  }

  /** A snapshot in which the own tank is hit: the hit sound, a haptic buzz and a red flash. */
  static void hitMe(ArenaRenderer r, long now) throws Exception {
    // A snapshot with no players and a single hit event on id "me". The settings test calls
    // onMessage("me") on the renderer before using it.
    r.applyState(new JSONObject("{\"players\":[],\"events\":[{\"type\":\"hit\",\"id\":\"me\",\"x\":10,\"y\":10}]}"), now);
  }

  @Test
  public void settingsSwitchesSetTheirGlobalsAndTheFeedbackFollows() throws Exception {
    start("tanks");
    // Sounds load asynchronously, so the test waits until the pool has registered all 13 ids
    // before it checks any playback.
    waitFor("the sounds", () -> SoundEngine.soundIds.size() == 13);
    ArenaRenderer renderer = (ArenaRenderer) activity.gameLogic;
    renderer.onMessage("me");
    ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
    int hit = SoundEngine.soundIds.get("hit");

    // Clearing first means only the sounds caused by this hit are counted.
    shadowOf(SoundEngine.pool).clearPlayed();
    hitMe(renderer, 1000);
    assertTrue(played().contains(hit));
    assertTrue(vibrator.isVibrating());
    // flashStart takes the time passed to applyState, which is 1000 here.
    assertEquals(1000, renderer.fx.flashStart);

    assertShows(tree(), "Settings", "Sound: on", "Vibration: on", "Screen flashes and shake: on");
    // Each click flips one switch, and its label changes from on to off.
    Composition.click(activity, "Sound: on");
    Composition.click(activity, "Vibration: on");
    Composition.click(activity, "Screen flashes and shake: on");
    assertShows(tree(), "Sound: off", "Vibration: off", "Screen flashes and shake: off");
    assertFalse(GameUtils.soundEnabled);
    assertFalse(GameUtils.hapticsEnabled);
    assertFalse(GameUtils.flashEnabled);
    // Turning flashes off also sets shakeScale to 0, so one switch controls both effects.
    assertEquals(0f, GameUtils.shakeScale, 0f);
    // The default passed to getBoolean is true, so reading false proves the switch wrote the
    // preference.
    assertFalse(activity.getSharedPreferences("zx_game", 0).getBoolean("sound", true));

    // Resetting the vibrator shadow keeps the first hit's buzz from counting as the second one's.
    ShadowVibrator.reset();
    shadowOf(SoundEngine.pool).clearPlayed();
    hitMe(renderer, 2000);
    assertTrue(played().isEmpty());
    assertFalse(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
    // flashStart is still 1000 and not 2000, so the second hit started no flash.
    assertEquals(1000, renderer.fx.flashStart);

    // Sound back on plays the coin.
    Composition.click(activity, "Sound: off");
    assertTrue(GameUtils.soundEnabled);
    // Exactly one play, the coin sound, follows turning the sound back on.
    assertEquals(List.of(SoundEngine.soundIds.get("coin")), played());
    assertShows(tree(), "Sound: on");
  }

  /** The view that shows the text on the wallet's latest sheet, or null. */
  static View sheetView(String text, Class<?> type) {
    Dialog d = ShadowDialog.getLatestDialog();
    // Returns null when no dialog has been shown or the latest one is no longer showing, so
    // waitFor keeps polling.
    return d == null || !d.isShowing() ? null : find(d.getWindow().getDecorView(), text, type);
  }

  static View find(View v, String text, Class<?> type) {
    // A depth-first search that returns the first view in child order. A null text matches any
    // view of the requested type, which is how the unlock sheet's only EditText is found.
    if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View t = find(((ViewGroup) v).getChildAt(i), text, type);
      if (t != null) return t;
    }
    return null;
  }

  void press(String button) throws InterruptedException {
    // The sheet appears only after asynchronous work, so the test waits for the button before
    // clicking it.
    waitFor("the sheet's " + button, () -> sheetView(button, TextView.class) != null);
    sheetView(button, TextView.class).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  @SuppressWarnings("unchecked")
  public void signInFromTheAccountCardAsksForAWalletThenSignsInAndShowsTheProfile() throws Exception {
    start("tanks");
    assertShows(tree(), "Guest", "Create a wallet to earn NOVA", "Sign in");
    // No wallet on this phone: the wallet asks for one; saying not now is told as a toast.
    Composition.click(activity, "Sign in");
    // With no wallet saved, the wallet's sheet offers "Not now". Dismissing it is reported as a
    // toast.
    press("Not now");
    waitFor("the toast", () -> "User cancelled".equals(ShadowToast.getTextOfLatestToast()));

    // Saves a wallet with a passcode. The same string is typed later into the unlock prompt.
    new WalletVault(activity).saveWallet("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318", "key", "123456");
    Composition.click(activity, "Sign in");
    press("Sign");
    waitFor("the unlock prompt", () -> sheetView("Unlock Lumio Wallet", TextView.class) != null);
    ((EditText) sheetView(null, EditText.class)).setText("123456");
    // The toast shows the address shortened to its first and last four hex digits with an
    // ellipsis, and the card's name uses the first four.
    waitFor("the toast", () -> "Signed in. Winnings go to 0x2c75\u20265c23".equals(ShadowToast.getTextOfLatestToast()));
    assertShows(tree(), "Player 2c75", "Level 1 \u00b7 0 XP \u00b7 0 wins");
    assertFalse(tree().contains("\"Sign in\""));

    // A round recorded, the server's "profile" message: the session is read again and the card follows.
    ArenaResults.finishRound("Ada", true, 0);
    ((kotlin.jvm.functions.Function1<Object, Object>) activity.net.call).invoke(new JSONObject("{\"t\":\"profile\"}"));
    waitFor("the new profile", () -> tree().contains("\"Level 1 \u00b7 10 XP \u00b7 1 wins\""));
  }

  /** The fill colours of the paths the match's GameView draws in one frame. */
  List<Integer> pathColours() {
    // The fill colours of every filled drawPath call are recorded while the last GameView child of
    // the host draws one 960×600 frame into a bitmap.
    ViewGroup host = Composition.of(activity).host;
    GameView view = null;
    for (int i = 0; i < host.getChildCount(); i++) if (host.getChildAt(i) instanceof GameView) view = (GameView) host.getChildAt(i);
    List<Integer> colours = new ArrayList<>();
    view.layout(0, 0, 960, 600);
    view.draw(new Canvas(Bitmap.createBitmap(960, 600, Bitmap.Config.ARGB_8888)) {
      @Override
      public void drawPath(Path path, Paint paint) {
        if (paint.getStyle() == Paint.Style.FILL) colours.add(paint.getColor());
        super.drawPath(path, paint);
      }
    });
    return colours;
  }

  @Test
  public void aStakePickedInTheSheetStartsTheQuickMatchAndTheRoundEndsWithRewardLevelUpAndStar() throws Exception {
    // Ada leads the leaderboard with 48 points, two short of level 2.
    for (int i = 0; i < 4; i++) {
      ArenaResults.finishRound("Ada", true, 0);
      ArenaResults.finishRound("Ada", false, 0);
    }
    // Replaces the tanks rules for this test only; tearDown puts the default back.
    GameServer.RULES.put("tanks", () -> new TanksRules(500));
    start("tanks");
    Composition.type(activity, "Your name", "Ada");
    Composition.click(activity, "Play for a stake");
    // Idling between the two clicks lets the stake options compose before the next click looks for
    // them.
    tree();
    Composition.click(activity, "Quick match with a stake");
    assertShows(tree(), "Stake 10", "Stake 25", "Stake 50", "Stake 100", "Custom stake");
    Composition.click(activity, "Stake 25");
    // Picking a stake goes straight to the Connecting phase, without a further confirm.
    assertEquals(GamePhase.Connecting, activity.getScreen());
    // A second player takes the quick match's other seat.
    WebSocket rival = new OkHttpClient().newWebSocket(new Request.Builder().url("https://game.example/arena/ws").build(), new WebSocketListener() {});
    rival.send("{\"t\":\"join\",\"game\":\"tanks\",\"mode\":\"join\",\"name\":\"Rival\"}");
    ArenaRenderer renderer = (ArenaRenderer) activity.gameLogic;
    waitFor("the match", () -> activity.getScreen() == GamePhase.Playing && renderer.state != null && renderer.myId != null);
    // Ada's gold badge arrived after the start, and her tank carries the gold star.
    assertEquals(1, StarRenderer.colorFor(renderer.myId));
    assertTrue(pathColours().contains(0xFFFFD54A));

    waitFor("the reward", () -> activity.noticeText.getValue() != null);
    // The reward notice must read: "+", a number, " points · ", then "win" or "good game", then ",
    // stake 25".
    assertTrue(activity.noticeText.getValue(), activity.noticeText.getValue().matches("\\+\\d+ points · (win|good game), stake 25"));
    // The server's levelup message, told in the app's words.
    waitFor("the level-up toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("Level \\d+! Bots now play \\w+"));
    // Close code 1000 is the WebSocket normal closure.
    rival.close(1000, "bye");
  }

  @Test
  @SuppressWarnings("unchecked")
  public void aCustomStakeTypedKeyByKeyIsSentWithTheJoin() throws Exception {
    start("tanks");
    Composition.click(activity, "Play for a stake");
    tree();
    Composition.click(activity, "Private room with a stake");
    tree();
    Composition.click(activity, "Custom stake");
    String shown = "Your stake";
    // Each string replaces the whole field. The field is found by the text it currently shows, so
    // shown follows the last value. "7." after "7.5" stands for a Backspace, and every step checks
    // both the field and the "Play for" button.
    for (String text : new String[] {"7", "7.", "7.5", "7.", "7.5"}) { // the fourth is Backspace
      tree();
      Composition.type(activity, shown, text);
      assertShows(tree(), shown = text, "Play for " + text);
    }
    Composition.click(activity, "Play for 7.5");
    assertEquals(GamePhase.Connecting, activity.getScreen());
    // The join is the first queued message, and it carries the mode and the stake typed above.
    JSONObject join = new JSONObject(((List<String>) activity.net.pendingMessages).get(0));
    assertEquals("private", join.optString("mode"));
    assertEquals(7.5, join.optDouble("stake"), 0);
  }
}
