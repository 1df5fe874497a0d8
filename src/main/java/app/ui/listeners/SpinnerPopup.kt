package app.ui.listeners

import com.skydoves.powerspinner.PowerSpinnerView

/** The spinner's popup as the handlers reach it (`spinner.spinnerWindow.dismiss()`): closing it is the spinner's dismiss(). */
internal val PowerSpinnerView.spinnerWindow: SpinnerPopup get() = SpinnerPopup(this)

internal class SpinnerPopup(private val spinner: PowerSpinnerView) {
    fun dismiss() = spinner.dismiss()
}
