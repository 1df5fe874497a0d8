// Stand-in for MPAndroidChart's components under their shrunk names (package k4).
package k4

typealias h_2 = com.github.mikephil.charting.components.LimitLine
typealias i_2 = com.github.mikephil.charting.components.MarkerView
typealias j = com.github.mikephil.charting.components.XAxis
typealias k_2 = com.github.mikephil.charting.components.YAxis.AxisDependency
