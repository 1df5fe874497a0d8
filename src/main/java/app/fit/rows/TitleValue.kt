/*
 * Holds an optional title paired with an optional string value.
 */
package app.fit.rows

data class TitleValue(val title: String?, val value: String?)
