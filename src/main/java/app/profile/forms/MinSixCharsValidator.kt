package app.profile.forms

/** Accepts text of at least 6 characters. */
object MinSixCharsValidator : (Any?) -> Boolean {
    override fun invoke(arg: Any?): Boolean {
        arg as CharSequence
        // Null or non-text input throws here; exactly 6 passes.
        return arg.length >= 6
    }
}
