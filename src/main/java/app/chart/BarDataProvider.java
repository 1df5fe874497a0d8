/*
 * Extends the chart provider contract with the bar data and three boolean bar display settings.
 */
package app.chart;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends ChartDataProvider {
    BarData getBarData();

    boolean isFullBarHighlighted();

    boolean isShadowEnabled();

    boolean isValueAboveBarEnabled();
}
