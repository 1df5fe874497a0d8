/*
 * Four-argument selection listener whose branch, fixed at construction, picks which option it
 * serves: 0 for the payment method, 1 for the purchase, and any other value for the preferred
 * contact. Each branch pushes the new item to the view model's output and stores the new index in
 * its cache. Only the purchase branch also uses the previous index.
 */
package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import app.cytador.cartModel
import kotlin.jvm.internal.Lambda

class EeusOptionChangeLambda(
    private val screen: EeusAppScreen,
    private val branch: Int,
) : Lambda<Unit>(4), (Int, EEUSApplicationOptionModel?, Int, EEUSApplicationOptionModel) -> Unit {
    override fun invoke(
        previousIndex: Int,
        oldItem: EEUSApplicationOptionModel?,
        newIndex: Int,
        newItem: EEUSApplicationOptionModel,
    ) {
        when (branch) {
            0 -> {
                screen.viewModel.apply {
                    output.selectedPaymentMethod.accept(newItem)
                    cache.paymentMethodIndex = newIndex
                }
            }
            1 -> {
                screen.viewModel.apply {
                    output.selectedPurchase.accept(newItem)
                    cache.purchaseIndex = newIndex
                    val oldPosition = previousIndex
                    val newPosition = newIndex
                    // Resets the product list and hides the no-order message only when an earlier
                    // selection existed (-1 means none) and the index actually changed; picking
                    // the same purchase again keeps them.
                    if (oldPosition != -1 && oldPosition != newPosition) {
                        output.addProductList.accept(ArrayList<Any>())
                        output.showNoOrderFound.accept(false)
                        if (newIndex.toString() != "03") {
                            cartModel.addedProducts.clear()
                        }
                    }
                }
            }
            else -> {
                screen.viewModel.apply {
                    output.preferredContact.accept(newItem)
                    cache.preferredContactIndex = newIndex
                }
            }
        }
    }
}
