package app.action

import com.belvavex.clp_revamp.modules.common.SectionComponent

object MelveNorHeaderAdder : (List<Any>) -> List<Any> {

    /**
     * The last item must be an MelveNorHomeItem; that object is flagged last.
     */
    override fun invoke(items: List<Any>): List<Any> {
        // Empty input yields no header at all.
        if (items.isEmpty()) return emptyList()
        return buildList {
            add(SectionComponent.MelveNorHeader)
            (items.last() as SectionComponent.MelveNorHomeItem).isLastItem = true
            addAll(items)
        }
    }
}
