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
