// Stand-in for MPAndroidChart's value formatters under their shrunk names (package m4).
package m4

typealias a_2 = com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
typealias d = com.github.mikephil.charting.formatter.IndexAxisValueFormatter
typealias e = com.github.mikephil.charting.formatter.ValueFormatter
