/*
 * Casts a list of section components, one element at a time and in order, into a new list of
 * recycler cells, so it can be used as a mapping function. Both modes build the same result and
 * stop at the first element that fails the cast. The companion holds one shared instance for each
 * mode.
 */
package app.melvenor.callbacks

import app.movein.list.Cell as GenericRecycleViewCell
import com.belvavex.clp_revamp.modules.common.SectionComponent

class ComponentListCopier(
	private val mode: Int
) : Function1<List<SectionComponent?>, ArrayList<GenericRecycleViewCell>> {
	/**
	 * The mode set at construction picks the branch, and any value other than 0 takes the second
	 * one.
	 */
	override fun invoke(sectionComponents: List<SectionComponent?>): ArrayList<GenericRecycleViewCell> = when (mode) {
		0 -> {
			// Capacity comes from sectionComponents.size. A null or non-cell element makes the cast
			// throw.
			val results = ArrayList<GenericRecycleViewCell>(sectionComponents.size)
			for (it in sectionComponents) {
				run {
					results.add(it as GenericRecycleViewCell)
				}
			}
			results
		}
		else -> {
			val results = ArrayList<GenericRecycleViewCell>(sectionComponents.size)
			for (it in sectionComponents) {
				results.add(it as GenericRecycleViewCell)
			}
			results
		}
	}
	
	companion object {
        /**
         * Callers can pass these shared instances instead of building a new copier.
         */
        val listCopy = ComponentListCopier(0)
        val listCopyAlt = ComponentListCopier(1)
    }
}
