/*
 * Click handler that opens its stored URL through ZenxAds.openUrl using the banner's context. Both
 * kind branches make the same call, so kind does not change what a click does.
 */
package network.zenx.ads;

import android.view.View;

/** Opens the given URL from the banner's context. */
public final class BannerClickListener implements View.OnClickListener {
  public final int kind;
  public final ZenxBannerView banner;
  public final String url;
  public BannerClickListener(ZenxBannerView banner, String url, int kind) { this.kind = kind; this.banner = banner; this.url = url; }
  @Override public void onClick(View v) {
    switch (kind) {
      case 0:
        ZenxAds.openUrl(banner.getContext(), url);
        break;
      default:
        ZenxAds.openUrl(banner.getContext(), url);
        break;
    }
  }
}
