package billing.callbacks

/**
 * AddChildAccountView's listener: a row's account number was entered or selected (onAccountSelected ->
 * onCaSelected -> onInput, so an implementer overrides the one it handles), or the row's link was tapped.
 */
interface ChildAccountCallback {
    fun onInput(value: String) {}
    fun onCaSelected(ca: String) = onInput(ca)
    fun onAccountSelected(accountNumber: String) = onCaSelected(accountNumber)
    fun onHyperLinkClick() {}
}
