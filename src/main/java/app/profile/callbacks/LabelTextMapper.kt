/*
 * Reads the text currently in a TextFieldHolder's view and returns it as a String.
 */
package app.profile.callbacks

import app.textinput.TextFieldHolder

object LabelTextMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val textField = p1 as TextFieldHolder
        return textField.view.text.toString()
    }
}
