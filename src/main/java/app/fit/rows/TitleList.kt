/*
 * Holds an optional title together with its list of strings.
 */
package app.fit.rows

data class TitleList(val title: String?, val list: ArrayList<String>)
