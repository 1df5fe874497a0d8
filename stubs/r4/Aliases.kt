// Stand-in for MPAndroidChart's XAxisRenderer under its shrunk name (package r4).
package r4

typealias s_2 = com.github.mikephil.charting.renderer.XAxisRenderer
