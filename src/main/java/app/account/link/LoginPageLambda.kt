/*
 * Builds the stream that loads discover-menu data, picking logged-in or logged-out sources from
 * the Boolean flag.
 */
package app.account.link

import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableModel
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableResponse
import io.reactivex.Observable
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class LoginPageLambda(private val viewModel: DiscoverMenuViewModel) :
    Lambda<Any>(1), Function1<Boolean, Any> {
    override fun invoke(it: Boolean): Any {
        val currentLanguage = LocaleManager.currentLanguage
        // When the flag is false, this placeholder response (code 0, empty model) stands in for
        // the service-availability request.
        val emptyObservable = Observable.just(
            ServiceAvailableResponse(0, "", ServiceAvailableModel(null, null, null))
        )
        // materialize turns values and errors into Notification items, so a failure reaches
        // subscribers as data that ErrorNotifyLambda can unpack, instead of ending the stream.
        return RxUtils.combine(
            if (it) RxUtils.applyDefaults(viewModel.clpServiceV2.getServiceAvailability())
            else emptyObservable,
            RxUtils.applyDefaults(
                viewModel.clpServiceV2.getDiscoverButtonList(
                    currentLanguage,
                    if (it) "post-login-page" else "pre-login-page"
                )
            )
        )
            .materialize()
    }
}
