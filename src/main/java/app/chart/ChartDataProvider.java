/*
 * Narrows getData to the bar/line/scatter/candle/bubble data family and adds the lowest and
 * highest visible x values.
 */
package app.chart;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

public interface ChartDataProvider extends BaseDataProvider {
    BarLineScatterCandleBubbleData getData();

    float getHighestVisibleX();

    float getLowestVisibleX();
}
