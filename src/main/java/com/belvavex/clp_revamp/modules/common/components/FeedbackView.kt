/*
 * Builds a feedback survey form inside a vertical LinearLayout: setupFeedbackView turns a
 * SurveyTemplateData question list into FreeText, Radio, CheckBox and StarRanking child views and
 * tracks them in per-type lists. Tapping a star finds the option whose value equals the star count
 * and lays out that option's child questions under the rating view as linked questions, which the
 * rating view holds instead of the per-type lists. Each selection change reruns
 * updateSubmitButtonState to enable or disable submit. generateFeedBackData gathers answers from
 * the tracked groups into a SurveySubmitReq, and handleSuccessResult replaces the form with a
 * thank-you title, HTML text and a Glide-loaded image. setupFeedbackView has to run first, since
 * until then the form is empty and templateId is null.
 */
package com.belvavex.clp_revamp.modules.common.components

import com.bumptech.glide.request.RequestOptions
import listeners.ErrorDialogTarget
import app.ui.binding.FeedbackViewBinding
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.models.Option
import com.belvavex.clp_revamp.modules.common.models.Question
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys.SurveySubmitReq
import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import kotlin.jvm.JvmOverloads

/**
 * The JvmOverloads constructor gives the Java-style overloads a layout inflater uses when it
 * creates the view from XML.
 */
class FeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init from the views found in the inflated layout; every other method
     * reaches its child views through it.
     */
    var binding: FeedbackViewBinding

    /**
     * Holds only top-level StarRanking views; the submit check and answer collection both iterate
     * it.
     */
    private val starRatingGroups = mutableListOf<SmartRatingView>()
    /**
     * Holds only non-linked checkbox groups; linked ones are handed to their parent rating view.
     */
    private val checkBoxGroups = mutableListOf<SurveyCheckBoxGroupView>()
    private val starRatingLinkedCheckBoxGroups = mutableListOf<SurveyCheckBoxGroupView>()
    private val radioGroups = mutableListOf<SurveyRadioGroupView>()
    private val starRatingLinkedRadioGroups = mutableListOf<SurveyRadioGroupView>()
    private val freeTextGroups = mutableListOf<SurveyFreeTextView>()
    private val starRatingLinkedFreeTextGroups = mutableListOf<SurveyFreeTextView>()
    /**
     * Scratch value reused across all rating views; each view's own selection is kept in
     * starIndexByRating.
     */
    private var currentStarIndex = -1
    /**
     * Maps each rating view to its selected star index, with -1 or no entry meaning none, so a
     * second tap on the same star can be detected.
     */
    private val starIndexByRating = mutableMapOf<SmartRatingView, Int>()

    /**
     * Kept so generateFeedBackData can read templateId after setup.
     */
    private var surveyData: SurveyTemplateData? = null

    init {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root is the
        // child that gets wrapped in the binding.
        val view = LayoutInflater.from(context).inflate(2131558495, this, false)
        addView(view)

        // Reports the first required child view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val btnSubmit = ViewBindings.findChildViewById<TextView>(view, 2131362223) ?: missingView(2131362223)
        // Checked only for presence; this view is not passed into the binding.
        ViewBindings.findChildViewById<ImageView>(view, 2131362907) ?: missingView(2131362907)
        val feedbackDescriptionTv =
            ViewBindings.findChildViewById<TextView>(view, 2131362912) ?: missingView(2131362912)
        val feedbackThankYouImg =
            ViewBindings.findChildViewById<ImageView>(view, 2131362913) ?: missingView(2131362913)
        val feedbackTitleTv = ViewBindings.findChildViewById<TextView>(view, 2131362914) ?: missingView(2131362914)
        val dividerView = ViewBindings.findChildViewById<View>(view, 2131363370) ?: missingView(2131363370)
        val surveyContainerLayout =
            ViewBindings.findChildViewById<LinearLayout>(view, 2131364351) ?: missingView(2131364351)
        val termsTv = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364471) ?: missingView(2131364471)
        val noticeTv = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364476) ?: missingView(2131364476)
        // Checked only for presence, like the earlier image view.
        ViewBindings.findChildViewById<View>(view, 2131364938) ?: missingView(2131364938)
        binding = FeedbackViewBinding(
            view as LinearLayout,
            btnSubmit,
            feedbackDescriptionTv,
            feedbackThankYouImg,
            feedbackTitleTv,
            dividerView,
            surveyContainerLayout,
            termsTv,
            noticeTv
        )

        // The survey, terms and notice rows stack top to bottom.
        orientation = VERTICAL

        // Stays disabled until updateSubmitButtonState finds every required group answered.
        binding.btnSubmit.isEnabled = false
        binding.termsTv.applyHyperLink(
            LanguageStrings.getString(R.string.hyperlink_merchant),
            LanguageStrings.getString(R.string.hyperlink_merchant_url),
            LanguageStrings.getString(R.string.hyperlink_merchant_php),
            R.color.common_red_darker
        ){

        }
        // Uses an empty string for the third argument, where the terms link passes a third
        // language string.
        binding.noticeTv.applyHyperLink(
            LanguageStrings.getString(R.string.hyperlink_personal),
            LanguageStrings.getString(R.string.hyperlink_personal_url),
            "",
            R.color.common_red_darker
        ){

        }
    }

    /**
     * Adds a view for each question to the container; only the first one gets no parting line above it.
     */
    private fun addQuestionsViewToContainer(
        containerLayout: LinearLayout,
        questions: List<Question>?,
        isLinkedView: Boolean = false,
        parentStarRating: SmartRatingView? = null
    ) {
        // Only the first question is flagged, so non-linked views after it get a parting line
        // above them.
        questions?.forEachIndexed { index, question ->
            addViewToContainer(containerLayout, question, isLinkedView, index == 0, parentStarRating)
        }
    }

    /**
     * Dispatches a question to the appropriate container or linked list based on its type.
     */
    private fun addViewToContainer(
        containerLayout: LinearLayout,
        question: Question,
        isLinkedView: Boolean,
        isFirstView: Boolean = false,
        parentStarRating: SmartRatingView? = null
    ) {
        // Any other type string matches no branch, so that question adds no view and is left out
        // of both validation and answers.
        when (question.type) {
            "FreeText" -> {
                addFreeText(containerLayout, question, isLinkedView, isFirstView, parentStarRating)
            }
            "Radio" -> {
                addRadioGroup(containerLayout, question, isLinkedView, isFirstView, parentStarRating)
            }
            "CheckBox" -> {
                addCheckBoxGroup(containerLayout, question, isLinkedView, isFirstView, parentStarRating)
            }
            "StarRanking" -> {
                // Passes neither the linked flag nor the parent, so a StarRanking question is
                // always tracked in starRatingGroups and gets no parting line.
                addStarRating(containerLayout, question)
            }
        }
    }

    /**
     * Adds one checkbox per option, using an empty label when optionValue is null and orZero for
     * the ID, and rechecks submit on every toggle.
     */
    private fun addCheckBoxGroup(
        containerLayout: LinearLayout,
        question: Question,
        isLinkedView: Boolean,
        isFirstView: Boolean = false,
        parentStarRating: SmartRatingView? = null
    ) {
        val surveyCheckBoxGroupView = SurveyCheckBoxGroupView(context).apply {
            questionId = question.questionId ?: -1
            setTitle(question.question ?: "", isLinkedView)
            question.optionList?.forEach {
                addCheckBox(it.optionValue ?: "", it.optionId.orZero())
            }
            setOnCheckedChange {
                updateSubmitButtonState()
            }
        }

        // Linked groups belong to the parent rating view, which validates them and reports their
        // answers, and they get no parting line.
        if (isLinkedView && parentStarRating != null) {
            parentStarRating.addLinkedCheckBoxGroup(surveyCheckBoxGroupView)
        } else {
            checkBoxGroups.add(surveyCheckBoxGroupView)
            if (!isFirstView) containerLayout.addView(createPartingLine())
        }
        containerLayout.addView(surveyCheckBoxGroupView)
    }

    /**
     * Free text has no change listener, so typing never changes the submit state and these groups
     * are not part of the submit check.
     */
    private fun addFreeText(
        containerLayout: LinearLayout,
        question: Question,
        isLinkedView: Boolean,
        isFirstView: Boolean = false,
        parentStarRating: SmartRatingView? = null
    ) {
        val surveyFreeTextView = SurveyFreeTextView(context).apply {
            questionId = question.questionId ?: -1
            setTitle(question.question ?: "", isLinkedView)
        }
        if (isLinkedView && parentStarRating != null) {
            parentStarRating.addLinkedFreeTextView(surveyFreeTextView)
        } else {
            freeTextGroups.add(surveyFreeTextView)
            if (!isFirstView) containerLayout.addView(createPartingLine())
        }
        containerLayout.addView(surveyFreeTextView)
    }

    /**
     * Mirrors addCheckBoxGroup with radio buttons: a linked group goes to the parent rating,
     * otherwise it joins radioGroups.
     */
    private fun addRadioGroup(
        containerLayout: LinearLayout,
        question: Question,
        isLinkedView: Boolean,
        isFirstView: Boolean = false,
        parentStarRating: SmartRatingView? = null
    ) {
        val surveyRadioGroupView = SurveyRadioGroupView(context).apply {
            setTitle(question.question ?: "", isLinkedView)
            questionId = question.questionId ?: -1

            question.optionList?.forEach {
                addRadioButton(it.optionValue ?: "", it.optionId.orZero())
            }

            setOnSelectionChanged {
                updateSubmitButtonState()
            }
        }
        if (isLinkedView && parentStarRating != null) {
            parentStarRating.addLinkedRadioGroup(surveyRadioGroupView)
        } else {
            radioGroups.add(surveyRadioGroupView)
            if (!isFirstView) containerLayout.addView(createPartingLine())
        }
        containerLayout.addView(surveyRadioGroupView)
    }

    private fun addStarRating(
        containerLayout: LinearLayout,
        question: Question
    ) {
        // The callback passes the tapped star index and this view, so one handler can serve every
        // rating on the form.
        val smartRatingView = SmartRatingView(context) { starIndex, view ->
            onStarRatingTapped(question, starIndex, view)
        }.apply {
            questionId = question.questionId
            setTitle(question.question ?: "")
        }
        starRatingGroups.add(smartRatingView)
        containerLayout.addView(smartRatingView)
    }

    private fun onStarRatingTapped(question: Question, starIndex: Int, smartRatingView: SmartRatingView) {
        // Linked views are cleared before the tap is compared, so deselecting a star also removes
        // its follow-up questions.
        smartRatingView.linkedLayout.removeAllViews()
        smartRatingView.clearLinkedViews()
        currentStarIndex = starIndexByRating[smartRatingView] ?: -1
        // Tapping the selected star again toggles it off; for example, tapping index 2 twice
        // leaves the stored index at -1.
        if (currentStarIndex == starIndex) {
            currentStarIndex = -1
        } else {
            currentStarIndex = starIndex
            // Star indexes start at 0, so index 2 means three stars and looks up the option with
            // value "3".
            val optionValue = starIndex + 1
            val matchingOption = findOptionForStar(question, optionValue)
            // A star with no matching option stores a null optionId and adds no linked questions.
            smartRatingView.optionId = matchingOption?.optionId
            smartRatingView.optionValue = optionValue.toString()
            addQuestionsViewToContainer(
                containerLayout = smartRatingView.linkedLayout,
                questions = matchingOption?.childrenList,
                isLinkedView = true,
                smartRatingView
            )
        }
        // Writes the new selection, or -1, back for this view so the next tap compares against it.
        starIndexByRating[smartRatingView] = currentStarIndex
        updateSubmitButtonState()
    }

    /**
     * Finds the option whose value matches the given star count (1-5); null if the option list lacks it.
     */
    private fun findOptionForStar(question: Question, starCount: Int): Option? {
        // Only counts 1 to 5 map to option values; a count of 6 returns null straight away.
        val optionValue = when (starCount) {
            1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            5 -> "5"
            else -> return null
        }
        // A null optionList or a list with no matching value gives null.
        return question.optionList?.firstOrNull { it.optionValue == optionValue }
    }

    /**
     * Submit is enabled only when:
     * - All non-linked CheckBox, Radio, and StarRating groups have a selection
     * - All visible linked questions are valid
     */
    private fun updateSubmitButtonState() {
        // A selectedItem above -1 counts as a chosen rating.
        val allStarRatingSelected = starRatingGroups.all { it.selectedItem > -1 }
        val allCheckBoxSelected = checkBoxGroups.all { it.hasCheckedItems() }
        val allRadioSelected = radioGroups.all { it.selectedItem != null }
        // A rating with no selection passes this check; a selected one passes only if its parent
        // view reports its linked questions valid.
        val allLinkedValid = starRatingGroups.all {
            it.selectedItem <= -1 || it.areAllLinkedQuestionsValid()
        }
        // all() returns true on an empty list, so a survey with no rating, checkbox or radio
        // questions enables submit at once.
        binding.btnSubmit.isEnabled = allCheckBoxSelected && allRadioSelected && allStarRatingSelected && allLinkedValid
    }

    /**
     * Builds a 1dp grey divider that spans the full width (-1 is MATCH_PARENT), with a 16dp top
     * margin.
     */
    private fun createPartingLine(): View {
        return View(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(-1, ClpUtils.dpToPx(context, 1)).apply {
                setMargins(0, ClpUtils.dpToPx(context, 16), 0, 0)
            }
            background = resources.getDrawable(R.color.common_grey,null)
        }
    }

    /**
     * Can be called again for a new survey: the text fields are refilled and the groups are
     * rebuilt from scratch.
     */
    fun setupFeedbackView(surveyData: SurveyTemplateData) {
        this.surveyData = surveyData
        binding.feedbackTitleTv.text = surveyData.title
        // An empty description leaves the description view's visibility and text unchanged.
        if (!surveyData.description.isNullOrEmpty()) {
            binding.feedbackDescriptionTv.visibility = View.VISIBLE
            binding.feedbackDescriptionTv.text =
                Html.fromHtml(surveyData.description, Html.FROM_HTML_MODE_LEGACY)
        }
        // Removes the views and tracked groups of any earlier setup before the new question list is added.
        binding.surveyContainerLayout.removeAllViews()
        starRatingGroups.clear()
        checkBoxGroups.clear()
        radioGroups.clear()
        freeTextGroups.clear()
        starIndexByRating.clear()
        currentStarIndex = -1
        // Top-level questions use the defaults: not linked and with no parent rating.
        addQuestionsViewToContainer(binding.surveyContainerLayout, surveyData.questionList)
        // Runs once after building, so a survey with nothing to answer starts enabled.
        updateSubmitButtonState()
    }

    /**
     * Answers are ordered as ratings, each followed by its linked answers, then checkboxes, radios
     * and free text; templateId is null if setup never ran.
     */
    fun generateFeedBackData() =
        SurveySubmitReq(
            templateId = surveyData?.templateId,
            answerList = buildList {
                starRatingGroups.forEach {
                    addAll(it.selectedResult)
                    addAll(it.linkedAnswers)
                }
                checkBoxGroups.forEach {
                    addAll(it.checkedResult)
                }
                radioGroups.forEach {
                    addAll(it.selectedResult)
                }
                freeTextGroups.forEach {
                    addAll(it.inputData)
                }
            }
        )

    /**
     * Hides the form and submit button; title and description change only when the response gives
     * non-empty values, otherwise the survey's own text stays.
     */
    fun handleSuccessResult(response: SurveySubmitThankYouPageResponse?) {
        binding.surveyContainerLayout.visibility = GONE
        binding.btnSubmit.visibility = GONE
        response?.data?.config?.content?.title?.let {
            if (it.isNotEmpty()){
                binding.feedbackTitleTv.visibility = VISIBLE
                binding.feedbackTitleTv.text = it
            }
        }
        response?.data?.config?.content?.content?.html?.let {
            if (it.isNotEmpty()) {
                binding.feedbackDescriptionTv.visibility = VISIBLE
                binding.feedbackDescriptionTv.text = Html.fromHtml(it,Html.FROM_HTML_MODE_LEGACY)
            }
        }
        val imagePath = response?.data?.config?.content?.image?.path
        // The image view is made visible only for a non-empty path.
        if (imagePath?.isNotEmpty() == true){
            binding.feedbackThankYouImg.visibility = VISIBLE
        }
        // SVG paths are decoded as a PictureDrawable through ErrorDialogTarget as the request
        // listener.
        if (imagePath?.endsWith("svg") == true){
            // Requests a square as wide as the screen in pixels, for example 1080 by 1080, and
            // centerInside fits the picture within it.
            val image = context?.resources?.displayMetrics?.widthPixels ?: 0
            Glide.with(this)
                .`as`(PictureDrawable::class.java)
                .listener(ErrorDialogTarget())
                .load("https://api.utility.example/ts1/mobile-proxy/" + imagePath)
                .apply(RequestOptions().override(image, image).centerInside())
                .into(binding.feedbackThankYouImg)
        } else {
            // Any other path is loaded by Glide's default decoding into the same image view.
            Glide.with(this).load("https://api.utility.example/ts1/mobile-proxy/" + imagePath).into(binding.feedbackThankYouImg)
        }
    }
}
