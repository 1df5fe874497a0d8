/*
 * Removes a product from the screen's shared list, then pushes that same updated collection to the
 * products relay so observers receive the remaining products.
 */
package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen

class RemoveProductAction(val screen: EeusAppScreen) : Function1<EEUSAddProductsModel, Unit> {
    override fun invoke(item: EEUSAddProductsModel) {
        screen.stateHolder.addedProducts.remove(item)
        screen.viewModel.output.productsRelay.accept(screen.stateHolder.addedProducts)
    }
}
