/*
 * Runs a payment flow in a WebView by loading a bundled HTML page and, once it finishes loading,
 * calling its pay function with the payload string from the launching intent. Launcher.launch
 * starts the activity for a result with an id and that payload. When back is pressed with no page
 * history left, closeWithResult tears the WebView down and returns the same id with RESULT_OK.
 * Loading and timers follow the activity's pause and resume, and the WebView state is saved with
 * the instance state. The page title goes to the toolbar and load progress to the progress bar.
 */
package ua.com.wl.presentation.screens.web_view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar

import activities.BaseActivity

import io.uployal.juicebar.R

import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment

import ua.com.wl.core.extensions.widgets.hide
import ua.com.wl.core.extensions.widgets.show

import ua.com.wl.presentation.screens.main.ActionClickListener

class WayForPayWebView : BaseActivity() {

	private lateinit var toolbar: Toolbar
	private lateinit var webView: WebView
	private lateinit var progressBar: ProgressBar

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_web_view)

		toolbar = findViewById(R.id.toolbar)
		webView = findViewById(R.id.web_view)
		progressBar = findViewById(R.id.progress_bar)

		setupToolbar(
			toolbar = toolbar,
			hasShadow = true,
			withTitle = false,
			withTitleCenter = true,
			navigationIconRes = R.drawable.ic_nav_back,
			navigationClickListener = ActionClickListener(this, 1)
		)

		// JavaScript, DOM storage and script-opened windows are enabled so the bundled page's
		// script can run; wide viewport with overview mode fits the page to the screen width.
		webView.settings.apply {
			setSupportZoom(true)

			useWideViewPort = true

			javaScriptEnabled = true
			domStorageEnabled = true
			displayZoomControls = true
			builtInZoomControls = true
			loadWithOverviewMode = true
			defaultTextEncodingName = "utf-8"
			loadsImagesAutomatically = true

			javaScriptCanOpenWindowsAutomatically = true
		}

		with(webView) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null)
			scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
			webViewClient = object : WebViewClient() {
				override fun shouldOverrideUrlLoading(
					view: WebView?,
					request: WebResourceRequest?
				): Boolean {
					// Every request with a URL is loaded in this same WebView and reported as
					// handled, so links stay inside the activity; only a null URL falls back to
					// the default handling.
					return when (val url = request?.url?.toString()) {
						null -> super.shouldOverrideUrlLoading(view, request)
						else -> {
							view?.loadUrl(url)
							true
						}
					}
				}

				// Starts the payment once the local payment page has loaded
				override fun onPageFinished(view: WebView?, url: String?) {
					when (url) {
						"file:///android_asset/wfp/way-for-pay.html" -> {
							// The payload is pasted in as raw script text, so it is read as a
							// script expression such as a JSON object literal, not as a quoted
							// string. This runs each time that exact asset URL finishes loading.
							view?.evaluateJavascript(
								"javascript:pay(${
									intent.getStringExtra(
										Launcher.payload
									)
								})",
								null
							)
						}
					}
				}
			}
			webChromeClient = object : WebChromeClient() {
				override fun onProgressChanged(view: WebView?, newProgress: Int) {
					super.onProgressChanged(view, newProgress)
					// Below 100 the bar shows the percentage; at 100 it is hidden.
					if (newProgress < 100) {
						progressBar.show()
						progressBar.progress = newProgress
					} else {
						progressBar.hide()
					}
				}

				override fun onReceivedTitle(view: WebView?, title: String?) {
					super.onReceivedTitle(view, title)
					toolbar.title = title
				}
			}

			// Cookies, including third-party cookies for this WebView, are accepted before the
			// first page is loaded.
			CookieManager.getInstance().setAcceptCookie(true)
			CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

			loadUrl("file:///android_asset/wfp/way-for-pay.html")
		}
	}

	override fun onResume() {
		super.onResume()
		webView.onResume()
		webView.resumeTimers()
	}

	override fun onPause() {
		super.onPause()
		// Stops loading and pauses timers while in the background; pauseTimers acts on every
		// WebView in the process, which is why onResume calls resumeTimers.
		webView.stopLoading()
		webView.onPause()
		webView.pauseTimers()
	}

	override fun onBackPressed() {
		// Back walks the page history first and returns a result only when there is nothing left
		// to go back to.
		if (webView.canGoBack()) webView.goBack() else closeWithResult()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		webView.saveState(outState)
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		webView.restoreState(savedInstanceState)
	}

	override fun onDestroy() {
		super.onDestroy()

		webView.apply {
			clearCache(true)
			destroy()
		}
	}

	/**
	 * Stops and destroys the WebView before finishing and echoes the launch id back; a launch
	 * without an id extra returns defaultResult, which is 0.
	 */
	fun closeWithResult() {
		with(webView) {
			stopLoading()
			onPause()
			pauseTimers()
			clearCache(true)
			destroy()
		}
		setResult(
			RESULT_OK,
			Intent().apply {
				putExtra(
					Launcher.id,
					intent.getIntExtra(Launcher.id, Launcher.defaultResult)
				)
			}
		)
		finish()
	}

	companion object Launcher {
		const val defaultResult = 0
		/**
		 * Extra key used both for the id passed in at launch and for the id sent back in the
		 * result.
		 */
		private const val id = "id"
		private const val payload = "payload"

		fun launch(
			resultLauncher: ActivityResultLauncher<Intent>,
			fragment: BaseMvvmFragment<*, *>,
			id: Int,
			data: String
		) {
			// Puts the id and the payload into the intent as extras, under the keys declared
			// above, for onCreate and closeWithResult to read.
			resultLauncher.launch(
				Intent(
					fragment.requireContext(),
					WayForPayWebView::class.java
				).apply {
					putExtra(
						Launcher.id,
						id
					)
					putExtra(payload, data)
				}
			)
		}
	}
}
