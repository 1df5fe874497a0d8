/*
 * Fills the second welcome-guide screen from an optional content item and then makes its root
 * layout visible. Each field is applied only when both the item and that field are non-null, so
 * missing fields leave their views as they were.
 */
package app.login.callbacks

import android.view.View
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideTwoContentResponse
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideTwoScreen
import kotlin.jvm.internal.Lambda

class WelcomeGuideTwoContentBinder(
    val screen: WelcomeGuideTwoScreen,
) : Lambda<Unit>(1), Function1<WelcomeGuideTwoContentResponse.Item?, Unit> {

    override operator fun invoke(item: WelcomeGuideTwoContentResponse.Item?) {
        if (item != null) {
            // The guide title goes into valueView, and the guide content goes into titleView.
            item.moveInGuideTitle?.let { screen.binding.valueView.text = it }
        }
        if (item != null) {
            item.moveInGuideContent?.let { screen.binding.titleView.text = it }
        }
        if (item != null) {
            item.moveInGuideButtonYes?.let {
                // The yes label is made bold. When a description exists, it is added after a line
                // break, so Yes and Move in give <b>Yes</b><br>Move in. A description with no yes
                // label is not shown.
                var text = "<b>$it</b>"
                item.moveInGuideButtonYesDescription?.let { description -> text = "$text<br>$description" }
                screen.binding.footerView.text = HtmlCompat.fromHtml(text, 0)
            }
        }
        if (item != null) {
            item.moveInGuideButtonNo?.let {
                screen.binding.subtitleView.text = HtmlCompat.fromHtml("<b>$it</b>", 0)
            }
        }
        if (item != null) {
            // The banner path is added to a fixed proxy URL. The placeholder drawable shows while
            // loading and when loading fails.
            item.moveInGuideBannerMobile?.path?.let {
                Glide.with(screen).load("https://api.utility.example/ts1/mobile-proxy/$it")
                    .placeholder(R.drawable.background_image_placeholder)
                    .error(R.drawable.background_image_placeholder)
                    .into(screen.binding.iconView)
            }
        }
        // This runs even when item is null, so the layout is always revealed.
        screen.binding.rootLL.visibility = View.VISIBLE
    }
}
