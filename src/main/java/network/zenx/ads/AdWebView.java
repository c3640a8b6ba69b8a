/*
 * The WebView that shows a page ("frame") creative in a banner or a full-screen ad; url holds the
 * creative page that the caller sets and then loads.
 */
package network.zenx.ads;

import android.content.Context;
import android.webkit.WebView;

public final class AdWebView extends WebView {
  public String url;

  public AdWebView(Context context) {
    super(context);
  }
}
