/*
 * Inflates an address-style form into this FrameLayout and fails fast with a named
 * NullPointerException if any required child is missing. Nine of the CLPTextInput fields are kept
 * and handed, together with the LinearLayout root, to a SimpleLayoutBinding. After that, each kept
 * field gets a maximum-length filter added on top of its existing filters. The lookups must
 * succeed before the filters are set, because every filter line reads textField from a looked-up
 * input.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.modules.login.components.CLPTextInput

import app.ui.binding.SimpleLayoutBinding

class EditAddressView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Constructs this view for the specified context and attributes using XML inflation of `view`.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The parent is passed only so that the layout parameters come from the XML. The addView
        // call on the next line attaches the inflated view.
        val v = LayoutInflater.from(getContext()).inflate(2131558492, this, false)
        addView(v)
        // Every child the layout requires must be present, checked in layout order
        val row1Input = ViewBindings.findChildViewById<CLPTextInput>(v, 2131362136) ?: throw missingView(v, 2131362136)
        val row2Input = ViewBindings.findChildViewById<CLPTextInput>(v, 2131362640) ?: throw missingView(v, 2131362640)
        ViewBindings.findChildViewById<CLPTextInput>(v, 2131362782) ?: throw missingView(v, 2131362782)
        val row3Input = ViewBindings.findChildViewById<CLPTextInput>(v, 2131362869) ?: throw missingView(v, 2131362869)
        val row4Input = ViewBindings.findChildViewById<CLPTextInput>(v, 2131362968) ?: throw missingView(v, 2131362968)
        val row5Input = ViewBindings.findChildViewById<CLPTextInput>(v, 2131363130) ?: throw missingView(v, 2131363130)
        val row6Input = ViewBindings.findChildViewById<CLPTextInput>(v, 2131363599) ?: throw missingView(v, 2131363599)
        val row7Input = ViewBindings.findChildViewById<CLPTextInput>(v, 2131363825) ?: throw missingView(v, 2131363825)
        ViewBindings.findChildViewById<TextView>(v, 2131363840) ?: throw missingView(v, 2131363840)
        ViewBindings.findChildViewById<TextView>(v, 2131363841) ?: throw missingView(v, 2131363841)
        ViewBindings.findChildViewById<CLPTextInput>(v, 2131364002) ?: throw missingView(v, 2131364002)
        ViewBindings.findChildViewById<TextView>(v, 2131364020) ?: throw missingView(v, 2131364020)
        val row8Input = ViewBindings.findChildViewById<CLPTextInput>(v, 2131364094) ?: throw missingView(v, 2131364094)
        val row9Input = ViewBindings.findChildViewById<CLPTextInput>(v, 2131364312) ?: throw missingView(v, 2131364312)
        ViewBindings.findChildViewById<CLPPrimaryButton>(v, 2131364890) ?: throw missingView(v, 2131364890)
        // The binding receives the root and then the nine kept inputs in row order. The cast
        // throws ClassCastException if the root is not a LinearLayout.
        val binding = SimpleLayoutBinding(v as LinearLayout,
            row1Input, row2Input, row3Input, row4Input, row5Input,
            row6Input, row7Input, row8Input, row9Input)

        // Append a maximum length to each input's existing filters
        row6Input.textField.apply { filters = filters.plus(InputFilter.LengthFilter(60)) }
        // Array.plus returns a new array holding the old filters followed by the cap. Assigning
        // that array back installs the cap while keeping any filters set elsewhere.
        row2Input.textField.apply { filters = filters.plus(InputFilter.LengthFilter(30)) }
        row9Input.textField.apply { filters = filters.plus(InputFilter.LengthFilter(30)) }
        // A LengthFilter keeps only what fits. Pasting 12345678 into this 5-character field leaves
        // 12345, and typing into a full field adds nothing.
        row5Input.textField.apply { filters = filters.plus(InputFilter.LengthFilter(5)) }
        row3Input.textField.apply { filters = filters.plus(InputFilter.LengthFilter(30)) }
        row7Input.textField.apply { filters = filters.plus(InputFilter.LengthFilter(5)) }
        row1Input.textField.apply { filters = filters.plus(InputFilter.LengthFilter(30)) }
        // Caps: rows 1, 2, 3 and 9 allow 30 characters, row 6 allows 60, and rows 4, 5, 7 and 8
        // allow 5. Each call touches a different field, so their order does not matter.
        row4Input.textField.apply { filters = filters.plus(InputFilter.LengthFilter(5)) }
        row8Input.textField.apply { filters = filters.plus(InputFilter.LengthFilter(5)) }
    }

    /**
     * The message uses getResourceName, which throws Resources.NotFoundException for an ID the
     * resources do not know.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

}
