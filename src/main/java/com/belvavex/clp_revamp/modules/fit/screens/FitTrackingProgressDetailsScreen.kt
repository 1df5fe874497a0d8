/*
 * Shows one tracking progress entry in detail: its application type, submission date, reference
 * and service order numbers, two status messages, and a column of steps whose look depends on the
 * entry's current status. The entry and a caNo string travel in the arguments Bundle built by
 * create. onCreate reads them back, onCreateView inflates the binding, and onViewCreated fills the
 * views from the entry. The status string decides which of the seven updateStatusStep helpers run
 * and in which style, and updateFooterVisibility toggles the footer views. Messages holding an
 * HTML anchor are split by applyLinkText into plain text around a tappable part.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.profile.callbacks.ScreenClickListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.fit.models.FitTrackingProgressItem
import app.util.TypedBundleReads
import com.belvavex.clp_revamp.modules.fit.screens.FitTrackingDetailsBinding as TermsAndRatesBinding
import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.text.Regex
import com.belvavex.clp_revamp.modules.fit.screens.TrackingLinkCallback as HyperLinkCallback

class FitTrackingProgressDetailsScreen : BaseScreen() {

    companion object {
        /**
         * Builds the screen with its inputs stored in arguments. The two keys must match the ones
         * onCreate reads, or the screen opens with no item and an empty caNo.
         */
        fun create(fitTrackingProgressItem: FitTrackingProgressItem, caNo: String): FitTrackingProgressDetailsScreen {
            return FitTrackingProgressDetailsScreen().apply {
                arguments = Bundle().apply {
                    putSerializable("FIT_PROGRESS_DETAILS", fitTrackingProgressItem)
                    putString("FIT_PROGRESS_DETAILS_NO", caNo)
                }
            }
        }
    }


    /**
     * Assigned in onCreateView. onViewCreated and every update helper read it, so calling any of
     * them before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TermsAndRatesBinding
    /**
     * Null when arguments are absent or hold no usable item. In that case onViewCreated skips
     * every item-driven block and fills only the fixed step texts and the date.
     */
    var progressItem: FitTrackingProgressItem? = null
    /**
     * Falls back to an empty string when the argument is missing, so it is never null.
     */
    var caNo = ""




    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the item is read through TypedBundleReads.getFitProgressDetails; below it the deprecated lookup uses a
            // safe cast, so a value of the wrong type under "FIT_PROGRESS_DETAILS" becomes null
            // instead of throwing.
            val itemSerializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              TypedBundleReads.getFitProgressDetails(it)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("FIT_PROGRESS_DETAILS") as? FitTrackingProgressItem
            }
            // Turns the Serializable back into the item type. A null result leaves progressItem
            // null.
            progressItem = itemSerializable as FitTrackingProgressItem?
            caNo = it.getString("FIT_PROGRESS_DETAILS_NO") ?: ""
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            TermsAndRatesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps on contentLayout go to a ScreenClickListener that holds this screen.
        binding.contentLayout.setOnClickListener(ScreenClickListener(this@FitTrackingProgressDetailsScreen, 12))

        progressItem?.let {
            // periodText changes only when applicationType is non-null. "FT" shows the FT title,
            // any other value clears the text, and null leaves the layout text as it is.
            it.applicationType?.let {
                if(it == "FT"){
                    binding.periodText.text = LanguageStrings.get(R.string.fit_application_type_FT_title)
                }
                else{
                    binding.periodText.text = ""
                }
            }
        }

        // Each field is copied only when non-null. A null leaves that view's layout text
        // untouched.
        progressItem?.submissionDate?.let { binding.unitText.text = it }
        progressItem?.applicationRefNo?.let { binding.hintText.text = it }
        progressItem?.serviceOrderNo?.let { binding.supportText.text = it }
        progressItem?.actRequiredMsg?.let {
            // Only ACT_LETTER_SENT parses the message for a link. The five listed statuses show it
            // raw. Any other status, such as APPL_RECEIVED, NET_REINF_REQ or a null status,
            // replaces the message with the feature_unavailable string.
            when(progressItem?.currentStatus){
                "ACT_LETTER_SENT" -> {
                    applyLinkText(it,binding.tvReminderData,)
                }
                "APPL_COMP","TECH_DEC_COMP","PEND_TECH_INFO","TECH_DOC_REC","APP_MADE"->{
                    binding.tvReminderData.text =it
                }
                else->{
                    binding.tvReminderData.text = LanguageStrings.get(R.string.feature_unavailable)
                }
            }
        }
        progressItem?.addInfoMsg?.let {
            // Same pattern with a different split: the link is parsed only for APPL_COMP.
            // APPL_RECEIVED, PEND_TECH_INFO, unknown statuses and a null status get
            // feature_unavailable.
            when(progressItem?.currentStatus){
                "APPL_COMP"->{
                    applyLinkText(it, binding.tvAdditionalData)
                }
                "ACT_LETTER_SENT","TECH_DEC_COMP","NET_REINF_REQ","TECH_DOC_REC","APP_MADE"->{
                    binding.tvAdditionalData.text =it
                }
                else->{
                    binding.tvAdditionalData.text = LanguageStrings.get(R.string.feature_unavailable)
                }
            }
        }

        // Fixed labels, set for every status. The step helpers later recolor these same views:
        // valueText in updateStatusStepOne, bodyTextFour in Two, bodyTextThree in Three, labelText
        // in Four, subtitleText in Five, bodyTextTwo in Six and bodyTextOne in Seven; titleText is
        // recolored only in the APPL_COMP branch.
        binding.valueText.text = LanguageStrings.get(R.string.fit_progress_step4_title)
        binding.bodyTextFour.text = LanguageStrings.get(R.string.fit_progress_step4_reason)
        binding.bodyTextThree.text = LanguageStrings.get(R.string.fit_progress_step3_reason)
        binding.labelText.text = LanguageStrings.get(R.string.fit_progress_step3_title)
        binding.subtitleText.text = LanguageStrings.get(R.string.fit_progress_step2_title)
        binding.bodyTextTwo.text = LanguageStrings.get(R.string.fit_progress_step2_reason)
        binding.bodyTextOne.text = LanguageStrings.get(R.string.fit_progress_step1_reason)
        binding.titleText.text = LanguageStrings.get(R.string.fit_progress_step1_title)
        // actionText shows the device's current local date, not a date from the item. The format
        // is a two-digit day, a two-digit month and a four-digit year, joined by dashes.
        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        val current = LocalDate.now().format(formatter)
        binding.actionText.text = current

        // Completed steps get the line background, the current step gets the end background
        progressItem?.currentStatus?.let {
            // The branches trace the order of progress: APPL_RECEIVED stops at helper One,
            // PEND_TECH_INFO at Two, NET_REINF_REQ at Three, ACT_LETTER_SENT at Four, TECH_DOC_REC
            // at Five, TECH_DEC_COMP at Six and APP_MADE at Seven. Helpers past that point are not
            // called, so their rows keep the layout's own state. A null status skips the whole
            // block.
            when (it) {
                "APPL_RECEIVED" -> {
                    updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE)
                    // Only this branch gives infoText a pale_grey background and valueText a
                    // lite_blue color. Every other call to updateStatusStepOne passes transparent
                    // for both.
                    updateStatusStepOne(R.drawable.dot_end_bg, View.GONE, View.VISIBLE, R.color.pale_grey, R.color.lite_blue)
                }

                "APPL_COMP" -> {
                    updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE)
                    // All seven helpers get the line style, so no step is styled as current. The
                    // lines after them style secondRow the same way and make titleText
                    // transparent.
                    updateStatusStepOne(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent, R.color.transparent)
                    updateStatusStepTwo(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepThree(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepFour(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepFive(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepSix(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepSeven(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)

                    binding.secondRow.setBackgroundResource(R.drawable.dot_line_bg)
                    binding.secondIcon.visibility = View.VISIBLE
                    binding.noteText.visibility = View.GONE
                    binding.captionText.setBackgroundResource(R.color.transparent)
                    // A transparent text color keeps titleText in the layout but makes its text
                    // invisible.
                    binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                }

                "NET_REINF_REQ" -> {
                    updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE)
                    updateStatusStepOne(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent, R.color.transparent)
                    updateStatusStepTwo(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepThree(R.drawable.dot_end_bg, View.GONE, View.VISIBLE, R.color.lite_blue)
                }

                "TECH_DEC_COMP" -> {
                    updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE)
                    updateStatusStepOne(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent, R.color.transparent)
                    updateStatusStepTwo(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepThree(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepFour(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepFive(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepSix(R.drawable.dot_end_bg, View.GONE, View.VISIBLE, R.color.lite_blue)
                }

                "PEND_TECH_INFO" -> {
                    updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE)
                    updateStatusStepOne(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent, R.color.transparent)
                    updateStatusStepTwo(R.drawable.dot_end_bg, View.GONE, View.VISIBLE, R.color.lite_blue)
                }

                "TECH_DOC_REC" -> {
                    updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE)
                    updateStatusStepOne(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent, R.color.transparent)
                    updateStatusStepTwo(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepThree(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepFour(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepFive(R.drawable.dot_end_bg, View.GONE, View.VISIBLE, R.color.lite_blue)
                }

                "APP_MADE" -> {
                    updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE)
                    updateStatusStepOne(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent, R.color.transparent)
                    updateStatusStepTwo(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepThree(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepFour(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepFive(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepSix(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepSeven(R.drawable.dot_end_bg, View.GONE, View.VISIBLE, R.color.lite_blue)
                }

                "ACT_LETTER_SENT" -> {
                    updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE)
                    updateStatusStepOne(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent, R.color.transparent)
                    updateStatusStepTwo(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepThree(R.drawable.dot_line_bg, View.VISIBLE, View.GONE, R.color.transparent)
                    updateStatusStepFour(R.drawable.dot_end_bg, View.GONE, View.VISIBLE, R.color.lite_blue)
                }

                else -> {
                    // For an unrecognised status this is the only call that inverts the set:
                    // footerLayout, ninthRow and headerRow are hidden and footerDivider is shown.
                    // No step helper runs here.
                    updateFooterVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE)
                }
            }
        }

    }

    private fun applyLinkText(msg: String, text: ClpTermsTextView) {
        // group 1 is the text before the link, group 3 the link's own text, group 4 the text after it
        val token = "(.*)<a[^>]*href=[\"'](https?://[^\"']+)[\"'][^>]*>(.*?)</a>(.*)"

        // The leading (.*) is greedy, so in a message with two anchors the later one is matched
        // and group 1 keeps the earlier anchor's markup. Since '.' does not cross line breaks,
        // only the line holding the anchor feeds the three parts.
        val regex = Regex(token)
        val group = regex.find(msg)?.groups

        // find returns null when nothing matches, and that null is what sends the message to the
        // plain-text branch.
        if (group != null) {
            if (group.isNotEmpty()) {
                text.applyHyperLink(
                    group[1]?.value.orEmpty().trim(), group[3]?.value.orEmpty().trim(), group[4]?.value.orEmpty().trim(),
                    R.color.transparent,
                    HyperLinkCallback(this@FitTrackingProgressDetailsScreen)
                )
            }
        } else {
            text.text = msg
        }
    }

    /**
     * Touches thirdRow, thirdIcon, detailText, helperText and subtitleText. Callers pass the two
     * visibilities as a pair: the line style shows the icon and hides detailText, and the end
     * style does the opposite. The color is a resource id resolved through requireContext, so the
     * screen must be attached.
     */
    private fun updateStatusStepFive(background: Int,firstIconVisibility: Int,amountTextVisibility: Int, color: Int) {
        binding.thirdRow.setBackgroundResource(background)
        binding.thirdIcon.visibility = firstIconVisibility
        binding.detailText.visibility = amountTextVisibility
        binding.helperText.setBackgroundResource(R.color.transparent)
        binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * Same shape as updateStatusStepFive, applied to fourthRow, fourthIcon, amountText, errorText
     * and labelText.
     */
    private fun updateStatusStepFour(background: Int,firstIconVisibility: Int,amountTextVisibility: Int, color: Int) {
        binding.fourthRow.setBackgroundResource(background)
        binding.fourthIcon.visibility = firstIconVisibility
        binding.amountText.visibility = amountTextVisibility
        binding.errorText.setBackgroundResource(R.color.transparent)
        binding.labelText.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * Unlike the other step helpers, this one takes a separate color for infoText's background
     * instead of always clearing it to transparent. endColor colors valueText.
     */
    private fun updateStatusStepOne(background: Int,firstIconVisibility: Int,amountTextVisibility: Int, startColor: Int, endColor: Int) {
        binding.firstRow.setBackgroundResource(background)
        binding.firstIcon.visibility = firstIconVisibility
        binding.footnoteText.visibility = amountTextVisibility
        binding.infoText.setBackgroundResource(startColor)
        binding.valueText.setTextColor(ContextCompat.getColor(requireContext(), endColor))
    }

    /**
     * Same shape, applied to fifthRow, fifthIcon, dateText, priceText and bodyTextOne. Only
     * APPL_COMP and APP_MADE call it.
     */
    private fun updateStatusStepSeven(background: Int,firstIconVisibility: Int,amountTextVisibility: Int, color: Int) {
        binding.fifthRow.setBackgroundResource(background)
        binding.fifthIcon.visibility = firstIconVisibility
        binding.dateText.visibility = amountTextVisibility
        binding.priceText.setBackgroundResource(R.color.transparent)
        binding.bodyTextOne.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * Same shape, applied to sixthRow, sixthIcon, balanceText, totalText and bodyTextTwo.
     */
    private fun updateStatusStepSix(background: Int,firstIconVisibility: Int,amountTextVisibility: Int, color: Int) {
        binding.sixthRow.setBackgroundResource(background)
        binding.sixthIcon.visibility = firstIconVisibility
        binding.balanceText.visibility = amountTextVisibility
        binding.totalText.setBackgroundResource(R.color.transparent)
        binding.bodyTextTwo.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * Same shape, applied to seventhRow, seventhIcon, statusText, rateText and bodyTextThree.
     */
    private fun updateStatusStepThree(background: Int,firstIconVisibility: Int,amountTextVisibility: Int, color: Int) {
        binding.seventhRow.setBackgroundResource(background)
        binding.seventhIcon.visibility = firstIconVisibility
        binding.statusText.visibility = amountTextVisibility
        binding.rateText.setBackgroundResource(R.color.transparent)
        binding.bodyTextThree.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * Sets no background on a text view; it changes only eighthRow, eighthIcon, linkText's
     * visibility and bodyTextFour's color.
     */
    private fun updateStatusStepTwo(background: Int,firstIconVisibility: Int,amountTextVisibility: Int, color: Int) {
        binding.eighthRow.setBackgroundResource(background)
        binding.eighthIcon.visibility = firstIconVisibility
        binding.linkText.visibility = amountTextVisibility
        binding.bodyTextFour.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * The arguments are positional. In order they set footerLayout, footerDivider, ninthRow and
     * headerRow, whatever the parameter names suggest. Every known status passes VISIBLE, GONE,
     * VISIBLE, VISIBLE.
     */
    private fun updateFooterVisibility(footerVisibility: Int,headerVisibility: Int,dividerVisibility: Int,footerLayoutVisibility: Int) {
        binding.footerLayout.visibility = footerVisibility
        binding.footerDivider.visibility = headerVisibility
        binding.ninthRow.visibility = dividerVisibility
        binding.headerRow.visibility = footerLayoutVisibility
    }

}
