/*
 * Packs many unrelated one-argument callbacks into a single function object: the integer action
 * picks a branch of invoke, which casts receiver and the argument to the types that branch expects
 * and then acts on them. Most branches update a screen, view model or relay and return Unit. A few
 * return a value instead, such as an Rx stream wrapped by materialize, a button type, a flag or a
 * pair of strings. Receiver and action are fixed at construction and must match; a receiver or
 * argument of another type ends in a ClassCastException.
 */
package app.net

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import app.action.MyServicesViewModel
import app.api.UserInfoService2
import app.billing.binding.LoginLandingBinding
import android.widget.ImageView
import app.dashboard.DashboardViewModel
import app.dashboard.RenewableViewModel
import app.dialog.BiometricAuthenticator
import app.cytador.EeusEquipmentViewModel
import app.login.callbacks.OpenPasswordlessHelpAction
import app.moveout.ReportFalseAction
import app.moveout.TurnOffDateRouter
import com.jakewharton.rxrelay2.BehaviorRelay as BehaviorSubject
import com.jakewharton.rxrelay2.Relay
import app.rx.applySchedulers as toSRMapThrowable
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityServiceScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen
import com.belvavex.clp_revamp.modules.fit.models.FitTrackingProgressData
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import com.belvavex.clp_revamp.modules.fit.screens.FitTrackingProgressScreen
import com.belvavex.clp_revamp.modules.home.components.ButtonView
import com.belvavex.clp_revamp.modules.home.components.GalleryCardView
import com.belvavex.clp_revamp.modules.home.components.HomeAlertView
import com.belvavex.clp_revamp.modules.home.models.GetPromptInfoResponse
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoAlreadyVerifyIdScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.models.LabelsModel
import com.belvavex.clp_revamp.modules.login.screens.ApplicationSubmitScreen
import com.belvavex.clp_revamp.modules.login.screens.CheckEmailScreen
import com.belvavex.clp_revamp.modules.login.screens.ForgotIdScreen
import com.belvavex.clp_revamp.modules.login.screens.ForgotPwdScreen
import com.belvavex.clp_revamp.modules.login.screens.HomePromptVerifyIdScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginByIdScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginIdBindMobileOrEmailScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginSelectUpdateMethodScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys.SearchProductDetailReq
import io.reactivex.Notification
import java.util.Calendar
import kotlin.jvm.internal.Lambda

/**
 * Lambda(1) gives the object an arity of one, and the function type lets it be passed wherever an
 * (Any?) -> Any? callback is taken.
 */
