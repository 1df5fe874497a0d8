/*
 * Builds the account picker's view tree in code and exposes it as a ViewBinding. The constructor
 * creates each view, puts the back area and title in a horizontal bar, and stacks the bar, title,
 * list, page indicator and button in a vertical root that getRoot returns. The private constructor
 * makes inflate the only way to build one.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView

/**
 * The FIT account picker (SelectYourAccountScreen), built in code: the back bar (toolbar.c is the back
 * area), the title, the CA list with its page indicator, and the continue button.
 */
class SelectYourAccountBinding private constructor(context: Context) : ViewBinding {
    private val backArea = ConstraintLayout(context).apply {
        // 48 is scaled by screen density into pixels, e.g. 48 × 2.0 = 96 px. minHeight copies it,
        // so the back area is at least a square of that size.
        minWidth = (48 * context.resources.displayMetrics.density).toInt()
        minHeight = minWidth
        setBackgroundResource(com.belvavex.clp_revamp.R.drawable.ic_nav_back)
        contentDescription = context.getString(com.belvavex.clp_revamp.R.string.app_sct_one_bac_btn_ss)
    }
    private val barTitle = TextView(context)
    private val barRoot = LinearLayout(context).apply {
        addView(backArea)
        addView(barTitle)
    }
    /**
     * Wraps the bar views created just above, so anything done through the toolbar acts on the
     * same views the root holds.
     */
    val toolbar = ToolbarBinding(barRoot, backArea, barTitle, barRoot, 1)
    val title = TextView(context)
    val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val paginator = PaginationIndicatorView(context)
    val button = Button(context).apply { setText(com.belvavex.clp_revamp.R.string.next) }
    private val rootView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // The order of addition is the top-to-bottom order on screen.
        listOf(barRoot, title, list, paginator, button).forEach { addView(it) }
    }

    /** The page indicator under the list (AccountListHandler). */
    val accountIndicator: PaginationIndicatorView get() = paginator

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Only the inflater's context is used. The root is added to parent only when
         * attachToParent is true and parent is non-null, and it gets the parent's default layout
         * params.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelectYourAccountBinding =
            SelectYourAccountBinding(inflater.context).also { if (attachToParent) parent?.addView(it.root) }
    }
}

/** The indicator's total (AccountListHandler's name for it). */
fun PaginationIndicatorView.updateCount(count: Int, eraseButtonCache: Boolean) = setTotalCount(count, eraseButtonCache)
