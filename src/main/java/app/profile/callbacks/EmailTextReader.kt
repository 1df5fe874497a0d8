/*
 * Returns a TextFieldHolder's current edit text as a String; instance returns this object.
 */
package app.profile.callbacks

import textfield.TextFieldHolder

object EmailTextReader : (TextFieldHolder) -> String {
    val instance get() = this
    override fun invoke(p1: TextFieldHolder): String {
        return p1.editText.text.toString();
    }
}
