/*
 * Copies a list of nullable SectionComponent items into a new non-null list of the same size and
 * order, and GenericRecycleViewCell is the same type under another name.
 */
package uiCallbacks

import com.belvavex.clp_revamp.modules.common.SectionComponent as GenericRecycleViewCell
import com.belvavex.clp_revamp.modules.common.SectionComponent

object CopyListLambda : Function1<List<SectionComponent?>, List<GenericRecycleViewCell>>{

    override fun invoke(p1: List<SectionComponent?>): List<GenericRecycleViewCell> {
        val copyList = ArrayList<GenericRecycleViewCell>(p1.size)
        // A null element makes this cast throw.
        p1.forEach { item ->
            copyList.add(item as GenericRecycleViewCell)
        }

        return copyList
    }
}
