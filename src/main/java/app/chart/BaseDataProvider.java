/*
 * The smallest chart contract: its data, the y-axis bounds, the highlight distance and the
 * visible-value limit.
 */
package app.chart;

import com.github.mikephil.charting.data.ChartData;

public interface BaseDataProvider {
    ChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
