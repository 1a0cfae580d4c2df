/*
 * Loads the bundled asset index.html with the PDF path as its query string.
 */
package norreren

import android.webkit.WebView

object WebViewLoader {

    fun loadPdfUrl(mWebView: WebView, pdfUrl: String) {
        mWebView.loadUrl("file:///android_asset/index.html?$pdfUrl")
    }
}
