package app.files

/** Hands a value to a handler and returns what the handler returns (ScreenActionLambda kind 3: the account list to rebind). */
object FileOperator {
    fun <T> process(value: T, handler: (T) -> Any?): Any? = handler(value)
}
