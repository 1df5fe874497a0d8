package app.login.clicks

/**
 * Told when the picker part of a CLPTextInput (phone, account or date) is tapped.
 * runTipsAction is the same call under the name the tips-icon callers give it.
 */
interface Callback {
    fun didSelectDate() = runTipsAction()

    fun runTipsAction() {}

    /** Told after the password field switched between shown and hidden. */
    fun onVisibilityToggled() {}
}
