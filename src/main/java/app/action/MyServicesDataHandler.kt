/*
 * Caches a non-empty my-services list on userInfoService and emits (true, list) on the success
 * subject. An empty list emits nothing and leaves the cache untouched.
 */
package app.action

import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse

class MyServicesDataHandler(var viewModel: HomePresenter) : (MyServicesCaResponse) -> Unit {
    public override operator fun invoke(data: MyServicesCaResponse) {
        var data = data.data
        if (data.isNotEmpty()) {
            viewModel!!.userInfoService.myServices = data
            viewModel!!.subjects.success.accept(Pair<Boolean, List<MyServicesCaDataItem>>(true, data))
        }
    }
}
