/*
 * Shows a survey question title above a radio group whose buttons are added at runtime. Any change
 * of checked button is reported through an optional callback, and the checked button can be read
 * back as an id and label pair. selectedResult wraps that pair with questionId into a one-item
 * answer list, so callers should add the buttons and set questionId before reading it.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton

import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys.Answer
import app.ui.binding.SurveyRadioGroupBinding

class SurveyRadioGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: SurveyRadioGroupBinding =
        SurveyRadioGroupBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The default -1 stays in the answer until the caller sets the real question id.
     */
    var questionId: Int = -1
    var onSelectionChanged: (() -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /**
     * add radio button item by text and id
     */
    fun addRadioButton(text: String, id: Int) {
        // Each button's view id is the caller's id, so getSelectedItem can report it back as the
        // option id, which means ids should be unique within the group.
        val radioButton = RadioButton(context).apply {
            setButtonDrawable(2131231372)
            compoundDrawablePadding = ClpUtils.dpToPx(context, 12)
            val padding = ClpUtils.dpToPx(context, 12)
            setPadding(padding, padding, padding, padding)
            this.text = text
            this.id = id
        }
        binding.radioGroupType.addView(radioButton)
        // Registered again on every add, with each call replacing the previous listener, so one
        // listener serves all buttons and fires on any change of the checked button.
        binding.radioGroupType.setOnCheckedChangeListener { _, _ ->
            onSelectionChanged?.invoke()
        }
    }

    /**
     * void set title text function, if linked view is true, then not using bold type face
     */
    fun setTitle(title: String, isLinkedView: Boolean = false) {
        binding.tvGroupTitle.text = title

        if (!isLinkedView) {
            binding.tvGroupTitle.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     *  get current selected item, return null if not found.
     */
    @get:JvmName("selectedItemValue")
    val selectedItem: Pair<Int, String>? get() = getSelectedItem()

    @JvmName("listenSelectionChanged")
    fun setOnSelectionChanged(listener: () -> Unit) {
        onSelectionChanged = listener
    }

    /**
     * checkedRadioButtonId is -1 when nothing is checked, which gives null; otherwise the checked
     * button is looked up from this view to read its label, e.g. id 7 labelled Yes gives 7 to
     * "Yes".
     */
    fun getSelectedItem(): Pair<Int, String>? {
        val radioGroup = binding.radioGroupType
        val selectedId = radioGroup.checkedRadioButtonId
        return if (selectedId != -1) {
            val selectedRadioButton = findViewById<RadioButton>(selectedId)
            return selectedId to selectedRadioButton!!.text.toString()
        } else {
            null
        }
    }

    /**
     * With nothing checked, the list still holds one Answer, with null optionId and answer.
     */
    val selectedResult: List<Answer>
        get() {
            val answerList = mutableListOf<Answer>()
            val answerInfo = getSelectedItem()

            answerList.add(
                Answer(
                    questionId = this.questionId,
                    optionId = answerInfo?.first,
                    answer = answerInfo?.second
                )
            )

            return answerList.toList()
        }
}
