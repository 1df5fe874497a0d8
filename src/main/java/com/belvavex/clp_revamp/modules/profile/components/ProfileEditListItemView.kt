/*
 * Frame view that inflates a layout whose root must be a TextView and wraps that root in a
 * TextEditWithErrorBinding, exposed as binding. Its background is picked from two drawables by the
 * private selected flag, which is read once while the view is built.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import bindings.TextEditWithErrorBinding
import app.profile.forms.ProfileAction

class ProfileEditListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var cellType = ProfileAction.PersonalInformation
    private var selected = false
    val binding: TextEditWithErrorBinding

    init {
        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(2131558711, this, false)
        addView(view)
        // A null inflate result is reported as a missing rootView; if the root is not a TextView,
        // the cast below throws ClassCastException instead.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The inflated layout's root is a single TextView
        val textView = view as TextView
        binding = TextEditWithErrorBinding(6, textView, textView)

        // The flag is checked only here, so with its initial false value the second drawable is
        // applied.
        if (selected)
            setBackgroundResource(2131231480)
        else
            setBackgroundResource(2131231482)
    }
}
