/*
 * Uploads the body through apiServiceV2 on the app's schedulers, materializing the call so
 * failures arrive as Notification values.
 */
package app.dashboard

import okhttp3.RequestBody
import app.rx.RxUtils

class FitRequestAction(private val viewModel: RenewableViewModel,
                       private val body: RequestBody) : (Unit) -> Any? {

    override fun invoke(it: Unit): Any? {
        return RxUtils.applySchedulers(viewModel.apiServiceV2.uploadFile(body)).materialize()
    }

}
