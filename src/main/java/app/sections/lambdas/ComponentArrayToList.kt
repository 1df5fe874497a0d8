/*
 * Copies an array of HorizontalSectionComponent into a new ArrayList of the same size and order.
 * The constructor is private, so the companion's single shared instance is the only one.
 */
package app.sections.lambdas

import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent

class ComponentArrayToList private constructor() : (Array<HorizontalSectionComponent>) -> ArrayList<HorizontalSectionComponent> {

    override fun invoke(params: Array<HorizontalSectionComponent>): ArrayList<HorizontalSectionComponent> {
        val list = ArrayList<HorizontalSectionComponent>(params.size)
        for (item in params) {
            list.add(item)
        }
        return list
    }

    companion object {
        val instance: ComponentArrayToList = ComponentArrayToList()
    }
}
