/*
 * Dispatches one Function1 call to one of several actions chosen by kind: passing a Throwable to a
 * handler, sending a JSON object or a vibration length to GameActivity, applying an incoming JSON
 * message to GameActivity, or turning a KeyEvent into text or an editing command. Messages carry
 * their type in "t", and each type updates the activity's screen, observable values,
 * StarRenderer.cache or the gameLogic renderer. Key events either commit one code point, combining
 * a pending dead-key accent, or run a numbered command through a selection object whose result is
 * pushed back only when it changed. Every exception is rethrown unwrapped through sneakyThrow.
 */
package W1;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.arena.GamePhase;
import app.arena.GameRenderer;
import app.arena.ReloadRoundsOnResume;
import app.arena.StarRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import network.zenx.app.game.GameActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/** Several function references in one class; {@code kind} selects the one that runs. */
public final class i0_2 extends P1.g_2 implements Function1 {
    /**
     * Fixed at construction and read on every call: 0 to 9 pick their own case, and any other
     * value, negative ones included, falls to the key-event branch.
     */
    public final int kind;

    /**
     * The super call receives the arguments in P1.g_2's order (arity, flags, owner, receiver,
     * name, signature), not in this constructor's order; only kind is stored here.
     */
    public i0_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    /**
     * The argument must have the type the chosen case casts to, or a ClassCastException is thrown
     * and passed on as is. Kinds 0 to 9 return Unit; the key branch returns a Boolean that says
     * whether the event was handled.
     */
    @Override
    public final Object invoke(Object object) {
        // JSONException is checked in Java; it is passed on unchanged.
        try {
            switch (this.kind) {
                // Passes the argument, cast to Throwable, to b on this.b cast to a0_2.
                case 0:
                    ((a0_2) this.b).b((Throwable) object);
                    return Unit.INSTANCE;
                // Odd kinds 1, 3, 5 and 7 all call sendInput, and even kinds 2, 4, 6 and 8 all
                // call vibrateDevice; the members of each group behave the same.
                case 1:
                    GameActivity.sendInput((GameActivity) this.b, (JSONObject) object);
                    return Unit.INSTANCE;
                case 2:
                    // Accepts any Number; longValue truncates, so 12.9 arrives as 12.
                    long millis2 = ((Number) object).longValue();
                    GameActivity.vibrateDevice((GameActivity) this.b, millis2);
                    return Unit.INSTANCE;
                case 3:
                    GameActivity.sendInput((GameActivity) this.b, (JSONObject) object);
                    return Unit.INSTANCE;
                case 4:
                    long millis4 = ((Number) object).longValue();
                    GameActivity.vibrateDevice((GameActivity) this.b, millis4);
                    return Unit.INSTANCE;
                case 5:
                    GameActivity.sendInput((GameActivity) this.b, (JSONObject) object);
                    return Unit.INSTANCE;
                case 6:
                    long millis6 = ((Number) object).longValue();
                    GameActivity.vibrateDevice((GameActivity) this.b, millis6);
                    return Unit.INSTANCE;
                case 7:
                    GameActivity.sendInput((GameActivity) this.b, (JSONObject) object);
                    return Unit.INSTANCE;
                case 8:
                    long millis8 = ((Number) object).longValue();
                    GameActivity.vibrateDevice((GameActivity) this.b, millis8);
                    return Unit.INSTANCE;
                // Every field is read with the opt methods except "s" in "state", so a missing
                // field gets a default instead of an exception.
                case 9:
                    GameActivity gameActivity = (GameActivity) this.b;
                    int initialIndex = GameActivity.INITIAL_INDEX;
                    String type = ((JSONObject) object).optString("t");
                    // A missing or unrecognised "t" matches no case, so nothing changes and Unit
                    // is still returned.
                    if (type != null) {
                        switch (type) {
                            case "lobby":
                                JSONArray players = ((JSONObject) object).optJSONArray("players");
                                // Defaults to 2 when "need" is absent.
                                int need = ((JSONObject) object).optInt("need", 2);
                                gameActivity.pageIndex.h(need);
                                // The count falls back to 0 when "players" is absent.
                                S1.b_2 range = R1.a.l0(0, players != null ? players.length() : 0);
                                // Used only as the initial capacity of the list.
                                int size = E1.m_2.d0(range);
                                ArrayList playerNames = new ArrayList(size);
                                S1.c_2 playerIterator = range.iterator();
                                while (playerIterator.c) {
                                    int index = playerIterator.a();
                                    JSONObject player = players.getJSONObject(index);
                                    String playerName = player.optString("name");
                                    // A blank name becomes "Player", and bots get a suffix:
                                    // {"name":"","bot":true} is listed as "Player (bot)".
                                    if (playerName.length() == 0) {
                                        playerName = "Player";
                                    }
                                    playerNames.add(playerName + (player.optBoolean("bot") ? " (bot)" : ""));
                                }
                                gameActivity.statusIcon.setValue(playerNames);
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
                                gameActivity.joinCodeInput.setValue(code);
                                // The fallback is null, so a reply without "resumeToken" clears
                                // any token stored earlier.
                                gameActivity.roomCode = ((JSONObject) object).optString("resumeToken", null);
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
                                StarRenderer.cache = E1.u_2.a;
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
                                // Duration 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(gameActivity, "A player lost connection", 0).show();
                                break;
                            case "left":
                                Toast.makeText(gameActivity, "A player left the match", 0).show();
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
                                Toast.makeText(gameActivity, ((JSONObject) object).optString("msg"), 0).show();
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
                                // No field of the message is read; it only launches
                                // ReloadRoundsOnResume(2, null) through D_2.t on
                                // androidx.lifecycle.L_2.g(gameActivity).
                                D_2.t(androidx.lifecycle.L_2.g(gameActivity), null, null, new ReloadRoundsOnResume(2, null), 3);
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
                                // A failed resume always forgets roomCode; the screen and message
                                // change only when the Menu is not already shown.
                                if (!resumeOk) {
                                    gameActivity.roomCode = null;
                                    if (gameActivity.getScreen() != GamePhase.Menu) {
                                        gameActivity.setScreen(GamePhase.Menu);
                                        gameActivity.roomStatus.setValue("The match ended while you were away.");
                                        break;
                                    }
                                }
                                break;
                            case "levelup":
                                // {"level":3,"difficulty":"hard"} gives "Level 3! Bots now play
                                // hard", shown with duration 1, Toast.LENGTH_LONG.
                                String levelText = "Level " + ((JSONObject) object).optInt("level") + "! Bots now play " + ((JSONObject) object).optString("difficulty");
                                Toast.makeText(gameActivity, levelText, 1).show();
                                break;
                        }
                    }
                    return Unit.INSTANCE;
                // Handles the KeyEvent carried in field a; this.b must be a v.g0_2.
                default:
                    KeyEvent keyEvent = ((b0.b_2) object).a;
                    v.g0_2 keyInput = (v.g0_2) this.b;
                    w0.a commit;
                    // Only action 0, KeyEvent.ACTION_DOWN, with a printable character can produce
                    // text; every other event goes to the command check.
                    if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                        v.E_2 deadKeys = keyInput.i;
                        int unicodeChar = keyEvent.getUnicodeChar();
                        Integer codePoint;
                        // The high bit marks a dead key: remember its accent for the next key.
                        if ((0x80000000 & unicodeChar) != 0) {
                            // The mask strips the marker bit, and codePoint stays null, so the
                            // press itself commits nothing.
                            deadKeys.a = unicodeChar & 0x7fffffff;
                            codePoint = null;
                        } else {
                            Integer pendingAccent = deadKeys.a;
                            // The stored accent is used by the next key only and cleared either
                            // way.
                            if (pendingAccent != null) {
                                deadKeys.a = null;
                                int combined = KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar);
                                codePoint = combined;
                                // getDeadChar returns 0 when accent and key do not combine; then
                                // the plain character is committed and the accent is lost.
                                if (combined == 0) {
                                    codePoint = null;
                                }
                                if (codePoint == null) {
                                    codePoint = unicodeChar;
                                }
                            } else {
                                codePoint = unicodeChar;
                            }
                        }
                        // A StringBuilder handles code points above 0xFFFF, which need two chars.
                        if (codePoint != null) {
                            int codePointValue = codePoint;
                            String text = new StringBuilder().appendCodePoint(codePointValue).toString();
                            commit = new w0.a(text, 1);
                        } else {
                            commit = null;
                        }
                    } else {
                        commit = null;
                    }
                    x.U_2 editState = keyInput.f;
                    boolean editable = keyInput.d;
                    boolean handled = false;
                    // When text was produced, it is committed only if the field is editable; a
                    // read-only field reports the key as unhandled and skips the command lookup.
                    if (commit != null) {
                        if (editable) {
                            keyInput.a(E1.l_2.K(commit));
                            // Cleared after each commit, so state kept in editState.a is not
                            // reused for the next key.
                            editState.a = null;
                            handled = true;
                        }
                    } else if (E1.l_2.w(b0.c_2.N(keyEvent), 2)) {
                        int command = keyInput.j.q(keyEvent);
                        // A command of 0 means no mapping, and the key stays unhandled.
                        if (command != 0) {
                            // 1 marks commands that change the text and so need an editable field.
                            int changesText;
                            switch (command) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                case 17:
                                case 26:
                                case 27:
                                case 28:
                                case 29:
                                case 30:
                                case 31:
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 37:
                                case 38:
                                case 39:
                                case 40:
                                case 41:
                                case 42:
                                case 43:
                                    changesText = 0;
                                    break;
                                case 18:
                                case 19:
                                case 20:
                                case 21:
                                case 22:
                                case 23:
                                case 24:
                                case 25:
                                case 44:
                                case 45:
                                case 46:
                                case 47:
                                case 48:
                                    changesText = 1;
                                    break;
                                default:
                                    throw null;
                            }
                            // Commands marked 0 run even on a read-only field; those marked 1 need
                            // it editable.
                            if (changesText == 0 || editable) {
                                Ref.BooleanRef consumed = new Ref.BooleanRef();
                                // Starts as handled; the action can set it to false to pass the
                                // key on.
                                consumed.element = true;
                                B.y0_2 action = new B.y0_2(command, keyInput, consumed);
                                v.s0_2 layoutResult = keyInput.a.d();
                                w0.t_2 value = keyInput.c;
                                B1.c_2 mapping = keyInput.g;
                                // Built from the current value, the mapping, the layout result and
                                // editState, and changed in place by the action.
                                x.L_2 selection = new x.L_2(value, mapping, layoutResult, editState);
                                action.p(selection);
                                // A new value is built and passed to keyInput.k only when the
                                // action changed selection.f or selection.g, so a command with no
                                // effect triggers no update.
                                if (!q0.v_2.a(selection.f, value.b) || !Intrinsics.areEqual(selection.g, value.a_2)) {
                                    long newRange = selection.f;
                                    w0.t_2 newValue = w0.t_2.a(value, selection.g, newRange, 4);
                                    keyInput.k.p(newValue);
                                }
                                v.t0_2 cursorState = keyInput.h;
                                if (cursorState != null) {
                                    // Set whenever a command ran, whether or not the value
                                    // changed.
                                    cursorState.f = true;
                                }
                                handled = consumed.element;
                            }
                        }
                    }
                    return Boolean.valueOf(handled);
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
