/*
 * Handles two clicks on the payment result screen. Type 0 smoothly scrolls the scroll view to the
 * feedback form. Any other type builds a feedback request from the form, tags it with the contract
 * account, reference id, a fixed trigger step and the user's payment method, and submits it
 * through the feedback view model.
 */
package app.billing.callbacks

import android.view.View
import androidx.core.widget.NestedScrollView
import com.belvavex.clp_revamp.modules.billing.screen.PayBillResultScreen
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.smoothScrollTo
import com.belvavex.clp_revamp.modules.services.api.Bodys

class PayBillResultClickListener(val screen: PayBillResultScreen, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> screen.binding.run {
                (scrollview as NestedScrollView).smoothScrollTo(feedbackView as FeedbackView)
            }
            else -> screen.apply {
                val request =
                    (binding.feedbackView as FeedbackView).generateFeedBackData().apply {
                        // An absent response leaves the contract account as an empty string.
                        ca = response?.contractAcct ?: ""
                        applicationNumber = referenceId
                        triggerStep = "Submission Page"
                        bills = listOf(
                            Bodys.ExtraData(
                                "paymentMethod",
                                userInfoService.value.paymentMethod
                            )
                        )
                    }
                feedBackViewModel.submitSurveyTemplate(request, disposeBag = disposeBag)
            }
        }
    }
}
