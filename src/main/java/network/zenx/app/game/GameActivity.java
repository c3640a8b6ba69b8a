/*
 * The games host, started from the Play tab with the game id in the "game" extra. It builds the
 * game's renderer and the arena socket, and composes its screens (GamePhase): the Menu with its two
 * panels, Connecting, the Lobby, and the match (the renderer's GameView, the notice, the pause
 * control and the pause menu). Server messages arrive through W1.i0_2 kind 9, which moves the
 * screens; Back goes through GameMenuAction kind 12.
 */
package network.zenx.app.game;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import W1.i0_2;
import app.arena.ArenaRenderer;
import app.arena.ArenaSocket;
import app.arena.ComposableSingletons;
import app.arena.GameActionHandler;
import app.arena.GameLifecycleLambda;
import app.arena.GameMenuAction;
import app.arena.GamePhase;
import app.arena.GameRenderer;
import app.arena.GameScreenUpdater;
import app.arena.JoinInputField;
import app.arena.ScreenContent;
import app.arena.SoundEngine;
import app.arena.StateSetterAction;
import app.arena.wallet.EthRpc;
import app.arena.wallet.WalletRepository;
import app.ui.layout.LobbyLambda;
import app.util.GameUtils;
import stubs.compose.ComposerCore;
import stubs.compose.Composition;
import stubs.compose.StateImpl;
import stubs.compose.Ui;

public class GameActivity extends Activity implements LifecycleOwner {
    public static int isHuman;
    public static int INITIAL_INDEX;

    private final LifecycleRegistry lifecycle = LifecycleRegistry.Companion.createUnsafe(this);

    /** The game id of the "game" extra. */
    public String game;
    public ArenaSocket net;
    /** The game's renderer; null for a game whose renderer this build lacks. */
    public GameRenderer gameLogic;

