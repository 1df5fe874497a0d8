/*
 * Reads the current text of a TextFieldHolder's EditText and returns it as a String via toString,
 * so later edits do not change a returned value. The companion holds ten shared instances that
 * differ only by index. Every index, including one outside 0 to 9, returns the same text.
 */
package app.notification.callbacks

import app.textinput.TextFieldHolder
import kotlin.jvm.internal.Lambda

/**
 * arity goes to the Lambda base class; every shared instance passes 1, matching the single holder
 * argument.
 */
class TextFieldReader(arity: Int, val index: Int) : Lambda<String>(arity), (TextFieldHolder) -> String {
    companion object {
        val textReaderOne: TextFieldReader = TextFieldReader(1, 0)
        val textReaderTwo: TextFieldReader = TextFieldReader(1, 1)
        val textReaderThree: TextFieldReader = TextFieldReader(1, 2)
        val textReaderFour: TextFieldReader = TextFieldReader(1, 3)
        val textReaderFive: TextFieldReader = TextFieldReader(1, 4)
        val textReaderSix: TextFieldReader = TextFieldReader(1, 5)
        val textReaderSeven: TextFieldReader = TextFieldReader(1, 6)
        val textReaderEight: TextFieldReader = TextFieldReader(1, 7)
        val textReaderNine: TextFieldReader = TextFieldReader(1, 8)
        val textReaderTen: TextFieldReader = TextFieldReader(1, 9)
    }

    /**
     * Nothing is cached: each call reads the field again, so every emission reflects edits made
     * since the previous one.
     */
    override fun invoke(holder: TextFieldHolder): String {
        when (index) {
            0 -> return holder.editText.text.toString()
            1 -> return holder.editText.text.toString()
            2 -> return holder.editText.text.toString()
            3 -> return holder.editText.text.toString()
            4 -> return holder.editText.text.toString()
            5 -> return holder.editText.text.toString()
            6 -> return holder.editText.text.toString()
            7 -> return holder.editText.text.toString()
            8 -> return holder.editText.text.toString()
            else -> return holder.editText.text.toString()
        }
    }
}
