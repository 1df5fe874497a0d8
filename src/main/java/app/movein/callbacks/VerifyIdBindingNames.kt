package app.movein.callbacks

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding
import app.login.flow.MoveInAddressViewModel
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import io.reactivex.Observable
import app.ui.binding.WebViewScreenBinding
import com.belvavex.clp_revamp.modules.movein.screens.BindVerifyIdInfoScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import app.relay.StateRelay
import app.relay.ErrorRelay
import io.reactivex.disposables.CompositeDisposable

// The names ScreenLayoutListener uses for the views of screen_verify_identity (VerifyIdentityBinding).
val VerifyIdentityBinding.headerBinding: VerifyIdentityBinding.Title get() = imageText
val VerifyIdentityBinding.Title.mainText: TextView get() = labelText
val VerifyIdentityBinding.detailBinding: VerifyIdentityBinding.Form get() = detailForm
val VerifyIdentityBinding.signTv: TextView get() = SignTv
val VerifyIdentityBinding.nextButton: Button get() = continueButton
val VerifyIdentityBinding.rootScroll: NestedScrollView get() = root as NestedScrollView

/** The ID type title. */
val VerifyIdentityBinding.Form.viewRef: View get() = idTypeTv
/** The ID number title and its tips icon. */
val VerifyIdentityBinding.Form.amountView: TextView get() = hkIdTv
val VerifyIdentityBinding.Form.imageTwo: ImageView get() = numberPromptIv
/** The document upload row and its title. */
val VerifyIdentityBinding.Form.secondaryView: View get() = picCl
val VerifyIdentityBinding.Form.headerView: View get() = totalView
val VerifyIdentityBinding.Form.discountView: View get() = uploadFileCl
val VerifyIdentityBinding.Form.noteView: View get() = nameDescTv
/** The contact fields. */
val VerifyIdentityBinding.Form.inputTwo: EditText get() = emailEt
val VerifyIdentityBinding.Form.inputFour: EditText get() = mobileEt
val VerifyIdentityBinding.Form.emailLl: View get() = emailEt
val VerifyIdentityBinding.Form.mobileCl: View get() = mobileEt

// MoveInAddressViewModel under the names of the continue chain (ScreenLayoutListener kind 0).
@Suppress("UNCHECKED_CAST")
var MoveInAddressViewModel.Input.items: Observable<Any>
    get() = bindIdNextClick as Observable<Any>
    set(value) { bindIdNextClick = value.map { it as AddServiceModel } }
fun MoveInAddressViewModel.start(input: MoveInAddressViewModel.Input, disposeBag: CompositeDisposable) = bind(input, disposeBag)
/** The identity check's message (an error code), for the screen's error handler. */
val MoveInAddressViewModel.Output.result: Observable<String> get() = showErrorHandler.map { it.toString() }
/** AlraVoVerifyIdScreen (kind 8) goes on to its OTP step when the view model asks for it. */
val MoveInAddressViewModel.Output.events: ErrorRelay<Any> get() = triggerAlraVoVerifyIdOtp

// AlraVoVerifyIdScreen (moveout) under the names of kind 8.
val AlraVoVerifyIdScreen.moveInRequest: MoveInRequestModel get() = userInfoService.moveInRequest
val AlraVoVerifyIdScreen.addressViewModel: MoveInAddressViewModel get() = moveInAddressViewModel
val AlraVoVerifyIdScreen.identityViewModel: MoveInAddressViewModel get() = moveInAddressViewModel
fun AlraVoVerifyIdScreen.setupViews() = updateIdTypeUi(idTypeIndex)
fun AlraVoVerifyIdScreen.bindListeners() = setValidation(true)

/** The request's ID type, none = "" (kind 0 restores it from the summary). */
fun BindVerifyIdInfoScreen.selectIdType(label: String?) = selectIdType(label ?: "")

/** The web page of ClpWebView (kind 4 resizes it above the keyboard). */
val WebViewScreenBinding.webView: android.webkit.WebView get() = wv

/** The ID number may be submitted with the move in (BindVerifyIdContinueAction / BindVerifyIdResponseHandler). */
fun app.api.UserInfoService2.setMoveInCanSubmitIdNum(canSubmit: Boolean) {
    moveInRequest.canSubmitIdNum = canSubmit
}
