package app.profile.forms

/** Accepts text of at least 8 characters. */
object MinEightCharsCheck : (Any?) -> Boolean {
    override fun invoke(password: Any?): Boolean {
        password as CharSequence
        // Null or non-text input throws here; exactly 8 passes.
        return password.length >= 8
    }
}
