package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that keeps a single OnGlobalLayoutListener registered on its ViewTreeObserver.
 * Setting a new listener replaces the previous one, and the listener is removed when the
 * view is detached from its window.
 */
class DateFormatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun setGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        // Re-registering the same listener is skipped, so it is never added to the observer twice.
        if (globalLayoutListener == listener) {
            return
        }

        // The previous listener is removed before the new one is added, so at most one stays
        // registered.
        globalLayoutListener?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        globalLayoutListener = listener
    }

    fun clearGlobalLayoutListener() {
        globalLayoutListener?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering on detach stops the observer from calling back into a view that is no
        // longer in a window.
        globalLayoutListener?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
    }

}
