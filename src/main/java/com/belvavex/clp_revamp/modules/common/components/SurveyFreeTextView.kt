/*
 * Shows a survey question title over a free-text field, keeps a typed-character counter in step
 * with the field through a text watcher set up at construction, and turns the current text into a
 * one-entry answer list tagged with questionId for the caller to submit.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.services.api.Bodys.Answer
import app.ui.binding.SurveyFreeTextBinding

class SurveyFreeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: SurveyFreeTextBinding =
        SurveyFreeTextBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts at -1 until the caller assigns the real id, and is copied as is into the answer built
     * by inputData.
     */
    var questionId: Int? = -1

    init {
        orientation = VERTICAL

        // update char counting which fetched from edit text watcher
        binding.tvTyped.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so the counter follows typing, pasting and programmatic text
                // changes alike.
                updateCharCount(s?.length.orZero())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * void set title text function, if linked view is true, then not using bold type face
     */
    fun setTitle(title: String, isLinkedView: Boolean = false) {
        binding.tvTitle.text = title

        if (!isLinkedView) {
            binding.tvTitle.setTypeface(null, Typeface.BOLD)
        }
    }

    fun getText() = binding.tvTyped.text.toString()

    private fun updateCharCount(count: Int) {
        // For example, 42 typed characters show as 42/500.
        binding.tvCharCount.text = "$count/500"
    }

    /**
     * Builds a fresh one-item list on each read, holding questionId and the full current text,
     * which may be empty.
     */
    val inputData: List<Answer>
        get() {
            val answerList = mutableListOf<Answer>()
            answerList.add(Answer(questionId, answer = getText()))
            return answerList.toList()
        }
}
