/*
 * Shows a vertical five-star rating, keeps the chosen star count in currentIndex, and holds
 * follow-up survey views that the caller attaches. Each star click goes through handleStar, which
 * rewrites the selected state of all five ImageViews and then calls ratingClickEvent. By then
 * currentIndex is already updated when the constructor-supplied listener runs, followed by
 * onRatingChanged. The caller registers check-box, radio and free-text views with the addLinked
 * methods; getLinkedAnswers merges their answers, and areAllLinkedQuestionsValid checks them only
 * while a rating is set.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.ui.binding.SmartRatingGroupBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.services.api.Bodys.Answer

class SmartRatingView : LinearLayout {
    /**
     * Assigned in the constructor before initOptionViews, which reads the star views; swapping
     * those two calls would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: SmartRatingGroupBinding
    private val smartRatingClickListener: SmartRatingClickListener

    /**
     * initOptionViews resets these three to -1, -1 and "", and getSelectedResult copies them into
     * its Answer exactly as they stand.
     */
    var questionId: Int? = -1
    var optionId: Int? = -1
    var optionValue: String? = ""
    /**
     * Number of selected stars, 1 to 5, or -1 when none is selected; handleStar writes it, and
     * getSelectedItem and areAllLinkedQuestionsValid read it.
     */
    var currentIndex = -1
    var onRatingChanged: (() -> Unit)? = null

    /**
     * Registration order sets the answer order in getLinkedAnswers: all check-box answers first,
     * then radio, then free text.
     */
    private val linkedCheckBoxGroups = mutableListOf<SurveyCheckBoxGroupView>()
    private val linkedRadioGroups = mutableListOf<SurveyRadioGroupView>()
    private val linkedFreeTextViews = mutableListOf<SurveyFreeTextView>()

    /**
     * The listener has no default, so every overload generated for Java still needs it, and no
     * (Context, AttributeSet) constructor exists for XML inflation.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        smartRatingClickListener: SmartRatingClickListener
    ) : super(context, attrs, defStyleAttr) {
        this.smartRatingClickListener = smartRatingClickListener
        binding = setView(this)

        initOptionViews()
    }

    // Selecting a star also selects all lower stars and clears the higher ones;
    // clicking the highest selected star toggles it off.
    private fun handleStar(index: Int) {
        // Reset first, so any branch that leaves the clicked star unselected reports -1.
        currentIndex = -1

        // Example: stars 1–3 are on (currentIndex 3) and the second star (index 1) is clicked. The
        // third star is selected, so the second stays on, the first follows it, the rest clear,
        // and currentIndex becomes 2. A second click with the third star now off toggles the
        // second star off, clears the first, and leaves -1.
        when (index) {
            0 -> {
                // takeIf returns the next star only when it is selected, meaning the click lowers
                // the rating; otherwise the clicked star simply flips.
                val clickCheck = binding.secondStar.takeIf { it.isSelected }
                if (clickCheck != null) binding.firstStar.isSelected = true
                if (clickCheck == null) binding.firstStar.isSelected = !binding.firstStar.isSelected

                if (binding.firstStar.isSelected) currentIndex = 1

                binding.secondStar.isSelected = false
                binding.thirdStar.isSelected = false
                binding.fourthStar.isSelected = false
                binding.fifthStar.isSelected = false
            }
            1 -> {
                val clickCheck = binding.thirdStar.takeIf { it.isSelected }
                if (clickCheck != null) binding.secondStar.isSelected = true
                if (clickCheck == null) binding.secondStar.isSelected = !binding.secondStar.isSelected

                if (binding.secondStar.isSelected) currentIndex = 2

                binding.firstStar.isSelected = binding.secondStar.isSelected
                binding.thirdStar.isSelected = false
                binding.fourthStar.isSelected = false
                binding.fifthStar.isSelected = false
            }
            2 -> {
                val clickCheck = binding.fourthStar.takeIf { it.isSelected }
                if (clickCheck != null) binding.thirdStar.isSelected = true
                if (clickCheck == null) binding.thirdStar.isSelected = !binding.thirdStar.isSelected

                if (binding.thirdStar.isSelected) currentIndex = 3

                binding.firstStar.isSelected = binding.thirdStar.isSelected
                binding.secondStar.isSelected = binding.thirdStar.isSelected
                binding.fourthStar.isSelected = false
                binding.fifthStar.isSelected = false
            }
            3 -> {
                val clickCheck = binding.fifthStar.takeIf { it.isSelected }
                if (clickCheck != null) binding.fourthStar.isSelected = true
                if (clickCheck == null) binding.fourthStar.isSelected = !binding.fourthStar.isSelected

                if (binding.fourthStar.isSelected) currentIndex = 4

                binding.firstStar.isSelected = binding.fourthStar.isSelected
                binding.secondStar.isSelected = binding.fourthStar.isSelected
                binding.thirdStar.isSelected = binding.fourthStar.isSelected
                binding.fifthStar.isSelected = false
            }
            4 -> {
                // The top star has no higher neighbour, so it always toggles: on selects all five,
                // off clears all five.
                binding.fifthStar.isSelected = !binding.fifthStar.isSelected

                if (binding.fifthStar.isSelected) currentIndex = 5

                binding.firstStar.isSelected = binding.fifthStar.isSelected
                binding.secondStar.isSelected = binding.fifthStar.isSelected
                binding.thirdStar.isSelected = binding.fifthStar.isSelected
                binding.fourthStar.isSelected = binding.fifthStar.isSelected
            }
        }

        // Runs on every click, including those that clear the rating, and passes the zero-based
        // clicked index rather than currentIndex.
        ratingClickEvent(index)
    }

    private fun ratingClickEvent(index: Int) {
        // The listener is notified before onRatingChanged, and both see the star states already
        // updated.
        smartRatingClickListener.ratingSelect(index, this)
        onRatingChanged?.invoke()
    }

    private fun initOptionViews() {
        questionId = -1
        optionId = -1
        optionValue = ""
        currentIndex = -1

        // The click handlers pass zero-based indices 0–4, while currentIndex stores 1–5.
        this.apply {
            orientation = VERTICAL
            binding.firstStar.setOnClickListener { handleStar(0) }
            binding.secondStar.setOnClickListener { handleStar(1) }
            binding.thirdStar.setOnClickListener { handleStar(2) }
            binding.fourthStar.setOnClickListener { handleStar(3) }
            binding.fifthStar.setOnClickListener { handleStar(4) }
        }
    }


    fun setTitle(title: String) {
        binding.ratingTitle.text = title
    }

    // The getters below under the property names FeedbackView reads.
    @get:JvmName("selectedItemValue")
    val selectedItem: Int get() = getSelectedItem()
    @get:JvmName("selectedResultValue")
    val selectedResult: List<Answer> get() = getSelectedResult()
    @get:JvmName("linkedAnswersValue")
    val linkedAnswers: List<Answer> get() = getLinkedAnswers()
    @get:JvmName("linkedLayoutValue")
    val linkedLayout: LinearLayout get() = getLinkedLayout()

    /**
     * Returns the star count 1–5 or -1, not the zero-based index the listener receives.
     */
    fun getSelectedItem(): Int {
        return currentIndex
    }

    /**
     * Always returns exactly one Answer, even with no star selected, built from the three public
     * fields and not from currentIndex.
     */
    fun getSelectedResult(): List<Answer> {
        val result = mutableListOf<Answer>()
        result.add(Answer(
            questionId = questionId,
            optionId = optionId,
            answer = optionValue
        ))
        return result.toList()
    }

    fun addLinkedCheckBoxGroup(checkBoxGroup: SurveyCheckBoxGroupView) {
        linkedCheckBoxGroups.add(checkBoxGroup)
    }

    fun addLinkedRadioGroup(radioGroup: SurveyRadioGroupView) {
        linkedRadioGroups.add(radioGroup)
    }

    fun addLinkedFreeTextView(freeTextView: SurveyFreeTextView) {
        linkedFreeTextViews.add(freeTextView)
    }

    fun getLinkedLayout(): LinearLayout {
        return binding.startRatingLinkedQuestionLayout
    }

    /**
     * Builds a new list on each call; it is empty when nothing is registered.
     */
    fun getLinkedAnswers(): List<Answer> {
        val result = mutableListOf<Answer>()
        linkedCheckBoxGroups.forEach { result.addAll(it.getCheckedResult()) }
        linkedRadioGroups.forEach { result.addAll(it.selectedResult) }
        linkedFreeTextViews.forEach { result.addAll(it.inputData) }
        return result
    }

    /**
     * Free-text views take no part in this check. With no rating it returns true whatever the
     * linked views hold; because all() is true on an empty list, a rating with no linked groups
     * also passes.
     */
    fun areAllLinkedQuestionsValid(): Boolean {
        val checkBoxesValid = linkedCheckBoxGroups.all { it.hasCheckedItems() }
        val radiosValid = linkedRadioGroups.all { it.getSelectedItem() != null }
        return when {
            currentIndex > -1 -> checkBoxesValid && radiosValid
            else -> true
        }
    }

    /**
     * Only forgets the registrations; views already placed in the linked layout stay there, and
     * currentIndex is not changed.
     */
    fun clearLinkedViews() {
        linkedCheckBoxGroups.clear()
        linkedRadioGroups.clear()
        linkedFreeTextViews.clear()
    }

    /**
     * Inflates with attachToRoot false, then adds the result itself, so the inflated LinearLayout
     * sits inside this one and every lookup searches within it.
     */
    private fun setView(v: View): SmartRatingGroupBinding {
        val view = LayoutInflater.from(v.context).inflate(R.layout.view_smart_rating_group, this, false)
        addView(view)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // These two lookups only assert that the views exist; their results are not kept in the
        // binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362386) ?: missingView(2131362386)
        ViewBindings.findChildViewById<Guideline>(view, 2131363065) ?: missingView(2131363065)
        val firstStar = ViewBindings.findChildViewById<ImageView>(view, 2131364266) ?: missingView(2131364266)
        val secondStar = ViewBindings.findChildViewById<ImageView>(view, 2131364267) ?: missingView(2131364267)
        val thirdStar = ViewBindings.findChildViewById<ImageView>(view, 2131364268) ?: missingView(2131364268)
        val fourthStar = ViewBindings.findChildViewById<ImageView>(view, 2131364269) ?: missingView(2131364269)
        val fifthStar = ViewBindings.findChildViewById<ImageView>(view, 2131364270) ?: missingView(2131364270)
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        val root = view as LinearLayout
        val ratingTitle = ViewBindings.findChildViewById<TextView>(view, 2131364272) ?: missingView(2131364272)
        val linkedLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364276) ?: missingView(2131364276)
        return SmartRatingGroupBinding(root, firstStar, secondStar, thirdStar, fourthStar, fifthStar, ratingTitle, linkedLayout)
    }

    /**
     * Declared as a fun interface so callers can pass a lambda; index is the clicked star, 0–4.
     */
    fun interface SmartRatingClickListener {
        fun ratingSelect(index: Int, view: SmartRatingView)
    }
}
