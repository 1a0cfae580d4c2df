/*
 * Shows a PDF whose path comes in the launching Intent, loading it into a WebView through
 * WebViewLoader. onCreate binds the views and listeners, sets up the WebView, reads the extras and
 * tries to build a content Uri with FileUriGranter. onClick closes the screen for the back icon,
 * or sends that Uri through an ACTION_SEND chooser for the subtitle. A ShareDialog is built from
 * the title and label extras, with clickHandler as its callback.
 */
package com.example.pdfmodule

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import norreren.FileUriGranter
import norreren.ShareDialog
import norreren.WebViewLoader

class PdfActivity : AppCompatActivity(), View.OnClickListener {
    private var filePath = ""
    lateinit var webView: WebView
    /**
     * Stays null if createShareUri throws in onCreate, because that exception is caught and
     * dropped.
     */
    private var shareUri: Uri? = null
    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvSubTitle: TextView

    // Reads the clicked view's id without acting on it
    private val clickHandler: (View?) -> Unit = { view ->
        view?.id
    }

    override fun onClick(v: View?) {
        // Compares view references, so only the two views registered in onCreate match.
        if (v == ivBack) {
            finish()
        } else if (v == tvSubTitle) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, shareUri)
                type = "application/pdf"
            }
            startActivity(Intent.createChooser(shareIntent, ""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_pdf)
        webView = findViewById(R.id.webView)
        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener(this)
        tvTitle = findViewById(R.id.tv_title)
        tvSubTitle = findViewById(R.id.tv_sub_title)
        tvSubTitle.setOnClickListener(this)
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true // 设置允许访问文件数据
        // Lets scripts in a page opened from a file URL read other file URLs. The viewer page is
        // itself opened from a file URL.
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false

        // The !! throws if the Intent has no path extra, so onCreate fails.
        filePath = intent.getStringExtra("path")!!
        val title = intent.getStringExtra("title")
        val subTitle = intent.getStringExtra("title_second")
        val shareTitle = intent.getStringExtra("share_title")
        val emailLabel = intent.getStringExtra("email")
        val wechatLabel = intent.getStringExtra("wechat")
        val uninstall = intent.getStringExtra("uninstall")

        val shareDialog = ShareDialog(clickHandler, shareTitle, emailLabel, wechatLabel)

        tvTitle.text = title
        tvSubTitle.text = subTitle
        // On failure the PDF still loads, but sharing has no Uri.
        try {
            shareUri = FileUriGranter.createShareUri(this, filePath)
        } catch (e: Exception) {
        }
        // The raw path is passed as the query string of the viewer page URL.
        WebViewLoader.loadPdfUrl(webView, filePath)
    }
}