class ActionHandler(
    val receiver: Any,
    val action: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Returns the branch's own value where it has a return, else Unit from the end; numbers with
     * no branch of their own, such as 6, 7, 8, 13 and anything above 28, fall to the last branch.
     */
    override operator fun invoke(it: Any?): Any? {
        when(action) {
            1-> {
                receiver as BehaviorSubject<Any?>
                // The !! makes a null argument throw before it reaches the relay; being a
                // BehaviorRelay, it keeps the latest value for later subscribers.
                receiver.accept(it!!)
            }
            2-> {
                receiver as Relay<Any?>
                // Same as action 1 but for any Relay, so no replay of the latest value is implied.
                receiver.accept(it!!)
            }
            3-> {
                it as SearchProductDetailReq
                receiver as EeusEquipmentViewModel
                // materialize turns each item and the terminal error or completion into a
                // Notification, so a failed request reaches subscribers as a value rather than
                // ending the stream with an error.
                return receiver.clpService.searchProductDetail(it).toSRMapThrowable().materialize()
            }
            4-> {
                it as String
                receiver as AddElectricityServiceScreen
                // Loads the image named by the argument into the banner, showing the default
                // drawable while loading and again if loading fails.
                Glide.with(receiver).load("https://api.service.example/ts1/mobile-proxy/$it")
                    .placeholder(R.drawable.eeus_mr_default_img)
                    .error(R.drawable.eeus_mr_default_img)
                    .into(receiver.binding.ivMrDefaultImg)
            }
            5-> {
                it as String
                receiver as ElectricityServiceVerifyIdScreen
                receiver.screenErrorHandler(it)
            }
            9-> {
                it as Pair<View, String>
                receiver as FITApplicationFormScreen
                // The pair gives the anchor view first and the tip text second.
                PopupWindowHelperUtils.showTipsWindows(receiver.requireActivity(), it.first, it.second)
            }
            10-> {
                it as FitTrackingProgressData?
                if (it != null) {
                    receiver as FitTrackingProgressScreen
                    // A null result list leaves both the list and the empty view as they were; an
                    // empty one shows the empty view; a non-empty one replaces the adapter items
                    // with a copy and redraws every row.
                    it.result?.let {
                        if (it.isNotEmpty()) {
                            receiver.progressAdapter?.apply {
                                items = it.toMutableList()
                                notifyDataSetChanged()
                            }
                            receiver.binding.rlTempty.visibility = View.GONE
                            receiver.binding.rvTrackingProgress.visibility = View.VISIBLE
                        } else {
                            receiver.binding.rlTempty.visibility = View.VISIBLE
                            receiver.binding.rvTrackingProgress.visibility = View.GONE
                        }
                    }
                    // Each text is set only when its value is present, so a null keeps whatever
                    // text was shown before.
                    it.bpName?.let {
                        receiver.binding.tvBpName.text = it
                    }
                    it.supplyAddress?.let {
                        receiver.binding.tvSupplyAddress.text = it
                    }
                    it.contractAccount?.let {
                        receiver.binding.tvContractAccount.text = it
                    }
                }
            }
            11-> {
                it as Throwable?
                receiver as DashboardViewModel
                // The error argument is ignored; only the loading indicator is hidden.
                receiver.activityIndicator.hide()
            }
            12-> {
                it as Unit
                receiver as RenewableViewModel
                // Same wrapping as action 3, for the renewable info request; the Unit argument is
                // unused.
                return receiver.apiServiceV2.getRenewableInfo().toSRMapThrowable().materialize()
            }
            14 -> {
                val index = (it as Number).toInt()
                val componentsList = receiver as GalleryCardView
                // The dot follows every selection, even when no impression is sent.
                componentsList.highlightDot(index)
                // pendingItems records each index once, so the first impression is sent only once
                // per index. With no relay value, nothing is sent.
                if (!componentsList.pendingItems.contains(index)) {
                    componentsList.pendingItems.add(index)
                    componentsList.componentsRelay.value?.get(index)?.let { componentsList.rxFirstImpression.accept(it) }
                }
                // Example: with impressionDelaySeconds at 3, lastSelectedTime becomes the current
                // time plus 3000 ms, a moment in the future rather than the time of selection.
                val currentTime = Calendar.getInstance().apply {
                    add(Calendar.SECOND, componentsList.impressionDelaySeconds)
                }.timeInMillis
                componentsList.lastSelectedTime = currentTime
            }
            15 -> {
                // The intent is started from the view's context, which must be an Activity for the
                // cast to succeed.
                it as Intent
                ((receiver as HomeAlertView).context as Activity).startActivity(it)
            }
            16 -> {
                it as Unit
                receiver as ButtonView
                // The argument is ignored; the value is the button's type.
                return receiver.buttonType
            }
            17 -> {
                it as GetPromptInfoResponse?
                receiver as MyServicesViewModel
                // As in action 11, the response is ignored and only the indicator is hidden.
                receiver.activityIndicator.hide()
            }
            18 -> {
                // A null or Unit argument both just run the screen's handleNext; action 19 does
                // the same for the other screen.
                it as Unit?
                (receiver as AlraVoAlreadyVerifyIdScreen).handleNext()
            }
            19 -> {
                it as Unit?
                (receiver as AlraVoVerifyIdScreen).handleNext()
            }
            20 -> {
                it as Notification<*>
                // Only an error notification acts: the lambda given to getErrorCode passes its
                // code and message to a ReportFalseAction built on the receiver, with a null
                // message sent as an empty string. Item and completion notifications do nothing.
                it.error?.apply {
                    getErrorCode { code, msg -> ReportFalseAction(receiver as TurnOffDateRouter)(code, msg ?: "") }
                }
            }
            21 -> {
                it as EditText
                val omgCode = it.inputType
                receiver as CLPTextInput
                // The variation bits decide the state, so each call flips it. Example:
                // TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD masks to the password variation,
                // so the field becomes plain text with the eye icon; any other variation becomes a
                // password field with the hidden icon.
                if ((omgCode and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    receiver.binding.clpInput.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.icon_eye2,
                        0
                    )
                    it.inputType = InputType.TYPE_CLASS_TEXT
                    it.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // Puts the cursor back at the end of the text after the input type change; the
                    // else branch does the same.
                    it.setSelection(it.text.length)
                } else {
                    receiver.binding.clpInput.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_invisibility_btn,
                        0
                    )
                    it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    it.transformationMethod = PasswordTransformationMethod.getInstance()
                    it.setSelection(it.text.length)
                }
                // The callback hears of the toggle only after the field and icon have changed.
                receiver.callback?.onVisibilityToggled()
            }
            22 -> {
                it as Unit
                // The presenter's value must be a BiometricAuthenticator; its isAvailable result
                // is returned.
                return ((receiver as ApplicationSubmitScreen).presenter.value as BiometricAuthenticator).isAvailable()
            }
            23 -> {
                it as Unit
                receiver as CheckEmailScreen
                // Returns the source screen and username as one pair.
                return Pair(receiver.sourceScreen, receiver.username)
            }
            24 -> {
                it as Unit
                receiver as ForgotIdScreen
                // Pairs the entered text with this screen's simple name, the name CheckEmailScreen
                // and ForgotIdResponseHandler compare.
                return Pair(receiver.binding.inputField.textField.text.toString(), ForgotIdScreen::class.java.simpleName)
            }
            25 -> {
                it as Unit
                receiver as ForgotPwdScreen
                // Pairs the entered text with this screen's fully qualified class name, which
                // includes the package.
                return Pair(receiver.binding.inputField.textField.text.toString(), ForgotPwdScreen::class.java.name)
            }
            26 -> {
                it as IdentityStatusData
                receiver as HomePromptVerifyIdScreen
                // Stores the status, clears the screen state, binds the new status, then ends
                // loading, in that order.
                receiver.identityStatus = it
                receiver.resetState()
                receiver.bindIdentityStatus(it)
                receiver.setLoading(false)
            }
            27 -> {
                // The message is handed as is to the screen's error handler.
                val message = it as String
                (receiver as LoginByIdScreen).screenErrorHandler(message)
            }
            28 -> {
                it as LabelsModel?
                receiver as LoginIdBindMobileOrEmailScreen
                (receiver.sharedModel.value as UserInfoService2).labelsModel =it
                // Each label falls back in two steps: a null model, item or field becomes an empty
                // string, and an empty string is replaced by the localized default, so even a null
                // argument shows text.
                receiver.binding.emailLabel.bind(it?.item?.passwordlessloginexperience.let { it ?: "" }.let { it.ifEmpty { LanguageStrings.getString(2131759134) } })
                receiver.binding.chooseHelpDesc.bind(it?.item?.passwordlessloginchoose.let { it ?: "" }.let { it.ifEmpty { LanguageStrings.getString(2131759127) } })
                receiver.binding.resetHint.text = it?.item?.passwordlesslogindescription.let { it ?: "" }.let { it.ifEmpty { LanguageStrings.getString(2131759130) } }
                // The help text becomes a link that runs the passwordless help action for this
                // screen.
                receiver.binding.needHelpText.applyDefaultHyperLink(OpenPasswordlessHelpAction(receiver))
            }
            else -> {
                it as LabelsModel?
                receiver as LoginSelectUpdateMethodScreen
                // Stores the labels on the shared model before the header is bound from them; a
                // null model is passed through unchanged.
                receiver.sharedModel.labelsModel = it
                receiver.bindHeader(it)
            }
        }
        return Unit
    }
}

// API and view-model members under the names this hub calls.
private fun api.ApiService.searchProductDetail(request: SearchProductDetailReq) = searchEeusProductDetail(request)
/**
 * Maps getRenewableInfo, used by action 12, onto getFitCaList.
 */
private fun api.ApiService.getRenewableInfo() = getFitCaList()
/**
 * Maps clpService, used by action 3, onto clpServiceV2.
 */
private val EeusEquipmentViewModel.clpService get() = clpServiceV2

// AddElectricityServiceScreen's banner image: the third view of its LoginLandingBinding.
private val LoginLandingBinding.ivMrDefaultImg: ImageView get() = bookPicture as ImageView
