package app.profile

import app.api.AccountApi
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.profile.forms.CheckResult
import app.rx.retryOnError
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

/**
 * Presenter for the contact-details edit screens. Every screen change is pushed as a whole section
 * list on state.mobilePageContent, and the Add button state is pushed on isAddMobileButtonEnabled.
 */
class ConfirmEmailPresenter (val apiService: AccountApi,
    val userInfoService: UserInfoService2,
    val router: MainRouter,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {


    /**
     * The BehaviorRelays replay their latest value to a new subscriber. errors is a PublishRelay,
     * so an error emitted before the view subscribes is not replayed.
     */
    data class Output ( val isLoading: BehaviorRelay<Boolean>,
                        val errors: PublishRelay<Throwable>,
                        val mobilePageContent : BehaviorRelay<List<Any>>,
                        val otpMobileView : BehaviorRelay<List<Any>>,
                        val isAddMobileButtonEnabled : BehaviorRelay<Boolean>,
                        val isValid : BehaviorRelay<ValidationResult>
                          )
    /**
     * Every stream defaults to Observable.empty(), so a screen passes only the streams it uses and
     * the rest complete at once in bind.
     */
    data class Input
        (
        val addMobileScreenInit: Observable<Unit> = Observable.empty(),
        val editMobileScreenInit: Observable<Unit> = Observable.empty(),
        var editLandlineScreenInit: Observable<Unit> = Observable.empty(),
        val editEmailScreenInit: Observable<Unit> = Observable.empty(),
        val otpMobileScreenInit: Observable<String> = Observable.empty(),
        var inputMobileNumber :Observable<String> = Observable.empty(),
        var submitLandline : Observable<String> = Observable.empty(),
        val checkInput :  Observable<Pair<CheckResult,String>> = Observable.empty()
    )

    /**
     * Starting values: not loading, no sections, button disabled and a default ValidationResult.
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
     * All subscriptions go into disposeBag, so disposing it detaches every input at once. Each
     * call adds a further set of subscriptions.
     */
    fun bind(input: Input, disposeBag: CompositeDisposable) {
        disposeBag.addAll(
            input.addMobileScreenInit.subscribe {
                // The add and edit mobile screens render the same list.
                addMobileSction()
            },
            input.editMobileScreenInit.subscribe {
                addMobileSction()
            },
            input.editLandlineScreenInit.subscribe {
                addLandlineSction()
            },
            input.editEmailScreenInit.subscribe {
                addEmailAddress()
            },
            input.otpMobileScreenInit.subscribe {
                addMobileOTP()
            },
            input.inputMobileNumber.subscribe(){
                 // inputMobileNumber is always checked as CheckResult.Mobile, which validateInput
                 // maps to the OTP rule.
                 state.mobilePageContent.accept(buildSectionResult(it, CheckResult.Mobile))
            },
            input.checkInput.subscribe {
                // it.first selects the check type and it.second is the text to check.
                val check = buildSectionResult(it.second,it.first)
                state.mobilePageContent.accept(check)
            },
            input.submitLandline
                .doOnNext {
                    // Each submit first redraws the landline section through the blank branch,
                    // which enables the button before validation runs.
                    state.mobilePageContent.accept(buildSectionResult("",CheckResult.Landline))
                }
                .filter { landline ->
                    return@filter validateInput(landline, CheckResult.Landline).isValid
                }
                .map { it }
                .doOnNext { activityIndicator.onNext(true) }
                .flatMap { landline ->
                    return@flatMap apiService.setCaccount(landline)
                        .doOnNext(SendAccountChangeActivityAction(this@ConfirmEmailPresenter, landline))
                }
                .doOnNext { activityIndicator.onNext(false) }
                .doOnNext { userInfoService.emailInfo[0].person.phone = it.data[0].person.phone }
                .retryOnError()
                .subscribe {
                    // Runs only for landlines that passed validateInput, after the returned phone
                    // is copied into emailInfo[0].
                    router.replaceTop(app.profile.onPersonalInfoPage())
                }
        )
    }

    /**
     * Returns the sections for a check type and updates isAddMobileButtonEnabled as a side effect.
     * emailInfo must hold at least one entry, or indexing [0] throws.
     */
    private fun buildSectionResult(phone : String, checkResult: CheckResult): MutableList<Any> {
        // isBlank treats whitespace-only input such as "  " as blank, so it shows stored values
        // and skips validation.
        if (phone.isBlank()){
            return when(checkResult) {
                CheckResult.AddMobile, CheckResult.EditMobile -> {
                    state.isAddMobileButtonEnabled.accept(false)
                    mutableListOf(
                            TitleHorizontalLineSection("Contact Number"),
                            AddMobileSection(userInfoService.emailInfo[0].person.phone),
                            ListSection(contactDetails("Contact Number",userInfoService.emailInfo[0].person.phone,"Edit"))
                    )
                }
                CheckResult.Landline -> {
                    state.isAddMobileButtonEnabled.accept(true)
                    mutableListOf(
                            TitleHorizontalLineSection("Contact Number"),
                            TextInputLabelLandlineNumber(userInfoService.emailInfo[0].person.phone,isValid = null,onFocus = this::onEditTextFocus,onFocusLost = this::onEditTextFocusLost),
                            AddMobileSection(userInfoService.emailInfo[0].person.phone, null)
                    )
                }
                CheckResult.Email -> {
                    state.isAddMobileButtonEnabled.accept(true)
                    mutableListOf(
                            TitleHorizontalLineSection("Email Address"),
                            TextInputLabelLineWithButton(userInfoService.emailInfo[0].person.email,onFocus = this::onEditTextFocus,onFocusLost = this::onEditTextFocusLost),
                            AddMobileSection(userInfoService.emailInfo[0].person.email,null)
                    )
                }
                // Both EditEmail branches leave isAddMobileButtonEnabled at its previous value.
                CheckResult.EditEmail -> {
                    mutableListOf(
                            TitleHorizontalLineSection("Email Address"),
                            AddMobileSection(userInfoService.emailInfo[0].person.email),
                            ListSection(contactDetails("Email",userInfoService.emailInfo[0].person.email))
                    )
                }
                CheckResult.Mobile -> {
                    state.isAddMobileButtonEnabled.accept(true)
                    mutableListOf(
                            TitleHorizontalLineSection("Mobile Number"),
                            BackArrowSection(),
                            MobileInputWithButton("",onFocus = this::onEditTextFocus,onFocusLost = this::onEditTextFocusLost)
                    )
                }
            }
        }
         // In the non-blank branches, AddMobile and EditMobile always disable the button.
         // Landline, Email and Mobile set it from the validation result.
         return when(checkResult) {
            // This branch differs from EditMobile only in the "Add" label.
            CheckResult.AddMobile -> {
                val phone1 = convertPhoneFormat(phone)
                state.isAddMobileButtonEnabled.accept(false)
                mutableListOf(
                    TitleHorizontalLineSection("Contact Number"),
                    AddMobileSection(userInfoService.emailInfo[0].person.phone),
                    ListSection(contactDetails("Mobile Number",phone1,"Add"))
                )
                }
            CheckResult.EditMobile -> {
                val phone1 = convertPhoneFormat(phone)
                state.isAddMobileButtonEnabled.accept(false)
                mutableListOf(
                    TitleHorizontalLineSection("Contact Number"),
                    AddMobileSection(userInfoService.emailInfo[0].person.phone),
                    ListSection(contactDetails("Mobile Number",phone1,"Edit"))
                )
                }
            // The field shows the stored phone, not the typed value; only the validation result
            // reflects the input.
            CheckResult.Landline -> {
                val validateLandline = validateInput(phone,CheckResult.Landline)
                state.isAddMobileButtonEnabled.accept(validateLandline.isValid)
                mutableListOf(
                    TitleHorizontalLineSection("Contact Number"),
                    TextInputLabelLandlineNumber(using = userInfoService.emailInfo[0].person.phone,
                        isValid = validateLandline,onFocus = this::onEditTextFocus,onFocusLost = this::onEditTextFocusLost
                               ),
                    AddMobileSection(using = userInfoService.emailInfo[0].person.phone, validateLandline)
                )
                }
            // Unlike Landline, the email field shows the typed value.
            CheckResult.Email -> {
                val validateEmail = validateInput(phone,CheckResult.Email)
                state.isAddMobileButtonEnabled.accept(validateEmail.isValid)
                mutableListOf(
                    TitleHorizontalLineSection("Email Address"),
                    TextInputLabelLineWithButton(phone , validateEmail,onFocus = this::onEditTextFocus,onFocusLost = this::onEditTextFocusLost),
                    AddMobileSection(phone , validateEmail)
                )
                }
            CheckResult.EditEmail -> {
                mutableListOf(
                    TitleHorizontalLineSection("Email Address"),
                    AddMobileSection(phone),
                    ListSection(contactDetails("Email",userInfoService.emailInfo[0].person.email))
                )
                }
            CheckResult.Mobile -> {
                val validateMobile = validateInput(phone,CheckResult.Mobile)
                state.isAddMobileButtonEnabled.accept(validateMobile.isValid)
                mutableListOf(
                    TitleHorizontalLineSection("Mobile Number"),
                    BackArrowSection(),
                    MobileInputWithButton( "", validateMobile,onFocus = this::onEditTextFocus,onFocusLost = this::onEditTextFocusLost)
                )
                }
        }

    }

    /**
     * Sets type to EditEmail and shows the stored email under the "Fill Your Email" placeholder.
     */
    private fun addEmailAddress() {
        type = CheckResult.EditEmail
        state.mobilePageContent.accept(
            mutableListOf(
                TitleHorizontalLineSection("Email Address"),
                AddMobileSection("Fill Your Email"),
                ListSection(contactDetails("Email",userInfoService.emailInfo[0].person.email))
            )
        )
    }

    private fun addMobileSction() {
        state.mobilePageContent.accept(
            mutableListOf(
                TitleHorizontalLineSection("Contact Number"),
                AddMobileSection(userInfoService.emailInfo[0].person.phone),
                ListSection(contactDetails("Contact Number",userInfoService.emailInfo[0].person.phone))
            )
        )
    }

    private fun addLandlineSction(){
    }

    /**
     * Sets type to Mobile. Only the title is shown until inputMobileNumber emits.
     */
    private fun addMobileOTP() {
        type = CheckResult.Mobile
        state.mobilePageContent.accept(
            mutableListOf(
                TitleHorizontalLineSection("Input OTP")
            )
        )
    }

    companion object {
        /**
         * AddMobile and EditMobile share the mobile rule, Mobile uses the OTP rule, and any other
         * type, such as EditEmail, only has to be non-empty.
         */
        fun validateInput(text: String, type: CheckResult): ValidationResult =
            when (type) {
                CheckResult.AddMobile,
                CheckResult.EditMobile -> text.isValidMobile(true)
                CheckResult.Email -> text.isValidEmail(true)
                CheckResult.Landline -> text.isValidLandline(true)
                CheckResult.Mobile -> text.isValidOTP()
                else -> text.isNotEmpty()
            }
    }
}
