package app.billing.flow

class NoOpUnitHandler() : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        return
    }

    companion object {
        /**
         * The handler holds no state, so one shared instance serves every caller.
         */
        val instance: NoOpUnitHandler = NoOpUnitHandler()
    }
}
