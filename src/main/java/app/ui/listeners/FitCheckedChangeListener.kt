/*
 * Handles the two form checkboxes of the FIT application screen with one listener, choosing the
 * branch by kind: zero drives the terms and emergency-contact section, and any other value drives
 * the profile and recipient-address section. Each branch first toggles rows in the passed binding.
 * It then reports the new state to the screen through updateCheckedState with a fixed id, and
 * finally resets the related section read from screen.formBinding(). The two branches reset on
 * opposite states: emergency-contact fields are wiped when the box becomes checked, and
 * recipient-address fields are wiped when it becomes unchecked.
 */
package app.ui.listeners

import android.view.View
import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import app.ui.binding.ProfileFormBinding
import app.ui.binding.TermsFormBinding
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

/** FITApplicationFormScreen checkbox listeners in one: 0 = emergency contact; 1 = recipient address **/
class FitCheckedChangeListener(
    val binding: ViewBinding,
    val screen: FITApplicationFormScreen,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Runs whenever the checked state changes, including changes made in code, so the reset below
     * repeats each time the box enters its reset state.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only zero is matched explicitly; every other kind falls through to the recipient-address
        // branch.
        when (kind) {
            0 -> {
                // For kind zero the binding must be a TermsFormBinding, otherwise this cast throws
                // ClassCastException on the first toggle.
                val b3 = binding as TermsFormBinding
                // Checked shows termsRow; unchecked sets it to GONE, so the row takes no space in
                // the layout.
                b3.termsRow.visibility = if (isChecked) View.VISIBLE else View.GONE
                // Reports the new state under a fixed id that differs from the one the other
                // branch passes.
                screen.updateCheckedState(
                    2131362826,
                    isChecked
                )
                // Clearing happens only on the change to checked, and the inputs are reached
                // through screen.formBinding() rather than the constructor's binding.
                if (isChecked) {
                    (screen.formBinding().emergencyContact as TermsFormBinding).countryInput.text.clear()
                    (screen.formBinding().emergencyContact as TermsFormBinding).stateInput.text.clear()
                    (screen.formBinding().emergencyContact as TermsFormBinding).emailInput.text.clear()
                    (screen.formBinding().emergencyContact as TermsFormBinding).postcodeInput.text.clear()
                    // Hide the emergency contact error views
                    val confirmEmailErr = (kotlin.collections.a_2.n(
                        (kotlin.collections.a_2.n(
                            (kotlin.collections.a_2.n(
                                (screen.formBinding().emergencyContact as TermsFormBinding).emergencyContactPersonErr,
                                "emergencyContactPersonErr", View.GONE, screen,
                            ).emergencyContact as TermsFormBinding).emergencyContactPhoneNumberErr,
                            "emergencyContactPhoneNumberErr", View.GONE, screen,
                        ).emergencyContact as TermsFormBinding).emergencyEmailAddressErr,
                        "emergencyEmailAddressErr", View.GONE, screen,
                    ).emergencyContact as TermsFormBinding).emergencyConfirmEmailAddressErr
                    // The nested calls above receive the person, phone and email error views with
                    // View.GONE; the confirm-email error view comes last and is hidden here with a
                    // plain assignment.
                    confirmEmailErr.visibility = View.GONE
                }
            }

            else -> {
                // Any non-zero kind requires a ProfileFormBinding; another binding type makes this
                // cast throw ClassCastException.
                val b2 = binding as ProfileFormBinding
                // Checked hides bodyRow and shows headerRow, and unchecked reverses both, so
                // exactly one of the two rows is visible after each toggle.
                b2.bodyRow.visibility = if (isChecked) View.GONE else View.VISIBLE
                b2.headerRow.visibility = if (isChecked) View.VISIBLE else View.GONE
                // Uses a fixed id different from the emergency-contact branch, again passed with
                // the new state.
                screen.updateCheckedState(
                    2131361963,
                    isChecked
                )
                // This is the opposite of the emergency branch: unchecking resets the recipient
                // address. Ten inputs are emptied; citySpinner is emptied with setText("") while
                // the others clear their editable text.
                if (!isChecked) {
                    (screen.formBinding().recipientAddress as ProfileFormBinding).webInput.text.clear()
                    (screen.formBinding().recipientAddress as ProfileFormBinding).citySpinner.setText("")
                    (screen.formBinding().recipientAddress as ProfileFormBinding).hobbyInput.text.clear()
                    (screen.formBinding().recipientAddress as ProfileFormBinding).zipInput.text.clear()
                    (screen.formBinding().recipientAddress as ProfileFormBinding).phoneInput.text.clear()
                    (screen.formBinding().recipientAddress as ProfileFormBinding).linkInput.text.clear()
                    (screen.formBinding().recipientAddress as ProfileFormBinding).emailInput.text.clear()
                    (screen.formBinding().recipientAddress as ProfileFormBinding).nameInput.text.clear()
                    (screen.formBinding().recipientAddress as ProfileFormBinding).tagInput.text.clear()
                    (screen.formBinding().recipientAddress as ProfileFormBinding).noteInput.text.clear()
                    // Hide the recipient address error views
                    val flatErr = (kotlin.collections.a_2.n(
                        (kotlin.collections.a_2.n(
                            (kotlin.collections.a_2.n(
                                (kotlin.collections.a_2.n(
                                    (kotlin.collections.a_2.n(
                                        (kotlin.collections.a_2.n(
                                            (kotlin.collections.a_2.n(
                                                (kotlin.collections.a_2.n(
                                                    (kotlin.collections.a_2.n(
                                                        (screen.formBinding().recipientAddress as ProfileFormBinding).recipientNameErr,
                                                        "recipientNameErr", View.GONE, screen,
                                                    ).recipientAddress as ProfileFormBinding).spinnerRegionErr,
                                                    "spinnerRegionErr", View.GONE, screen,
                                                ).recipientAddress as ProfileFormBinding).districtErr,
                                                "districtErr", View.GONE, screen,
                                            ).recipientAddress as ProfileFormBinding).streetErr,
                                            "streetErr", View.GONE, screen,
                                        ).recipientAddress as ProfileFormBinding).houseStreetNumberErr,
                                        "houseStreetNumberErr", View.GONE, screen,
                                    ).recipientAddress as ProfileFormBinding).estateVillageErr,
                                    "estateVillageErr", View.GONE, screen,
                                ).recipientAddress as ProfileFormBinding).phaseErr,
                                "phaseErr", View.GONE, screen,
                            ).recipientAddress as ProfileFormBinding).blockLotPoBoxNumberErr,
                            "blockLotPoBoxNumberErr", View.GONE, screen,
                        ).recipientAddress as ProfileFormBinding).floorErr,
                        "floorErr", View.GONE, screen,
                    ).recipientAddress as ProfileFormBinding).flatErr
                    // Nine error views are passed through the nested calls with View.GONE;
                    // flatErr, the tenth, is hidden here directly.
                    flatErr.visibility = View.GONE
                }
            }
        }
    }
}
