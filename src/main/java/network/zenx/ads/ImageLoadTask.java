/*
 * Plays two roles, fixed by which constructor built it. The URL constructor makes a kind-0 task
 * that downloads and decodes. The bitmap constructor makes a kind-1 task that applies the result.
 * The data field holds the URL String in the first role and the Bitmap in the second, so the casts
 * in run depend on kind.
 */
package network.zenx.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Fetches the image off-thread, then posts the bitmap to the main thread, where it is
 * shown only if the banner still displays the same item.
 */
public final class ImageLoadTask implements Runnable {
  public final int kind;
  public final ZenxBannerView banner;
  public final Object data;
  public final ZenxAds.Item item;
  public final ImageView imageView;
  public ImageLoadTask(ZenxBannerView banner, String url, ZenxAds.Item item, ImageView imageView) {
    this.banner = banner; this.data = url; this.item = item; this.imageView = imageView; kind = 0;
  }
  @Override public void run() {
    switch (kind) {
      case 0: String url = (String) data;
        try {
          byte[] bytes = ZenxAds.fetchBytes(3_000_000, url);
          Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
          // The bitmap travels in a new kind-1 task together with the same banner, item and image
          // view references.
          ZenxAds.MAIN.post(new ImageLoadTask(banner, item, imageView, bmp));
        } catch (Exception e) {
          // the view keeps what it already shows
        }
        break;
      default:
        Bitmap bmp = (Bitmap) data;
        // Compared by reference: if the banner moved from item A to item B while A's image
        // downloaded, A's bitmap is dropped rather than shown over B.
        if (banner.currentItem == item) imageView.setImageBitmap(bmp);
        break;
    }
  }
  public ImageLoadTask(ZenxBannerView banner, ZenxAds.Item item, ImageView imageView, Bitmap bmp) {
    this.banner = banner; this.item = item; this.imageView = imageView; this.data = bmp; kind = 1;
  }
}
