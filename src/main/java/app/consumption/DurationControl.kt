package app.consumption

/** The period a consumption chart shows, as the landing page's tabs pick it. */
enum class DurationControl {
    Bill, Daily, Hourly;

    companion object {
        fun fromIndex(index: Int): DurationControl = PeriodFactory.fromIndex(index)
    }
}

/** The landing page's sections are its periods. */
typealias ConsumptionSection = DurationControl
