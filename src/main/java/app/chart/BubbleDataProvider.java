/*
 * Chart provider contract for a chart that also supplies bubble data.
 */
package app.chart;

import com.github.mikephil.charting.data.BubbleData;

public interface BubbleDataProvider extends ChartDataProvider {
    BubbleData getBubbleData();
}
