/*
 * Acts as a two-mode callback for the autopay setup screen, with the mode fixed at construction.
 * Mode 0 runs on submit. It rechecks the screen's field flags, reveals the error view of each
 * failing field and sends a billing event carrying that view's text. It then packs the screen's
 * values into an AutoPayForm, whose last argument is the combined validity, and returns it with
 * formContext. Any other mode takes bank labels, rebuilds the parallel bankCodes and bankOptions
 * lists and reloads the bank spinner. Watchers such as MobileNumberWatcher keep the flags current
 * and hide the same error views during typing.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import androidx.core.view.isVisible
import app.billing.flow.AutoPayForm
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import com.belvavex.clp_revamp.modules.common.utils.enoughBankAccountNumber
import com.belvavex.clp_revamp.modules.common.utils.isBusinessNumber
import com.belvavex.clp_revamp.modules.common.utils.isHKCertificationOfIncorporationNumber
import com.belvavex.clp_revamp.modules.common.utils.isHKIDWithChecksum
import com.belvavex.clp_revamp.modules.common.utils.isPassportNumber2
import com.belvavex.clp_revamp.modules.common.utils.isValidOtherID
import com.belvavex.clp_revamp.modules.common.utils.remove
import com.belvavex.clp_revamp.modules.common.utils.replace

/**
 * mode selects the branch of invoke; p1 must be Unit for mode 0 and a List for any other mode, or
 * the cast throws.
 */