    private final StateImpl<GamePhase> screen = new StateImpl<>(GamePhase.Menu, null);
    /** Players the lobby needs. */
    public final StateImpl.IntState pageIndex = new StateImpl.IntState(2);
    /** The lobby's player names. */
    public final StateImpl<List<String>> statusIcon = new StateImpl<>(Collections.emptyList(), null);
    /** The room code shown in the lobby. */
    public final StateImpl<String> joinCodeInput = new StateImpl<>(null, null);
    /** A solo match: pause is allowed. */
    public final StateImpl<Boolean> pauseAllowed = new StateImpl<>(false, null);
    public final StateImpl<Boolean> paused = new StateImpl<>(false, null);
    /** The reward or result notice over the match. */
    public final StateImpl<String> noticeText = new StateImpl<>(null, null);
    /** The error shown on the Menu. */
    public final StateImpl<String> roomStatus = new StateImpl<>(null, null);
    /** The player's name, sent with the join. */
    public final StateImpl<String> playerName = new StateImpl<>("", null);
    /** The room code typed for a join by code. */
    public final StateImpl<String> codeInput = new StateImpl<>("", null);
    /** The Menu's overlay is open. */
    public final StateImpl<Boolean> vibrateEnabled = new StateImpl<>(false, null);
    /** The resume token of the current match. */
    public String roomCode;
    /** Time of the last Back press in a match without pause. */
    public long sessionStart;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = getIntent().getStringExtra("game");
        SoundEngine.init(this);
        EthRpc.INSTANCE.init(this);
        WalletRepository.INSTANCE.init(this);
        SharedPreferences prefs = getSharedPreferences("zx_game", MODE_PRIVATE);
        GameUtils.hapticsEnabled = prefs.getBoolean("haptics", true);
        GameUtils.vibrateEnabled = GameUtils.hapticsEnabled;
        GameUtils.soundEnabled = prefs.getBoolean("sound", true);
        GameUtils.flashEnabled = prefs.getBoolean("flash", true);
        GameUtils.shakeScale = prefs.getFloat("shake", 1f);
        playerName.setValue(prefs.getString("name", ""));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        gameLogic = renderer(game);
        net = new ArenaSocket(new i0_2(1, this, GameActivity.class, "onMessage", "onMessage(Lorg/json/JSONObject;)V", 0, 9),
                new GameLifecycleLambda(this, 1));
        Composition.setContent(this, new ScreenContent(this, 1));
    }

    /** The renderer for a game id, built with its input and haptics references. */
    private GameRenderer renderer(String id) {
        i0_2 send = new i0_2(1, this, GameActivity.class, "sendInput", "sendInput(Lorg/json/JSONObject;)V", 0, 1);
        i0_2 haptics = new i0_2(1, this, GameActivity.class, "vibrateDevice", "vibrateDevice(J)V", 0, 2);
        if ("tanks".equals(id)) return new ArenaRenderer(send, haptics);
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        net.leave();
        Composition content = Composition.of(this);
        if (content != null) {
            content.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        new GameMenuAction(this, 12).invoke();
    }

    public GamePhase getScreen() {
        return screen.getValue();
    }

    public void setScreen(GamePhase phase) {
        screen.setValue(phase);
    }

    public boolean isPauseAllowed() {
        return pauseAllowed.getValue();
    }

    public boolean isPaused() {
        return paused.getValue();
    }

    // ---- the match ----

    /** Joins a match: mode "solo", "join" (quick, or by code when code is set) or "private". */
    public void startMatch(String mode, String code) {
        roomStatus.setValue(null);
        String name = playerName.getValue().trim();
        getSharedPreferences("zx_game", MODE_PRIVATE).edit().putString("name", name).apply();
        try {
            JSONObject join = new JSONObject().put("t", "join").put("game", game).put("mode", mode);
            if (code != null && !code.isEmpty()) join.put("code", code);
            if (!name.isEmpty()) join.put("name", name);
            setScreen(GamePhase.Connecting);
            if (!net.connected) net.connect();
            net.send(join);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Leaves the match and returns to the Menu. */
    public static void exitToMenu(GameActivity activity) {
        activity.net.leave();
        activity.roomCode = null;
        activity.paused.setValue(false);
        activity.noticeText.setValue(null);
        activity.setScreen(GamePhase.Menu);
    }

    /** A renderer's input, sent as {"t":"input", ...its fields}. */
    public static void sendInput(GameActivity activity, JSONObject input) {
        try {
            activity.net.send(input.put("t", "input"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void vibrateDevice(GameActivity activity, long ms) {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        if (vibrator != null && ms > 0) vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    // ---- screens ----

    /** The root screen, switched on the current GamePhase. */
    public static void drawScreenContent(GameActivity activity, B.s_2 composer, int changed) {
        ComposerCore c = composer;
        Ui.backHandler(composer, true, new GameMenuAction(activity, 12));
        GamePhase phase = activity.getScreen();
        c.startMovableGroup(-1, phase);
        switch (phase) {
            case Menu:
                Ui.layout(composer, "Column", null, () -> {
                    primaryPanel(activity, true, composer);
                    secondaryPanel(true, activity, null, null, composer);
                });
                break;
            case Connecting:
                Ui.layout(composer, "Box", null, () -> ComposableSingletons.connectingScreen.invoke(q.w_2.a_2, composer, 6));
                break;
            case Lobby:
                Ui.layout(composer, "Column", null, () -> new LobbyLambda(activity, 1).invoke(q.w_2.a_2, composer, 0));
                break;
            default:
                Ui.layout(composer, "Box", null, () -> {
                    Ui.androidView(composer, new GameLifecycleLambda(activity, 0), null, null);
                    String notice = activity.noticeText.getValue();
                    if (notice != null) Ui.text(composer, notice, null);
                    if (activity.isPauseAllowed()) button(composer, activity.isPaused() ? "Resume" : "Pause", new GameMenuAction(activity, 8));
                    if (activity.isPaused()) activity.drawPauseMenu(0, (compose.Composer) composer);
                });
                break;
        }
        c.endGroup(false);
    }

    private static void button(Object composer, String label, Object onClick) {
        Ui.button(composer, onClick, null, true, () -> Ui.text(composer, label, null));
    }

    /** BasicTextField(value, onValueChange, decorationBox): the decoration places the inner field. */
    @SuppressWarnings("unchecked")
    private static void textField(Object composer, String value, Object onChange, String hint, Object decoration) {
        O1.e_2 inner = (c, changed) -> {
            Ui.textField(c, value, onChange, hint, null);
            return kotlin.Unit.INSTANCE;
        };
        Ui.layout(composer, "BasicTextField", null,
                () -> ((kotlin.jvm.functions.Function3<Object, Object, Object, Object>) decoration).invoke(inner, composer, 0));
    }

    /** The Menu's first panel: the name, the match buttons, the join by code and the room error. */
    public static void primaryPanel(GameActivity activity, boolean enabled, runtime.ComposerImpl composer) {
        textField(composer, activity.playerName.getValue(), new StateSetterAction(activity.playerName, 5), "Your name",
                ComposableSingletons.nameEntryScreen);
        button(composer, "Solo", new GameMenuAction(activity, 2));
        button(composer, "Quick match", new GameMenuAction(activity, 3));
        button(composer, "Private room", new GameMenuAction(activity, 5));
        textField(composer, activity.codeInput.getValue(), new StateSetterAction(activity.codeInput, 3), "Room code",
                new JoinInputField(activity.codeInput, 0));
        button(composer, "Join", new dispatch.TaskDispatcher(2, activity, activity.codeInput));
        String status = activity.roomStatus.getValue();
        if (status != null) Ui.text(composer, status, null);
    }

    /** The Menu's second panel: account card, leaderboard and settings. */
    public static void secondaryPanel(boolean enabled, GameActivity activity, runtime.MutableState<?> first, runtime.MutableState<?> second,
            runtime.ComposerImpl composer) {
        activity.drawAccountCard(0, (compose.Composer) composer);
        activity.drawLeaderboard(0, (compose.Composer) composer);
        activity.drawSettingsPanel(0, (compose.Composer) composer);
    }

    /** The pause menu: Resume and Leave. */
    public void drawPauseMenu(int changed, compose.Composer composer) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(-1417437346);
        Ui.layout(c, "Column", null, () -> {
            Ui.text(c, "Paused", null);
            button(c, "Resume", new GameMenuAction(this, 10));
            button(c, "Leave", new GameMenuAction(this, 9));
        });
        restart(c, new GameActionHandler(this, changed, 4));
    }

    /** Settings (the games' menu extras fill it). */
    public void drawSettingsPanel(int changed, compose.Composer composer) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(-1585212427);
        restart(c, new GameActionHandler(this, changed, 0));
    }

    /** The stakes sheet (the games' menu extras fill it). */
    public void drawSheet(int changed, compose.Composer composer) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(1129414290);
        restart(c, new GameActionHandler(this, changed, 2));
    }

    /** The account card (the games' menu extras fill it). */
    public void drawAccountCard(int changed, compose.Composer composer) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(-2089716183);
        restart(c, new GameActionHandler(this, changed, 3));
    }

    /** The leaderboard (the games' menu extras fill it). */
    public void drawLeaderboard(int changed, compose.Composer composer) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(1797566307);
        restart(c, new GameActionHandler(this, changed, 6));
    }

    /** A rank badge (the games' menu extras fill it). */
    public void drawRankBadge(int rank, int size, compose.Composer composer, int changed) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(-1062396946);
        restart(c, new GameScreenUpdater(this, rank, size, changed));
    }

    /** Restart scope id 5 of GameActionHandler (nothing draws it yet). */
    public static void drawDashScreen(GameActivity activity, compose.Composer composer, int changed) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(-1329880521);
        restart(c, new GameActionHandler(activity, changed, 5));
    }

    private static void restart(ComposerCore c, Object update) {
        runtime.RestartScope scope = c.endRestartGroup();
        if (scope != null) scope.updateBlock = update;
    }
}
