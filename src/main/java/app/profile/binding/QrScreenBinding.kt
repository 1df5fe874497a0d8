package app.profile.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.skydoves.powerspinner.PowerSpinnerView

/** Views of the QR code screen: toolbar, name, QR image and the account spinner. */
class QrScreenBinding(
    val rootView: ConstraintLayout,
    val actionView: ToolbarBinding,
    val bodyView: TextView,
    val contentLayout: LinearLayoutCompat,
    val labelView: TextView,
    val panelView: ImageView,
    val captionView: TextView,
    val spinnerView: PowerSpinnerView
) : ViewBinding {
    // The names ScreenActionLambda (kind 3) fills them by.
    val tvQrCode: TextView get() = labelView
    val tvUserId: TextView get() = captionView
    val cardView: LinearLayoutCompat get() = contentLayout
    val caSpinner: PowerSpinnerView get() = spinnerView

    override fun getRoot(): View = rootView
}
