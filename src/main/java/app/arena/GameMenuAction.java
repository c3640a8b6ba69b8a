/*
 * Zero-argument action whose kind picks one command on the game activity. The commands are leaving
 * to the menu, starting a "solo", "join" or "private" match, finishing the activity, setting or
 * clearing the stakeSheetOpen flag, starting sign-in in a coroutine, sending pause or unpause over
 * the socket, and handling a back press. Every kind returns Unit except 7, which returns the
 * activity's gameLogic. The net socket must be set before kinds 8 and 10, or the in-match back
 * press, can run.
 */
package app.arena;

import android.widget.Toast;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import network.zenx.app.game.GameActivity;
import runtime.SnapshotMutableState;

public final class GameMenuAction extends Lambda implements Function0 {
    /**
     * Set once by the constructor; kinds 0, 9 and 11 all do the same thing and exit to the menu.
     */
    public final int kind;

    public final GameActivity activity;

    public GameMenuAction(GameActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.kind) {
            case 0:
                GameActivity.exitToMenu(this.activity);
                return Unit.INSTANCE;
            case 1:
                GameActivity activity2 = this.activity;
                // The SignInAndToast work is started through BuildersKt.launch, and invoke does not
                // wait for it here.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignInAndToast(activity2, null));
                return Unit.INSTANCE;
            case 2:
                this.activity.startMatch("solo", null);
                return Unit.INSTANCE;
            case 3:
                this.activity.startMatch("join", null);
                return Unit.INSTANCE;
            case 4:
                this.activity.stakeSheetOpen.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.activity.startMatch("private", null);
                return Unit.INSTANCE;
            case 6:
                this.activity.finish();
                return Unit.INSTANCE;
            case 7:
                // This is the only kind whose result is not Unit, so a caller using it must read
                // the returned value.
                return this.activity.gameLogic;
            case 8:
                GameActivity activity6 = this.activity;
                ArenaSocket arenaSocket2 = activity6.net;
                if (arenaSocket2 == null) {
                    // If net is unset, the action aborts with an error and nothing is sent.
                    Intrinsics.throwUninitializedPropertyAccessException("net");
                    throw null;
                }
                // Sends the opposite of the current pause state, so repeated presses alternate
                // between pause and unpause.
                if (activity6.isPaused()) {
                    str = "unpause";
                } else {
                    str = "pause";
                }
                arenaSocket2.sendFields(new Pair("t", str));
                return Unit.INSTANCE;
            case 9:
                GameActivity.exitToMenu(this.activity);
                return Unit.INSTANCE;
            case 10:
                ArenaSocket arenaSocket3 = this.activity.net;
                if (arenaSocket3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("net");
                    throw null;
                }
                // Always asks for unpause, whatever the current state.
                arenaSocket3.sendFields(new Pair("t", "unpause"));
                return Unit.INSTANCE;
            case 11:
                GameActivity.exitToMenu(this.activity);
                return Unit.INSTANCE;
            case 12:
                // Back press handling depends on the current screen
                GameActivity activity10 = this.activity;
                int screen = activity10.getScreen().ordinal();
                // Screen 0 closes the flag-driven overlay if it is set and otherwise finishes the
                // activity. Screens 1 and 2 exit to the menu, screen 3 follows the in-match rules
                // below, and any other screen does nothing.
                if (screen != 0) {
                    if (!(screen == 1 || screen == 2)) {
                        if (screen != 3) {
                            return Unit.INSTANCE;
                        }
                        // In a match where pausing is allowed and the game is running, back sends
                        // pause instead of leaving. If pausing is allowed but the game is already
                        // paused, control falls through to exitToMenu.
                        if (!activity10.isPauseAllowed() || activity10.isPaused()) {
                            // Without pause, back needs a double press. The first press, at least
                            // 2000 ms after lastBackPress, resets lastBackPress and shows the toast,
                            // and a second press within 2000 ms skips this and exits. Example:
                            // with lastBackPress 10000, a press at 13000 shows the toast and sets
                            // 13000; a press at 14500 gives 1500, under 2000, so it exits.
                            if (!activity10.isPauseAllowed() && System.currentTimeMillis() - activity10.lastBackPress >= 2000L) {
                                activity10.lastBackPress = System.currentTimeMillis();
                                // Duration 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(activity10, "Press back again to leave the match", 0).show();
                                return Unit.INSTANCE;
                            }
                        } else {
                            ArenaSocket arenaSocket4 = activity10.net;
                            if (arenaSocket4 != null) {
                                arenaSocket4.sendFields(new Pair("t", "pause"));
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("net");
                            throw null;
                        }
                    }
                    GameActivity.exitToMenu(activity10);
                    return Unit.INSTANCE;
                }
                // Here stakeSheetOpen acts as an open-overlay flag. A back press clears it first,
                // and only a press made while it is already false finishes the activity.
                SnapshotMutableState overlayState = activity10.stakeSheetOpen;
                if (((Boolean) overlayState.getValue()).booleanValue()) {
                    overlayState.setValue(Boolean.FALSE);
                } else {
                    activity10.finish();
                }
                return Unit.INSTANCE;
            default:
                // The default kind clears the same flag that kind 4 sets.
                this.activity.stakeSheetOpen.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
