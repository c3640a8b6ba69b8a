/*
 * Carries one of several small jobs for the ad code, selected by kind, casting target and payload
 * differently for each kind. The impression ping and the fullscreen image fetch do their network
 * work on whatever thread runs the task. After fetching, the image job posts a kind-3 task to the
 * main handler, which the default branch turns into setImageBitmap. Kind 1 hands a feed to its
 * callback.
 */
package network.zenx.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.net.URLEncoder;

/**
 * kind 0: impression ping; 1: feed result → callback; 2: loads the fullscreen image;
 * otherwise sets the bitmap on the image view.
 */
public final class CallbackTask implements Runnable {
  public final int kind;
  public final Object target;
  public final Object payload;
  public CallbackTask(int kind, Object target, Object payload) { this.kind = kind; this.target = target; this.payload = payload; }
  @Override public void run() {
    Object payload = this.payload;
    Object target = this.target;
    switch (kind) {
      case 0: {
        ZenxAds.Item item = (ZenxAds.Item) target;
        String slot = (String) payload;
        try {
          // The item id and slot name are URL-encoded as UTF-8; the response and any error are
          // ignored.
          ZenxAds.fetchText(ZenxAds.ENDPOINT + "/api/impression?id="
            + URLEncoder.encode(item.itemId, "UTF-8")
            + "&slot=" + URLEncoder.encode(slot, "UTF-8"));
        } catch (Exception e) { /* best-effort */ }
        break;
      }
      case 1: {
        ZenxAds.Callback cb = (ZenxAds.Callback) target;
        cb.onResult((ZenxAds.Feed) payload);
        break;
      }
      case 2: {
        ImageView iv = (ImageView) payload;
        ZenxFullscreen fullscreen = (ZenxFullscreen) target;
        try {
          byte[] bytes = ZenxAds.fetchBytes(4_000_000, fullscreen.item.imageUrl);
          // decodeByteArray returns null for bytes it cannot decode, and that null is posted on to
          // the image view unchanged.
          Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
          ZenxAds.MAIN.post(new CallbackTask(3, iv, bmp));
        } catch (Exception ignored) { /* image stays as it is */ }
        break;
      }
      default: {
        ImageView iv = (ImageView) target;
        Bitmap bmp = (Bitmap) payload;
        iv.setImageBitmap(bmp);
        break;
      }
    }
  }
}
