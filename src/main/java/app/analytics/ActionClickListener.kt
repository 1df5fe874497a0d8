package app.analytics

/** A click target ScreenActionLambda kind 0 runs. */
interface ActionClickListener {
    fun ClickAction(): Any?
}
