/*
 * A shared ChartError case carrying no period or date.
 */
package app.consumption

internal object Idle : ChartError()
