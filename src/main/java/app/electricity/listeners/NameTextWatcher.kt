/*
 * Mirrors the ID-number watcher for the name field: each edit stores the text, marks it valid when
 * non-empty, hides the name error and resets that field's background.
 */
package app.electricity.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen

class NameTextWatcher(val screen: ElectricityServiceVerifyIdScreen) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) { screen.nameInput=editable.toString()
        screen.nameValid=editable.toString().isNotEmpty()
        screen.bindingHolder().binding.nameErrorTv.visibility=View.GONE
        screen.bindingHolder().binding.inputFive.setBackgroundResource(R.drawable.detail_item_bg)
        // Called after the fields are updated so the submit state reflects the edit just made.
        screen.updateSubmitState()
    }
}
