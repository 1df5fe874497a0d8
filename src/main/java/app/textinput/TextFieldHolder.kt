package app.textinput

import android.widget.EditText
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.Observable

/** A text change of an input field, as the field mappers read it (the field's current text). */
class TextFieldHolder(val editText: EditText) {
    val textField: EditText get() = editText
    val view: EditText get() = editText
}

/** The text changes of the registration, e-bill and email inputs, one holder per change. */
object TextFieldEvents {
    fun textChanges(field: EditText, name: String, view: EditText): Observable<TextFieldHolder> =
        field.afterTextChangeEvents().map { TextFieldHolder(view) }
}
