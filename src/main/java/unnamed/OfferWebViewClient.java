package unnamed;

import android.webkit.WebViewClient;

/** The client of the offer's WebView: links open inside the view. */
public final class OfferWebViewClient extends WebViewClient {
}
