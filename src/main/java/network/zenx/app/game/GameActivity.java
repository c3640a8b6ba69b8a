/*
 * The games host, started from the Play tab with the game id in the "game" extra. It builds the
 * game's renderer and the arena socket, and composes its screens (GamePhase): the Menu with its two
 * panels and its overlay (the stakes sheet), Connecting, the Lobby, and the match (the renderer's
 * GameView, the notice, the pause control and the pause menu). Server messages arrive through
 * GameActivityFunctions kind 9, which moves the screens; Back goes through GameMenuAction kind 12.
 */
package network.zenx.app.game;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.activity.ComponentActivity;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.arena.ArenaRenderer;
import app.arena.ArenaSocket;
import app.arena.ComposableSingletons;
import app.arena.ComposeContentLambda;
import app.arena.GameActionHandler;
import app.arena.GameLifecycleLambda;
import app.arena.GameMenuAction;
import app.arena.GamePhase;
import app.arena.GameRenderer;
import app.arena.GameScreenUpdater;
import app.arena.GameView2;
import app.arena.GameView3;
import app.arena.JoinInputField;
import app.arena.LeaderboardFetch;
import app.arena.Look;
import app.arena.LookPrefs;
import app.arena.LudoView;
import app.arena.ScreenContent;
import app.arena.SoldierAction;
import app.arena.SoundEngine;
import app.arena.StakeLaunchAction;
import app.arena.StateSetterAction;
import app.arena.ToggleLaunchAction;
import app.arena.WalletContent;
import app.arena.wallet.EthRpc;
import app.arena.wallet.Profile;
import app.arena.wallet.WalletRepository;
import app.ui.layout.LobbyLambda;
import app.util.GameUtils;
import stubs.compose.ComposerCore;
import stubs.compose.Composition;
import stubs.compose.StateImpl;
import stubs.compose.Ui;

public class GameActivity extends ComponentActivity {
    public static int isHuman;
    public static int INITIAL_INDEX;


    /** The game id of the "game" extra. */
    public String game;
    public ArenaSocket net;
    /** The game's renderer; null for a game whose renderer this build lacks. */
    public GameRenderer gameLogic;

