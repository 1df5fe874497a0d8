package com.belvavex.clp_revamp.modules.rec.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel

/**
 * The REC purchase thank-you page (screen_rec_purchase_form_result), under the names the page and
 * its callbacks use: titleText, recyclerView (application number), spinnerFirst (EEUS application
 * number), switchToggle / spinnerThird (content), subtitleText / footerText (images), spinnerSecond
 * (close), layout (e-bill button), submitButton (rate us), helpView = feedbackView (the survey).
 */
class RecPurchaseResultBinding(
    val rootView: RelativeLayout,
    val recScrollView: NestedScrollView,
    val spinnerSecond: ConstraintLayout,
    val subtitleText: ImageView,
    val titleText: TextView,
    val recyclerView: TextView,
    val spinnerFirst: TextView,
    val tvFitThankPageFailedMsg: TextView,
    val llCompat: LinearLayoutCompat,
    val switchToggle: TextView,
    val spinnerThird: ClpProjectNoTextView,
    val footerText: ImageView,
    val layout: TextView,
    val submitButton: TextView,
    val surveyLocationTv: TextView,
    val feedbackView: FeedbackView
) : ViewBinding {
    val helpView get() = feedbackView

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecPurchaseResultBinding {
            val v = inflater.inflate(R.layout.screen_rec_purchase_form_result, parent, attachToParent)
            fun <T : View> req(id: Int): T = v.findViewById<T>(id)!!
            return RecPurchaseResultBinding(
                v as RelativeLayout, req(R.id.recScrollView), req(R.id.closeLayout),
                req(R.id.thankYouImage), req(R.id.titleText), req(R.id.applicationNumberText),
                req(R.id.eeusApplicationNumberText), req(R.id.tvFitThankPageFailedMsg),
                req(R.id.llCompat), req(R.id.contentOneText), req(R.id.contentTwoText),
                req(R.id.ebillImage), req(R.id.ebillButton), req(R.id.rateUsText),
                req(R.id.surveyLocationTv), req(R.id.feedbackView)
            )
        }
    }
}

fun FeedBackViewModel.getOutput() = output

// The survey's submit button, under the name the thank-you page uses.
val app.ui.binding.FeedbackViewBinding.feedbackButton get() = btnSubmit
