// Stand-in for MPAndroidChart's CombinedChart.DrawOrder under its shrunk name (package j4).
package j4

typealias a_2 = com.github.mikephil.charting.charts.CombinedChart.DrawOrder
