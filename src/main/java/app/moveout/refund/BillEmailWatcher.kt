/*
 * Watches the billing email input: each edit stores the raw text in emailText, sets changeRegion
 * on the move-in request and asks BillReceiveNewScreen to update the next button. emailText is
 * later required to be non-empty by the address-form check and is sent as region.
 */
package app.moveout.refund

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewScreen

class BillEmailWatcher(private val screen: BillReceiveNewScreen) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        val screen = this.screen
        screen.emailText = editable.toString()
        screen.moveInRequest.changeRegion = true
        BillReceiveNewScreen.updateNextButton(screen)
    }
}
