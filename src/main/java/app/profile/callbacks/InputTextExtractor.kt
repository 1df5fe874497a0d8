/*
 * Mapper that takes a TextFieldHolder and returns its editText content as a String; any other
 * input type throws ClassCastException.
 */
package app.profile.callbacks

import app.textinput.TextFieldHolder

class InputTextExtractor : Function1<Any?, Any?> {
    companion object {
        val INPUT_TEXT_EXTRACTOR = InputTextExtractor()
    }

    override fun invoke(data: Any?): Any? {
        val field = data as TextFieldHolder
        return field.editText.text.toString()
    }
}
