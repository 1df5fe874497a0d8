package app.consumption.components

/** The banner of the projected-consumption card: none, a yellow note or a red warning. */
enum class AlertType {
    None, Yellow, Red
}
