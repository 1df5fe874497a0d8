package app.consumption

/**
 * A chart is either series data to draw or a single ChartError.
 */
sealed class ChartState {
    data class Normal(
        val consumptionData: ArrayList<Float>,
        val temperatureData: ArrayList<Float>,
        val humidityData: ArrayList<Float>,
        val barDesc: ArrayList<String>,
        val billPeriodMarker: ArrayList<String>,
        val datePeriod: String,
        val consumptionDataAverage: Double,
        val maxData: Double
    ) : ChartState()

    data class Error(
        val type: ChartError
    ) : ChartState()

    /** A request for the chart is running. */
    object Processing : ChartState()

    /** The view model's current page is ready to be drawn again. */
    object ChartDataState : ChartState()

    companion object {
        /** The history handlers' name for [Normal]. */
        fun NormalState(
            consumptionData: ArrayList<Float>,
            temperatureData: ArrayList<Float>,
            humidityData: ArrayList<Float>,
            barDesc: ArrayList<String>,
            billPeriodMarker: ArrayList<String>,
            datePeriod: String,
            consumptionDataAverage: Double,
            maxData: Double
        ) = Normal(consumptionData, temperatureData, humidityData, barDesc, billPeriodMarker, datePeriod, consumptionDataAverage, maxData)

        /** The hourly handler's names: values, the two line series, the title, labels, markers, total and maximum. */
        fun NormalState(
            items: ArrayList<Float>,
            colors: ArrayList<Float>,
            barValues: ArrayList<Float>,
            chartTitle: String,
            labels: ArrayList<String>,
            tooltips: ArrayList<String>,
            estimatedTotalKwh: Double,
            estimatedMaxKwh: Double
        ) = Normal(items, colors, barValues, labels, tooltips, chartTitle, estimatedTotalKwh, estimatedMaxKwh)

        /** The bill chart builder's names. */
        fun NormalState(
            kwhList: List<Float>,
            tempList: List<Float>,
            humList: List<Float>,
            xAxisPeriods: List<String>,
            xAxisDurations: List<String>,
            title: String,
            rangeTotalValue: Double,
            rangeMaxValue: Double
        ) = Normal(ArrayList(kwhList), ArrayList(tempList), ArrayList(humList), ArrayList(xAxisPeriods), ArrayList(xAxisDurations), title, rangeTotalValue, rangeMaxValue)
    }
}
