/*
 * Chart provider contract for a chart that also supplies line data.
 */
package app.chart;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends ChartDataProvider {
    LineData getLineData();
}
