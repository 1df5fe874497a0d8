/*
 * Builds the ID-verification body: its layout is inflated without attaching, added to this
 * FrameLayout, and checked for eight required children through requireChild, which fails on the
 * first missing id. Five of those children, together with the root ConstraintLayout, go into a
 * VerifyIdBinding exposed as viewVerifyIdBodyBinding. The Barrier, the LinearLayout and the
 * ImageView found at 2131364127 are checked but not kept.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.ui.binding.VerifyIdBinding

import com.belvavex.clp_revamp.R

class VerifyIdBodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val viewVerifyIdBodyBinding: VerifyIdBinding

    init {

        val view = LayoutInflater.from(context).inflate(R.layout.view_verify_id_body, this, false)
        addView(view)

        // Fails on the first child the layout lacks, naming its resource id
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val button = requireChild<Button>(2131361893)
        requireChild<Barrier>(2131362104)
        // The cast sits between lookups, so a layout whose root is not a ConstraintLayout fails
        // only after the button and the barrier were found.
        val layout = view as ConstraintLayout
        val imageView = requireChild<ImageView>(2131362372)
        val textView = requireChild<TextView>(2131362606)
        requireChild<LinearLayout>(2131362803)
        val secondTextView = requireChild<TextView>(2131362804)
        requireChild<ImageView>(2131364127)
        val thirdTextView = requireChild<TextView>(2131364448)
        // The root ConstraintLayout fills both the first and the third argument. The other views
        // follow in the order button, image, then the three text views as found.
        viewVerifyIdBodyBinding = VerifyIdBinding(layout, button, layout, imageView, textView, secondTextView, thirdTextView)

    }
    companion object{
        val initialValue = 0
    }

}
