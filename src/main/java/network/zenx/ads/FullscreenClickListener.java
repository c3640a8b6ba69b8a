/*
 * One listener class serves two controls of the fullscreen ad, told apart by the kind passed to
 * the constructor. The item's clickUrl is read when the click happens, not when the listener is
 * created.
 */
package network.zenx.ads;

import android.view.View;

/** kind 0 opens the item's click URL; any other kind closes the fullscreen ad. */
public final class FullscreenClickListener implements View.OnClickListener {
  public final int kind;
  public final ZenxFullscreen fullscreen;
  public FullscreenClickListener(ZenxFullscreen fullscreen, int kind) {
    this.fullscreen = fullscreen;
    this.kind = kind;
  }
  @Override public void onClick(View v) {
    switch (kind) {
      case 0:
        ZenxAds.openUrl(fullscreen.getContext(), fullscreen.item.clickUrl);
        break;
      default:
        fullscreen.finish();
        break;
    }
  }
}
