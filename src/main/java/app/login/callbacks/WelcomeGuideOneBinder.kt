/*
 * Fills the first welcome-guide screen from a content item. Each non-null text field sets its
 * view. The yes and no entries are rendered as HTML, with a bold label and an optional description
 * on a new line. A banner path, if present, is loaded with Glide from the mobile-proxy base URL.
 * The root layout is made visible afterwards, even when the item is null.
 */
package app.login.callbacks

import android.view.View
import androidx.core.text.HtmlCompat
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideOneContentResponse
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideOneScreen

class WelcomeGuideOneBinder(private val screen: WelcomeGuideOneScreen) :
    (WelcomeGuideOneContentResponse.Item?) -> Unit {
    override fun invoke(p1: WelcomeGuideOneContentResponse.Item?) {
        p1?.let { response ->
            response.linkServiceGuideTitle?.let { screen.binding.valueView.text = it }
            // As the bindings stand, the title goes to valueView and the content goes to
            // titleView.
            response.linkServiceGuideContent?.let { screen.binding.titleView.text = it }
            response.linkServiceGuideButtonYes?.let {
                // Example: label "Yes" with description "Link now" gives "<b>Yes</b><br>Link now".
                // Without a description, only the bold label is shown.
                var content = "<b>$it</b>"
                response.linkServiceGuideButtonYesDescription?.let { description ->
                    content += "<br>$description"
                }
                // The legacy mode turns the <br> into a line break.
                screen.binding.footerView.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            response.linkServiceGuideButtonNo?.let {
                var content = "<b>$it</b>"
                response.linkServiceGuideButtonNoDescription?.let { description ->
                    content += "<br>$description"
                }
                screen.binding.subtitleView.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            // The path is appended directly to the proxy base. The sample image shows while the
            // banner loads and stays if the load fails.
            response.linkServiceGuideBannerMobile?.path?.let {
                val requestBuilder = com.bumptech.glide.Glide.with(screen)
                    .load("https://api.power-company.example/ts1/mobile-proxy/".plus(it))
                    .placeholder(R.drawable.ic_sample_image)
                    .error(R.drawable.ic_sample_image)
                requestBuilder.into(screen.binding.iconView)
            }
        }
        // This is outside the let, so a null item still shows the layout with its default
        // contents.
        screen.binding.rootLL.visibility = View.VISIBLE
    }
}
