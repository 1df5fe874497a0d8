package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.skydoves.powerspinner.PowerSpinnerView

/** The views of screen_agent_contact_details, in the order AgentContactDetailsScreen passes them. */
class AgentContactBinding(
    private val surface: LinearLayout,
    val contentLayout: BackRow,
    val btnNext: Button,
    val emailLabel: TextView,
    val emailEt: EditText,
    val infoView: TitleBar,
    val mobileLabel: TextView,
    val mobileEt: EditText,
    /** The country code (+852). */
    val headerView: PowerSpinnerView,
    val nameLabel: TextView,
    /** The agent's name. */
    val panelView: EditText,
    val statusView: ClpNeedHelpTextView,
    /** The contact type. */
    val footerView: PowerSpinnerView
) : ViewBinding {
    val emailErrorTv: TextView get() = surface.requireViewById(R.id.emailThirdText)
    val mobileErrorTv: TextView get() = surface.requireViewById(R.id.mobileThirdText)
    val nameErrorTv: TextView get() = surface.requireViewById(R.id.qrCodeIntro)
    /** The name's error line, hidden when the name changes. */
    val actionView: TextView get() = nameErrorTv

    override fun getRoot(): View = surface

    /** The back row above the form. */
    class BackRow(val secondary: View) {
        companion object {
            fun bind(view: View) = BackRow(view)
        }
    }

    /** The title bar: the page title and the close icon. */
    class TitleBar(val root: View, val labelText: TextView, val closeIv: ImageView) {
        companion object {
            fun bind(view: View) = TitleBar(view, view.requireViewById(R.id.labelText), view.requireViewById(R.id.iconImage))
        }
    }
}

/** The button's clicks (name labels the click for the analytics, as UiHelpers.wrapButton). */
fun Button.wrapButton(name: String, view: Button): io.reactivex.Observable<Unit> = rx.view.ViewClickObservable(view)

/** A touch outside the contact type list closes its popup. */
class SpinnerOutsideTouchListener(private val screen: com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen, private val kind: Int) :
    (View, android.view.MotionEvent) -> Unit {
    override fun invoke(view: View, event: android.view.MotionEvent) {
        screen.binding.footerView.dismiss()
    }
}
