package app.consumption

/**
 * Predicate checking if duration trigger is Bill.
 */
object IsBillPredicate : (DurationControl) -> Boolean {
    /**
     * Plain equality, so every duration other than Bill yields false.
     */
    override fun invoke(input: DurationControl): Boolean = input == DurationControl.Bill
}
