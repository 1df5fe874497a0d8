/*
 * Builds the V2 menu body in three steps: it inflates the layout into this FrameLayout, checks
 * that each expected child exists, and packs the root LinearLayout and the found views into a
 * MenuV2BodyBinding exposed as viewMenuVTwoBinding. The lookups run in order through the local
 * requireChild helper, so the first absent id aborts construction with a NullPointerException.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBindings

import app.ui.binding.MenuV2BodyBinding

import com.belvavex.clp_revamp.R

class MenuV2BodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val viewMenuVTwoBinding: MenuV2BodyBinding
    init {

        // Passing false keeps the inflater from attaching the view, so the addView on the next
        // line is what puts it under this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_menu_v2_body, this, false)
        addView(view)

        // Fails on the first child the layout lacks, naming its resource id
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val firstMenu = requireChild<LinearLayout>(2131361941)
        val firstMenuRow = requireChild<RelativeLayout>(2131361942)
        // This child must exist or construction fails, but its result is not kept and it is not
        // passed to the binding.
        requireChild<LinearLayout>(2131362517)
        val secondMenu = requireChild<LinearLayout>(2131362692)
        val secondMenuRow = requireChild<RelativeLayout>(2131362693)
        val thirdMenu = requireChild<LinearLayout>(2131362783)
        val thirdMenuRow = requireChild<RelativeLayout>(2131362784)
        val fourthMenu = requireChild<LinearLayout>(2131362891)
        val fourthMenuRow = requireChild<RelativeLayout>(2131362892)
        // extraMenu has no matching row view, and it is passed to the binding between the fourth
        // and fifth pairs.
        val extraMenu = requireChild<LinearLayout>(2131363537)
        val fifthMenu = requireChild<LinearLayout>(2131363555)
        val fifthMenuRow = requireChild<RelativeLayout>(2131363556)
        val sixthMenu = requireChild<LinearLayout>(2131363560)
        val sixthMenuRow = requireChild<RelativeLayout>(2131363561)
        val seventhMenu = requireChild<LinearLayout>(2131363579)
        val seventhMenuRow = requireChild<RelativeLayout>(2131363580)
        val eighthMenu = requireChild<LinearLayout>(2131364349)
        val eighthMenuRow = requireChild<RelativeLayout>(2131364350)

        // The root is cast to LinearLayout, so a layout with any other root type throws
        // ClassCastException. The arguments that follow go menu container, then its row, for each
        // menu, with extraMenu after the fourth row.
        viewMenuVTwoBinding = MenuV2BodyBinding(
            view as LinearLayout, firstMenu,
            firstMenuRow, secondMenu, secondMenuRow, thirdMenu,
            thirdMenuRow, fourthMenu, fourthMenuRow, extraMenu,
            fifthMenu, fifthMenuRow, sixthMenu, sixthMenuRow,
            seventhMenu, seventhMenuRow, eighthMenu, eighthMenuRow
        )

    }

}
