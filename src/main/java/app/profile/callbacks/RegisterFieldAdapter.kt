package app.profile.callbacks

import io.reactivex.functions.Function
import textfield.TextFieldHolder

/**
 * RegisterAccountVerifyScreen's input mappers as Rx functions: 12 the account number, 13 the customer
 * name, 14 the ID value (each a field's text), any other kind the Next click's three inputs.
 */
class RegisterFieldAdapter<R>(private val target: Any, private val kind: Int) : Function<Any, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): R = when (kind) {
        12 -> (target as EmailTextMapper).invoke(t as TextFieldHolder)
        13 -> (target as EmailTextReader).invoke(t as TextFieldHolder)
        14 -> (target as EmailTextSupplier).invoke(t as TextFieldHolder)
        else -> (target as VerifyInputsReader).invoke(t as Unit)
    } as R
}
