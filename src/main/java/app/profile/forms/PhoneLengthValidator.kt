/*
 * Returns Any, so callers get a Boolean from kind 0 and Unit from other kinds and must cast. Input
 * of the wrong type for the kind fails the cast.
 */
package app.profile.forms

import android.view.View
import android.widget.LinearLayout
import dimensions.DimensionUtils

/** Kind 0 checks for at least 11 characters; other kinds give a view full-width layout params. */
class PhoneLengthValidator(val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                arg as CharSequence
                arg.length >= 11
            }
            else -> {
                arg as View
                // Replaces the view's previous layout params, including any margins, with a
                // MATCH_PARENT width and a WRAP_CONTENT height.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.bottomMargin = DimensionUtils.dpToPx(0)
                arg.layoutParams = params
                Unit
            }
        }
    }

    companion object {
        /**
         * Shared kind-0 instance for the length check.
         */
        val PHONE_LENGTH = PhoneLengthValidator(0)

    }
}
