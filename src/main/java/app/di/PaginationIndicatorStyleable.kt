package app.di

import com.belvavex.clp_revamp.R

/** The styleable attributes of PaginationIndicatorView (numberTipShowCount, buttonSize, selectedTextColor, textSize, normalTextColor). */
object PaginationIndicatorStyleable {
    val attrs: IntArray get() = R.styleable.PaginationIndicatorView
}
