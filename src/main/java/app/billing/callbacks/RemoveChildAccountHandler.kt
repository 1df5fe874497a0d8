/*
 * Runs one of five RemoveChildAccountScreen actions, chosen by kind: building the remove request,
 * storing fetched child accounts, binding accounts to the view, or showing a removal error. The
 * input is untyped and each branch casts it to the shape it expects, so a kind that doesn't match
 * the data throws ClassCastException.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.profile.models.AvailableCaLIsDataModel
import android.view.View
import android.widget.TextView
import app.billing.flow.AccountRequest
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel
import com.belvavex.clp_revamp.modules.billing.screen.RemoveChildAccountScreen
import com.belvavex.clp_revamp.modules.common.ErrorCode
import kotlin.jvm.internal.Lambda

// kind picks which of the screen's callbacks this instance runs.
class RemoveChildAccountHandler(
    val screen: RemoveChildAccountScreen,
    val kind: Int,
) : Lambda<Any>(1),
    (
        Any?,
    ) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        val obj = p1
        return when (kind) {
            // Pair of (no account shows an error, request built from the screen's state)
            0 -> {
                // Clears the previous error message each time a request is built.
                screen.binding.globalErrorTv.visibility = View.GONE
                // This is also true when the adapter has no accounts, since none returns true for
                // an empty list.
                val isAllAccountSameMobile = screen.childAccountAdapter.accounts.none { it.errorMsg.isNotEmpty() }
                // A null contact name or phone is sent as an empty string.
                val removeAccountRequest =
                    AccountRequest(
                        ca = screen.customerAccount,
                        contactName = screen.contactName ?: "",
                        contactPhone = screen.contactPhone ?: "",
                        accountList = screen.childAccountAdapter.accounts,
                        caList = screen.childAccounts as List<AvailableCaLIsDataModel>,
                    )
                Pair(isAllAccountSameMobile, removeAccountRequest)
            }

            1 -> {
                val models = obj as List<AddAccountModel>
                screen.childAccounts = models
                // toMutableList makes a new list, so later adapter edits leave childAccounts
                // unchanged.
                screen.childAccountAdapter.pendingAccounts = models.toMutableList()
                Unit
            }

            2 -> {
                val list = obj as List<AddAccountModel>
                // An empty list leaves the current binding untouched, unlike the else branch,
                // which binds even an empty list.
                if (list.isNotEmpty()) {
                    screen.bindChildAccounts(list)
                }
                Unit
            }

            3 -> {
                val pair = obj as Pair<*, *>
                // The remove-failure code shows a fixed localized message; any other code shows
                // pair.second, which must be a CharSequence.
                if (pair.first == ErrorCode.REMOVE_CHILD_ACCOUNT_FAIL.code) {
                    val errorView = screen.binding.globalErrorTv as TextView
                    errorView.text = LanguageStrings.getString(2131757927)
                } else {
                    val errorView = screen.binding.globalErrorTv as TextView
                    errorView.text = pair.second as CharSequence
                }
                screen.binding.globalErrorTv.visibility = View.VISIBLE
                Unit
            }

            else -> {
                val models = obj as List<AddAccountModel>
                screen.bindChildAccounts(models)
                Unit
            }
        }
    }
}
