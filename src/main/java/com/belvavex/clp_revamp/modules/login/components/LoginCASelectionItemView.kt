/*
 * Inflates a list-item layout whose root must be a CardView and requires its two text views and
 * one image view, throwing a NullPointerException that names any missing one. The three string
 * properties start empty, and init neither reads nor writes them.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

class LoginCASelectionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var acctNumber = ""
    var addrString = ""
    var contractAccount = ""

    init {
        val view = LayoutInflater.from(context).inflate(2131558986, this, false)
        addView(view)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ViewBindings.findChildViewById<TextView>(view, 2131361868) ?: missingView(2131361868)
        ViewBindings.findChildViewById<TextView>(view, 2131361961) ?: missingView(2131361961)
        ViewBindings.findChildViewById<ImageView>(view, 2131363169) ?: missingView(2131363169)

        // The cast has no other effect: it throws ClassCastException when the inflated root is not
        // a CardView.
        view as CardView
    }
}
