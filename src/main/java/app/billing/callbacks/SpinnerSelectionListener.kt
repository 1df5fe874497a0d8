/*
 * Handles spinner selections for several screens and one spinner preference. The kind given at
 * construction selects a branch, and that branch casts owner to the type it expects. Most branches
 * store the picked value on their screen and adjust visible views, while kind 5 saves the new
 * index into shared preferences. Any kind above 7 reconfigures an identity-document input for the
 * chosen type. A kind that does not match owner's type throws a ClassCastException at the cast.
 */
package app.billing.callbacks

import android.text.InputFilter
import android.text.InputType
import android.view.View
import app.analytics.UiHelpers as StyleUtils
import app.analytics.events.ProfileManagementClickEvent
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.screen.ChangePreferredBillDateScreen
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen
import com.belvavex.clp_revamp.modules.fit.screens.DashboardScreen
import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreen
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import com.belvavex.clp_revamp.modules.profile.screen.QRScreen
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen
import com.skydoves.powerspinner.PowerSpinnerPreference
import analytics.event.Tracking

// Spinner selection callback shared by several screens; `kind` picks the screen-specific handling.
class SpinnerSelectionListener(
    val owner: Any?,
    val kind: Int
) : Function4<Int, Any?, Int, Any, Unit> {
    /**
     * No branch reads oldIndex or oldItem. Kinds 5, 6 and 7 and the default branch use newIndex,
     * and every kind except 4 and 5 casts newItem to String.
     */
    override fun invoke(oldIndex: Int, oldItem: Any?, newIndex: Int, newItem: Any) {
        when (kind) {
            0 -> {
                val label = newItem as String
                val screen = owner as ChangePreferredBillDateScreen
                screen.selectedBillDate = label.toString()
                // Picking a date clears any earlier bill-date error.
                screen.binding.errorTv.visibility = View.GONE
            }

            1 -> {
                val label = newItem as String
                val screen = owner as GroupBillInputScreen
                screen.selectedBillDate = label
            }

            2 -> {
                val label = newItem as String
                val screen = owner as QRScreen

                Tracking.track(ProfileManagementClickEvent(
                    "select_clp_account",
                    "QkqM9j",
                    "Utility account number",
                    "apboNg",
                    "profile_management_qr_code"
                ))
                // Tracks the account selection first, then shows the QR code for the chosen label.
                QRScreen.showQrCode(screen, label)
            }

            3 -> {
                val label = newItem as String
                val screen = owner as RecPurchaseFormScreen
                // With a null request the assignment is skipped and toInt is never evaluated, but
                // the expiry backgrounds are still refreshed. A non-numeric label throws
                // NumberFormatException.
                screen.request?.selectedMonthValue = label.toInt()
                screen.refreshExpiryBackgrounds()
            }

            4 -> {
                val screen = owner as DashboardScreen
                val binding =screen.binding
                val spinner = binding.spinnerView
                // Only dismisses the dropdown; the picked item is not used here.
                spinner.dismiss()
            }

            5 -> {
                val preference = owner as PowerSpinnerPreference
                // Stores the index rather than the item, so picking the third entry writes 2 under
                // preference.key. Nothing is written when sharedPreferences is null, and apply()
                // commits asynchronously.
                preference.sharedPreferences?.edit()?.putInt(preference.key, newIndex)?.apply()
            }

            6 -> {
                val label = newItem as String
                val screen = owner as CompleteProfileScreen
                // options is read by newIndex, so its order must match the spinner's items. A null
                // list or a null value stores an empty title.
                screen.profileModel.title = screen.options?.get(newIndex)?.value ?: ""
                val notDisclose = LanguageStrings.getString(2131756182)

                // The selection is compared with the localized not-disclose text, so the check
                // follows the current language.
                if (label == notDisclose) {
                    screen.binding.identitySection.headerView.text =
                        LanguageStrings.getString(2131756155)

                    screen.binding.identitySection.identityDocumentNameTv.visibility = View.GONE
                } else {
                    screen.binding.identitySection.headerView.text =
                        LanguageStrings.getString(2131759983)

                    screen.binding.identitySection.identityDocumentNameTv.visibility = View.VISIBLE
                }
                // The ID error is hidden after any title change, whichever branch ran.
                screen.binding.identitySection.hkIdErrorTv.visibility = View.GONE
            }

            7 -> {
                val label = newItem as String
                val screen = owner as SetUpProfileScreen
                // Same index lookup as kind 6: a null dropdownOptions list or a null value leaves
                // salutation empty.
                screen.salutation = screen.dropdownOptions?.get(newIndex)?.value ?: ""
                val notDisclose = LanguageStrings.getString(2131756182)
                if (label == notDisclose) {
                    screen.binding.bodyView.headerView.text = LanguageStrings.getString(2131756155)
                    screen.binding.bodyView.identityDocumentNameTv.visibility = View.GONE
                    screen.binding.bodyView.namePromptIv.visibility = View.GONE
                    // The not-disclose choice clears the name hint, and the other branch sets the
                    // hint text and its colour.
                    screen.binding.bodyView.auxLabel.hint = ""
                } else  {
                    screen.binding.bodyView.headerView.text = LanguageStrings.getString(2131759983)
                    screen.binding.bodyView.identityDocumentNameTv.visibility = View.VISIBLE
                    screen.binding.bodyView.namePromptIv.visibility = View.VISIBLE
                    screen.binding.bodyView.auxLabel.hint = LanguageStrings.getString(2131759984)
                    screen.binding.bodyView.auxLabel.setHintTextColor(screen.resources.getColor(2131099831, null))
                }
                // Runs name validation again on auxLabel's current text, whichever branch ran.
                SetUpProfileScreen.validateName(screen, screen.binding.bodyView.auxLabel.text)
            }

            else -> {
                val label = newItem as String
                val screen = owner as VerifyIdentitySupperScreen
                screen.idTypeIndex = newIndex
                screen.selectIdType(label)

                val binding = screen.binding.detailSection
                val input = binding.inputThree
                val auxLabel = binding.amountView
                val hint = binding.taxView
                binding.hkidErrorTv.visibility = View.GONE
                // Fields are starred unless the screen is optional, so with isOptional false a
                // label ends in "*".
                val decorationSymbol = if(screen.isOptional) ""  else "*"
                input.inputType = InputType.TYPE_CLASS_TEXT
                // Resets the input to free text capped at 80 characters before the per-index
                // branches. Only the numeric cases below override this, so moving away from a
                // numeric type restores it.
                input.filters = arrayOf(InputFilter.LengthFilter(80))

                // Indexes 0 to 2 only change the label and hint text. What index 3 means depends
                // on how many options exist.
                when (newIndex) {
                    0 -> {
                        auxLabel.text = LanguageStrings.getString(2131760304)+decorationSymbol
                        StyleUtils.setTextWithPrefix(2131755413, decorationSymbol, hint)
                    }
                    1 -> {
                        auxLabel.text = LanguageStrings.getString(2131760316)+decorationSymbol
                        StyleUtils.setTextWithPrefix(2131755413, decorationSymbol, hint)
                    }
                    2 -> {
                        auxLabel.text = LanguageStrings.getString(2131760315)+decorationSymbol
                        StyleUtils.setTextWithPrefix(2131755413, decorationSymbol, hint)
                    }
                    3 -> {
                        // With more than four options, index 3 is treated as a text type.
                        // Otherwise it becomes a 16-digit numeric field when identityState allows
                        // it or selectedIdType is "Business Register".
                        if(screen.idTypeOptions.size > 4) {
                            auxLabel.text = LanguageStrings.getString(2131760331)+decorationSymbol
                            StyleUtils.setTextWithPrefix(2131755413, decorationSymbol, hint)

                        } else if (screen.identityState.isAllowed() || screen.selectedIdType == "Business Register") {
                            input.inputType = InputType.TYPE_CLASS_NUMBER
                            input.filters = arrayOf(InputFilter.LengthFilter(16))
                            // The numeric case always shows "*", even on an optional screen.
                            auxLabel.text = LanguageStrings.getString(2131760327) + "*"
                            StyleUtils.setTextWithPrefix(2131760325, "*", hint)
                        } else {
                            auxLabel.text = LanguageStrings.getString(2131760331)+decorationSymbol
                            StyleUtils.setTextWithPrefix(2131755413, decorationSymbol, hint)
                        }
                    }
                    else -> {
                        // For index 4 and above nothing changes unless identityState allows it. In
                        // that case the 80-character text setup stays, and the label and hint keep
                        // their earlier text.
                        if (screen.identityState.isAllowed()) {
                            input.inputType = InputType.TYPE_CLASS_NUMBER
                            input.filters = arrayOf(InputFilter.LengthFilter(16))
                            auxLabel.text = LanguageStrings.getString(2131760327) + "*"

                            StyleUtils.setTextWithPrefix(2131760325, "*", hint)
                        }
                    }
                }

                // Passes screen.selectedIdType to idTypeSelector, then refreshes the screen for
                // newIndex.
                screen.idTypeSelector.setIdType(screen.selectedIdType)
                screen.refreshIdType(newIndex)
            }
        }
    }
}
