/*
 * Selection listener for the nature-of-business option. It pushes the newly selected item to the
 * view model's output and records its index in the cache. The previous index and old item are
 * ignored.
 */
package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import kotlin.jvm.internal.Lambda

class EeusSettingChangeLambda(
    private val screen: EeusAppScreen,
) : Lambda<Unit>(4), (Int, EEUSApplicationOptionModel?, Int, EEUSApplicationOptionModel) -> Unit {
    override fun invoke(
        previousIndex: Int,
        oldItem: EEUSApplicationOptionModel?,
        newIndex: Int,
        newItem: EEUSApplicationOptionModel,
    ) {
        screen.viewModel.cache.natureBusinessIndex = newIndex
        screen.viewModel.apply {
            output.selectedNatureBusiness.accept(newItem)
            cache.natureBusinessIndex = newIndex
        }
    }
}
