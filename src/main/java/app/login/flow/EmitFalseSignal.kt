/*
 * Each call pushes the string "false" into the falseSignal output.
 */
package app.login.flow

class EmitFalseSignal(val presenter: BiometricLoginViewModel) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        presenter.output.falseSignal.accept("false")
    }
}
