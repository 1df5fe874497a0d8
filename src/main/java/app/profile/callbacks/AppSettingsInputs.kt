package app.profile.callbacks

import app.movein.list.MoveInItemViewHolder
import app.profile.SettingsViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.functions.Consumer

/** The biometric switch of the settings list: accept sets it, current.get() reads it. */
class BiometricToggleInput(private val switch: BehaviorRelay<Boolean>) : Consumer<Boolean> {
    override fun accept(on: Boolean) = switch.accept(on)
    val current get() = this
    fun get(): Boolean = switch.value ?: false
}

/** SettingsViewModel's inputs under the settings handlers' names. */
class SettingsInputs(private val viewModel: SettingsViewModel) {
    val biometricToggle get() = BiometricToggleInput(viewModel.state.biometricSwitch)
}

val SettingsViewModel.inputs get() = SettingsInputs(this)

/** The row view of an option row's holder. */
val MoveInItemViewHolder.view get() = rootView
