package app.billing.flow

class NoOpUnitHandler() : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        return
    }

    /** The companion is the handler as a value too (`subscribe(NoOpUnitHandler)`). */
    companion object : (Unit) -> Unit {
        override fun invoke(p1: Unit) {}

        /**
         * The handler holds no state, so one shared instance serves every caller.
         */
        val instance: NoOpUnitHandler = NoOpUnitHandler()
    }
}
