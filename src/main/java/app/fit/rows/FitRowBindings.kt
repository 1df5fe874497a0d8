package app.fit.rows

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

// The row views of the FIT lists, built in code (the adapters read them by these names).

private fun vertical(context: Context, vararg views: View) = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    views.forEach { addView(it) }
}

/** A FIT letter row: date, location, letter type and application number; a divider under it. */
class LetterItemBinding private constructor(context: Context) : ViewBinding {
    val dateText = TextView(context)
    val locationText = TextView(context)
    val typeText = TextView(context)
    val applicationText = TextView(context)
    val clickArea = vertical(context, dateText, locationText, typeText, applicationText)
    val divider = View(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1) }
    private val rootView = vertical(context, clickArea, divider)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LetterItemBinding =
            LetterItemBinding(inflater.context).also { if (attach) parent?.addView(it.root) }
    }
}

/** A FIT application's tracking row: status (tappable), submission date and application type. */
class TrackingItemBinding private constructor(context: Context) : ViewBinding {
    val statusText = TextView(context)
    val dateText = TextView(context)
    val applicationTypeText = TextView(context)
    private val rootView = vertical(context, applicationTypeText, dateText, statusText)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TrackingItemBinding =
            TrackingItemBinding(inflater.context).also { if (attach) parent?.addView(it.root) }
    }
}

/** A summary row: a title and its content. */
class SummaryItemBinding private constructor(context: Context) : ViewBinding {
    val itemTitle = TextView(context)
    val itemContent = TextView(context)
    private val rootView = vertical(context, itemTitle, itemContent)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SummaryItemBinding =
            SummaryItemBinding(inflater.context).also { if (attach) parent?.addView(it.root) }
    }
}

/** A CA row of the account picker: category icon and title, the address. */
class CasItemBinding2 private constructor(context: Context) : ViewBinding {
    val iconView = ImageView(context)
    val tvAccountTitle = TextView(context)
    val addressText = TextView(context)
    val rootLayout = vertical(context, iconView, tvAccountTitle, addressText)

    override fun getRoot(): View = rootLayout

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): CasItemBinding2 =
            CasItemBinding2(inflater.context).also { if (attach) parent?.addView(it.root) }
    }
}
