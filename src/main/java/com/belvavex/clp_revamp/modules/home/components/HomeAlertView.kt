/*
 * Builds the alert card's views in code: a header row with the title and close icon sits above a
 * vertical list, and the column holding them becomes this frame's only child.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A global alert on the home page: title, close button and the alert's content list. */
class HomeAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The alert's views, built here rather than inflated. */
    class Binding(context: Context) {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val contentLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val lblTitle = TextView(context)
        val ivClose = ImageView(context)
        val alertRecyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

        init {
            val header = LinearLayout(context)
            // Zero width with weight 1 lets the title take the space left over, which keeps the
            // close icon at the row's end.
            header.addView(lblTitle, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            header.addView(ivClose)
            contentLayout.addView(header)
            contentLayout.addView(alertRecyclerView)
            root.addView(contentLayout)
        }
    }

    val binding = Binding(context)

    init {
        addView(binding.root)
    }
}
