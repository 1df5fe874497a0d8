/*
 * Handles clicks on the verify-ID screen in one of two modes chosen at construction. Mode 0 shows
 * a two-line tips popup at the number prompt icon. Any other mode builds a submit request from the
 * screen's inputs and identity data and sends it through the view model's API. Loading is switched
 * on before the call and off after it, and the result goes to onServiceSubmitted.
 */
package app.electricity.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitServiceRequest
import com.belvavex.clp_revamp.language.LanguageStrings
import analytics.event.ProfileCreationTracker
import app.rx.applySchedulers
import app.rx.disposedBy
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class VerifyIdClickListener(val screen: ElectricityServiceVerifyIdScreen, val viewId: Int) :View.OnClickListener{
    override fun onClick(view: View?) {
        // Mode 0 shows the number tips popup; any other mode submits the verification
        when (viewId) {
            0 -> {
                ProfileCreationTracker.trackEvent("OAR3L3")
                PopupWindowHelperUtils.showTwoLineTipsWindows(screen.requireActivity(),screen.bindingHolder().binding.numberPromptIv,LanguageStrings.getString(2131755471))
            }

            else ->{
                ProfileCreationTracker.trackEvent("8GIS78")
                ProfileCreationTracker.trackEvent("LMS85P")
                screen.updateSubmitState()
                // takeIf keeps recordId only when it is empty, so only an empty recordId stops
                // here. For example, "" returns early, while "R1" and null both continue to the
                // request.
                val recordOrderId = screen.serviceModel.recordId?.takeIf { it.isEmpty() }
                if (recordOrderId != null) {
                    return
                }
                // The name and ID number are passed through RSACryptUtils.encrypt before they are
                // sent, and the email address is sent as returned by the screen.
                val request = SubmitServiceRequest(
                    screen.serviceModel.recordId,
                    RSACryptUtils.encrypt(screen.nameInput),
                    screen.emailAddress(),
                    RSACryptUtils.encrypt(screen.hkidInput),
                    "App",
                    "ELECTRICITY_SERVICE",
                    screen.identityModel.sign,
                    screen.identityModel.ranStr
                )
                val viewModel = screen.viewModel()
                val disposeBag = screen.disposeBag
                // Starting from a single dummy item puts the loading toggle, the API call and the
                // reset into one chain that runs once per click.
                Observable.just(1)
                    .doOnNext {
                        viewModel.setLoading(true)
                    }
                    .flatMap {
                        viewModel.api.submitServiceInfo(request)
                    }
                    .doOnNext {
                        viewModel.setLoading(false)
                    }
                    .applySchedulers()
                    .subscribeBy(onNext = { viewModel.onServiceSubmitted(it) }, onError = { viewModel.setLoading(false) })
                    .disposedBy(disposeBag)
            }
        }
    }
}
