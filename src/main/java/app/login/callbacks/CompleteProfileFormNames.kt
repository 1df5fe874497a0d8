package app.login.callbacks

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.AccountFormBinding
import com.skydoves.powerspinner.PowerSpinnerView

// The complete-profile form's views under the names the screen and its callbacks use: the name error is the last
// text of the first group, the email error the hint text, the country code picker the form's spinner, the subtitle
// the header text and the second container the second group.
val AccountFormBinding.mobileErrorTv: TextView get() = primaryLabel
val AccountFormBinding.hkIdErrorTv: TextView get() = tertiaryLabel
val AccountFormBinding.formState: TextView get() = hintLabel
val AccountFormBinding.bottomEmailErrorTv: TextView get() = hintLabel
val AccountFormBinding.pickerView: View get() = auxField
val AccountFormBinding.quaternaryLabel: TextView get() = headerView as TextView
val AccountFormBinding.secondaryContainerGroup: View get() = secondaryField

fun PowerSpinnerView.setShowArrow(show: Boolean) { showArrow = show }
fun PowerSpinnerView.setLifecycleOwner(owner: LifecycleOwner) { lifecycleOwner = owner }

// The complete-profile mobile field's watcher (MobileTextWatcher checks the number and hides the mobile error).
typealias CompleteProfileMobileWatcher = MobileTextWatcher
