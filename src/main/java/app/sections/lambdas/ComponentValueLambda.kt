/*
 * A function object that ignores its Unit argument and returns the component it was built with.
 * Both branches on index return that same component.
 */
package app.sections.lambdas

import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent

class ComponentValueLambda(private val component: HorizontalSectionComponent, private val index: Int)
    : (Unit) -> HorizontalSectionComponent{

    override fun invoke(params: Unit): HorizontalSectionComponent {
        return when (index) {
            0 -> component
            else -> component
        }
    }
}
