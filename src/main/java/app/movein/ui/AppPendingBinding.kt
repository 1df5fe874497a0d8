/*
 * Wraps the inflated pending/submitted page and finds all its views eagerly in the constructor.
 * Screens that share this layout reach the same views under their own names, so the file adds many
 * read-only aliases on top of the real fields. An alias is a getter that returns the field's
 * existing view, not a copy. Hiding or changing text through one name therefore shows up under
 * every other name for that view.
 */
package app.movein.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.FeedbackView

/**
 * Views of the pending/submitted page (R.layout.screen_app_pending). AppPendingScreen and the submit
 * screens built on it name the same views differently; the second names are the other names.
 */
class AppPendingBinding(val root: NestedScrollView) {
    /**
     * Another name for root; both refer to one NestedScrollView.
     */
    val scrollview: NestedScrollView = root
    /**
     * Every lookup here runs at construction, so any id missing from screen_app_pending makes the
     * whole binding fail to build.
     */
    val statusIcon: ImageView = root.requireViewById(R.id.appPending_statusIcon)
    val titleText: TextView = root.requireViewById(R.id.appPending_titleText)
    val subtitleText: TextView = root.requireViewById(R.id.appPending_subtitleText)
    val descriptionText: TextView = root.requireViewById(R.id.appPending_descriptionText)
    val noteText: TextView = root.requireViewById(R.id.appPending_noteText)
    val projectNoText: ClpProjectNoTextView = root.requireViewById(R.id.appPending_projectNoText)
    val referenceRow: ConstraintLayout = root.requireViewById(R.id.appPending_referenceRow)
    val referenceLabel: TextView = root.requireViewById(R.id.appPending_referenceLabel)
    val referenceValue: TextView = root.requireViewById(R.id.appPending_referenceValue)
    val statusLabel: TextView = root.requireViewById(R.id.appPending_statusLabel)
    val dateLabel: TextView = root.requireViewById(R.id.appPending_dateLabel)
    val dateValue: TextView = root.requireViewById(R.id.appPending_dateValue)
    val addressLabel: TextView = root.requireViewById(R.id.appPending_addressLabel)
    val addressValue: TextView = root.requireViewById(R.id.appPending_addressValue)
    val remarkLabel: TextView = root.requireViewById(R.id.appPending_remarkLabel)
    val remarkValue: TextView = root.requireViewById(R.id.appPending_remarkValue)
    /**
     * firstCard and secondCard are the targets of most of the layout-level aliases below.
     */
    val firstCard: ConstraintLayout = root.requireViewById(R.id.appPending_firstCard)
    val secondCard: ConstraintLayout = root.requireViewById(R.id.appPending_secondCard)
    val optionalSection: LinearLayout = root.requireViewById(R.id.appPending_optionalSection)
    val extraRow: LinearLayout = root.requireViewById(R.id.appPending_extraRow)
    val infoRowOne: View = root.requireViewById(R.id.appPending_infoRowOne)
    val infoRowTwo: View = root.requireViewById(R.id.appPending_infoRowTwo)
    val infoRowThree: View = root.requireViewById(R.id.appPending_infoRowThree)
    val infoRowFour: View = root.requireViewById(R.id.appPending_infoRowFour)
    val infoRowFive: View = root.requireViewById(R.id.appPending_infoRowFive)
    val infoRowSix: View = root.requireViewById(R.id.appPending_infoRowSix)
    val infoRowSeven: View = root.requireViewById(R.id.appPending_infoRowSeven)
    val infoRowEight: View = root.requireViewById(R.id.appPending_infoRowEight)
    /**
     * takePickCl, uploadDocumentCl, surveyLocationTv and feedbackView are found here like the
     * rest, although only uploadDocumentCl also has an alias.
     */
    val takePickCl: ConstraintLayout = root.requireViewById(R.id.appPending_takePickCl)
    val uploadDocumentCl: ConstraintLayout = root.requireViewById(R.id.appPending_uploadDocumentCl)
    val surveyLocationTv: TextView = root.requireViewById(R.id.appPending_surveyLocationTv)
    val feedbackView: FeedbackView = root.requireViewById(R.id.appPending_feedbackView)
    val needHelpText: ClpNeedHelpTextView = root.requireViewById(R.id.appPending_needHelpText)
    val doneButton: Button = root.requireViewById(R.id.appPending_doneButton)

    /**
     * From here on, each alias returns a field above. For example, pendingSubtitle and messageText
     * both return subtitleText, so text set through either one replaces the other's.
     */
    val pendingIcon get() = statusIcon
    val pendingTitle get() = titleText
    val pendingSubtitle get() = subtitleText
    /**
     * messageText returns subtitleText, not descriptionText.
     */
    val messageText get() = subtitleText
    val pendingMessage get() = descriptionText
    val pendingDescription get() = descriptionText
    /**
     * pendingNote, pendingDetail, remarkText and nextTv all return noteText, not the separate
     * remarkValue view.
     */
    val pendingNote get() = noteText
    val pendingDetail get() = noteText
    val remarkText get() = noteText
    val hintProjectNoText get() = projectNoText
    val referenceNoLayout get() = referenceRow
    val referenceNoRow get() = referenceRow
    val referenceNoLabel get() = referenceLabel
    val referenceNoValue get() = referenceValue
    val submitDateLabel get() = dateLabel
    val submitDateValue get() = dateValue
    /**
     * infoLayout, applicationInfoLayout, accountInfoLayout, stepsLayout and summaryLayout all
     * return firstCard. Hiding one hides all of them.
     */
    val infoLayout get() = firstCard
    val applicationInfoLayout get() = firstCard
    val accountInfoLayout get() = firstCard
    val stepsLayout get() = firstCard
    /**
     * extraInfoLayout, paymentInfoLayout, contactLayout, noticeLayout and detailLayout all return
     * secondCard.
     */
    val extraInfoLayout get() = secondCard
    val paymentInfoLayout get() = secondCard
    val contactLayout get() = secondCard
    val noticeLayout get() = secondCard
    val hyperLinkText get() = needHelpText
    val hyperlinkText get() = needHelpText
    val actionButton get() = doneButton
    /**
     * progressTitleTv returns statusLabel and progressView returns statusIcon, which is the same
     * view as pendingIcon.
     */
    val progressTitleTv get() = statusLabel
    val progressView get() = statusIcon
    val referenceTitleTv get() = referenceLabel
    val referenceTv get() = referenceValue
    val dateTitleTv get() = dateLabel
    val dateTv get() = dateValue
    /**
     * The contact aliases return the address label and the address value.
     */
    val contactTitleTv get() = addressLabel
    val contactTv get() = addressValue
    val summaryLayout get() = firstCard
    val detailLayout get() = secondCard
    val documentLayout get() = uploadDocumentCl
    val titleTv get() = titleText
    val descriptionTv get() = descriptionText
    val nextTv get() = noteText
    /**
     * demandTv returns the project number view, which is the same as hintProjectNoText.
     */
    val demandTv get() = projectNoText
    val actionBtn get() = doneButton
    val needHelpTv get() = needHelpText

    companion object {
        /**
         * Inflates with attachToRoot false, so parent only supplies layout params and the caller
         * must add root itself. The layout's root must be a NestedScrollView, or the cast throws.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AppPendingBinding =
            AppPendingBinding(inflater.inflate(R.layout.screen_app_pending, parent, false) as NestedScrollView)
    }
}
