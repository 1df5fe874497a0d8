/*
 * Hands a list to the presenter's list consumer; type erasure leaves the SectionComponent cast
 * unchecked for elements.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.SectionComponent

internal class ListForwardFunction(private val presenter: HomePresenter) : (List<*>) -> Unit {
    override fun invoke(itemList: List<*>) {
        presenter.callbacks.listConsumer.accept(itemList as List<SectionComponent>)
    }
}
