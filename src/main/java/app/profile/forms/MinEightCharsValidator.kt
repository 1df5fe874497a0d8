package app.profile.forms

/** Accepts text of at least 8 characters. */
object MinEightCharsValidator : (Any?) -> Boolean {
    override fun invoke(arg: Any?): Boolean {
        // Null or non-text input throws here; exactly 8 passes.
        arg as CharSequence
        return arg.length >= 8
    }
}
