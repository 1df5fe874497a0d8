/*
 * Heading element for SummaryAdapter, shown as a large title row.
 */
package app.fit.rows

data class Title (
    val title: String?
)
