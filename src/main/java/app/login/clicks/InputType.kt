package app.login.clicks

/**
 * The kinds of CLPTextInput; value is the number the layout attribute carries.
 */
enum class InputType(val value: Int) {
    Normal(0),
    Password(1),
    Email(2),
    Phone(3),
    Account(4),
    Date(5),
    number(6)
}
