/*
 * Runs the contact-details edit screens by subscribing one handler per screen-init, typing or
 * submit stream and sharing the state relays the screen reads. Each handler gets this presenter,
 * so handlers read its services and write its relays. A landline submission that passes the
 * validator shows the progress overlay. Each result notification then goes to the error handler,
 * and a ResponseBody result goes to the navigator. validateInput chooses the check rule from the
 * CheckResult type.
 */
package app.profile

import app.api.AccountApi
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.profile.forms.CheckResult
import io.reactivex.Notification
import okhttp3.ResponseBody
import com.belvavex.clp_revamp.modules.services.api.Bodys
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.utils.ValidationResult
import com.belvavex.clp_revamp.modules.common.utils.isNotEmpty
import com.belvavex.clp_revamp.modules.common.utils.isValidEmail
import com.belvavex.clp_revamp.modules.common.utils.isValidLandline
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.common.utils.isValidOTP
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ConfirmEmailPresenter (val apiService: AccountApi,
    val userInfoService: UserInfoService2,
    val router: MainRouter,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {


    /**
     * The BehaviorRelay fields replay their latest value to each new subscriber. errors is a
     * PublishRelay, so an error accepted before the screen subscribes is not seen.
     */
    data class Output ( val isLoading: BehaviorRelay<Boolean>,
                        val errors: PublishRelay<Throwable>,
                        val mobilePageContent : BehaviorRelay<List<Any>>,
                        val otpMobileView : BehaviorRelay<List<Any>>,
                        val isAddMobileButtonEnabled : BehaviorRelay<Boolean>,
                        val isValid : BehaviorRelay<ValidationResult>
                          ) {
        // The names the screen and the handlers use: the section list, the Add button state
        // (also whether the typed text is non-empty) and the last check result.
        val components get() = mobilePageContent
        /**
         * Each alias getter returns the same relay instance, so a value accepted through any alias
         * reaches subscribers of all of them.
         */
        val sections get() = mobilePageContent
        val sectionComponents get() = mobilePageContent
        val sectionList get() = mobilePageContent
        val mobileClicks get() = isAddMobileButtonEnabled
        val isNotEmpty get() = isAddMobileButtonEnabled
        val mobileEvents get() = isValid
        val landlineCheckResult get() = isValid
        val validationResults get() = isValid
        val error get() = errors
    }
    /**
     * A stream left at its empty default emits nothing, so its subscription does no work. bind
     * reads the var fields once, when it runs.
     */
    data class Input
        (
        val addMobileScreenInit: Observable<Unit> = Observable.empty(),
        val editMobileScreenInit: Observable<Unit> = Observable.empty(),
        var editLandlineScreenInit: Observable<Unit> = Observable.empty(),
        val editEmailScreenInit: Observable<Unit> = Observable.empty(),
        val otpMobileScreenInit: Observable<String> = Observable.empty(),
        var inputMobileNumber :Observable<Any?> = Observable.empty(),
        var submitLandline : Observable<Any?> = Observable.empty(),
        val checkInput :  Observable<Pair<CheckResult,String>> = Observable.empty()
    )

    /**
     * Starts not loading, with empty section and OTP lists, the Add button disabled and a default
     * ValidationResult.
     */
    val state = Output(
        BehaviorRelay.createDefault(false),
        PublishRelay.create<Throwable>(),
        BehaviorRelay.createDefault(emptyList<Any>()),
        BehaviorRelay.createDefault(emptyList<Any>()),
        BehaviorRelay.createDefault(false),
        BehaviorRelay.createDefault(ValidationResult())
    )

    var type: CheckResult = CheckResult.AddMobile

    /**
     * Every subscription goes into disposeBag, so clearing the bag stops them all. A second call
     * adds a second set of subscriptions.
     */
    fun bind(input: Input, disposeBag: CompositeDisposable) {
        // inputMobileNumber and submitLandline must emit Strings, because cast fails the stream on
        // any other item. A submitted text that fails LandlineValidator is dropped before the
        // overlay is acquired. The overlay is released only for items that are not onNext
        // notifications, such as a completion or error notification.
        disposeBag.addAll(
            input.addMobileScreenInit.subscribe(ShowAddMobileSectionLambda(this)),
            input.editMobileScreenInit.subscribe(AddMobileItemHandler(this)),
            input.editLandlineScreenInit.subscribe(ShowAddMobileSectionCodeLambda(this)),
            input.editEmailScreenInit.subscribe(AddMobileSectionLambda(this)),
            input.otpMobileScreenInit.subscribe(MobileNumberAdder(this)),
            // Every typed landline publishes its check result and the Add button state.
            input.inputMobileNumber.cast(String::class.java).subscribe(LandlineEditHandler(this)),
            input.inputMobileNumber.cast(String::class.java).map(LandlineValidator(this)).subscribe(state.isAddMobileButtonEnabled),
            input.checkInput.subscribe(BuildSectionResultLambda(this)),
            input.submitLandline.cast(String::class.java)
                .filter(LandlineValidator(this))
                .doOnNext { activityIndicator.acquire() }
                .flatMap(UpdateLandlineHandler(this))
                .doOnNext { if ((it as? Notification<*>)?.isOnNext != true) activityIndicator.release() }
                .subscribe { notification ->
                    @Suppress("UNCHECKED_CAST")
                    val result = notification as Notification<Any?>
                    // Every notification reaches the error handler. Only an onNext value that is a
                    // ResponseBody reaches the navigator, because error and completion
                    // notifications carry a null value.
                    ErrorForwardHandler(this).invoke(result)
                    (result.value as? ResponseBody)?.let(PersonalInfoNavigator(this))
                }
        )
    }

    /**
     * AddMobile and EditMobile share the mobile rule, Otp uses the OTP rule, and any other
     * type, such as EditEmail, only has to be non-empty.
     */
    fun validateInput(text: String, type: CheckResult): ValidationResult = Companion.validateInput(text, type)

    companion object {
        // Being in the companion lets callers check text without a presenter instance.
        fun validateInput(text: String, type: CheckResult): ValidationResult =
            when (type) {
                CheckResult.AddMobile,
                CheckResult.EditMobile -> isValidMobile(text, true)
                // EditEmail and EditLandline each get their own rule. Only types not listed here
                // fall through to the non-empty check.
                CheckResult.EditEmail -> isValidEmail(text, true)
                CheckResult.EditLandline -> isValidLandline(text, true)
                CheckResult.Otp -> isValidOTP(text)
                else -> isNotEmpty(text)
            }
    }
}

// The landline goes into the account information (telephone only).
internal fun AccountApi.updateInfo(body: Bodys.UpdateInfo): Observable<ResponseBody> = updateAccountInfo(body)
