package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * The contact form of AddChildAccountScreen: contact name (input) and mobile number (country code
 * spinner + field), with their labels and error lines. footer is the mobile error line.
 */
class ContactFormBinding(
    private val rootView: View,
    val title: TextView,
    val input: EditText,
    val contactNameErrorTv: TextView,
    val subtitle: TextView,
    val spinner: PowerSpinnerView,
    val field: EditText,
    val footer: TextView,
    val action: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val mobileErrorTv: TextView get() = footer

    companion object {
        @JvmStatic
        fun bind(view: View) = ContactFormBinding(
            view,
            view.requireViewById(R.id.contactFormTitle),
            view.requireViewById(R.id.contactFormNameEt),
            view.requireViewById(R.id.contactFormNameErrorTv),
            view.requireViewById(R.id.contactFormSubtitle),
            view.requireViewById(R.id.contactFormCountryCodeSpinner),
            view.requireViewById(R.id.contactFormMobileEt),
            view.requireViewById(R.id.contactFormMobileErrorTv),
            view.requireViewById(R.id.contactFormAction),
        )
    }
}
