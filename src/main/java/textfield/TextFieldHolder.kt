package textfield

// The profile callbacks import the text-change holder from here.
typealias TextFieldHolder = app.textinput.TextFieldHolder
