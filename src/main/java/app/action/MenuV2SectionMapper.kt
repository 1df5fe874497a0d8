/*
 * Turns a pair of service-availability and apply-for-service responses into menu sections, and
 * stores data from both on the host's userInfoService along the way. The result always starts with
 * MenuV2Header. The second section is NewMenuV2Body when the apply-for-service item has a
 * non-empty button list, and MenuV2Body otherwise.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.home.models.ApplyForServiceResponse
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableResponse

class MenuV2SectionMapper(private val host: ActionHost) :
    (Pair<ServiceAvailableResponse, ApplyForServiceResponse>) -> List<SectionComponent> {
    override fun invoke(p1: Pair<ServiceAvailableResponse, ApplyForServiceResponse>): List<SectionComponent> {
        // Availability data is stored only on code 200, so any other code leaves serviceAvailable
        // untouched.
        if (p1.first.code == 200) {
            host.userInfoService.serviceAvailable = p1.first.data
        }
        val magicItem =  p1.second.data?.sectionModelByPath?.item
        val newMenuList = magicItem?.buttonList
        val items = mutableListOf<SectionComponent>()
        if (newMenuList != null && newMenuList.isNotEmpty()) {
            items.add(SectionComponent.MenuV2Header)
            host.userInfoService.applyForServiceItem = p1.second.data?.sectionModelByPath?.item
            items.add(SectionComponent.NewMenuV2Body)
        } else {
            items.add(SectionComponent.MenuV2Header)
            items.add(SectionComponent.MenuV2Body)
        }
        return items.toList()
    }
}
