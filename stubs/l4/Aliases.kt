// Stand-in for MPAndroidChart's data classes under their shrunk names (package l4).
package l4

typealias a_2 = com.github.mikephil.charting.data.BarData
typealias b_2 = com.github.mikephil.charting.data.BarDataSet
typealias c_2 = com.github.mikephil.charting.data.BarEntry
typealias g_2 = com.github.mikephil.charting.data.BaseEntry
typealias k_2 = com.github.mikephil.charting.data.CombinedData
typealias l_2 = com.github.mikephil.charting.data.DataSet<*>
typealias m_2 = com.github.mikephil.charting.data.Entry
typealias n_2 = com.github.mikephil.charting.data.LineData
typealias o_2 = com.github.mikephil.charting.data.LineDataSet
