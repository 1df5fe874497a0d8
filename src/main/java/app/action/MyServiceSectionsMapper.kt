/*
 * Maps a my-services response to home sections. A non-empty list is cached on userInfoService and
 * yields a header then a body; an empty list yields nothing.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse

class MyServiceSectionsMapper(var viewModel: HomePresenter) : (MyServicesCaResponse) -> List<SectionComponent> {

    public override operator fun invoke(success: MyServicesCaResponse): List<SectionComponent> {
        var list = ArrayList<SectionComponent>()
        if (success.data.isNotEmpty()) {
            viewModel!!.userInfoService.myServices = success.data
            list.add(SectionComponent.MyServiceHeader)
            // The cast needs data to be an ArrayList at runtime, and another List type throws.
            list.add(SectionComponent.MyServiceBody(success.data as ArrayList<MyServicesCaDataItem>,viewModel!!.router,viewModel!!.userInfoService))
        }
        return list.toList()
    }

}
