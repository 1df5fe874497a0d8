package app.login.clicks

/**
 * Told when the picker part of a CLPTextInput (phone, account or date) is tapped.
 */
interface Callback {
    fun didSelectDate()
}
