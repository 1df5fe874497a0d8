/*
 * Turns a pair of strings into an account-association request and returns the API call as a
 * materialized stream, so failures arrive as notification items.
 */
package app.profile

import com.belvavex.clp_revamp.modules.services.api.Bodys

import app.rx.applySchedulers

internal class AssociatedAccountSubmitLambda(
    private val owner: AccountManageViewModel
) : (Pair<String, String>) -> Any {
    override fun invoke(pair: Pair<String, String>): Any {
        // The pair is passed swapped: second value before first, after an empty leading argument.
        val model = Bodys.AssociatedAccountSubmit("", pair.second, pair.first)
        return owner.apiService.associateAccount(model).applySchedulers().materialize()
    }
}
