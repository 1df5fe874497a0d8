/*
 * Shows a vertical survey question made of a title and a container, which addCheckBox fills with
 * one CheckBox per option. Each box's view id doubles as its option id, and any change to a box
 * fires onCheckedChange. That callback is set either through the property or through
 * setOnCheckedChange. getCheckedResult and hasCheckedItems both cast every child of the container
 * to CheckBox, so the container must hold only boxes created by addCheckBox.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SurveyCheckBoxGroupBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys.Answer

class SurveyCheckBoxGroupView : LinearLayout {
    private lateinit var binding: SurveyCheckBoxGroupBinding
    var onCheckedChange: (() -> Unit)? = null
    var questionId = -1

    private fun setView(v: View): SurveyCheckBoxGroupBinding {
        // attachToRoot true puts the inflated content directly under this view, so the lookups
        // search this view and the binding's root is this.
        LayoutInflater.from(v.context).inflate(R.layout.view_survey_checkbox_group, this ,true)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val checkBoxLayout = ViewBindings.findChildViewById<LinearLayout>(this, 2131362340) ?: missingView(2131362340)
        val checkBoxTitle = ViewBindings.findChildViewById<TextView>(this, 2131364463) ?: missingView(2131364463)
        return SurveyCheckBoxGroupBinding(this, checkBoxLayout, checkBoxTitle)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr){
        binding = setView(this)
        questionId = -1
        orientation = VERTICAL
    }

    /**
     * The id becomes both the CheckBox view id and the later Answer optionId; duplicates are not
     * rejected and give answers that share an optionId.
     */
    fun addCheckBox(text: String, id: Int) {
        binding.checkBoxLayout.addView(
            CheckBox(context).apply {
                setButtonDrawable(R.drawable.seletor_survey_checkbox)
                compoundDrawablePadding = ClpUtils.dpToPx(context, 12)
                setPadding(
                    ClpUtils.dpToPx(context, 12),
                    ClpUtils.dpToPx(context, 12),
                    ClpUtils.dpToPx(context, 12),
                    ClpUtils.dpToPx(context, 12)
                )
                this.text = text
                this.id = id
                // Ignores which box changed and its new state; callers re-read the group through
                // getCheckedResult.
                setOnCheckedChangeListener { _, _ ->
                    onCheckedChange?.invoke()
                }
            }
        )
    }

    @get:JvmName("checkedResultValue")
    val checkedResult: List<Answer> get() = getCheckedResult()

    @JvmName("listenCheckedChange")
    fun setOnCheckedChange(listener: () -> Unit) {
        onCheckedChange = listener
    }

    /**
     * Example: boxes (A,3) checked, (B,4) unchecked and (C,5) checked give two Answers, optionIds
     * 3 and 5 in layout order, each carrying questionId; if no box is checked the list is empty.
     */
    fun getCheckedResult(): List<Answer> {
        val result = mutableListOf<Answer>()
        for (i in 0 until binding.checkBoxLayout.childCount) {
            val check = binding.checkBoxLayout.getChildAt(i) as CheckBox
            if(check.isChecked) result.add(
                Answer(
                    questionId = questionId,
                    optionId = check.id,
                    answer = check.text.toString()
                )
            )
        }
        return result.toList()
    }


    /**
     * Stops at the first checked box; returns false for an empty group.
     */
    fun hasCheckedItems(): Boolean {
        for (i in 0 until binding.checkBoxLayout.childCount) {
            val checkBox = binding.checkBoxLayout.getChildAt(i) as CheckBox
            if (checkBox.isChecked) return true
        }
        return false
    }
    /**
     * Only a non-linked title is made bold; calling again with true does not undo an earlier bold.
     */
    fun setTitle(title: String, isLinkedView: Boolean = false) {
        binding.checkBoxTitle.text = title
        if (!isLinkedView)
            binding.checkBoxTitle.setTypeface(null, Typeface.BOLD)
    }

    companion object {
        /** A check box of the group changed (CheckedChangeListener kind 4): tells the group's listener. */
        fun dispatchCheckedChange(view: SurveyCheckBoxGroupView, button: android.widget.CompoundButton?, isChecked: Boolean) {
            // The button and isChecked arguments are unused, and nothing happens when no listener
            // is set.
            view.onCheckedChange?.invoke()
        }
    }
}
