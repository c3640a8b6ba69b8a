/*
 * NOVA Dash: a local 45 s falling-notes round (DashView), started by StartRound and verified by
 * ClaimRoundResult. The screen shows the state: "menu" (Start), "playing" (the DashView, with a
 * Resume panel while paused), "verifying" and "result" (the server's verdict). Back goes through
 * DashActivityLambda 0: a running round pauses, a paused one returns to the menu, else it finishes.
 */
package network.zenx.app.game;

import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.runtime.Composer;
import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

import app.arena.ActivityCallback;
import app.arena.ActivityComposable;
import app.arena.DashActivityLambda;
import app.arena.FeedbackEffects;
import app.arena.Melody;
import app.arena.SoundEngine;
import app.effects.Particles;
import stubs.compose.ComposerCore;
import stubs.compose.Composition;
import stubs.compose.StateImpl;
import stubs.compose.Ui;
import widgets.Components;

public class DashActivity extends ComponentActivity {
    public static int FLAGS;
    public static int initMarker;

    public final StateImpl<String> state = new StateImpl<>("menu", null);
    public final StateImpl<Boolean> paused = new StateImpl<>(false, null);
    /** The server's verdict on the last claim (or why a round could not start or be verified). */
    public final StateImpl<String> result = new StateImpl<>(null, null);
    /** The id of the round being played, as the server issued it. */
    public String currentRound;
    public Melody melody;
    public final FeedbackEffects effects = new FeedbackEffects();
    public final Particles particles = new Particles(8);

    public int viewWidth, viewHeight;
    public long countdownEnd, lastFrameTime, lastHitTime, lastScoreTime;
    public double accumulator;
    public float targetX = 0.5f;
    public final List<Double> inputLog = new ArrayList<>();
    public int streak, lastTickSecond;

    public String getState() {
        return state.getValue();
    }

    public void setPaused(boolean value) {
        paused.setValue(value);
    }

    public void vibrate(long ms) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundEngine.init(this);
        Composition.setContent(this, new ActivityComposable(this, 1));
    }

    /** The screen for the current state. */
    public static void renderScreen(DashActivity activity, Composer composer, int changed) {
        ComposerCore c = (ComposerCore) composer;
        String screen = activity.getState();
        c.startReplaceableGroup(screen.hashCode());
        Object full = androidx.compose.foundation.layout.a.b(1.0F);
        if (screen.equals("playing")) {
            Ui.layout(composer, "Box", full, () -> {
                Ui.androidView(composer, new ActivityCallback(activity, 0), full, null);
                if (activity.paused.getValue()) {
                    Ui.layout(composer, "Column", null, () -> {
                        Components.Label("Paused", 22, 0xFFEEF1FFL, null, false, null, 1, true, composer, 0, 0);
                        Components.ActionButton("Resume", new DashActivityLambda(activity, 5), null, 0xFF8B6BFFL, true, composer, 0, 0);
                    });
                }
            });
        } else {
            Ui.layout(composer, "Column", full, () -> {
                Components.Label("NOVA Dash", 28, 0xFFEEF1FFL, null, false, null, 1, true, composer, 0, 0);
                if (screen.equals("verifying")) {
                    Components.Label("Verifying your run\u2026", 16, 0xFFA993FFL, null, false, null, 0, true, composer, 0, 0);
                } else {
                    if (activity.result.getValue() != null) {
                        Components.Label(activity.result.getValue(), 16, 0xFFF5C451L, null, false, null, 0, true, composer, 0, 0);
                    }
                    boolean menu = screen.equals("menu");
                    Components.ActionButton(menu ? "Start" : "Play again", new DashActivityLambda(activity, menu ? 2 : 3), null,
                            0xFF8B6BFFL, true, composer, 0, 0);
                    Components.ActionButton("Close", new DashActivityLambda(activity, menu ? 1 : 4), null, 0xFF2A2F4AL, true,
                            composer, 0, 0);
                }
            });
        }
        c.endReplaceableGroup();
    }


    /** Leaving the app pauses a running round, as Back does, so no missed time is played at once on return. */
    @Override
    protected void onPause() {
        super.onPause();
        if ("playing".equals(getState()) && !paused.getValue()) setPaused(true);
    }

    @Override
    public void onBackPressed() {
        new DashActivityLambda(this, 0).invoke();
    }
}
