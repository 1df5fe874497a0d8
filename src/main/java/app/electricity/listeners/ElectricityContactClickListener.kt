/*
 * Handles two buttons on the contact input screen, chosen by action. Action 0 refreshes the form
 * and, when idName is non-empty, encrypts the stored ID number and name. It then builds a
 * contact-check request and runs an Rx chain: it publishes step 1, pushes the request into
 * mConnectInitRequest, waits on the response observable, publishes step 2, and finally calls
 * verifyIdentity. Any other action shows a tip popup anchored to the email icon, with the text
 * chosen by contactType.
 */
package app.electricity.listeners

import android.view.View
import io.reactivex.rxkotlin.addTo
import app.rx.subscribeOnIoAndObserveOnUi
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityFormBinding as RecyclerFormBinding
import analytics.event.ProfileCreationTracker
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.electricity.models.IdentityModel
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityInputContactScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class ElectricityContactClickListener(
    private val screen: ElectricityInputContactScreen,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                ElectricityServiceScreen.refreshFormState(screen, 7)
                // The guard reads screen.idName, but the encrypted values below come from
                // bpAddServiceModel; an empty idName skips the whole request.
                if (screen.idName.isNotEmpty()){
                    // When the model or a field is null, the empty string is encrypted in its
                    // place instead of the request being skipped.
                    val encryptedIdNumber = RSACryptUtils.encrypt(screen.bpAddServiceModel?.idNumber ?: "")
                    val encryptedIdName = RSACryptUtils.encrypt(screen.bpAddServiceModel?.idName ?: "")
                    // Only the ID number and name are encrypted; contactType, contact and
                    // sessionId go into the request as they stand.
                    val requestBody = Bodys.CheckContactInfoRequest(
                        "App",
                        "ELECTRICITY_SERVICE",
                        encryptedIdNumber,
                        encryptedIdName,
                        screen.contactType,
                        screen.contact,
                        screen.bpAddServiceModel?.sessionId ?: ""
                    )
                    val viewModel = screen.viewModel()
                    val serviceModel = screen.bpAddServiceModel
                    // The identity values are read at click time, so later changes to
                    // bpAddServiceModel do not reach verifyIdentity; with a null model every field
                    // is null except lastFragment.
                    val identityModel = IdentityModel(
                        bp = serviceModel?.bp,
                        idType = serviceModel?.idType,
                        idNumber = serviceModel?.idNumber,
                        name = serviceModel?.idName,
                        lastFragment = screen.identitySource,
                        sign = serviceModel?.sign,
                        ranStr = serviceModel?.ranStr
                    )
                    // The subscription is added to this same bag, which is also passed to
                    // verifyIdentity; disposing the bag cancels a response that is still pending.
                    val disposeBag = screen.disposeBag
                    // The value 1 only starts the chain and is never read.
                    Observable.just(1).doOnNext{
                        viewModel.step.onNext(1)
                    }.flatMap {
                        // The request is pushed only after step 1 is published, and the chain then
                        // follows getMConnectInitResponse, so each item that observable emits
                        // passes downstream.
                        viewModel.mConnectInitRequest.onNext(requestBody)
                        return@flatMap viewModel.getMConnectInitResponse()
                    }.doOnNext{
                        // For every response item, step 2 is published before verifyIdentity is
                        // called for that item.
                        viewModel.step.onNext(2)
                    }.subscribeOnIoAndObserveOnUi().subscribeBy(onNext = {
                        viewModel.verifyIdentity(identityModel, disposeBag)
                    }).addTo(disposeBag)
                }
            }
            else ->{
                // Any type other than "mobile" or "landline", including an empty one, gets the
                // third message; "mobile" and that fallback each log their own tracking event, and
                // "landline" logs none.
                val tipText = if (screen.contactType == "mobile"){
                    ProfileCreationTracker.trackEvent("ZY1RMR")
                    LanguageStrings.getString(R.string.popup_msg_8)
                }else if (screen.contactType == "landline"){
                    LanguageStrings.getString(R.string.popup_msg_7)
                }else{
                    ProfileCreationTracker.trackEvent("GZNZPS")
                    LanguageStrings.getString(R.string.popup_msg_6)
                }
                // The popup is anchored to emailIv whatever the contact type.
                PopupWindowHelperUtils.showTipsWindows(
                    screen.requireActivity(),
                    (screen.binding().content as RecyclerFormBinding).emailIv,
                    tipText
                )
            }

        }
    }
}
