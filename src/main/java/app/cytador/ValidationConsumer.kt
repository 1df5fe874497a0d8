/*
 * Recomputes form-completion flags from the view model's current output values on each emission;
 * the emitted value itself is never read. Kind 0 checks the application-info section and writes
 * appInfoCompleted, kind 1 checks the contact section and writes contactInfoCompleted, and any
 * other kind checks both plus agreeTerms and writes nextBtnEnable. Each check runs only while all
 * earlier ones passed, so later ones, including areDocumentsValid, are skipped once one fails.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel
import io.reactivex.functions.Consumer

class ValidationConsumer(val owner: EeusApplicationViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val output = owner.output
                val paymentObj = output.selectedPaymentMethod.value
                val payment = paymentObj as? EEUSApplicationOptionModel
                // An option counts as chosen only when it is an EEUSApplicationOptionModel with
                // non-empty content; a null value or any other type fails.
                var paymentValid = (payment?.content?.length ?: 0) > 0

                val natureObj = output.selectedNatureBusiness.value
                val nature = natureObj as? EEUSApplicationOptionModel
                if (paymentValid) paymentValid = (nature?.content?.length ?: 0) > 0

                val purchaseObj = output.selectedPurchase.value
                val purchase = purchaseObj as? EEUSApplicationOptionModel
                if (paymentValid) paymentValid = (purchase?.content?.length ?: 0) > 0

                val productObj = output.addProductList.value
                val productList = productObj as? Collection<*>
                // A null, empty or non-collection product list fails.
                if (paymentValid) paymentValid = !(productList.isNullOrEmpty())

                // A rate category that is not a String is treated as empty, so it never triggers
                // the document check.
                val rateCat = output.rateCategory.value as? String ?: ""
                val gst = rateCat.takeIf { it == "GST" }
                if (paymentValid) {
                    // the GST rate category also needs valid documents
                    if (gst != null) {
                        // Example: all options chosen, one product, rateCategory "GST": the result
                        // is whatever areDocumentsValid returns; for any other category it stays
                        // true.
                        paymentValid = owner.areDocumentsValid()
                    }
                }
                output.appInfoCompleted.accept(paymentValid)
            }
            1 -> {
                val output = owner.output
                val nameObj = output.contactName.value
                // These four emptiness flags are computed up front but combined only at the end,
                // after the format checks.
                val nameOk = (nameObj?.length ?: 0) != 0

                val mobObj = output.contactMobile.value
                val mobileOk = (mobObj?.length ?: 0) != 0

                val mailObj = output.contactEmail.value
                val emailOk = (mailObj?.length ?: 0) != 0

                val confirmMailObj = output.contactConfirmEmail.value
                val confirmMailOk = (confirmMailObj?.length ?: 0) != 0

                val prefObj = output.preferredContact.value
                val pref = prefObj as? EEUSApplicationOptionModel
                var contactValid = (pref?.content?.length ?: 0) > 0

                if (contactValid) {
                    val mobilePhone = output.contactMobile.value ?: ""
                    // A null mobile is checked as an empty string.
                    contactValid = isValidMobile(mobilePhone).isValid
                }
                if (contactValid) contactValid = isEmail(output.contactEmail.value)
                if (contactValid) contactValid = output.contactEmail.value == output.contactConfirmEmail.value
                if (contactValid) {
                    // Reached only when the preference, mobile format, email format and match
                    // checks all passed.
                    contactValid = if (nameOk && mobileOk && emailOk && confirmMailOk) true else false
                }
                output.contactInfoCompleted.accept(contactValid)
            }
            else -> {
                // Repeats the checks of kinds 0 and 1 in one chain, in a different order, and adds
                // agreeTerms.
                val output = owner.output
                val paymentObj = output.selectedPaymentMethod.value
                val payment = paymentObj as? EEUSApplicationOptionModel
                var valid = (payment?.content?.length ?: 0) > 0

                val natureObj = output.selectedNatureBusiness.value
                val nature = natureObj as? EEUSApplicationOptionModel
                if (valid) valid = (nature?.content?.length ?: 0) > 0

                val purchaseObj = output.selectedPurchase.value
                val purchase = purchaseObj as? EEUSApplicationOptionModel
                if (valid) valid = (purchase?.content?.length ?: 0) > 0

                val nameObj = output.contactName.value
                if (valid) valid = (nameObj?.length ?: 0) != 0

                val mobObj = output.contactMobile.value
                if (valid) valid = (mobObj?.length ?: 0) != 0

                val mailObj = output.contactEmail.value
                if (valid) valid = (mailObj?.length ?: 0) != 0

                val confirmMailObj = output.contactConfirmEmail.value
                if (valid) valid = (confirmMailObj?.length ?: 0) != 0

                val prefObj = output.preferredContact.value
                val pref = prefObj as? EEUSApplicationOptionModel
                if (valid) valid = (pref?.content?.length ?: 0) > 0

                val agreeObj = output.agreeTerms.value
                // agreeTerms must equal true; a null or false value fails.
                if (valid) valid = agreeObj?.equals(true) == true

                val productObj = output.addProductList.value
                val productList = productObj as? Collection<*>
                if (valid) valid = !(productList.isNullOrEmpty())

                val rateCat = output.rateCategory.value as? String ?: ""
                val businessAccount = rateCat.takeIf { it == "GST" }

                val mobilePhone = output.contactMobile.value ?: ""
                // Here the mobile and email format checks run after the product check, unlike in
                // kind 1.
                if (valid) valid = isValidMobile(mobilePhone).isValid
                if (valid) valid = isEmail(output.contactEmail.value)
                if (valid) valid = output.contactEmail.value == output.contactConfirmEmail.value
                if (valid) {
                    // As in kind 0, documents are checked only for the GST rate category.
                    if (businessAccount != null) {
                        valid = owner.areDocumentsValid()
                    }
                }
                output.nextBtnEnable.accept(valid)
            }
        }
    }
}
