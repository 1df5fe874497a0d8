/*
 * Reader for the account verification screen: it ignores its Unit argument and returns the billing
 * account, serial number and owner name inputs, in that order, as a Triple of strings.
 */
package app.profile.callbacks

import android.widget.EditText
import com.belvavex.clp_revamp.modules.profile.screen.RegisterAccountVerifyScreen

class VerifyInputsReader(
    private val screen: RegisterAccountVerifyScreen
) : (Unit) -> Triple<String, String, String> {
    override fun invoke(p1: Unit): Triple<String, String, String> {
        val billingNumber = (screen.binding.billingAccountEditText as EditText).text.toString()
        val serialNumber = (screen.binding.serialNumberEditText as EditText).text.toString()
        val ownerName = (screen.binding.ownerNameEditText as EditText).text.toString()
        return Triple(billingNumber, serialNumber, ownerName)
    }
}
