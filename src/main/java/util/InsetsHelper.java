/*
 * System-bar helpers for the immersive full-screen mode.
 */
package util;

import android.view.WindowInsetsController;

public final class InsetsHelper {
  private InsetsHelper() {}

  /** The R+ counterpart of IMMERSIVE_STICKY: hidden bars come back transiently on a swipe. */
  public static void configureImmersive(WindowInsetsController controller) {
    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
  }
}
