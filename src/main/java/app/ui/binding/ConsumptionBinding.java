/*
 * Keeps final references to the views of a consumption screen: a LinearLayout root plus buttons,
 * nine radio buttons, four segmented groups, two chart views, a meter table, and text and layout
 * containers. Nothing here finds or inflates views. Whoever creates the binding passes every view
 * to the single constructor, and getRoot then exposes the root for attaching. The radio buttons
 * and segmented groups are separate fields, so the binding records no link between a button and
 * any group.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.consumption.components.MeterReadingTableView;
import com.belvavex.clp_revamp.modules.consumption.components.TypeSegmentedControlView;
import com.belvavex.clp_revamp.modules.consumption.components.chart.ConsumptionHistoryChartView;
import com.belvavex.clp_revamp.modules.consumption.components.chart.ConsumptionHorizontalBarChartView;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ConsumptionBinding implements ViewBinding {
    /**
     * The constructor's first argument, and what getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final LinearLayout panelLayout;

    /**
     * The radio buttons are kept one field each, named radioOne through radioNine in constructor
     * order rather than grouped by segmented control.
     */
    @NonNull
    public final RadioButton radioOne;

    /**
     * Typed as plain View, so any view type can be passed; callers get no widget-specific methods
     * without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout chartContainer;

    @NonNull
    public final ConstraintLayout summaryLayout;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final LinearLayout detailsLayout;

    /**
     * Both chart views are held as their concrete types, so their own methods can be called
     * without a cast.
     */
    @NonNull
    public final ConsumptionHistoryChartView historyChart;

    @NonNull
    public final ConsumptionHorizontalBarChartView horizontalBarChart;

    @NonNull
    public final RadioButton radioFour;

    @NonNull
    public final RadioButton radioFive;

    @NonNull
    public final TextView legendText;

    /**
     * One of four SegmentedGroup fields (period, unit, rate, mode). Each is a separate reference
     * with no tie to the radio fields.
     */
    @NonNull
    public final SegmentedGroup periodSegmentedGroup;

    @NonNull
    public final TypeSegmentedControlView typeControl;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final LinearLayout typeLayout;

    @NonNull
    public final RadioButton radioSix;

    @NonNull
    public final RadioButton radioSeven;

    @NonNull
    public final RadioButton radioEight;

    @NonNull
    public final SegmentedGroup unitSegmentedGroup;

    @NonNull
    public final TextView unitLabelText;

    @NonNull
    public final SegmentedGroup rateSegmentedGroup;

    @NonNull
    public final TextView rateLabelText;

    @NonNull
    public final TextView totalLabelText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout meterLayout;

    /**
     * Held as its concrete MeterReadingTableView type, unlike the surrounding containers, which
     * are plain LinearLayouts.
     */
    @NonNull
    public final MeterReadingTableView meterTable;

    @NonNull
    public final Button exportButton;

    @NonNull
    public final TextView emptyStateText;

    @NonNull
    public final LinearLayout emptyStateLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final RadioButton radioNine;

    @NonNull
    public final SegmentedGroup modeSegmentedGroup;

    @NonNull
    public final TextView modeLabelText;

    @NonNull
    public final Button cancelButton;

    public ConsumptionBinding(@NonNull LinearLayout rootLayout, @NonNull Button primaryButton,
            @NonNull LinearLayout panelLayout, @NonNull RadioButton radioOne,
            @NonNull View dividerView, @NonNull LinearLayout chartContainer,
            @NonNull ConstraintLayout summaryLayout, @NonNull TextView summaryText,
            @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree,
            @NonNull Button secondaryButton, @NonNull Button tertiaryButton,
            @NonNull TextView captionText, @NonNull LinearLayout detailsLayout,
            @NonNull ConsumptionHistoryChartView historyChart,
            @NonNull ConsumptionHorizontalBarChartView horizontalBarChart,
            @NonNull RadioButton radioFour, @NonNull RadioButton radioFive,
            @NonNull TextView legendText, @NonNull SegmentedGroup periodSegmentedGroup,
            @NonNull TypeSegmentedControlView typeControl, @NonNull TextView typeText,
            @NonNull LinearLayout typeLayout, @NonNull RadioButton radioSix,
            @NonNull RadioButton radioSeven, @NonNull RadioButton radioEight,
            @NonNull SegmentedGroup unitSegmentedGroup, @NonNull TextView unitLabelText,
            @NonNull SegmentedGroup rateSegmentedGroup, @NonNull TextView rateLabelText,
            @NonNull TextView totalLabelText, @NonNull TextView footerText,
            @NonNull LinearLayout meterLayout, @NonNull MeterReadingTableView meterTable,
            @NonNull Button exportButton, @NonNull TextView emptyStateText,
            @NonNull LinearLayout emptyStateLayout, @NonNull Button submitButton,
            @NonNull LinearLayout errorLayout, @NonNull TextView errorText,
            @NonNull LinearLayout infoLayout, @NonNull RadioButton radioNine,
            @NonNull SegmentedGroup modeSegmentedGroup, @NonNull TextView modeLabelText,
            @NonNull Button cancelButton) {
        // The fields are final, so each reference is fixed for the binding's lifetime; replacing a
        // view means building a new binding.
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.panelLayout = panelLayout;
        this.radioOne = radioOne;
        this.dividerView = dividerView;
        this.chartContainer = chartContainer;
        this.summaryLayout = summaryLayout;
        this.summaryText = summaryText;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.captionText = captionText;
        this.detailsLayout = detailsLayout;
        this.historyChart = historyChart;
        this.horizontalBarChart = horizontalBarChart;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.legendText = legendText;
        this.periodSegmentedGroup = periodSegmentedGroup;
        this.typeControl = typeControl;
        this.typeText = typeText;
        this.typeLayout = typeLayout;
        this.radioSix = radioSix;
        this.radioSeven = radioSeven;
        this.radioEight = radioEight;
        this.unitSegmentedGroup = unitSegmentedGroup;
        this.unitLabelText = unitLabelText;
        this.rateSegmentedGroup = rateSegmentedGroup;
        this.rateLabelText = rateLabelText;
        this.totalLabelText = totalLabelText;
        this.footerText = footerText;
        this.meterLayout = meterLayout;
        this.meterTable = meterTable;
        this.exportButton = exportButton;
        this.emptyStateText = emptyStateText;
        this.emptyStateLayout = emptyStateLayout;
        this.submitButton = submitButton;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.infoLayout = infoLayout;
        this.radioNine = radioNine;
        this.modeSegmentedGroup = modeSegmentedGroup;
        this.modeLabelText = modeLabelText;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always the rootLayout argument, whatever other views were passed.
        return rootLayout;
    }
}
