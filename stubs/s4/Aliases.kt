// Stand-in for MPAndroidChart's utils under their shrunk names (package s4).
package s4

typealias e = com.github.mikephil.charting.utils.MPPointF
typealias h_2 = com.github.mikephil.charting.utils.Transformer
typealias j = com.github.mikephil.charting.utils.Utils
typealias k_2 = com.github.mikephil.charting.utils.ViewPortHandler
