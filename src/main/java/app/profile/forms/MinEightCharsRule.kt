/*
 * Accepts text of 8 or more characters; non-text input fails the cast.
 */
package app.profile.forms

object MinEightCharsRule : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        p1 as CharSequence
        return p1.length >= 8
    }
}
