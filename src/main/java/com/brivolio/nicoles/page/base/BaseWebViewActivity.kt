/*
 * Hosts one web page under a toolbar. Subclasses supply url and toolbarTitle, and can also supply
 * loadingText and webViewInterface. onCreate inflates the binding that every other method reads,
 * then applies the settings, loads the page and registers the bridge. showLoading and hideLoading
 * swap the web view for a spinning image and text. They also switch the back lock, so back presses
 * do nothing while loading is shown.
 */
package com.brivolio.nicoles.page.base

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import com.brivolio.nicoles.R
import com.brivolio.nicoles.databinding.ActivityBaseWebviewBinding

abstract class BaseWebViewActivity : AppCompatActivity() {
    private lateinit var activityBaseWebViewBinding: ActivityBaseWebviewBinding
    /**
     * This is read only once, in onCreate, so a subclass must assign it before calling
     * super.onCreate; setting it later registers nothing.
     */
    var webViewInterface: WebViewInterface? = null
    /**
     * This is copied into the loading label once in onCreate, so a subclass must set it before
     * calling super.onCreate; null leaves the label empty.
     */
    var loadingText: String? = null
    /**
     * This is false only between showLoading and hideLoading, and onBackPressed checks it first.
     */
    private var isOnBackPressedEnabled = true

    abstract val url: String
    abstract val toolbarTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBaseWebViewBinding = ActivityBaseWebviewBinding.inflate(layoutInflater)
        setContentView(activityBaseWebViewBinding.root)
        setSupportActionBar(activityBaseWebViewBinding.baseWebViewToolbar.root)
        activityBaseWebViewBinding.baseWebViewToolbar.baseToolbarContent.toolbarTitleTextView.text = toolbarTitle
        activityBaseWebViewBinding.baseWebViewToolbar.baseToolbarContent.toolbarBackIconView.setOnClickListener {
            onBackPressed()
        }
        activityBaseWebViewBinding.baseWebViewLoadingText.text = loadingText

        initWebViewSettings()

        activityBaseWebViewBinding.baseWebView.loadUrl(url)

        // Page scripts reach this object under the name restaurantNativeInterface; when no
        // interface was set, nothing is exposed.
        webViewInterface?.let { webViewInterface ->
            activityBaseWebViewBinding.baseWebView.addJavascriptInterface(webViewInterface, "restaurantNativeInterface")
        }
    }

    /**
     * The toolbar's up arrow takes the same path as the back key, including page-history steps and
     * the loading lock.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun showLoading() {
        isOnBackPressedEnabled = false
        activityBaseWebViewBinding.baseWebView.visibility = View.GONE
        activityBaseWebViewBinding.baseWebViewLoadingText.visibility = View.VISIBLE
        activityBaseWebViewBinding.baseWebViewLoadingProgressImageView.visibility = View.VISIBLE
        // A new animation is loaded on every call and made to repeat forever, so the image keeps
        // spinning until hideLoading clears it.
        val rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_indeterminate_anim)
        rotateAnimation.repeatCount = Animation.INFINITE
        activityBaseWebViewBinding.baseWebViewLoadingProgressImageView.startAnimation(rotateAnimation)
    }

    fun hideLoading() {
        isOnBackPressedEnabled = true
        activityBaseWebViewBinding.baseWebView.visibility = View.VISIBLE
        activityBaseWebViewBinding.baseWebViewLoadingProgressImageView.clearAnimation()
        activityBaseWebViewBinding.baseWebViewLoadingProgressImageView.visibility = View.GONE
        activityBaseWebViewBinding.baseWebViewLoadingText.visibility = View.GONE
    }

    private fun initWebViewSettings() {
        val settings = activityBaseWebViewBinding.baseWebView.settings
        // Methods on the registered interface can only be called from page JavaScript, so the
        // bridge relies on this setting.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
    }

    override fun onBackPressed() {
        if (isOnBackPressedEnabled) {
            // Back first steps through the web view's own page history, and only when that history
            // is empty does the press go on to the dispatcher.
            if (activityBaseWebViewBinding.baseWebView.canGoBack()) {
                activityBaseWebViewBinding.baseWebView.goBack()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // The loaded page is replaced with an empty one before the activity is torn down.
        activityBaseWebViewBinding.baseWebView.loadUrl("about:blank")
        super.onDestroy()
    }
}
