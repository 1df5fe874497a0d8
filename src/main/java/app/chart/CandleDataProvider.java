/*
 * Chart provider contract for a chart that also supplies candle data.
 */
package app.chart;

import com.github.mikephil.charting.data.CandleData;

public interface CandleDataProvider extends ChartDataProvider {
    CandleData getCandleData();
}