    private final StateImpl<GamePhase> screen = new StateImpl<>(GamePhase.Menu, null);
    /** Players the lobby needs. */
    public final StateImpl.IntState playersNeeded = new StateImpl.IntState(2);
    /** The lobby's player names. */
    public final StateImpl<List<String>> lobbyPlayers = new StateImpl<>(Collections.emptyList(), null);
    /** The room code shown in the lobby. */
    public final StateImpl<String> lobbyCode = new StateImpl<>(null, null);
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
    public final StateImpl<Boolean> stakeSheetOpen = new StateImpl<>(false, null);
    /** The leaderboard rows LeaderboardLoader keeps for the Menu (null until the first read). */
    public final StateImpl<List<JSONObject>> leaderboard = new StateImpl<>(null, null);
    /** The stake of the next match (0: none), sent with its join. */
    public float stake;
    /** The soldier look the Menu's editor shows and edits (jetstrike), as LookPrefs saved it. */
    public StateImpl<Look> lookState;
    /** The soldier panel's second state (WalletContent index 0). */
    public final StateImpl.LongState detailsState = new StateImpl.LongState(0L);
    /** The resume token of the current match. */
    public String resumeToken;
    /** Time of the last Back press in a match without pause. */
    public long lastBackPress;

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
        Look saved = LookPrefs.load(this);
        lookState = new StateImpl<>(saved != null ? saved : new Look(), null);
        gameLogic = renderer(game);
        net = new ArenaSocket(new GameActivityFunctions(1, this, GameActivity.class, "onMessage", "onMessage(Lorg/json/JSONObject;)V", 0, 9),
                new GameLifecycleLambda(this, 1));
        Composition.setContent(this, new ScreenContent(this, 1));
    }

    /** The renderer for a game id, built with its input and haptics references. */
    private GameRenderer renderer(String id) {
        GameActivityFunctions send = new GameActivityFunctions(1, this, GameActivity.class, "sendInput", "sendInput(Lorg/json/JSONObject;)V", 0, 1);
        GameActivityFunctions haptics = new GameActivityFunctions(1, this, GameActivity.class, "vibrateDevice", "vibrateDevice(J)V", 0, 2);
        if ("tanks".equals(id)) return new ArenaRenderer(send, haptics);
        if ("bomberman".equals(id)) return new GameView2(reference("sendInput", 3), reference("vibrateDevice", 4));
        if ("jetstrike".equals(id)) return new GameView3(reference("sendInput", 5), reference("vibrateDevice", 6));
        if ("ludo".equals(id)) return new LudoView(reference("sendInput", 7), reference("vibrateDevice", 8));
        return null;
    }

    /** The sendInput (odd kinds) or vibrateDevice (even kinds) reference of one renderer. */
    private GameActivityFunctions reference(String name, int kind) {
        return new GameActivityFunctions(1, this, GameActivity.class, name, name.equals("sendInput") ? "sendInput(Lorg/json/JSONObject;)V" : "vibrateDevice(J)V", 0, kind);
    }

    @Override
    protected void onDestroy() {
        net.leave();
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
            if (stake > 0) join.put("stake", stake);
            stake = 0;
            if ("jetstrike".equals(game)) join.put("look", LookPrefs.toJson(lookState.getValue()));
            setScreen(GamePhase.Connecting);
            // A socket left by the last match is closing: the new match takes a new one.
            if (!net.connected || net.closing) net.connect();
            net.send(join);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Leaves the match and returns to the Menu. */
    public static void exitToMenu(GameActivity activity) {
        activity.net.leave();
        activity.resumeToken = null;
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
            case Menu: {
                // BoxWithConstraints: the panels go side by side on a wide window, stacked otherwise.
                android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                layout.BoxConstraintsScope scope = new layout.BoxConstraintsScope(((long) metrics.widthPixels << 32)
                        | (metrics.heightPixels & 0xFFFFFFFFL), new unit.Density(metrics.density));
                Ui.layout(composer, "BoxWithConstraints", null, () -> new ComposeContentLambda(activity, true, null, null).invoke(scope, composer, 0));
                // The Menu's overlay (GameMenuAction 4 opens it): the stakes sheet.
                if (activity.stakeSheetOpen.getValue()) activity.drawSheet(0, (compose.Composer) composer);
                break;
            }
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
        kotlin.jvm.functions.Function2 inner = (c, changed) -> {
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
        button(composer, "Play for a stake", new GameMenuAction(activity, 4));
        textField(composer, activity.codeInput.getValue(), new StateSetterAction(activity.codeInput, 3), "Room code",
                new JoinInputField(activity.codeInput, 0));
        button(composer, "Join", new dispatch.TaskDispatcher(2, activity, activity.codeInput));
        String status = activity.roomStatus.getValue();
        if (status != null) Ui.text(composer, status, null);
        button(composer, "Close", new GameMenuAction(activity, 6));
    }

    /** The Menu's second panel: the soldier (jetstrike), account card, leaderboard and settings. */
    public static void secondaryPanel(boolean enabled, GameActivity activity, runtime.MutableState<?> first, runtime.MutableState<?> second,
            runtime.ComposerImpl composer) {
        if ("jetstrike".equals(activity.game)) {
            // BoxWithConstraints: the soldier panel lays itself out for the window's size.
            android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            long constraints = ((long) metrics.widthPixels << 32) | (metrics.heightPixels & 0xFFFFFFFFL);
            q.u_2 scope = new q.u_2(px -> px / metrics.density, constraints);
            @SuppressWarnings("unchecked")
            B.h0_2<Look> look = first != null ? (B.h0_2<Look>) first : activity.lookState;
            Ui.layout(composer, "BoxWithConstraints", null, () ->
                    new WalletContent(look, second != null ? second : activity.detailsState, activity, new SoldierAction(activity, look), 0)
                            .invoke(scope, composer, 0));
        }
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

    /**
     * Settings: switches for sound, vibration and screen flashes (with shake). Each switch writes
     * its global and the saved setting, then its state through StateSetterAction (kind 0, sound,
     * plays "coin" when turned on).
     */
    @SuppressWarnings("unchecked")
    public void drawSettingsPanel(int changed, compose.Composer composer) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(-1585212427);
        StateImpl<Boolean> sound = (StateImpl<Boolean>) c.remember(() -> Ui.mutableStateOf(GameUtils.soundEnabled, null));
        StateImpl<Boolean> haptics = (StateImpl<Boolean>) c.remember(() -> Ui.mutableStateOf(GameUtils.hapticsEnabled, null));
        StateImpl<Boolean> flash = (StateImpl<Boolean>) c.remember(() -> Ui.mutableStateOf(GameUtils.flashEnabled, null));
        Ui.layout(c, "Column", null, () -> {
            Ui.text(c, "Settings", null);
            settingSwitch(c, "Sound", sound, 0);
            settingSwitch(c, "Vibration", haptics, 1);
            settingSwitch(c, "Screen flashes and shake", flash, 2);
        });
        restart(c, new GameActionHandler(this, changed, 0));
    }

    private void settingSwitch(ComposerCore c, String label, StateImpl<Boolean> state, int kind) {
        boolean on = state.getValue();
        button(c, label + (on ? ": on" : ": off"), (kotlin.jvm.functions.Function0<Object>) () -> {
            SharedPreferences.Editor prefs = getSharedPreferences("zx_game", MODE_PRIVATE).edit();
            if (kind == 0) prefs.putBoolean("sound", GameUtils.soundEnabled = !on);
            if (kind == 1) prefs.putBoolean("haptics", GameUtils.hapticsEnabled = GameUtils.vibrateEnabled = !on);
            if (kind == 2) prefs.putBoolean("flash", GameUtils.flashEnabled = !on).putFloat("shake", GameUtils.shakeScale = on ? 0f : 1f);
            prefs.apply();
            return new StateSetterAction(state, kind).invoke(!on);
        });
    }

    /**
     * The stakes sheet, the Menu's overlay: a quick match or a private room for a stake. Picking the
     * mode opens the fixed stakes (StakeLaunchAction) and a custom one (typed, then played through
     * ToggleLaunchAction); launchPending starts the match. Close clears the overlay's flag.
     */
    @SuppressWarnings("unchecked")
    public void drawSheet(int changed, compose.Composer composer) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(1129414290);
        StateImpl<String> pendingMode = (StateImpl<String>) c.remember(() -> Ui.mutableStateOf(null, null));
        StateImpl<Boolean> showQuick = (StateImpl<Boolean>) c.remember(() -> Ui.mutableStateOf(false, null));
        StateImpl.FloatState selectedStake = (StateImpl.FloatState) c.remember(() -> Ui.mutableFloatStateOf(0f));
        StateImpl<Boolean> showCustom = (StateImpl<Boolean>) c.remember(() -> Ui.mutableStateOf(false, null));
        StateImpl<String> customText = (StateImpl<String>) c.remember(() -> Ui.mutableStateOf("", null));
        Ui.layout(c, "Column", null, () -> {
            Ui.text(c, "Play for a stake", null);
            if (!showQuick.getValue()) {
                button(c, "Quick match with a stake", (kotlin.jvm.functions.Function0<Object>) () -> pickMode(pendingMode, showQuick, "join"));
                button(c, "Private room with a stake", (kotlin.jvm.functions.Function0<Object>) () -> pickMode(pendingMode, showQuick, "private"));
            } else if (!showCustom.getValue()) {
                for (float amount : STAKES) {
                    button(c, "Stake " + (int) amount, new StakeLaunchAction(amount, selectedStake, this, pendingMode, showQuick, showCustom));
                }
                button(c, "Custom stake", (kotlin.jvm.functions.Function0<Object>) () -> {
                    showCustom.setValue(true);
                    return kotlin.Unit.INSTANCE;
                });
            } else {
                // The field keeps the text as typed; the stake is parsed from it.
                String typed = customText.getValue();
                float stake = parseStake(typed);
                Ui.textField(c, typed, new StateSetterAction(customText, 4), "Your stake", null);
                button(c, "Play for " + (stake > 0 ? typed : "…"), new ToggleLaunchAction((kotlin.jvm.functions.Function1<Object, Object>) v -> {
                    selectedStake.setFloatValue(stake);
                    showCustom.setValue((Boolean) v);
                    return kotlin.Unit.INSTANCE;
                }, true, this, pendingMode, showQuick, selectedStake, showCustom));
            }
            button(c, "Close", new GameMenuAction(this, -1));
        });
        restart(c, new GameActionHandler(this, changed, 2));
    }

    /** The fixed stakes of the sheet. */
    static final float[] STAKES = {10f, 25f, 50f, 100f};

    /** A typed stake, 0 when the text is no number. */
    private static float parseStake(String text) {
        try {
            return Math.max(0f, Float.parseFloat(text));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private static Object pickMode(StateImpl<String> pendingMode, StateImpl<Boolean> showQuick, String mode) {
        pendingMode.setValue(mode);
        showQuick.setValue(true);
        return kotlin.Unit.INSTANCE;
    }

    /** Starts the match of the pending mode with the selected stake and closes the pickers. */
    public static void launchPending(GameActivity activity, runtime.MutableState pendingMode, runtime.MutableState showQuick,
            runtime.MutableFloatState selectedStake, runtime.MutableState showCustom) {
        String mode = (String) pendingMode.getValue();
        pendingMode.setValue(null);
        showQuick.setValue(false);
        showCustom.setValue(false);
        if (mode == null) return;
        activity.stakeSheetOpen.setValue(false);
        activity.stake = selectedStake.getFloatValue();
        activity.startMatch(mode, null);
    }

    /**
     * The account card: the session's profile, or the wallet's short address, or "Guest", and Sign
     * in (GameMenuAction 1, SignInAndToast) until the wallet is signed in.
     */
    public void drawAccountCard(int changed, compose.Composer composer) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(-2089716183);
        WalletRepository repo = WalletRepository.INSTANCE;
        boolean linked = repo.isLinked();
        Profile profile = repo.getProfile().getValue();
        String address = repo.getAddress();
        Ui.layout(c, "Card", null, () -> {
            if (linked && profile != null && !profile.name.isEmpty()) {
                Ui.text(c, profile.name, null);
            } else {
                Ui.text(c, address == null ? "Guest" : address.length() < 12 ? address : address.substring(0, 6) + "…" + address.substring(address.length() - 4), null);
            }
            Ui.text(c, linked && profile != null ? "Level " + profile.level + " · " + profile.xp + " XP · " + profile.wins + " wins"
                    : address != null ? "Sign in so winnings reach this wallet" : "Create a wallet to earn NOVA", null);
            if (!linked) button(c, "Sign in", new GameMenuAction(this, 1));
        });
        restart(c, new GameActionHandler(this, changed, 3));
    }

    /**
     * The leaderboard: rank badge, name and points of each row LeaderboardLoader keeps. Each time
     * the Menu shows, LeaderboardFetch reads it again.
     */
    public void drawLeaderboard(int changed, compose.Composer composer) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(1797566307);
        Ui.launchedEffect(c, new LeaderboardFetch(this, null), GamePhase.Menu);
        List<JSONObject> rows = leaderboard.getValue();
        Ui.layout(c, "Column", null, () -> {
            Ui.text(c, "Leaderboard", null);
            if (rows == null || rows.isEmpty()) Ui.text(c, rows == null ? "Loading…" : "No results yet", null);
            for (int i = 0; rows != null && i < rows.size(); i++) {
                JSONObject row = rows.get(i);
                int rank = i + 1;
                c.startMovableGroup(-3, row.optString("name"));
                Ui.layout(c, "Row", null, () -> {
                    drawRankBadge(rank, rank <= 3 ? rank : rank <= 10 ? 10 : 0, (compose.Composer) c, 0);
                    Ui.text(c, row.optString("name"), null);
                    Ui.text(c, row.optInt("k") + " points", null);
                });
                c.endGroup(false);
            }
        });
        restart(c, new GameActionHandler(this, changed, 6));
    }

    /** A rank badge: the rank, and the star of its tier (StarRenderer's 1, 2, 3 and 10). */
    public void drawRankBadge(int rank, int tier, compose.Composer composer, int changed) {
        ComposerCore c = ((ComposerCore) composer).startRestartGroup(-1062396946);
        Ui.layout(c, "Badge", null, () -> {
            if (tier != 0) Ui.icon(c, null, (tier == 1 ? "Gold" : tier == 2 ? "Silver" : tier == 3 ? "Bronze" : "Top 10") + " star", null);
            Ui.text(c, "#" + rank, null);
        });
        restart(c, new GameScreenUpdater(this, rank, tier, changed));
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
