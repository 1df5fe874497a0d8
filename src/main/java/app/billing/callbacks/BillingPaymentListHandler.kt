/*
 * Receives the payment screen's section list and switches between the empty-state panel and the
 * recycler view. When there are no items and the empty-state toggle is on, the recycler is hidden.
 * In that case the empty panel is shown, and restyled if the new style is on, only once the view
 * model has initialized. Otherwise the list goes to the cell adapter. Non-empty lists are also
 * bound to the screen's lifecycle helper along with its dispose bag.
 */
package app.billing.callbacks

import android.view.View
import android.widget.FrameLayout
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.billing.screen.isEmptyStateEnabled
import com.belvavex.clp_revamp.modules.billing.screen.itemsConsumer
import com.belvavex.clp_revamp.modules.billing.screen.screenLifeCycleLazy
import com.belvavex.clp_revamp.modules.billing.screen.bind

class BillingPaymentListHandler(private val screen: BillingPaymentScreen) : (List<SectionComponent>?) -> Unit {
    override fun invoke(items: List<SectionComponent>?) {
            if (items.isNullOrEmpty() && screen.featureToggles.isEmptyStateEnabled()) {
                // Before initialization, this branch only hides the recycler, so neither the list
                // nor the empty panel is visible.
                if (screen.viewModel.hasInitialized) {
                    screen.binding.emptyServiceScrollview.visibility = View.VISIBLE
                    screen.binding.root.setBackgroundResource(2131099920)
                    if (screen.featureToggles.useNewStyle) {
                        screen.binding.subtitleTv.setNewStyle(2131820994)
                        screen.binding.subTitleContentTv.setNewStyle(2131821085)
                        screen.binding.addServiceBtn.setNewStyle(2131821049)

                        // Update top margin of the service container
                        val params = screen.binding.serviceContainer.layoutParams as FrameLayout.LayoutParams
                        // The container's top margin is set to 47 dp, converted to pixels for the
                        // current display.
                        params.topMargin = ClpUtils.dpToPx(screen.binding.root.context, 47)
                        screen.binding.serviceContainer.layoutParams = params
                    }
                }
                screen.binding.recyclerView.visibility = View.GONE
            } else {
                // This branch also runs for a null or empty list when the empty-state toggle is
                // off, so the adapter can receive null or an empty list.
                screen.binding.emptyServiceScrollview.visibility = View.GONE
                screen.binding.recyclerView.visibility = View.VISIBLE
                screen.cellAdapter.itemsConsumer.accept(items)
            }
            // Null and empty lists both become null here, so binding happens only for non-empty
            // lists, which always took the else branch above.
            val moveInList = items?.takeIf { it.isNotEmpty() }
            moveInList?.let {
                screen.screenLifeCycleLazy.value.bind(
                    screen.binding.recyclerView,
                    it.toTypedArray(),
                    screen.disposeBag
                )
            }
    }

}
