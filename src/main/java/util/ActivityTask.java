/*
 * Small jobs that MainActivity posts to its handler, chosen by kind. Kind 5 is the delayed pause
 * that onPause posts and onResume removes: it pauses the WebView's JavaScript timers while the app
 * stays in the background, and onResume resumes them.
 */
package util;

import network.zenx.app.MainActivity;

public final class ActivityTask implements Runnable {
  public final MainActivity activity;
  public final int kind;

  public ActivityTask(MainActivity activity, int kind) { this.activity = activity; this.kind = kind; }

  @Override public void run() {
    if (kind == 5) {
      activity.webView.pauseTimers();
    }
  }
}
