/*
 * Runs one of several screen callbacks, chosen by caseIndex at construction, and casts the untyped
 * argument to the type that branch expects; a wrong type throws ClassCastException. Cases 1 and 2
 * share the screen's bankCodes and bankNames lists. Case 1 fills them in step so that one index
 * finds a bank's code and its full label, so it must run before case 2 can look a bank up. The
 * other branches update the holder name fields, pendingCategories, or open the app settings.
 */
package app.moveout.refund

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.moveout.models.BankInfo
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen

/**
 * Callbacks used by [RefundNewScreen]; [caseIndex] selects which one this instance handles.
 */
class RefundScreenCallbacks(
    val screen: RefundNewScreen,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (caseIndex) {
            // error message for the screen
            0 -> {
                val p1 = arg as String
                screen.screenErrorHandler(p1)
            }
            // bank list; each entry is "<code> - <name>"
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val p1 = arg as List<String>
                // The text before the first " - " becomes the code, so "004 - Example" yields
                // "004", and an entry without the separator is used whole. Both lists are appended
                // to, never cleared.
                if (p1.isNotEmpty()) {
                    p1.forEach { bank ->
                        screen.bankCodes.add(bank.split(" - ")[0])
                    }
                }
                screen.bankNames.addAll(p1)
            }
            // stored bank info
            2 -> {
                // A null argument leaves everything unchanged.
                val p1 = arg as BankInfo?
                p1?.let {
                    screen.userInfoServiceV2.bankInfo = it

                    // An account number already on the screen takes precedence. Otherwise the
                    // stored bankAcct is shown only when joinAccount is false, and a true or null
                    // joinAccount leaves the field as it is.
                    screen.binding.bankDetails.hintText.let { binding ->
                        if (screen.accountNumber.isNotEmpty()) {
                            binding.field.setText(screen.accountNumber)
                        } else if (screen.userInfoServiceV2.bankInfo?.joinAccount == false) {
                            binding.field.setText(it.bankAcct)
                        }
                        // The holder name input is locked whenever bank info arrives. Its
                        // background only reflects whether a holder name came with it.
                        binding.input.isEnabled = false
                        if (!it.holderName.isNullOrEmpty()) {
                            binding.input.setBackgroundColor(screen.resources.getColor(R.color.background, null))
                        } else {
                            binding.input.setBackgroundResource(R.drawable.input_main_border)
                        }
                        // toString turns a null holderName into the string "null", which is then
                        // stored as accountHolderName.
                        val name = it.holderName.toString()
                        screen.accountHolderName = name
                        try {
                            val bankJoin = screen.userInfoServiceV2.bankInfo?.joinAccount
                            if (bankJoin == false) {
                                // When bankKey is not in bankCodes, indexOf gives -1 and the list
                                // access throws. The catch then skips the spinner update and
                                // refreshBankForm.
                                val index = screen.bankCodes.indexOf(it.bankKey)
                                binding.spinner.setText(screen.bankNames[index])
                                screen.bankName = screen.bankNames[index]
                                screen.bankCode = screen.bankCodes[index]
                            }
                            screen.refreshBankForm()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            // bank info cleared
            3 -> {
                // With bank info cleared, the name input and leading button stay editable only
                // while no holder name is set.
                screen.userInfoServiceV2.bankInfo = null

                screen.binding.bankDetails.hintText.let { binding ->
                    screen.binding.bankDetails.leadingIcon.buttonView.isEnabled = screen.accountHolderName.isEmpty()
                    binding.input.isEnabled = screen.accountHolderName.isEmpty()
                    if (screen.accountHolderName.isNotEmpty()) {
                        binding.input.setBackgroundColor(screen.resources.getColor(R.color.background, null))
                    } else {
                        binding.input.setBackgroundResource(R.drawable.input_main_border)
                    }
                }
            }
            // account holder name
            4 -> {
                // A null name becomes empty, which unlocks both fields with the normal border. A
                // non-empty name locks them and is shown in both.
                val p1 = (arg as String?) ?: ""
                screen.accountHolderName = p1

                screen.binding.bankDetails.hintText.let { binding ->
                    screen.binding.bankDetails.leadingIcon.buttonView.let { leading ->
                        binding.input.isEnabled = screen.accountHolderName.isEmpty()
                        leading.isEnabled = screen.accountHolderName.isEmpty()
                        if (screen.accountHolderName.isNotEmpty()) {
                            leading.setBackgroundColor(screen.resources.getColor(R.color.background, null))
                            binding.input.setBackgroundColor(screen.resources.getColor(R.color.background, null))
                        } else {
                            leading.setBackgroundResource(R.drawable.input_main_border)
                            binding.input.setBackgroundResource(R.drawable.input_main_border)
                        }
                        binding.input.setText(screen.accountHolderName)
                        leading.setText(screen.accountHolderName)
                    }
                }
            }
            // adds a non-empty value once
            5 -> {
                val p1 = arg as String
                // Empty values and duplicates are skipped. The handler later copies this list to
                // savedCategories and sends it comma-joined as nrtDocUrl.
                if (p1.isNotEmpty() && !screen.userInfoServiceV2.pendingCategories.contains(p1)) {
                    screen.userInfoServiceV2.pendingCategories.add(p1)
                }
            }
            // 0 opens the app's system settings page
            else -> {
                // Any caseIndex outside 0 to 5 lands here. Only the value 0 opens this app's
                // settings page; other values and null do nothing.
                val p1 = arg as Int?
                when (p1) {
                    0 -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", screen.requireContext().packageName, null)
                    }.also { screen.startActivity(it) }
                    else -> {}
                }
            }
        }
    }
}
