/*
 * Processes the combined result of the customer-info and consumption-alert-percent requests. Each
 * part is used only when its code is 200. The customer info yields an account type, the bill-ready
 * check and the published info and settings. The percent response replaces the view model's
 * pendingRequests list.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.notification.models.ConsumptionAlertPercentResponse
import com.belvavex.clp_revamp.modules.notification.models.NotificationCustomerInfoResponse
import io.reactivex.disposables.CompositeDisposable

class CustomerInfoLoadAction(val controller: NotificationSettingsViewModel, val disposable: CompositeDisposable) : Function1<Any,Unit>{
    override operator fun invoke(p: Any) {
        val (customerInfoResponse, percentResponse) = p as Pair<NotificationCustomerInfoResponse, ConsumptionAlertPercentResponse>
        customerInfoResponse.code?.takeIf { it == 200 }?.let {
            customerInfoResponse.data?.let { data ->
                data.customerInfo?.let { customerInfo ->
                    val groupCustomerInfo = customerInfo.takeIf {
                        controller.userInfoService.isLoggedIn() && controller.selectAccount.isGroup == true
                    }
                    groupCustomerInfo?.let {
                        if (it.parentCA.isNullOrEmpty()) {
                            // Account type is 0 when the user is not logged in or the account is
                            // not a group. It is 1 for a group without parentCA, and 2 when
                            // parentCA is set.
                            controller.output.selectAccountType.accept(1)
                        } else {
                            controller.output.selectAccountType.accept(2)
                        }
                    } ?: controller.output.selectAccountType.accept(0)
                    controller.output.customerInfo.accept(customerInfo)
                }
                // This runs even when customerInfo is null, as long as data is present.
                controller.checkBillReadyNotification(data.settings, disposable)
                controller.output.customerInfoSettings.accept(data.settings)
            }
        }
        percentResponse.code?.takeIf { it == 200 }?.let {
            percentResponse.data?.let {
                controller.pendingRequests.clear()
                // The list is cleared first, so it holds only the latest percents, not an
                // accumulation.
                controller.pendingRequests.addAll(it)
            }
        }
    }
}
