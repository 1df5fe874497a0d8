/*
 * Shows a web page in a screen whose URL comes from the fragment arguments, rewritten by the
 * common interactor and given a token unless one is already present. onViewCreated clears cookies,
 * cache and history, then picks how to load: PDFs open in a bundled viewer page, payment URLs with
 * a DO query become an auto-submitted POST form, other valid URLs load directly, and clphk links
 * go to deep-link handling. While the user browses, shouldOverrideUrl sends PDF, mail and phone
 * links to other apps and blocks blank and clphk navigations, and onRequestIntercepted reports a
 * bill-payment result. The back press, back bar and close bar all check one access type that
 * routes to Discover or Home instead of popping. The layout listener added in onViewCreated is
 * removed, and the WebView destroyed, in onDestroyView.
 */
package com.belvavex.clp_revamp.modules.webview

import app.webview.ListUpdateAction
import app.movein.callbacks.ScreenLayoutListener
import app.dialog.TempFileCleaner
import app.api.UserInfoService2
import app.rx.RxUtils
import app.rx.rootScope
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import com.belvavex.clp_revamp.baseClass.BaseWebView
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import java.nio.charset.StandardCharsets

class ClpWebView : BaseWebView() {

    /**
     * Set from ARG_TOKEN_PRESET. When true, the URL is loaded without calling insertToken.
     */
    private var tokenPreset: Boolean = false

    // Both services are resolved lazily from the dependency container
    private val settingsLazy = lazy {
        RxUtils.getKoin(this).rootScope.get(UserInfoService2::class, null) as UserInfoService2
    }
    private val clpInteractorLazy = lazy {
        RxUtils.getKoin(this).rootScope.get(ClpCommonInteractor::class, null) as ClpCommonInteractor
    }
    /**
     * Set from ARG_BACK_BUTTON, default true. It only decides what leftBarType returns.
     */
    private var backButtonEnabled = true
    /**
     * Kept so onDestroyView can unregister the same instance that onViewCreated registered.
     */
    private var layoutListener: ScreenLayoutListener? = null

    override fun onReceivedError() {
        binding.pb.visibility = View.GONE
    }

    /**
     * The progress bar shows from page start until finish, error or detach hides it.
     */
    override fun onPageStarted() {
        binding.pb.visibility = View.VISIBLE
    }

    override fun onPageFinished() {
        binding.pb.visibility = View.GONE
    }

    override fun onRequestIntercepted(request: WebResourceRequest) {
        // The match runs on the whole URL string, so "payBillResult" in either the path or the
        // query triggers it. referenceId is null if the query lacks it.
        val href = request.url.takeIf { it.toString().contains("payBillResult") }
        if (href != null) {
            val referenceId = request.url.getQueryParameter("referenceId")
            requireActivity().runOnUiThread(ListUpdateAction(12, this, referenceId))
        }
    }

    /**
     * Never reset, so only the fifth 404.aspx navigation in this fragment's life returns true.
     * Navigations one to four return false, and so does every one after the fifth.
     */
    private var notFoundCount = 5

