package app.movein.ui

/**
 * Dialog callback that forwards to a wrapped function; modes 0 and 1 pass the stored
 * metering time, mode 2 calls a no-argument function and any other mode passes `true`.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter : (Any?, Any?) -> Unit {

    private val mode: Int
    private val function: Function<*>

    constructor(mode: Int, function: Function1<*, *>) {
        this.mode = mode
        this.function = function
    }

    /**
     * A no-argument function always gets mode 2, so the no-argument cast in invoke matches it.
     */
    constructor(function: Function0<*>) {
        this.mode = 2
        this.function = function
    }

    /**
     * Both dialog arguments are ignored. In modes 0 and 1, baseTimeMillis is read when the
     * callback fires, not when it is built.
     */
    override fun invoke(p1: Any?, p2: Any?) {

        when(mode){

            0, 1  -> {
                (function as (Any?) -> Any?)
                    .invoke(MoveInHelper.baseTimeMillis)
            }
            2  ->{
                (function as () -> Any?)
                    .invoke()
            }

            else ->{
                (function as (Any?) -> Any?)
                    .invoke(true)
            }

        }


        return Unit
    }
}
