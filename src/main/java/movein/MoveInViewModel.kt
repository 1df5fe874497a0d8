package movein

import api.ApiService
import app.api.UserInfoService2
import app.token.TokenService
import app.dorrinor.ViewModelDispatcher
import app.movein.ui.MoveInHelper
import app.login.flow.MoveInAddressViewModel
import app.common.language.LanguageManager
import app.subscriptions.ProgressOverlay
import app.profile.PersonalInfoViewModel
import app.relay.ErrorRelay
import app.relay.ValueRelay
import app.navigation.MainRouter
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import androidx.fragment.app.FragmentActivity
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.google.android.gms.internal.measurement.r2_2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date

class MoveInViewModel(val router: MainRouter,
                      val activityIndicator: ProgressOverlay,
                      tokenService: TokenService,
                      val clpServiceV2: ApiService,
                      val userInfoServiceV2: UserInfoService2,
                      personalInfoViewModel: PersonalInfoViewModel,
                      val verifyIdentityViewModel: MoveInAddressViewModel,
                      languageManager: LanguageManager
) : ViewModelDispatcher() {


    /**
     * The argument order must match the Output constructor: 20 relays, with ErrorRelay and
     * ValueRelay at the positions its parameters declare.
     */
    val output = Output(
            ErrorRelay.create(), ValueRelay.create(), ErrorRelay.create(), ValueRelay.create(),
            ErrorRelay.create(), ValueRelay.create(), ValueRelay.create(), ErrorRelay.create(),
            ErrorRelay.create(), ErrorRelay.create(), ErrorRelay.create(), ValueRelay.create(),
            ValueRelay.create(), ErrorRelay.create(), ValueRelay.create(), ValueRelay.create(),
            ValueRelay.create(), ValueRelay.create(), ErrorRelay.create(), ValueRelay.create()
    )

    fun checkMoveInDate(body: Bodys.CheckMoveInDateReq, disposeBag: CompositeDisposable) {
        val subscribe =
                Observable.just("").doOnNext {
                            moveInToggleLoadingHandler.toggleLoading(activityIndicator, true)
                        }.flatMap { clpServiceV2.checkMoveInDate(body) }.doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }.doOnNext {
                    // The loader is hidden before the outputs fire, and checkDateStatus is emitted
                    // before date.
                    output.checkDateStatus.accept(Unit)
                }.doOnError {
                    output.showErrorHandler.accept(it.message.orEmpty())
                }.applySchedulers().subscribeBy(onNext = { output.date.accept(Unit) })

        subscribe.addTo(disposeBag)
    }

    fun updateAddressV2(body: Bodys.AddressReqBodyV2, disposeBag: CompositeDisposable) {
        val subscribe =
                Observable.just("").doOnNext {
                            moveInToggleLoadingHandler.toggleLoading(activityIndicator, true)
                        }.flatMap { clpServiceV2.updateAddressV2(body) }
                        .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                        .doOnNext { output.addressList.accept(Unit) }
                        .doOnError { output.errors.accept(Unit) }
                        .applySchedulers()
                        .subscribeBy(onNext = { output.searchResultList.accept(body.toString()) })

        subscribe.addTo(disposeBag)
    }

    fun fetchPremiseInfo(premiseNo: String, disposeBag: CompositeDisposable) {
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap { clpServiceV2.getPremiseInfo(premiseNo) }
                .doOnNext { output.connectionId.accept(it.toString()) }
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .applySchedulers().subscribeBy(onNext = { output.floorList.accept(it.toString()) }).addTo(disposeBag)
    }

    fun fetchAddressByPremise(premiseNo: String, disposeBag: CompositeDisposable, call: (Any?) -> Unit) {
        Observable.just("")
                .doOnNext {
                    moveInToggleLoadingHandler.toggleLoading(activityIndicator, true)
                }
                .flatMap { clpServiceV2.getAddressByPremise(premiseNo) }.doOnNext {
                    moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .doOnError { output.errors.accept(Unit) }
                .applySchedulers().subscribeBy(onNext = { call(it) }).addTo(disposeBag)
    }

    // Runs without applySchedulers
    fun fetchProfile(disposeBag: CompositeDisposable) {
        // The profile is loaded first, then premise info for the stored premiseNo, using "" when
        // it is null. doFinally hides the loader on completion, error or disposal.
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap { userInfoServiceV2.getProfile() }
                .doOnError { output.errors.accept(Unit) }.doFinally { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .subscribeBy(onNext = {
                    fetchPremiseInfo(userInfoServiceV2.moveInRequest.premiseNo.orEmpty(), disposeBag)
                }).addTo(disposeBag)
    }

    /**
     * updateReferenceId is emitted before the callback receives the same result.
     */
    fun fetchReferenceStatus(referenceId: String, disposeBag: CompositeDisposable, callBack: (Any?) -> Unit) {
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap { clpServiceV2.getReferenceStatus(referenceId) }
                .doOnNext { output.updateReferenceId.accept(it.toString()) }
                .doFinally { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .applySchedulers().subscribe { callBack(it) }.addTo(disposeBag)
    }

    fun setInactiveConsumptionDate(currentTime: Long, isSpecifyDate: Boolean) {
        val moveInRequest = userInfoServiceV2.moveInRequest
        moveInRequest.inactiveConsumption = true
        // inactiveConsumptionChange and acceptLastRead are always opposite. Specifying a date
        // accepts the last read, and not specifying one goes to the document upload.
        moveInRequest.inactiveConsumptionChange = !isSpecifyDate
        moveInRequest.acceptLastRead = isSpecifyDate

        if (isSpecifyDate) {
            // Move-in date is the day after the given time
            moveInRequest.miDate = (currentTime + 86400000).toString()
            moveInRequest.miFirstDate = "Y"
            userInfoServiceV2.moveInRequest = moveInRequest

            if (moveInRequest.isFromSummary == true) {
                moveInRequest.isFromSummary = false
                userInfoServiceV2.moveInRequest = moveInRequest
                router.navigateTo(MainRoute.SetYourPreferences(
                        moveInRequest.powerType?.takeIf { it.isNotEmpty() }?.run {
                            moveInRequest.powerType.toString()
                        } ?: "Normal"
                ))
            } else {
                router.navigateTo(MainRoute.SetYourPreferences("InactiveConsumption"))
            }
        } else {
            userInfoServiceV2.moveInRequest = moveInRequest
            router.navigateTo(MainRoute.MiUploadFile("InactiveConsumptionChange", "MoveAddressScreen"))
        }
    }

    /**
     * isNrt decides which of the two inactive consumption flags is set, and they are always
     * opposite. noAmi is always set to true on this path.
     */
    fun handleInactiveConsumptionChange(isSpecifyDate: Boolean, currentTime: Long, fragmentActivity: FragmentActivity, isNrt: Boolean) {
        val moveInRequest = userInfoServiceV2.moveInRequest
        moveInRequest.inactiveConsumptionChange = !isSpecifyDate
        moveInRequest.acceptLastRead = isSpecifyDate
        moveInRequest.inactiveConsumptionThan = isNrt
        moveInRequest.inactiveConsumption = !isNrt
        moveInRequest.noAmi = true

        if (isSpecifyDate) {
            // Move-in date is the day after the given time
            moveInRequest.miDate = (currentTime + 86400000).toString()
            moveInRequest.miFirstDate = "Y"
            // Choosing a date drops the second document and marks the SPA as not uploaded.
            moveInRequest.docUrl2 = null
            moveInRequest.uploadSPA = "N"
            userInfoServiceV2.moveInRequest = moveInRequest

            // isFromSummary is cleared after the request was stored above.
            if (MoveInHelper.isPendingUpload(moveInRequest)) {
                moveInRequest.isFromSummary = null
                router.navigateTo(MainRoute.MoveInSummary(moveInRequest.moveInPendingType ?: "Normal"))
            } else {
                // This is true only with at least two edge codes, which guarantees that index 1
                // exists for the dialog below. A null list counts as false.
                val hasEdgeCodes = userInfoServiceV2.moveInRequest.edgeCaseCode?.size?.let { it > 1 } ?: false
                // `!= false` lets a null isSelectSameAddressAfterEdit through as well as true.
                if (!hasEdgeCodes || moveInRequest.isSelectSameAddressAfterEdit != false ||
                        (isClientLinkAny(moveInRequest) &&
                                moveInRequest.isFromClientEditAddress == false)
                ) {
                    if (moveInRequest.isFromSummary == true) {
                        moveInRequest.isFromSummary = false

                        if (moveInRequest.isEditMoveInDetail == true) {
                            router.navigateTo(MainRoute.SetYourPreferences(
                                    moveInRequest.powerType?.takeIf { it.isNotEmpty() }?.run {
                                        moveInRequest.powerType.toString()
                                    } ?: "Normal"
                            ))
                        } else {
                            router.navigateTo(MainRoute.MoveInSummary(
                                    moveInRequest.powerType?.takeIf { it.isNotEmpty() }?.run {
                                        moveInRequest.powerType.toString()
                                    } ?: "Normal"
                            ))
                        }
                    } else if (isNrt.not() && userInfoServiceV2.isNrtTrade()) {
                        router.navigateTo(MainRoute.NRTTradeClazz(moveInRequest.powerType.orEmpty()))
                    } else {
                        router.navigateTo(MainRoute.SetYourPreferences("InactiveConsumption"))
                    }
                } else {
                    // This is reached only when hasEdgeCodes holds, so the second edge code is
                    // shown. 0 is used only if the list has since become null.
                    MoveInHelper.showEdgeCodeDialog(userInfoServiceV2.moveInRequest.edgeCaseCode?.get(1) ?: 0, fragmentActivity, router, false)
                }
            }
        } else {
            // powerType is overwritten only for non-NRT requests. NRT requests keep their existing
            // type.
            if (!isNrt) moveInRequest.powerType = "InactiveConsumptionChange"

            userInfoServiceV2.moveInRequest = moveInRequest
            router.navigateTo(MainRoute.MiUploadFile("InactiveConsumptionChange", "MoveAddressScreen"))
        }
    }

    fun submitMoveInWithType(
            systemCd: String?,
            ekycReferenceId: String?,
            noMobileIdReason: String?,
            otpType: String,
            lastFragmentName: String,
            disposeBag: CompositeDisposable
    ) {
        // This forwards all arguments unchanged.
        submitMoveInRequest(
                systemCd,
                ekycReferenceId,
                noMobileIdReason,
                otpType,
                lastFragmentName,
                disposeBag
        )
    }

    fun onPowerTypeSelected(moveAddress: MoveAddress,
                            powerType: String,
                            disposeBag: CompositeDisposable) {
        // This must run first. It overwrites powerType and premiseNo and may reset isFromSummary,
        // and the routing below reads the updated request.
        fillMoveInRequest(moveAddress, powerType)
        val moveInRequest = userInfoServiceV2.moveInRequest

        // These types are checked before every other branch, so "InactiveConsumptionChange" never
        // reaches the InactiveConsumption branch below.
        val shouldUpload = powerType == "AmountBetween2000And3000" ||
                powerType == "Amount3000" ||
                powerType == "Disconnected155DaysAndGreater3500" ||
                powerType == "ForcedMoveOut" ||
                powerType == "InactiveConsumptionChange"
        when {
            shouldUpload -> {
                router.navigateTo(MainRoute.MiUploadFile(powerType, "MoveAddressScreen"))
            }
            powerType == "Disconnected155DaysAndLessThan3500" ||
                    powerType == "NoMeter" -> {
                router.navigateTo(MainRoute.NewMeterOrRECInformation(powerType))
            }
            powerType == "InactiveConsumption" -> {
                when {
                    isClientLinkAny(moveInRequest) -> {
                        router.navigateTo(MainRoute.ConfirmAddress(true))
                    }
                    // Agent flows reload the profile and premise info instead of navigating here.
                    moveInRequest.flowType == "agent" -> {
                        fetchProfile(disposeBag)
                    }
                    moveInRequest.isFromSummary == true -> {
                        if (userInfoServiceV2.isNrtTrade()) {
                            router.navigateTo(MainRoute.NRTTradeClazz(powerType))
                        } else {
                            moveInRequest.isFromSummary = false

                            if (moveInRequest.isEditMoveInDetail == true) {
                                moveInRequest.isEditMoveInDetail = false
                                router.navigateTo(MainRoute.SetYourPreferences(powerType))
                            } else {
                                router.navigateTo(MainRoute.MoveInSummary(powerType))
                            }
                        }
                    }
                    else -> {
                        if (userInfoServiceV2.isNrtTrade()) {
                            router.navigateTo(MainRoute.NRTTradeClazz(powerType))
                        } else {
                            router.navigateTo(MainRoute.SetYourPreferences(powerType))
                        }
                    }
                }
            }
            else -> {
                when {
                    isClientLinkAny(moveInRequest) -> {
                        router.navigateTo(MainRoute.ConfirmAddress(true))
                    }
                    moveInRequest.flowType == "agent" -> {
                        fetchProfile(disposeBag)
                    }
                    userInfoServiceV2.isNrtTrade() -> {
                        router.navigateTo(MainRoute.NRTTradeClazz(powerType))
                    }
                    // Branch order matters here. A home move that does not defer uploads goes to
                    // the turn-on date. Deferring without permission goes to preferences, and
                    // everything else goes to the turn-on date.
                    moveInRequest.uploadLater != "Y"
                            && moveInRequest.moveFlowType == "MOVE_FLOW_HOME_MOVE" -> {
                        router.navigateTo(MainRoute.TurnOnDate())
                    }
                    !userInfoServiceV2.isUploadLaterAllowed() &&
                            moveInRequest.uploadLater == "Y" -> {
                        router.navigateTo(MainRoute.SetYourPreferences(powerType))
                    }
                    else -> {
                        router.navigateTo(MainRoute.TurnOnDate())
                    }
                }
            }
        }
    }

    /**
     * true submits the history update. false reloads the profile and premise info.
     */
    fun onSubmitClick(pair: Pair<Boolean, MoveInHistoryUpdateModel>, disposeBag: CompositeDisposable) {
        if (pair.first) {
            submitMoveInHistory(
                    "MoveInSummaryScreen",
                    pair.second,
                    disposeBag
            )
        } else {
            fetchProfile(disposeBag)
        }
    }

    fun fillMoveInRequest(moveAddress: MoveAddress, powerType: String) {
        userInfoServiceV2.moveInRequest.run {
            // Only the two amount types require an SPA upload.
            val uploadStatus = when (powerType) {
                "AmountBetween2000And3000",
                "Amount3000" -> "Y"
                else -> "N"
            }

            this.powerType = powerType
            // This is computed before premiseNo is overwritten below. Moving that assignment above
            // this line would make every selection count as the same address. It is true only when
            // an earlier non-empty premiseNo exists and matches the chosen one.
            isSelectSameAddressAfterEdit = premiseNo.isNullOrEmpty().not()
                    && moveAddress.premiseNo == premiseNo
            // A different address invalidates earlier uploaded files and the noAmi flag.
            if (isSelectSameAddressAfterEdit == false) {
                tempFileList = null
                noAmi = false
            }
            // A summary return is kept only when the same address was re-selected. A new address
            // sends the user through the full flow.
            if (isFromSummary == true) {
                isFromSummary = isSelectSameAddressAfterEdit
            }

            premiseNo = moveAddress.premiseNo

            salutation = userInfoServiceV2.profileData?.prefix.toString()
            engName = hkName?.takeIf { it.isNotEmpty() }
                    ?: userInfoServiceV2.profileData?.firstName.toString()

            // Email and mobile are filled from the profile only when empty, so values the user
            // already entered survive.
            if (email.isNullOrEmpty()) {
                email = userInfoServiceV2.defaultEmail()
            }
            if (mobile.isNullOrEmpty()) {
                mobile = ClpUtils.formatPhoneNumber(userInfoServiceV2.phoneNumber())
            }

            connectionObjectID = moveAddress.connectionId
            miFloor = moveAddress.floor
            miUnit = moveAddress.unit
            miStreet = moveAddress.miStrict

            strErg2 = moveAddress.searchFields
            district = moveAddress.district
            districtTitle = moveAddress.districtTitle
            housingType = moveAddress.housingType
            uploadSPA = uploadStatus
            uploadSPALater = "N"
            addressList = moveAddress.addressList
            addressCurrPage = moveAddress.addressCurrPage
            searchWord = moveAddress.unitModelList
            address = moveAddress.miStrict
            manuallyInput = false

            // The edited request is written back so later reads see these fields.
            userInfoServiceV2.moveInRequest = this
        }
    }

    fun submitMoveInRequest(systemCd: String?, ekycReferenceId: String?, noMobileIdReason: String?, otpType: String, lastFragmentName: String, disposeBag: CompositeDisposable) {
        // The profile-mobile type requests an email OTP instead of submitting the move-in. Both
        // paths route the same way afterwards.
        if (otpType == "PROFILE_MOBILE") {
            Observable.just(Unit)
                    .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                    .flatMap { clpServiceV2.requestEmailOtp(systemCd) }
                    .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                    .doOnNext { output.requestEmailOtp.accept(otpType) }
                    .applySchedulers()
                    .subscribeBy(onNext = { routeAfterProfileCheck(this, lastFragmentName, otpType) })
                    .addTo(disposeBag)

        } else {
            Observable.just(Unit)
                    .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                    .flatMap { clpServiceV2.submitMoveIn(noMobileIdReason) }
                    .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                    .doOnNext { output.submitReferenceId.accept(it.toString()) }
                    .applySchedulers()
                    .subscribeBy(onNext = { routeAfterProfileCheck(this, lastFragmentName, otpType) })
                    .addTo(disposeBag)
        }
    }

    fun submitMoveInHistory(fragmentName: String, model: MoveInHistoryUpdateModel, disposeBag: CompositeDisposable) {
        val miDate = if (model.miDate.isNotEmpty())
            // miDate is an epoch-millisecond string, as written by the inactive consumption
            // setters. A non-numeric value throws from toLong before any request starts, and an
            // empty one is sent as "".
            DateUtils.dateToString(Date(model.miDate.toLong()), "yyyyMMdd")
        else ""
        val updateHistoryReq = with(model) {
            Bodys.MoveInUpdateHistoryBody(engName, miDate, hkid, docUrl2, docUrl1, txnNum, ciamId)
        }
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap { clpServiceV2.updateMoveInHistory(updateHistoryReq) }
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .doOnNext { output.submitReferenceId.accept(fragmentName) }
                .applySchedulers()
                .subscribeBy(onNext = { output.updateReferenceId.accept(model.txnNum.toString()) })
                .addTo(disposeBag)
    }
    companion object{
        /**
         * This is static and takes the view model explicitly so Java callers can reach it without
         * an instance.
         */
        @JvmStatic
        fun routeAfterProfileCheck(
                viewModel: MoveInViewModel,
                fragmentName: String,
                submitType: String
        ) {
            // A pending summary return wins over the verification state. Profile-update screens
            // skip move-in routing entirely.
            when {
                fragmentName.contains("UpdateProfileScreen") -> {
                    r2_2.t(null, 1, null, viewModel.router)
                }
                else -> {
                    viewModel.userInfoServiceV2.moveInRequest.run {
                        when {
                            isFromSummary == true -> {
                                // Home-move flows return to the combined move-out/move-in summary.
                                // Others return to the move-in summary keyed by powerType, with
                                // "Normal" when it is empty.
                                val destination = when (moveFlowType) {
                                    "MOVE_FLOW_HOME_MOVE" -> {
                                        MainRoute.MoveOutMoveInSummary()
                                    }
                                    else -> {
                                        MainRoute.MoveInSummary(
                                                powerType?.takeIf { it.isNotEmpty() }
                                                        ?: "Normal"
                                        )
                                    }
                                }
                                viewModel.router.navigateTo(destination)
                            }
                            // Neither e-mail nor phone ID is verified
                            viewModel.userInfoServiceV2.profileData?.run {
                                emailVerified == false && phoneIdVerified == false
                            } == true -> {
                                when {
                                    submitType == "PROFILE_MOBILE" -> {
                                        // Inside this branch `this` is the move-in request, not
                                        // profileData, because the profileData run block ends with
                                        // the condition. So the phoneIdVerified flag is set on the
                                        // request and then stored back.
                                        this.phoneIdVerified = true
                                        viewModel.userInfoServiceV2.moveInRequest = this
                                        viewModel.output.requestEmailOtp.accept(submitType)
                                    }
                                    isClientLinkAny(viewModel.userInfoServiceV2.moveInRequest) -> {
                                        viewModel.router.navigateTo(MainRoute.ConfirmAddress())
                                    }
                                    else -> {
                                        viewModel.router.navigateTo(MainRoute.SelectAddressSuper())
                                    }
                                }
                            }
                            else -> {
                                if (submitType == "PROFILE_MOBILE") {
                                    this.phoneIdVerified = true
                                    viewModel.userInfoServiceV2.moveInRequest = this
                                }
                                // A request counts as pending whenever moveInPendingType is
                                // non-empty.
                                val isPendingUpload = moveInPendingType.isNullOrEmpty().not()
                                when {
                                    // A pending request goes straight to the summary when a
                                    // required SPA document is still missing or a move-in date is
                                    // already set.
                                    isPendingUpload &&
                                            ((docUrl2.isNullOrEmpty() && uploadSPA == "Y") ||
                                                    miDate.isNullOrEmpty().not()) -> {
                                        viewModel.router.navigateTo(
                                                MainRoute.MoveInSummary(
                                                        this.moveInPendingType.toString()
                                                )
                                        )
                                    }
                                    isPendingUpload -> {
                                        val pendingType = this.moveInPendingType
                                        // Pending ID or document uploads flagged with the inactive
                                        // consumption edge code revisit that step first. Any other
                                        // pending case resumes at the turn-on date.
                                        if ((pendingType == "PendingDocUpload" ||
                                                        pendingType == "PendingIdUpload" ||
                                                        pendingType == "PendingIdAlreadyUpload") &&
                                                this.edgeCaseCode.orEmpty().contains(
                                                        ErrorCode.MoveInInactiveConsumption
                                                )
                                        ) {
                                            viewModel.router.navigateTo(MainRoute.InactiveConsumptionPre())
                                        } else {
                                            viewModel.router.navigateTo(MainRoute.TurnOnDate())
                                        }
                                    }
                                    isClientLinkAny(viewModel.userInfoServiceV2.moveInRequest) -> {
                                        viewModel.router.navigateTo(MainRoute.ConfirmAddress())
                                    }
                                    else -> viewModel.router.navigateTo(MainRoute.SelectAddressSuper())
                                }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun isClientLinkAny(model: MoveInRequestModel): Boolean =
                model.isClientLink == true || model.isClientLinkNrt == true
    }
    data class Output(
    val errors: ErrorRelay<Unit>,
    val showErrorHandler: ValueRelay<String>,
    val districtList: ErrorRelay<Unit>,
    val searchResultList: ValueRelay<String>,
    val addressList: ErrorRelay<Unit>,
    val submitReferenceId: ValueRelay<String>,
    val updateReferenceId: ValueRelay<String>,
    val checkDateStatus: ErrorRelay<Unit>,
    val date: ErrorRelay<Unit>,
    val lastMoveOutDate: ErrorRelay<Unit>,
    val moveOutDate: ErrorRelay<Unit>,
    val floorList: ValueRelay<String>,
    val connectionId: ValueRelay<String>,
    val requestEmailOtp: ErrorRelay<String>,
    val edgeCodeAction: ValueRelay<String>,
    val searchFloorData: ValueRelay<String>,
    val addressListTotalCount: ValueRelay<String>,
    val floorListV2: ValueRelay<String>,
    val reSendOtpResult: ErrorRelay<Unit>,
	val districtTooltipsContent: ValueRelay<String>
    )

    data class Input(
            var moveInEditProfileDetailClick : Observable<Pair<Boolean, String>> = Observable.empty(),
            var moveInEditMoveInDetailClick: Observable<Unit> = Observable.empty(),
            var moveInEditUploadDocClick: Observable<Unit> = Observable.empty(),
            var moveInEditPreferenceClick: Observable<String> = Observable.empty(),
            val moveInSubmitBtnClick: Observable<Pair<Boolean, MoveInHistoryUpdateModel>> = Observable.empty()
    )

}
