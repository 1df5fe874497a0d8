/*
 * One callback class serves several result streams of the services screen, and the constructor's
 * type code decides how the untyped value is read. Codes 0, 1 and the default take a list and
 * switch between empty and populated views. Code 2 takes an error and hands it to a result
 * handler, and code 3 takes a string and opens a tracking page. The default path also starts a
 * billing request whose errors come back into a new instance with code 2.
 */
package app.home.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.rxkotlin.subscribeBy
import app.action.ServicesDataForwarder
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import java.net.URLEncoder

class ServiceListHandler(private val screen: MyServicesScreen, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {

        // Each branch casts the value to its own expected type, so the caller must pair each code
        // with a stream of that type.
        when (type) {
            // A null list leaves every view untouched; an empty list shows the empty-services
            // layout, and a non-empty list shows the pending-services layout.
            0 -> (value as List<*>?)?.let {
              if (it.isEmpty()) {
                  screen.screenMyServicesBinding.pendingServiceLL.visibility = View.GONE
                  screen.screenMyServicesBinding.nestedScrollView.visibility = View.GONE
                  screen.screenMyServicesBinding.emptyServiceLL.visibility = View.VISIBLE
              } else {
                  screen.screenMyServicesBinding.nestedScrollView.visibility = View.GONE
                  screen.screenMyServicesBinding.emptyServiceLL.visibility = View.GONE
                  screen.screenMyServicesBinding.pendingServiceLL.visibility = View.VISIBLE
              }
            }
            1 -> {
                val services = value as List<*>?
                screen.screenMyServicesBinding.tvDescription.visibility =
                    if (services?.isNotEmpty() == true) View.VISIBLE else View.GONE
                screen.adapter?.updateItems(services!!, shouldRefresh = true, enableCache = false)
            }
            2 -> {
                val error = value as Throwable?
                error!!.getErrorCode(ResultHandler(screen, error, 2))
            }
            3 -> {
                // The string is URL-encoded as UTF-8 before it is appended as the query value.
                val data = (value as String?)!!
                val router = screen.router
                router.navigateTo(
                    MainRoute.Webview(
                        (
                            "https://www.power-utility.example/services/{language}/application-progress-tracking?encryptedInput=" +
                            URLEncoder.encode(data, "UTF-8")
                        )
                    )
                )
            }
            else -> {
                val services = value as List<*>?
                screen.screenMyServicesBinding.tvDescription.visibility =
                    if (!services.isNullOrEmpty()) View.VISIBLE else View.GONE
                // A non-empty list refreshes the adapter with caching on. It then requests billing
                // data only for the MyServicesCaDataItem entries, sends results to the forwarder
                // and ties the subscription to the screen's dispose bag.
                if (services!!.isNotEmpty()) {
                    screen.screenMyServicesBinding.nestedScrollView.visibility = View.VISIBLE
                    screen.screenMyServicesBinding.emptyServiceLL.visibility = View.GONE
                    screen.adapter?.updateItems(services, shouldRefresh = true, enableCache = true)
                    with(screen) {
                        val viewModel = screenViewModel
                        viewModel.clpServiceV2.getMyServicesVelvivelBilling(services.filterIsInstance<MyServicesCaDataItem>()).applySchedulers().subscribeBy(
                            onNext = ServicesDataForwarder(viewModel),
                            onError = ServiceListHandler(screen, 2)
                        ).addTo(disposeBag)
                    }
                }
            }
        }
    }

}
