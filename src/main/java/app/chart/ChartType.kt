package app.chart

/** How the horizontal rate-category chart lays out its bars. */
enum class ChartType {
    SINGLE_COLUMN, STACKED, GROUPED
}
