/*
 * Reacts to radio selections in the FIT application form. It turns the checked id into a code plus
 * the chosen button's text and hands both to the screen's setSelectedOption, under one fixed
 * number per group. The mode given at construction decides which group of buttons this listener
 * serves, and a checked id that matches nothing is ignored.
 */
package app.ui.listeners

import android.view.View
import android.widget.RadioGroup
import app.ui.binding.DetailFormBinding
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class FitFormRadioListener(
    val screen: FITApplicationFormScreen,
    val binding: DetailFormBinding,
    val mode: Int,
) : RadioGroup.OnCheckedChangeListener {

    /**
     * Takes its arguments in the other order and fixes mode to 0, the only group that also toggles
     * existingRepsLayout.
     */
    constructor(binding: DetailFormBinding, screen: FITApplicationFormScreen) : this(screen, binding, 0)

    // Stores the checked option's code and label against the given form field.
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            0 -> when (checkedId) {
                2131362024 -> {
                    // Only the existing option reveals existingRepsLayout and choosing the new
                    // option hides it again, while both store under the same number.
                    binding.existingRepsLayout.visibility = View.VISIBLE
                    screen.setSelectedOption(2131362033, Pair("existingREPS", binding.existingRepsButton.text.toString()))
                }
                2131362026 -> {
                    binding.existingRepsLayout.visibility = View.GONE
                    screen.setSelectedOption(2131362033, Pair("newREPS", binding.newRepsButton.text.toString()))
                }
            }
            1 -> when (checkedId) {
                2131364038 -> screen.setSelectedOption(2131364035, Pair("01", binding.option01Button.text.toString()))
                2131364039 -> screen.setSelectedOption(2131364035, Pair("03", binding.option03Button.text.toString()))
                // Codes do not follow id order: the highest id in this group stores "02", not
                // "03".
                2131364041 -> screen.setSelectedOption(2131364035, Pair("02", binding.option02Button.text.toString()))
            }
            else -> when (checkedId) {
                2131362790 -> screen.setSelectedOption(2131362785, Pair("1", binding.option1Button.text.toString()))
                2131362791 -> screen.setSelectedOption(2131362785, Pair("3", binding.option3Button.text.toString()))
            }
        }
    }
}
