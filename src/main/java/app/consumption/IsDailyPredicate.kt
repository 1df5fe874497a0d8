/*
 * Returns true only for the Daily duration control.
 */
package app.consumption

internal object IsDailyPredicate : (DurationControl) -> Boolean {
    override fun invoke(control: DurationControl): Boolean = control == DurationControl.Daily
}
