/*
 * Stores the account list, then chooses between an in-app account view and an external portal.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class VelvivelAccountsLambda(private val viewModel: DiscoverMenuViewModel) :
    Lambda<Unit>(1), Function1<MyServicesCaResponse, Unit> {
    override fun invoke(MyConsolidatedCaResponse: MyServicesCaResponse) {
        // Empty data does nothing: no list is stored and no navigation happens.
        if (MyConsolidatedCaResponse.data.isNotEmpty()) {
            val accountList = MyConsolidatedCaResponse.data.toMutableList()
            viewModel.userInfoService.accountList = accountList  //account list
            val labelTypeList =
                accountList.filter { it.labelType == "my velvivel" || it.labelType == "consolidate" }
            val emailList = labelTypeList.filter { it.velvivelEmail.isNullOrEmpty().not() }
            val set = HashSet<String>()
            // HashSet.add returns false for a repeated email, so only the first account per
            // address is kept; emails a, a, b leave two entries.
            val finalEmailList = emailList.filter { set.add(it.velvivelEmail.toString()) }
            // Any such account opens VelvivelViewAccounts; otherwise the external portal opens.
            if (finalEmailList.isNotEmpty()) {
                viewModel.router.navigateTo(MainRoute.VelvivelViewAccounts())
            } else {
                viewModel.openExternalUrl(viewModel.clpCommonInteractor.getClpUrl("https://www.home-portal.example/{language}/"))
            }
        }

    }
}
