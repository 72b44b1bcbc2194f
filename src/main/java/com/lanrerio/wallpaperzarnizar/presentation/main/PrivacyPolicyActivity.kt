/*
 * Shows the privacy policy page in a WebView with a toolbar up button. Links keep loading inside
 * the same WebView, a progress bar shows while pages load, and back steps through the WebView's
 * history before the activity closes.
 */
package com.lanrerio.wallpaperzarnizar.presentation.main

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanrerio.wallpaperzarnizar.databinding.ActivityPrivacyPolicyBinding
import com.lanrerio.wallpaperzarnizar.presentation.base.BaseActivity

class PrivacyPolicyActivity : BaseActivity<ActivityPrivacyPolicyBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "Privacy Policy"
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        binding.webView.loadUrl("https://studio.example/privacy-policy.html")

        binding.webView.webViewClient = MyWebViewClient()
        val webSettings: WebSettings = binding.webView.settings
        // JavaScript and DOM storage are turned on so the page's scripts and web storage can run.
        webSettings.javaScriptEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.domStorageEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Any progress below 100 shows the bar, and exactly 100 hides it. For example, 40
                // makes it visible and 100 makes it gone.
                if (newProgress < 100) {
                    binding.progressBar?.let {
                        it.visibility = View.VISIBLE
                    }
                }
                if (newProgress == 100) {
                    binding.progressBar?.let {
                        it.visibility = View.GONE
                    }
                }

            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves like back, so it also steps through WebView history first.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack()
        else super.onBackPressed()
    }

    private class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true after loading the link here keeps every link inside this WebView
            // instead of an external app.
            url?.let { view?.loadUrl(it) }
            return true
        }
    }
}
