/*
 * Dispatches one Function1 call to one of several actions chosen by kind: sending a JSON object or
 * a vibration length to GameActivity, or applying an incoming JSON message to GameActivity.
 * Messages carry their type in "t", and each type updates the activity's screen, observable
 * values, StarRenderer.cache or the gameLogic renderer. Every exception is rethrown unwrapped
 * through sneakyThrow.
 */
package network.zenx.app.game;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.arena.GamePhase;
import app.arena.GameRenderer;
import app.arena.StarRenderer;
import app.swap.WalletRefreshFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.json.JSONArray;
import org.json.JSONObject;

/** Several function references in one class; {@code kind} selects the one that runs. */
public final class GameActivityFunctions extends FunctionReferenceImpl implements Function1 {
    /**
     * Fixed at construction and read on every call: 1 to 9 pick their own case.
     */
    public final int kind;

    /** The super call receives the function reference's arity, receiver, owner, name, signature and flags; only kind is stored here. */
    public GameActivityFunctions(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * The argument must have the type the chosen case casts to, or a ClassCastException is thrown
     * and passed on as is. Kinds 1 to 9 return Unit.
     */
    @Override
    public final Object invoke(Object object) {
        // JSONException is checked in Java; it is passed on unchanged.
        try {
            switch (this.kind) {
                // Odd kinds 1, 3, 5 and 7 all call sendInput, and even kinds 2, 4, 6 and 8 all
                // call vibrateDevice; the members of each group behave the same.
                case 1:
                    GameActivity.sendInput((GameActivity) this.receiver, (JSONObject) object);
                    return Unit.INSTANCE;
                case 2:
                    // Accepts any Number; longValue truncates, so 12.9 arrives as 12.
                    long millis2 = ((Number) object).longValue();
                    GameActivity.vibrateDevice((GameActivity) this.receiver, millis2);
                    return Unit.INSTANCE;
                case 3:
                    GameActivity.sendInput((GameActivity) this.receiver, (JSONObject) object);
                    return Unit.INSTANCE;
                case 4:
                    long millis4 = ((Number) object).longValue();
                    GameActivity.vibrateDevice((GameActivity) this.receiver, millis4);
                    return Unit.INSTANCE;
                case 5:
                    GameActivity.sendInput((GameActivity) this.receiver, (JSONObject) object);
                    return Unit.INSTANCE;
                case 6:
                    long millis6 = ((Number) object).longValue();
                    GameActivity.vibrateDevice((GameActivity) this.receiver, millis6);
                    return Unit.INSTANCE;
                case 7:
                    GameActivity.sendInput((GameActivity) this.receiver, (JSONObject) object);
                    return Unit.INSTANCE;
                case 8:
                    long millis8 = ((Number) object).longValue();
                    GameActivity.vibrateDevice((GameActivity) this.receiver, millis8);
                    return Unit.INSTANCE;
                // Every field is read with the opt methods except "s" in "state", so a missing
                // field gets a default instead of an exception.
                case 9:
                    GameActivity gameActivity = (GameActivity) this.receiver;
                    String type = ((JSONObject) object).optString("t");
                    // A missing or unrecognised "t" matches no case, so nothing changes and Unit
                    // is still returned.
                    if (type != null) {
                        switch (type) {
                            case "lobby":
                                JSONArray players = ((JSONObject) object).optJSONArray("players");
                                // Defaults to 2 when "need" is absent.
                                int need = ((JSONObject) object).optInt("need", 2);
                                gameActivity.playersNeeded.h(need);
                                // The count falls back to 0 when "players" is absent.
                                kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, players != null ? players.length() : 0);
                                // Used only as the initial capacity of the list.
                                int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10);
                                ArrayList playerNames = new ArrayList(size);
                                kotlin.collections.IntIterator playerIterator = range.iterator();
                                while (playerIterator.hasNext()) {
                                    int index = playerIterator.nextInt();
                                    JSONObject player = players.getJSONObject(index);
                                    String playerName = player.optString("name");
                                    // A blank name becomes "Player", and bots get a suffix:
                                    // {"name":"","bot":true} is listed as "Player (bot)".
                                    if (playerName.length() == 0) {
                                        playerName = "Player";
                                    }
                                    playerNames.add(playerName + (player.optBoolean("bot") ? " (bot)" : ""));
                                }
                                gameActivity.lobbyPlayers.setValue(playerNames);
                                // A lobby update never pulls a running match back to the lobby;
                                // from any other screen it moves to Lobby.
                                if (gameActivity.getScreen() != GamePhase.Playing) {
                                    gameActivity.setScreen(GamePhase.Lobby);
                                    break;
                                }
                                break;
                            case "joined":
                                boolean solo = ((JSONObject) object).optBoolean("solo");
                                gameActivity.pauseAllowed.setValue(solo);
                                String code = ((JSONObject) object).optString("code");
                                gameActivity.lobbyCode.setValue(code);
                                // The fallback is null, so a reply without "resumeToken" clears
                                // any token stored earlier.
                                gameActivity.resumeToken = ((JSONObject) object).optString("resumeToken", null);
                                GameRenderer joinedRenderer = gameActivity.gameLogic;
                                if (joinedRenderer != null) {
                                    // The "id" goes to the renderer the same way as in "you".
                                    joinedRenderer.onMessage(((JSONObject) object).optString("id"));
                                }
                                // Only the Connecting screen moves on to Lobby; every other screen
                                // is left as it is.
                                if (gameActivity.getScreen() == GamePhase.Connecting) {
                                    gameActivity.setScreen(GamePhase.Lobby);
                                    break;
                                }
                                break;
                            // Clears the pause flag and notice, replaces StarRenderer.cache and
                            // resets the renderer, so a new match starts from an empty state.
                            case "start":
                                gameActivity.setScreen(GamePhase.Playing);
                                gameActivity.paused.setValue(Boolean.FALSE);
                                gameActivity.noticeText.setValue(null);
                                StarRenderer.cache = kotlin.collections.MapsKt.emptyMap();
                                GameRenderer startRenderer = gameActivity.gameLogic;
                                if (startRenderer != null) {
                                    startRenderer.reset();
                                    break;
                                }
                                break;
                            // Unlike "start", this keeps the current screen, the pause flag and
                            // the badge cache.
                            case "restart":
                                gameActivity.noticeText.setValue(null);
                                GameRenderer restartRenderer = gameActivity.gameLogic;
                                if (restartRenderer != null) {
                                    restartRenderer.reset();
                                    break;
                                }
                                break;
                            case "state":
                                // Snapshots are dropped while there is no renderer or the Menu is
                                // shown, so a late "state" cannot reopen the game after leaving
                                // it.
                                if (gameActivity.gameLogic != null && gameActivity.getScreen() != GamePhase.Menu) {
                                    if (gameActivity.getScreen() != GamePhase.Playing) {
                                        gameActivity.setScreen(GamePhase.Playing);
                                    }
                                    GameRenderer stateRenderer = gameActivity.gameLogic;
                                    if (stateRenderer != null) {
                                        // getJSONObject throws JSONException when "s" is absent or
                                        // not an object; the catch below rethrows it unchanged.
                                        JSONObject snapshot = ((JSONObject) object).getJSONObject("s");
                                        // Each snapshot is paired with this device's wall-clock
                                        // time at receipt.
                                        stateRenderer.applyState(snapshot, System.currentTimeMillis());
                                        break;
                                    }
                                }
                                break;
                            case "paused":
                                // A message without "paused" reads as false and unpauses.
                                boolean pausedValue = ((JSONObject) object).optBoolean("paused");
                                gameActivity.paused.setValue(pausedValue);
                                break;
                            case "you":
                                GameRenderer youRenderer = gameActivity.gameLogic;
                                if (youRenderer != null) {
                                    youRenderer.onMessage(((JSONObject) object).optString("id"));
                                    break;
                                }
                                break;
                            case "away":
                                Toast.makeText(gameActivity, "A player lost connection", Toast.LENGTH_SHORT).show();
                                break;
                            case "left":
                                Toast.makeText(gameActivity, "A player left the match", Toast.LENGTH_SHORT).show();
                                break;
                            // The message is always shown in roomStatus, but only Connecting and
                            // Lobby fall back to Menu; during a match the screen stays.
                            case "error":
                                String errorMessage = ((JSONObject) object).optString("msg");
                                gameActivity.roomStatus.setValue(errorMessage);
                                if (gameActivity.getScreen() == GamePhase.Connecting
                                        || gameActivity.getScreen() == GamePhase.Lobby) {
                                    gameActivity.setScreen(GamePhase.Menu);
                                    break;
                                }
                                break;
                            case "error-soft":
                                Toast.makeText(gameActivity, ((JSONObject) object).optString("msg"), Toast.LENGTH_SHORT).show();
                                break;
                            // Builds a new map and replaces the whole cache, so a message without
                            // "b" leaves it empty. Only levels 1, 2, 3 and 10 are kept:
                            // {"x":2,"y":5} stores just x→2. Values that are not numbers read as 0
                            // through optInt and are dropped.
                            case "badges":
                                Map previousBadges = StarRenderer.cache;
                                JSONObject badgeObject = ((JSONObject) object).optJSONObject("b");
                                HashMap badges = new HashMap();
                                if (badgeObject != null) {
                                    Iterator<String> keyIterator = badgeObject.keys();
                                    if (keyIterator != null) {
                                        while (keyIterator.hasNext()) {
                                            String key = keyIterator.next();
                                            int level = badgeObject.optInt(key);
                                            if (level == 1 || level == 2 || level == 3 || level == 10) {
                                                badges.put(key, Integer.valueOf(level));
                                            }
                                        }
                                    }
                                }
                                StarRenderer.cache = badges;
                                break;
                            case "profile":
                                // No field of the message is read; it only launches the wallet
                                // refresh (WalletRefreshFlow(2, null), which reads the session and
                                // its profile again) through BuildersKt.launch on LifecycleOwnerKt.getLifecycleScope(gameActivity).
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(gameActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WalletRefreshFlow(2, null));
                                break;
                            case "reward":
                                String rewardText;
                                if (((JSONObject) object).optBoolean("ok")) {
                                    // "points" wins, then "awarded", then 0:
                                    // {"ok":true,"awarded":5,"note":"bonus"} gives "+5 points ·
                                    // bonus", and an empty note adds nothing.
                                    int points = ((JSONObject) object).optInt("points", ((JSONObject) object).optInt("awarded", 0));
                                    String note = ((JSONObject) object).optString("note");
                                    rewardText = "+" + points + " points" + (note.length() > 0 ? " · ".concat(note) : "");
                                } else {
                                    // On failure the text falls back from "error" to "reason" to
                                    // "No points this time" as each key is missing.
                                    rewardText = ((JSONObject) object).optString("error", ((JSONObject) object).optString("reason", "No points this time"));
                                }
                                gameActivity.noticeText.setValue(rewardText);
                                break;
                            case "resume":
                                boolean resumeOk = ((JSONObject) object).optBoolean("ok");
                                // A failed resume always forgets resumeToken; the screen and message
                                // change only when the Menu is not already shown.
                                if (!resumeOk) {
                                    gameActivity.resumeToken = null;
                                    if (gameActivity.getScreen() != GamePhase.Menu) {
                                        gameActivity.setScreen(GamePhase.Menu);
                                        gameActivity.roomStatus.setValue("The match ended while you were away.");
                                        break;
                                    }
                                }
                                break;
                            case "levelup":
                                // {"level":3,"difficulty":"hard"} gives "Level 3! Bots now play
                                // hard", shown with Toast.LENGTH_LONG.
                                String levelText = "Level " + ((JSONObject) object).optInt("level") + "! Bots now play " + ((JSONObject) object).optString("difficulty");
                                Toast.makeText(gameActivity, levelText, Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("kind " + this.kind);
            }
        } catch (Throwable thrown) {
            // Rethrows the same object, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased and checks nothing, so a checked Throwable leaves without being
     * declared; the RuntimeException return type only lets callers write throw in front of the
     * call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
