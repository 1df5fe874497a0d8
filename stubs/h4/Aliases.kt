// Stand-in for MPAndroidChart's Easing under its shrunk name (package h4).
package h4

typealias c_2 = com.github.mikephil.charting.animation.Easing
