/*
 * Reacts to a removed e-bill email by resetting the matching input row on the edit screen's
 * binding. It then decides whether the add-email prompt shows and re-checks the submit button
 * through the screen's static updateSubmitEnabled.
 */
package app.profile.callbacks

import android.view.View
import android.widget.EditText
import app.profile.BillingEmailViewModel2
import com.belvavex.clp_revamp.modules.profile.screen.EBillingEditScreen

/** Hides the removed e-bill email row, clears its input and refreshes the add-email controls. */
class EBillingViewUpdater(
    private val screen: EBillingEditScreen
) : (BillingEmailViewModel2.RemoveEmailResult) -> Unit {
    override fun invoke(result: BillingEmailViewModel2.RemoveEmailResult) {
        val b = screen.binding
        // The add-email controls reappear on every removal, whatever the index.
        b.tvAddEmail.visibility = View.VISIBLE
        b.ivAddEmail.visibility = View.VISIBLE
        val removeIndex = result.removeEmailIndex
        // Indices do not follow layout order: 2 clears sectionFour and 4 clears sectionOne. An
        // index outside 1 to 5 hides no row but still runs the steps below.
        when (removeIndex) {
            1 -> {
                b.subView1.visibility = View.GONE
                (b.subView1EditText as EditText).text.clear()
                b.subView1TurnOnTitleText.visibility = View.GONE
            }
            2 -> {
                b.sectionFour.visibility = View.GONE
                (b.editText4 as EditText).text.clear()
                b.subscriptionTurnOffTitleText.visibility = View.GONE
            }
            3 -> {
                b.subView2.visibility = View.GONE
                (b.editText3 as EditText).text.clear()
                b.subView2TurnOnTitleText.visibility = View.GONE
            }
            4 -> {
                b.sectionOne.visibility = View.GONE
                (b.editText1 as EditText).text.clear()
                b.subView1TurnOffTitleText.visibility = View.GONE
            }
            5 -> {
                b.addEmailTextLayout.visibility = View.GONE
                (b.addEmailEditText as EditText).text.clear()
                b.subView3TurnOnTitleText.visibility = View.GONE
            }
        }
        if (result.remainingEmail) {
            b.enableAddingTextView.visibility = View.GONE
        } else {
            b.enableAddingTextView.visibility = View.VISIBLE
        }
        // Runs last so the submit check sees the cleared inputs and updated visibility.
        EBillingEditScreen.updateSubmitEnabled(screen)
    }
}