class AutoPaySetupHandler(private val screen: AutoPaySetupScreen, private val mode: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (mode) {
        0 -> {
            p1 as Unit
            // Computed once from the account number and reused both for its error view and in
            // isHolderValid below.
            val hasMinimum = enoughBankAccountNumber(screen.bankAccountNumber)

            // Validate contact name
            if (!screen.isContactNameValid) {
                // These checks only reveal error views and never hide them; hiding is left to the
                // field watchers, as MobileNumberWatcher does for the contact footer on each edit.
                BillingEventSender.sendEvent("RDT6O6", screen.binding.contactSection.title.text.toString(), null)
                screen.binding.contactSection.title.isVisible = true
            }

            // Validate mobile phone number
            if (!screen.isMobileValid) {
                BillingEventSender.sendEvent("WXFLUD", screen.binding.contactSection.footer.text.toString(), null)
                screen.binding.contactSection.footer.isVisible = true
            }

            // Validate a branch number
            if (!screen.isBranchNumberValid) {
                // Unlike the other checks, a failing branch number reveals its error view without
                // sending an event.
                screen.binding.bankSection.detailView.isVisible = true
            }

            // Validate bank account number
            if (!hasMinimum) {
                BillingEventSender.sendEvent("E9MBQF", screen.binding.bankSection.titleView.text.toString(), null)
                screen.binding.bankSection.titleView.isVisible = true
            }

            // Validate English name of statement
            if (!screen.isStatementNameValid) {
                BillingEventSender.sendEvent(
                    "MROW8I",
                    screen.binding.bankSection.statementNameErrorView.text.toString(),
                    null
                )
                screen.binding.bankSection.statementNameErrorView.isVisible = true
            }

            // Validate identity document number

            when (screen.identityTypeIndex) {
                // identityTypeIndex picks the validator and its error text; only indexes 0 to 4
                // are handled, and any other leaves isIdentityNumberValid at its earlier value and
                // the error text unchanged.
                0 -> {
                    screen.isIdentityNumberValid = screen.identityNumber.isHKIDWithChecksum(true)
                    // The text is set before the event below so that the event carries it.
                    screen.binding.identitySection.identityErrorView.text = LanguageStrings.getString(2131760011)

                    // Log event depending on the selected account type
                    if (screen.selectedAccountType == screen.accountTypes.getOrNull(0)) {
                        // getOrNull keeps an empty accountTypes from throwing; it then yields
                        // null, which matches only a null selectedAccountType.
                        BillingEventSender.sendEvent(
                            "NOVB8S",
                            screen.binding.identitySection.identityErrorView.text.toString(),
                            null
                        )
                    } else {
                        BillingEventSender.sendEvent(
                            "TGKX3W",
                            screen.binding.identitySection.identityErrorView.text.toString(),
                            null
                        )
                    }
                }
                1 -> {
                    screen.isIdentityNumberValid = screen.identityNumber.isPassportNumber2()
                    screen.binding.identitySection.identityErrorView.text = LanguageStrings.getString(2131760018)
                }
                2 -> {
                    // Only the other-ID and incorporation checks trim the number first; the
                    // remaining validators get it as typed.
                    screen.isIdentityNumberValid = screen.identityNumber.trim().isValidOtherID()
                    screen.binding.identitySection.identityErrorView.text = LanguageStrings.getString(2131760015)
                }
                3 -> {
                    screen.isIdentityNumberValid = screen.identityNumber.isBusinessNumber()
                    screen.binding.identitySection.identityErrorView.text = LanguageStrings.getString(2131755825)
                }
                4 -> {
                    screen.isIdentityNumberValid =
                        screen.identityNumber.trim().isHKCertificationOfIncorporationNumber()
                    screen.binding.identitySection.identityErrorView.text = LanguageStrings.getString(2131755826)
                }
            }
            // Unlike the fields above, this view is both shown and hidden here, so a now-valid
            // number clears an earlier error.
            screen.binding.identitySection.identityErrorView.isVisible = screen.isIdentityNumberValid.not()

            // Assigned in both branches below; the joint fields count towards it only while the
            // joint section's content layout is visible.
            val isHolderValid: Boolean
            // Stays true unless the joint checks find the joint number invalid or the same as the
            // main holder's.
            var isHolderIDValid = true

            // Validate joint account holder's English name & identity document number
            if (screen.binding.jointAccountSection.contentLayout.isVisible) {
                // Validate joint account holder's English name
                if (!screen.isJointEnglishNameValid) {
                    screen.binding.jointAccountSection.subtitleView.isVisible = true
                }

                // Validate identity document number

                when (screen.jointIdentityTypeIndex) {
                    // Same validator table as the main holder, but here index 0 sends the same
                    // event id whatever the account type.
                    0 -> {
                        screen.isJointIdentityNumberValid = screen.jointIdentityNumber.isHKIDWithChecksum(true)
                        screen.binding.jointAccountSection.panelView.text = LanguageStrings.getString(2131760011)
                        BillingEventSender.sendEvent(
                            "TGKX3W",
                            screen.binding.jointAccountSection.panelView.text.toString(),
                            null
                        )
                    }
                    1 -> {
                        screen.isJointIdentityNumberValid = screen.jointIdentityNumber.isPassportNumber2()
                        screen.binding.jointAccountSection.panelView.text = LanguageStrings.getString(2131760018)
                    }
                    2 -> {
                        screen.isJointIdentityNumberValid = screen.jointIdentityNumber.trim().isValidOtherID()
                        screen.binding.jointAccountSection.panelView.text = LanguageStrings.getString(2131760015)
                    }
                    3 -> {
                        screen.isJointIdentityNumberValid = screen.jointIdentityNumber.isBusinessNumber()
                        screen.binding.jointAccountSection.panelView.text = LanguageStrings.getString(2131755825)
                    }
                    4 -> {
                        screen.isJointIdentityNumberValid =
                            screen.jointIdentityNumber.trim().isHKCertificationOfIncorporationNumber()
                        screen.binding.jointAccountSection.panelView.text = LanguageStrings.getString(2131755826)
                    }
                }

                // An invalid joint number keeps its validator message; only a valid one goes on to
                // the duplicate check.
                if (!screen.isJointIdentityNumberValid) {
                    screen.binding.jointAccountSection.panelView.isVisible = true
                    isHolderIDValid = false
                } else {
                    // If both holder and joint account holder's identity document number is same
                    val isSameDocumentType = screen.identityTypeIndex == screen.jointIdentityTypeIndex
                    // A duplicate needs the same document type and the same number after both pass
                    // through remove for "(" and ")"; a match replaces the panel text with that
                    // type's own message and marks the holder ID invalid.
                    val formattedDocumentNumber = screen.identityNumber.remove("(").remove(")")
                    val formattedJointDocumentNumber = screen.jointIdentityNumber.remove("(").remove(")")
                    val isSameText = formattedDocumentNumber == formattedJointDocumentNumber

                    if (isSameDocumentType && isSameText) {
                        screen.binding.jointAccountSection.panelView.isVisible = true
                        // A type index outside 0 to 4 gives an empty message.
                        screen.binding.jointAccountSection.panelView.text = when (screen.jointIdentityTypeIndex) {
                            0 -> LanguageStrings.getString(2131760010)
                            1 -> LanguageStrings.getString(2131760017)
                            2 -> LanguageStrings.getString(2131760014)
                            3 -> LanguageStrings.getString(2131755821)
                            4 -> LanguageStrings.getString(2131755822)
                            else -> ""
                        }
                        isHolderIDValid = false
                    } else {
                        // Hiding here clears a duplicate message left by an earlier submit.
                        screen.binding.jointAccountSection.panelView.isVisible = false
                    }
                }

                // With a joint holder, validity also needs the joint English name and
                // isHolderIDValid, which already reflects isJointIdentityNumberValid.
                isHolderValid = screen.isContactNameValid && screen.isMobileValid && hasMinimum &&
                    screen.isStatementNameValid && screen.isIdentityNumberValid &&
                    screen.isJointEnglishNameValid && isHolderIDValid && screen.isBranchNumberValid
            } else {
                // Without a joint holder only the main holder's fields count.
                isHolderValid = screen.isContactNameValid && screen.isMobileValid && hasMinimum &&
                    screen.isStatementNameValid && screen.isIdentityNumberValid && screen.isBranchNumberValid
            }

            // The form carries the raw field values even when isHolderValid is false. Both type
            // names are looked up in identityTypes, so each index must address a String entry or
            // the lookup or cast throws.
            val form = AutoPayForm(
                screen.contactName,
                screen.countryCode.replace("+", ""),
                screen.mobileNumber,
                screen.bankCode,
                screen.bankName,
                screen.branchNumber,
                screen.bankAccountNumber,
                screen.statementEnglishName,
                screen.identityTypes[screen.identityTypeIndex] as String,
                screen.identityNumber,
                screen.identityTypeIndex,
                screen.selectedAccountType,
                screen.jointIdentityTypeIndex,
                screen.identityTypes[screen.jointIdentityTypeIndex] as String,
                screen.jointIdentityNumber,
                screen.jointEnglishName,
                isHolderValid
            )
            // The result of mode 0 pairs the form with the screen's formContext.
            Pair(form, screen.formContext)
        }
        else -> {
            (p1 as List<String>).let { bankList ->
                screen.bankCodes.clear()
                // bankCodes and bankOptions are cleared and refilled together so that index i of
                // each matches item i of the spinner.
                screen.bankOptions.clear()
                if (bankList.isNotEmpty()) {
                    bankList.forEach { bank ->
                        val split = bank.split(" - ")
                        // Each code is the part before the first " - ", so "012 - Example Bank"
                        // gives "012"; a label without that separator becomes its own code.
                        screen.bankCodes.add(split[0])
                    }
                }
                screen.bankOptions.addAll(bankList)
                screen.binding.bankSection.bankSpinner.setItems(screen.bankOptions)
                // The screen's stored selectedBankIndex is reapplied after setItems so that the
                // reload does not drop the selection.
                screen.binding.bankSection.bankSpinner.selectItemByIndex(screen.selectedBankIndex)
            }
            // Any mode other than 0 returns Unit.
            Unit
        }
    }
}
