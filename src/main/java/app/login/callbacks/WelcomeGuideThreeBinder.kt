/*
 * Fills the third welcome-guide screen from a content item. The title, content and button text are
 * each set when present, with the button label rendered bold through HTML. A banner path, if
 * present, is loaded with Glide from the mobile-proxy base URL. The root layout becomes visible
 * afterwards, even for a null item.
 */
package app.login.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideThreeContentResponse
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideThreeScreen

class WelcomeGuideThreeBinder(private val screen: WelcomeGuideThreeScreen) :
    (WelcomeGuideThreeContentResponse.Item?) -> Unit {
    override fun invoke(p1: WelcomeGuideThreeContentResponse.Item?) {
        p1?.let { response ->
            response.getStartedGuideTitle?.let { (screen.binding.titleView as TextView).text = it }
            // The binding fields are cast to widget types, so a view of another type would throw
            // ClassCastException.
            response.getStartedGuideContent?.let { (screen.binding.descriptionView as TextView).text = it }
            response.getStartedGuideButton?.let {
                (screen.binding.buttonView as TextView).text = HtmlCompat.fromHtml("<b>$it</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            // The third-guide drawable is used both while the banner loads and in place of it if
            // the load fails.
            response.getStartedGuideBannerMobile?.path?.let {
                val requestBuilder = com.bumptech.glide.Glide.with(screen)
                    .load("https://api.power-company.example/ts1/mobile-proxy/".plus(it))
                    .placeholder(R.drawable.ic_welcome_guide_3)
                    .error(R.drawable.ic_welcome_guide_3)
                requestBuilder.into((screen.binding.bannerView as ImageView))
            }
        }
        (screen.binding.rootLL as LinearLayout).visibility = View.VISIBLE
    }
}
