package app.consumption.components

/** The consumption history card shows its data as a chart or as a list. */
enum class ConsumptionGraphMode {
    GRAPH, LIST
}
