/*
 * Handles radio-group changes for two different screens, choosing its behaviour from the branch
 * fixed at construction and casting the screen and target to the types that branch expects.
 * Branches 0 and 1 pass the checked button's text to the form screen's updateFormField, and branch
 * 1 pairs that text with a fixed code string. Any other branch switches the hall-of-fame search
 * header between a fixed ranking mode and a searchable mode, and records the checked id on the
 * screen.
 */
package app.ui.listeners

import android.view.View
import android.widget.RadioGroup
import app.ui.binding.UploadFormBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItems
import com.belvavex.clp_revamp.modules.rec.screens.HallOfFameScreen

class FitRadioCheckListener(
    val screen: BaseScreen,
    val target: Any,
    val branch: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (branch) {
            0 -> {
                // These casts throw ClassCastException if the listener was built with a branch
                // that does not match the real screen and target types.
                val s = screen as FITApplicationFormScreen
                val b = target as UploadFormBinding
                when (checkedId) {
                    // Each listed checked id sends one button's label; any other id leaves the
                    // form untouched.
                    2131362238 -> s.updateFormField(2131362234, b.firstRadio.text.toString())
                    2131362239 -> s.updateFormField(2131362234, b.secondRadio.text.toString())
                }
            }

            1 -> {
                val s = screen as FITApplicationFormScreen
                val b = target as UploadFormBinding
                when (checkedId) {
                    // The first element of each pair is a fixed code per answer: yes sends "3"
                    // with its label, no "4", maybe "2" and skip "1".
                    2131365037 -> s.updateFormField(
                        2131365034,
                        Pair("3", b.yesRadio.text.toString())
                    )

                    2131365038 -> s.updateFormField(
                        2131365034,
                        Pair("4", b.noRadio.text.toString())
                    )

                    2131365039 -> s.updateFormField(
                        2131365034,
                        Pair("2", b.maybeRadio.text.toString())
                    )

                    2131365040 -> s.updateFormField(
                        2131365034,
                        Pair("1", b.skipRadio.text.toString())
                    )
                }
            }

            else -> {
                val s = screen as HallOfFameScreen
                val b = s.hallOfFameBinding
                if (checkedId == b.secondHint.id) {
                    // Fixed ranking tab: the search input is disabled and the query reset
                    s.lastPosition = checkedId
                    // Here target is read as the hall-of-fame item list, and an empty list throws
                    // IndexOutOfBoundsException at index 0.
                    b.captionText.text = (target as List<HallOfFameItems>)[0].top15Purchasers
                    b.inputField.isEnabled = false
                    b.headerView.setBackgroundResource(R.drawable.thin_orange_rectangular_box)
                    b.inputField.text.clear()
                    // The search is re-run with an empty string, which matches the input cleared
                    // just above.
                    s.viewModel.searchHallOfFame("", s.disposeBag)
                    b.searchButton.visibility = View.GONE
                    b.spacerView.visibility = View.VISIBLE
                } else if (checkedId == b.firstHint.id || checkedId == b.secondOption.id) {
                    s.lastPosition = checkedId
                    b.inputField.isEnabled = true
                    b.headerView.setBackgroundResource(R.drawable.thin_orange_radius)
                    b.searchButton.visibility = View.VISIBLE
                    b.spacerView.visibility = View.GONE
                }
            }
        }
    }
}
