/*
 * Turns the discover screen's visible sections into grid cells: each call stores the sections back
 * on the screen, keeps only those with at least one button, and wraps each as a DiscoverItem
 * sharing the screen's router, session and view model.
 */
package app.association.listeners

import app.movein.list.Cell as GenericRecycleViewCell
import com.belvavex.clp_revamp.modules.common.GridSectionComponent
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class DiscoverItemsBuilder(
    val screen: DiscoverScreen,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        input as String
        val sections = screen.visibleSections()
        screen.sections = sections
        // A null section name becomes an empty title, and null entries inside a button list are
        // dropped before the list is passed on.
        return sections.filter { it?.buttonList?.isNotEmpty() == true }
            .filter { it?.buttonList?.isNotEmpty() == true }
            .map { section ->
                GridSectionComponent.DiscoverItem(
                    section?.sectionName ?: "",
                    screen.router,
                    screen.session,
                    section?.buttonList?.filterNotNull(),
                    screen.discoverViewModel,
                )
            }
            .map { it as GenericRecycleViewCell }
    }
}
