/*
 * Chart provider contract for a chart that also supplies scatter data.
 */
package app.chart;

import com.github.mikephil.charting.data.ScatterData;

public interface ScatterDataProvider extends ChartDataProvider {
    ScatterData getScatterData();
}
