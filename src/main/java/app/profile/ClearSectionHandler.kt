/*
 * Clears the displayed sections and resets the shared list reference to a new empty list, keeping
 * the two in step.
 */
package app.profile

import kotlin.jvm.internal.Ref

class ClearSectionHandler(
    private val owner: AccountManageViewModel,
    private val listRef: Ref.ObjectRef<Any?>
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        owner.output.sections.accept(emptyList())

        listRef.element = ArrayList<Any>()
    }
}
