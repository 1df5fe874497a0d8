/*
 * Marks the selected account as coming from the summary, then pops back one route.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SummaryDoneLambda(private val parent: TermsAgreementViewModel) : (Unit) -> Unit {
    override fun invoke(_p: Unit) {
        parent.userInfoService.selectedAccount.fromSummary = true
        parent.router.navigateTo(MainRoute.Pop())
    }
}
