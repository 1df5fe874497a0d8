/*
 * Keeps the ID-binding screen in step with the name field. After each edit it copies the text into
 * idName and records whether the field is non-empty. It then clears any shown name error styling
 * and asks the screen to recompute its validation state.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.movein.screens.BindVerifyIdInfoScreen

class BindVerifyIdNameWatcher(
    val screen: BindVerifyIdInfoScreen,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val name = s.toString()
        screen.idName = name
        // Clearing the field sets nameFilled to false, which feeds the screen's validation.
        screen.nameFilled = s.toString().isNotEmpty()

        // The error text is hidden and the normal background is restored, so an earlier error look
        // does not stay on screen while the user corrects the value.
        screen.binding.idInputLayout.nameErrorTv.visibility = View.GONE
        (screen.binding.idInputLayout.nameEt as EditText).setBackgroundResource(R.drawable.clp_bgedittext)

        // Runs after idName and nameFilled are updated, so the screen sees the new value.
        screen.updateValidationState(false, false)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
