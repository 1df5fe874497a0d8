/*
 * Joins all five typed provider contracts, so one chart answers for every series type as well as
 * the combined data.
 */
package app.chart;

import com.github.mikephil.charting.data.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider, CandleDataProvider, ScatterDataProvider {
    CombinedData getCombinedData();
}
