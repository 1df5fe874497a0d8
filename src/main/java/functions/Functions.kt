package functions

/** A function picked by the kinds of its argument types (app.billing.flow.MiscUtils.selectByTypes). */
interface TypedFunction

/** The functions selectByTypes picks from (one or two arguments of kind 6 or 9); set by whoever registers them. */
object Functions {
    @JvmField var singleString: TypedFunction? = null
    @JvmField var singleNolla: TypedFunction? = null
    @JvmField var stringStringFunc: TypedFunction? = null
    @JvmField var nollaNollaFunc: TypedFunction? = null
}
