/*
 * Keeps final references to a savings card's views: a LinearLayout root, a
 * ConsumptionSavingsChartView, two radio buttons, a SegmentedGroup, and text and layout views. The
 * constructor assigns each argument to its same-named field, and two getters return existing
 * fields under a second pair of names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.consumption.components.chart.ConsumptionSavingsChartView;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ConsumptionSavingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout chartLayout;

    @NonNull
    public final ConsumptionSavingsChartView savingsChart;

    /**
     * radioOne and radioTwo are stored apart from segmentedGroup; the binding records no
     * membership between them.
     */
    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final TextView optionText;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final SegmentedGroup segmentedGroup;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView footerText;

    public ConsumptionSavingsBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText,
            @NonNull LinearLayout chartLayout, @NonNull ConsumptionSavingsChartView savingsChart,
            @NonNull RadioButton radioOne, @NonNull LinearLayout optionsLayout,
            @NonNull TextView optionText, @NonNull RadioButton radioTwo,
            @NonNull SegmentedGroup segmentedGroup, @NonNull TextView valueText,
            @NonNull TextView footerText) {
        // Assigns in parameter order. Same-typed neighbours such as radioOne and radioTwo, or
        // valueText and footerText, compile when swapped but then point the getters at the wrong
        // views.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.chartLayout = chartLayout;
        this.savingsChart = savingsChart;
        this.radioOne = radioOne;
        this.optionsLayout = optionsLayout;
        this.optionText = optionText;
        this.radioTwo = radioTwo;
        this.segmentedGroup = segmentedGroup;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    /** The kWh radio button (radioTwo) and the unit label, under the names the card's unit listener uses. */
    public RadioButton getRbKwh() {
        return radioTwo;
    }

    /**
     * Returns valueText, not optionText or footerText, so text set through this getter appears in
     * the same view that the valueText field refers to.
     */
    public TextView getTvUnit() {
        return valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
