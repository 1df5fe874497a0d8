package model

/** The unit a meter reading table shows: kW demand, kWh, or the kWh of a child account. */
enum class MeterReadingType {
    KW, KWH, KWH_CHILD
}
