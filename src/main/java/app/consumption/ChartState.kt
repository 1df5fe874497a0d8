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
}
