/*
 * Button choices for an alert, each a label plus the integer emitted when pressed.
 */
package app.dialog

sealed class AlertAction {
    class PositiveAction(val title: String, val value: Int) : AlertAction()
    class NeutralAction(val title: String, val value: Int) : AlertAction()
    class NegativeAction(val title: String, val value: Int) : AlertAction()
}