    override fun shouldOverrideUrl(url: Uri?): Boolean {
        // A null url skips the when and reaches the final return false.
        url?.apply {
            when {
                // 如果URL包含PDF，手動打開並返回true以阻止WebView繼續加載
                url.lastPathSegment?.contains(".pdf") == true -> {
                    // If no app can open the PDF, the error is printed and the navigation is still
                    // blocked.
                    try {
                        val pdfIntent = Intent(Intent.ACTION_VIEW, url)
                        requireContext().startActivity(pdfIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }

                "${url.scheme}".startsWith("mailto") -> {
                    val emailIntent =
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            this.putExtra(
                                Intent.EXTRA_EMAIL, arrayOf(url.toString().replace("mailto:", ""))
                            )
                        }
                    startActivity(Intent.createChooser(emailIntent, "Send Email"))
                    return true
                }

                "${url.scheme}".startsWith("tel") -> {
                    val intent =
                        Intent(Intent.ACTION_DIAL, url)
                    startActivity(intent)
                    return true
                }

                url.toString() == "about:blank" -> {
                    return true
                }

                url.scheme == "clphk" -> {
                    // Intercept deeplink and do nothing
                    return true
                }

                url.toString().contains("404.aspx") -> {
                    notFoundCount -= 1
                    return notFoundCount == 0
                }

                else -> {
                    return false
                }
            }
        }
        return false
    }

    override fun onBackPressed(): Boolean {
        // Returns true in every case, including when no navigation happens.
        if (settingsLazy.value.accessType == "DISCOVER_SUMMER_SAVER_REBATE") {
            router.navigate(MainRoute.PopToOrtHome(MainRoute.Discover()))
        }
        return true
    }

    override fun leftBarType(): LeftBarType {
        return if (backButtonEnabled) {
            LeftBarType.Back
        } else {
            LeftBarType.None
        }
    }

    /**
     * Checks run in order: the access-type route, then WebView history, then popping. Back
     * therefore walks through earlier pages before it leaves the screen.
     */
    override fun leftBarAction(barType: LeftBarType) {
        if (settingsLazy.value.accessType == "DISCOVER_SUMMER_SAVER_REBATE") {
            router.navigate(MainRoute.PopToOrtHome(MainRoute.Discover()))
        } else if (binding.wv.canGoBack()) {
            binding.wv.goBack()
        } else {
            router.pop()
        }
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    override fun rightBarAction(barType: RightBarType) {
        // With this access type, Close goes to Home, while the back press and back bar go to
        // Discover.
        if (settingsLazy.value.accessType == "DISCOVER_SUMMER_SAVER_REBATE") {
            router.navigate(MainRoute.PopToOrtHome(MainRoute.Home()))
        } else {
            router.pop()
        }
    }

    override fun onSslError(handler: SslErrorHandler?) {
        // Cancelling stops the load of a page with a certificate error instead of going on.
        handler?.cancel()
    }

    override fun onDetached() {
        binding.pb.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TempFileCleaner.deleteTempFiles(requireActivity())

        // The listener is removed while binding.wv is still alive, before destroy is called on it.
        if (layoutListener != null) {
            binding.wv.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            layoutListener = null
        }
        binding.wv.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.setBackgroundDrawableResource(2131099920)

        arguments?.let {
            backButtonEnabled = it.getBoolean("ARG_BACK_BUTTON", true)
            tokenPreset = it.getBoolean("ARG_TOKEN_PRESET", false)
            var url = it.getString("ARG_URL") ?: ""
            // getClpUrl runs first, so insertToken works on the rewritten URL. A missing ARG_URL
            // passes an empty string through both.
            url = clpInteractorLazy.value.getClpUrl(url)
            // Clearing cookies, cache and history before the load means no earlier session carries
            // over. It also means Back from the first page pops the screen.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            binding.wv.clearCache(true)
            binding.wv.clearHistory()

            if (!tokenPreset) {
                // Attach access token into the URL
                url = clpInteractorLazy.value.insertToken(url)
            }

            val uri = Uri.parse(url)
            // isValidUrl accepts only known schemes such as http and https, so clphk URLs fall to
            // the else-if branch.
            if (URLUtil.isValidUrl(url)) {
                when {
                    url.contains(".pdf") -> {
                        // The whole URL, token included, becomes the viewer page's query string.
                        // ".pdf" is matched anywhere in the URL.
                        binding.wv.loadUrl("file:///android_asset/pdfload/pdfviewer.html?${url}")
                    }

                    url.contains("ppshk.com") -> {
                        // A DO= in the query selects the form POST. Without it, the payment URL
                        // loads like any other.
                        val isDirectPaymentUrl = uri.query?.contains("DO=") ?: false
                        if (isDirectPaymentUrl) {
                            val baseURL = uri.scheme.plus("://").plus(uri.host).plus(uri.path)

                            // DO is cut from the raw query text, so it stays URL-encoded. For
                            // "DO=abc&HKeyVersionID=2&PAYFOR=x" it gives "abc". If HKeyVersionID
                            // does not follow DO, the rest of the query is kept.
                            val DoKey = uri.query?.split("DO=")?.get(1)?.split("&HKeyVersionID")
                                ?.get(0) ?: ""
                            // The string templates turn a missing parameter into the text "null"
                            // rather than an empty value.
                            val HKeyVersionID = "${uri.getQueryParameter("HKeyVersionID")}"
                            val PAYFOR = "${uri.getQueryParameter("PAYFOR")}"
                            val LOCALE = "${uri.getQueryParameter("LOCALE")}"

                            // Posts the payment parameters through an auto-submitting form
                            val input =
                                """
                        <html>
                        <body>
                            <form id="myForm" name="myForm" method="post" action="${TextUtils.htmlEncode(baseURL)}">
                            <input type="hidden" name="DO" value="${TextUtils.htmlEncode(DoKey)}" />
                            <input type="hidden" name="HKeyVersionID" value="${TextUtils.htmlEncode(HKeyVersionID)}" />
                            <input type="hidden" name="PAYFOR" value="${TextUtils.htmlEncode(PAYFOR)}" />
                            <input type="hidden" name="LOCALE" value="${TextUtils.htmlEncode(LOCALE)}" />
                            <input type="submit" value="Submit">
                            </form>
                            <script>
                                document.getElementById("myForm").submit();
                            </script>
                        </body>
                        </html>
                    """.trimIndent()

                            // With a null base URL, the form page loads as about:blank. Its script
                            // then submits the form, which sends a POST to baseURL.
                            binding.wv.loadDataWithBaseURL(
                                null, input, "text/html", StandardCharsets.UTF_8.name(), null
                            )
                        } else {
                            binding.wv.loadUrl(url)
                        }
                    }

                    else -> {
                        binding.wv.loadUrl(url)
                    }
                }
            } else if (url.startsWith("clphk")) {
                val uri = Uri.parse(url)
                // The link is stored in loadedDeeplink before load is called. Nothing is loaded in
                // the WebView on this path.
                DeepLinkUtils.loadedDeeplink = uri
                DeepLinkUtils.load(uri)
            }
        }

        // Create the global layout listener
        layoutListener = ScreenLayoutListener(this, 4)
        // This runs whether or not there were arguments, so the listener is always registered once
        // per view.
        binding.wv.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    companion object
}
