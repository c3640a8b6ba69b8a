/*
 * NativeBridge posts one of these to the activity's handler after its token and rate checks, so
 * the vibrator and the share chooser are always touched from the UI thread.
 */
package app.hub;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

/**
 * Runs a bridge operation on the UI thread: mode 0 plays a haptic effect of the given kind, any other
 * mode opens the share sheet with the given text.
 */
public final class FeedbackTask implements Runnable {
    public final NativeBridge bridge;
    public final String text;
    public final int mode;

    public FeedbackTask(NativeBridge bridge, String text, int mode) {
        this.bridge = bridge;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // A null kind becomes "light", which matches no case below and gets the default
                // tick or the 12 ms pulse.
                String kind = text == null ? "light" : text;
                Vibrator vibrator;
                // From API 31 the default vibrator comes from VibratorManager; earlier versions
                // ask for the Vibrator service directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    VibratorManager manager =
                            (VibratorManager) bridge.activity.getSystemService("vibrator_manager");
                    vibrator = manager == null ? null : manager.getDefaultVibrator();
                } else {
                    vibrator = (Vibrator) bridge.activity.getSystemService("vibrator");
                }
                // Devices without a vibrator, or with no service available, end the task without
                // any effect.
                if (vibrator == null || !vibrator.hasVibrator()) return;
                VibrationEffect effect;
                // API 29 and up use the system's predefined click effects; older versions
                // approximate them with fixed-length pulses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    switch (kind) {
                        case "medium":
                            effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                            break;
                        case "heavy":
                            effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
                            break;
                        case "success":
                            effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK);
                            break;
                        case "fail":
                            // Timings are 0 ms delay, 60 ms on, 80 ms off, 120 ms on, and -1 means
                            // the pattern plays once without repeating.
                            effect = VibrationEffect.createWaveform(new long[]{0, 60, 80, 120}, -1);
                            break;
                        default:
                            effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Example: "success" or "fail" gives 60 ms, "heavy" 45, "medium" 25, and any
                    // other kind 12.
                    long ms = "heavy".equals(kind) ? 45 : "medium".equals(kind) ? 25
                            : "success".equals(kind) || "fail".equals(kind) ? 60 : 12;
                    effect = VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE);
                } else {
                    // Below API 26 only duration can vary: 45 ms for "heavy", 15 ms for everything
                    // else.
                    vibrator.vibrate("heavy".equals(kind) ? 45 : 15);
                    return;
                }
                vibrator.vibrate(effect);
                return;
            default:
                // Text is at most 500 characters and non-null, because NativeBridge.share checks
                // it before posting.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text);
                try {
                    // The chooser makes the user pick a target each time; if none exists the share
                    // silently does nothing.
                    bridge.activity.startActivity(Intent.createChooser(send, "Share address"));
                } catch (ActivityNotFoundException e) {
                    // no share target installed
                }
                return;
        }
    }
}
