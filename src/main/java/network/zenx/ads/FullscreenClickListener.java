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
  public FullscreenClickListener(ZenxFullscreen f, int kind) {
    fullscreen = f;
    this.kind = kind;
  }
  @Override public void onClick(View v) {
    Object fullscreen = this.fullscreen;
    switch (kind) {
      case 0:
        ZenxFullscreen fullscreen2 = (ZenxFullscreen) fullscreen;
        ZenxAds.openUrl(fullscreen2.getContext(), fullscreen2.item.clickUrl);
        break;
      default:
        ZenxFullscreen fullscreen3 = (ZenxFullscreen) fullscreen;
        fullscreen3.finish();
        break;
    }
  }
}
