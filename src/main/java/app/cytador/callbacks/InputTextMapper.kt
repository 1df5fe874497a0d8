package app.cytador.callbacks

import app.textinput.TextFieldHolder
import kotlin.jvm.internal.Lambda

// Kind 0 is the identity (already a String). The rest map a TextFieldHolder to
// the text of its field.
class InputTextMapper(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Kinds 1 to 4 behave the same; kind only tells the shared instances apart.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // A null input throws, since the cast is to non-null String.
        0 -> p1 as String
        else -> (p1 as TextFieldHolder).textField.text.toString()
    }

    companion object {
        @JvmField
        val IDENTITY = InputTextMapper(1, 0)
        // The model text as typed (AddProductsScreen's model selection).
        @JvmField
        val INSTANCE = io.reactivex.functions.Function<Any, String> { it as String }
        // The EEUS form's contact fields as typed.
        @JvmField
        val contactName = io.reactivex.functions.Function<CharSequence, String> { it.toString() }
        @JvmField
        val contactMobile = contactName
        @JvmField
        val contactEmail = contactName
        @JvmField
        val contactConfirmEmail = contactName
        @JvmField
        val FIRST_TEXT = InputTextMapper(1, 1)
        @JvmField
        val SECOND_TEXT = InputTextMapper(1, 2)
        @JvmField
        val THIRD_TEXT = InputTextMapper(1, 3)
        @JvmField
        val FOURTH_TEXT = InputTextMapper(1, 4)
    }
}
