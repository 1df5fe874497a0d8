/*
 * Turns a product model into navigation: it opens the add-products route with the model's
 * position, converted to Int, and the screen's current rate category.
 */
package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AddProductsNavigator(val screen: EeusAppScreen) : Function1<EEUSAddProductsModel, Unit> {
    override fun invoke(result: EEUSAddProductsModel) {
        val position = result.position
        // A null position means no navigation happens.
        if (position != null) {
            screen.router.navigate(MainRoute.AddProducts(position.toInt(), screen.rateCategory))
        }
    }
}
