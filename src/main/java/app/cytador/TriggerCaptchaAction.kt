/*
 * Pushes a fixed string into triggerCaptcha, ignoring the incoming Unit.
 */
package app.cytador

class TriggerCaptchaAction(
    private val viewModel: AccountInputViewModel
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        viewModel.output.triggerCaptcha.accept("")
    }
}
