// Stand-in for MPAndroidChart's Highlight under its shrunk name (package n4).
package n4

typealias d = com.github.mikephil.charting.highlight.Highlight
