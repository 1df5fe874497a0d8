package com.belvavex.clp_revamp.modules.common

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class EditTextTouchListener(
    val callback: (EditText) -> Unit,
    val editText: EditText,
    val mode: Int,
) : View.OnTouchListener {
    /**
     * In the else branch the callback receives the editText field, not the touched view v.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> onRightDrawableTouch(callback, editText, v, event)
            else -> {
                // Only touches on the right compound drawable area count
                if (v is EditText && event.x >= v.width - v.totalPaddingRight) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        callback(editText)
                    }
                    // Returning true claims the whole gesture in that strip, so the callback runs
                    // once, on ACTION_UP.
                    true
                } else {
                    // Returns false so the EditText handles the touch normally.
                    false
                }
            }
        }
    }
}

/**
 * A touch on the right compound drawable of the touched EditText: the callback gets that view on
 * ACTION_UP, and the gesture is claimed; any other touch is left to the view.
 */
private fun onRightDrawableTouch(callback: (EditText) -> Unit, editText: EditText, v: View, event: MotionEvent): Boolean {
    val drawable = editText.compoundDrawables[2] ?: return false
    if (v is EditText && event.x >= v.width - v.paddingRight - drawable.bounds.width()) {
        if (event.action == MotionEvent.ACTION_UP) {
            callback(v)
        }
        return true
    }
    return false
}
