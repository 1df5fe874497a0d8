package callbacks

import app.textinput.TextFieldHolder
import io.reactivex.functions.Function

// RegisterCustomerInfoScreen's stream mappers.

/** The back click's tracking (the profile-creation back event). */
typealias BackClickAction = app.profile.callbacks.EventTrackingAction

/** After an added email row: the list shows the new row. */
typealias AddEmailClickAction = app.profile.callbacks.RegisterCustomerInfoUpdater

/** A one-argument function as an Rx mapper; kind is the dispatcher index the callers pass. */
class LambdaFunction<R>(private val function: Any, private val kind: Int) : Function<Any, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): R = (function as (Any?) -> Any?).invoke(value) as R
}

/** A field's text change as the text. */
open class FieldTextMapper : (TextFieldHolder) -> String {
    override fun invoke(holder: TextFieldHolder): String = holder.editText.text.toString()
}

object LoginNameTextMapper : FieldTextMapper() { val INSTANCE get() = this }
object MobileNumberTextMapper : FieldTextMapper() { val INSTANCE get() = this }
object EmailTextMapper : FieldTextMapper() { val INSTANCE get() = this }
object PasswordTextMapper : FieldTextMapper() { val INSTANCE get() = this }
object ConfirmPasswordTextMapper : FieldTextMapper() { val INSTANCE get() = this }
