/*
 * Holds the client profile page's views as the caller passes them. The three error text views are
 * looked up from the root on every access instead of being stored. The file also adds a closeIv
 * name for title rows and a helper that turns a view's clicks into an Observable.
 */
package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.rx.RxUtils
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.skydoves.powerspinner.PowerSpinnerView
import io.reactivex.Observable

/** The views of screen_client_profile_details, in the order ClientProfileDetailsScreen passes them. */
class ClientProfileBinding(
    private val surface: LinearLayout,
    val list: AgentContactBinding.BackRow,
    val btnNext: Button,
    val emailLabel: TextView,
    val emailEt: EditText,
    val header: ImageTextBinding2,
    val mobileLabel: TextView,
    val mobileEt: EditText,
    /** The country code (+852). */
    val footerText: PowerSpinnerView,
    /** The client's name. */
    val layout: EditText,
    val nameLabel: TextView,
    val view: ClpNeedHelpTextView,
    val recyclerView: ClpTermsTextView,
    val rootLayout: ClpProjectNoTextView,
    val spinnerFirst: ClpTermsTextView
) : ViewBinding {
    /**
     * Each read calls requireViewById again, so a missing id only fails when the getter is first
     * used, not when the binding is built.
     */
    val emailErrorTv: TextView get() = surface.requireViewById(R.id.emailThirdText)
    val mobileErrorTv: TextView get() = surface.requireViewById(R.id.mobileThirdText)
    /**
     * The name error uses an id specific to this page, while the email and mobile errors use ids
     * shared with AgentContactBinding.
     */
    val nameErrorTv: TextView get() = surface.requireViewById(R.id.screen_client_profile_details_text1)
    /**
     * Another name for nameErrorTv, so both names always return the same view.
     */
    val helpView: TextView get() = nameErrorTv

    override fun getRoot(): View = surface
}

/** The close icon of a title row. */
val ImageTextBinding2.closeIv: ImageView get() = iconImage

/** A view's clicks (name labels the click for the analytics). */
fun RxUtils.viewClicks(prev: View, name: String, view: View): Observable<Unit> = rx.view.ViewClickObservable(view)
