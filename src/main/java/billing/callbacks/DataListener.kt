package billing.callbacks

/** Hears the page a PaginationIndicatorView moves to (pages are 1-based). */
fun interface DataListener {
    fun onSelected(position: Int, secondValue: Int, thirdValue: Int, fourthValue: Int)

    fun onPageChanged(currentPage: Int, previousPage: Int, pageCount: Int, totalCount: Int) =
        onSelected(currentPage, previousPage, pageCount, totalCount)
}
