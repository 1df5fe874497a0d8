/*
 * Runs the move-in application flow. It calls the API for address search, floors, premise checks,
 * dates, profile, one-time codes and the final submission, and picks the next screen from the
 * state of one shared move-in request. Each network method starts an Rx chain from a dummy item,
 * so the progress overlay is acquired at subscription and released once the response or error
 * arrives. The result then goes to a relay of Output or to a handler object built with this view
 * model. The request itself is held by the user info service: each request property here reads
 * that one model, and the writable ones store into it, so the routing methods change it, write it
 * back, then navigate. Subscriptions go into the CompositeDisposable the caller passes, so they
 * last as long as the caller's bag.
 */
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
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.belvavex.clp_revamp.modules.movein.models.MoveInDateResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import com.jakewharton.rxrelay2.PublishRelay
import com.belvavex.clp_revamp.modules.movein.models.AddressInfoListModel
import com.belvavex.clp_revamp.modules.movein.models.DistrictTooltipsContentResponse
import com.belvavex.clp_revamp.modules.movein.models.GeolocationResultList
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.movein.models.MoveInSearchFloorData
import com.belvavex.clp_revamp.modules.movein.models.PremiseListModel
import movein.flow.AddressListHandler
import movein.flow.FloorPremiseListHandler
import movein.flow.ValidatePremiseHandler
import movein.flow.MoveAddress
import movein.flow.MoveInSubmitHandler
import movein.flow.MoveInSubmitHandler3
import movein.flow.MobileOtpVerifyHandler
import movein.flow.EmailOtpVerifyHandler

/**
 * Only the router, the overlay, the API service, the user info service and the identity view model
 * are kept as properties. routeAfterProfileCheck reaches the router, the user info service and
 * output through the instance passed to it.
 */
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
     * The twenty relays are passed by position, so each create call must match the relay type of
     * the Output parameter in the same place. Moving a parameter in Output means moving the
     * matching create call here too. The PublishRelays declared in Output's body are created along
     * with it.
     */
    val output = Output(
            ErrorRelay.create(), ValueRelay.create(), ErrorRelay.create(), ValueRelay.create(),
            ErrorRelay.create(), ValueRelay.create(), ValueRelay.create(), ErrorRelay.create(),
            ErrorRelay.create(), ErrorRelay.create(), ErrorRelay.create(), ValueRelay.create(),
            ValueRelay.create(), ErrorRelay.create(), ValueRelay.create(), ValueRelay.create(),
            ValueRelay.create(), ValueRelay.create(), ErrorRelay.create(), ValueRelay.create()
    )

    /** The other name of [output] that some screens and handlers use. */
    val outputs get() = output
    /** The move-in request in progress (VerifyLaterScreen). */
    val requestModel: MoveInRequestModel get() = userInfoServiceV2.moveInRequest
    /**
     * Returns the same service object as userInfoServiceV2.
     */
    val userInfoService: UserInfoService2 get() = userInfoServiceV2

    /** The request being filled in, kept in the user info service. */
    var moveInRequestModel: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
        set(value) { userInfoServiceV2.moveInRequest = value }
    /**
     * Uses the same backing model as moveInRequestModel and request. Writing through any of the
     * three replaces the model stored in the user info service, so all three, and requestModel,
     * then read the new value.
     */
    var moveInRequest: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
        set(value) { userInfoServiceV2.moveInRequest = value }
    var request: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
        set(value) { userInfoServiceV2.moveInRequest = value }

    /** The option chosen on SelectCustomerIdentityScreen: 1 through an agent, 0 the customer, -1 none. */
    var identityType = -1
    /**
     * Reads and writes identityType directly, so both names always hold the same value.
     */
    var selectedIdentityIndex: Int
        get() = identityType
        set(value) { identityType = value }

    /**
     * Stores the given model in the user info service through the moveInRequest setter, so later
     * reads through any alias see it.
     */
    fun updateMoveInRequest(model: MoveInRequestModel) {
        moveInRequest = model
    }

    /**
     * Maps a boolean to the overlay: true acquires and false releases. Every chain below calls it
     * with true at subscription and with false on both its success and error paths, so a new path
     * must keep the two balanced.
     */
    private val moveInToggleLoadingHandler = object {
        fun toggleLoading(indicator: ProgressOverlay, show: Boolean) = if (show) indicator.acquire() else indicator.release()
    }

    /**
     * Sends the date check body. On a response it releases the overlay, signals checkDateStatus
     * with Unit, and then passes the response's data to didSaveRequest. On failure the message
     * text goes to showErrorHandler before the throwable reaches showError, so a screen can see
     * both.
     */
    fun checkMoveInDate(body: Bodys.CheckMoveInDateReq, disposeBag: CompositeDisposable) {
        val subscribe =
                Observable.just("").doOnNext {
                            // The dummy just("") item makes the acquire run when the chain is
                            // subscribed, not when it is built; flatMap then starts the API call.
                            moveInToggleLoadingHandler.toggleLoading(activityIndicator, true)
                        }.flatMap { clpServiceV2.checkWorkDate(body) }.doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }.doOnNext {
                    output.checkDateStatus.accept(Unit)
                }.doOnError {
                    moveInToggleLoadingHandler.toggleLoading(activityIndicator, false)
                    // orEmpty turns a null message into an empty string, so showErrorHandler never
                    // receives null.
                    output.showErrorHandler.accept(it.message.orEmpty())
                }.applySchedulers().subscribeBy(onNext = { output.didSaveRequest.accept(it.data) }, onError = { output.showError.accept(it) })

        // Disposing the caller's bag cancels the pending call and drops its result.
        subscribe.addTo(disposeBag)
    }

    /**
     * Runs the address search with the given body. A response first signals addressList with Unit,
     * then goes to a new AddressListHandler that is given both the body and this view model. An
     * error releases the overlay and signals errors with Unit before the throwable reaches
     * showError.
     */
    fun updateAddressV2(body: Bodys.AddressReqBodyV2, disposeBag: CompositeDisposable) {
        val subscribe =
                Observable.just("").doOnNext {
                            moveInToggleLoadingHandler.toggleLoading(activityIndicator, true)
                        }.flatMap { clpServiceV2.searchAddressV2(body) }
                        .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                        .doOnNext { output.addressList.accept(Unit) }
                        .doOnError { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false); output.errors.accept(Unit) }
                        .applySchedulers()
                        .subscribeBy(onNext = AddressListHandler(body, this)::invoke, onError = { output.showError.accept(it) })

        subscribe.addTo(disposeBag)
    }

    /** Floors and flats of the building picked in the address search. */
    fun fetchFloorList(connectionId: String, tariffType: String, disposeBag: CompositeDisposable) {
        // Asks for floors and units by connection id and tariff type; the response goes to
        // FloorPremiseListHandler. doFinally releases the overlay after completion, error or
        // disposal, so unlike the doOnNext release used elsewhere it also runs when the bag is
        // disposed mid-call.
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap { clpServiceV2.getFloorUnitList(Bodys.GetFloorAndUnitReq(connectionId, tariffType)) }
                .doFinally { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .applySchedulers()
                .subscribeBy(onNext = FloorPremiseListHandler(this)::invoke, onError = { output.showError.accept(it) })
                .addTo(disposeBag)
    }

    /** Checks the picked premises; without an edge case the move in goes on as "Normal" (ValidatePremiseHandler). */
    fun validatePremise(moveAddress: MoveAddress, disposeBag: CompositeDisposable) {
        // Only the premise number is sent. The handler also gets the full MoveAddress and the
        // caller's disposeBag, and the release sits in doFinally, as in fetchFloorList.
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap { clpServiceV2.validatePremise(Bodys.ValidatePremiseReqBody(moveAddress.premiseNo)) }
                .doFinally { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .applySchedulers()
                .subscribeBy(onNext = ValidatePremiseHandler(this, moveAddress, disposeBag)::invoke, onError = { output.showError.accept(it) })
                .addTo(disposeBag)
    }

    /** The premise's dates for the document upload page (MiUploadFileScreen). */
    fun loadPremise(premiseNo: String, disposeBag: CompositeDisposable) = fetchPremiseInfo(premiseNo, disposeBag)

    /**
     * Zip waits for both the system date and the last move-out date, and fails if either call
     * fails. The pair's first value is the system date and its second is the later of the two.
     * With system 100 and last move-out 150 the pair is (100, 150); with last move-out 80 it is
     * (100, 100), so the second value is never earlier than the first. The pair's text, for
     * example "(100, 150)", goes to connectionId before the pair reaches fetchedPremiseInfo.
     */
    fun fetchPremiseInfo(premiseNo: String, disposeBag: CompositeDisposable) {
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap {
                    // The earliest turn-on date is the system date; the default is the day the last move-out ends, if later.
                    Observable.zip(clpServiceV2.getSystemDate(), clpServiceV2.getLastMoveOutDate(premiseNo),
                            BiFunction<MoveInDateResponse, MoveInDateResponse, Pair<Long, Long>> { sys, last -> Pair(sys.data, maxOf(sys.data, last.data)) })
                }
                .doOnNext { output.connectionId.accept(it.toString()) }
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .applySchedulers().subscribeBy(onNext = { output.fetchedPremiseInfo.accept(it) }, onError = { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false); output.showError.accept(it) }).addTo(disposeBag)
    }

    /** The premise's last metering date, for the inactive consumption alert (ConfirmAddressAcceptHandler). */
    fun checkInactiveConsumption(premiseNo: String, disposeBag: CompositeDisposable, callBack: (Any?) -> Any?) =
        fetchAddressByPremise(premiseNo, disposeBag, callBack)

    /**
     * Fetches only the last move-out date. It goes to defaultDate, then the overlay is released,
     * then callFrom receives the same data. A failure releases the overlay and signals errors with
     * Unit before showError gets the throwable.
     */
    fun fetchAddressByPremise(premiseNo: String, disposeBag: CompositeDisposable, callFrom: (Any?) -> Any?) {
        Observable.just("")
                .doOnNext {
                    moveInToggleLoadingHandler.toggleLoading(activityIndicator, true)
                }
                .flatMap { clpServiceV2.getLastMoveOutDate(premiseNo) }.doOnNext { output.defaultDate.accept(it.data)
                    // The release comes after defaultDate is emitted, so defaultDate subscribers
                    // run while the overlay is still held.
                    moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .doOnError { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false); output.errors.accept(Unit) }
                .applySchedulers().subscribeBy(onNext = { callFrom(it.data) }, onError = { output.showError.accept(it) }).addTo(disposeBag)
    }

    // Runs without applySchedulers
    fun fetchProfile(disposeBag: CompositeDisposable) {
        // Stores the profile data in the user info service before onNext, so the premise lookup
        // started in onNext already sees the new profile. That lookup uses the request's
        // premiseNo, or an empty string when it is null. On failure, errors is signalled with Unit
        // ahead of showError. doFinally releases only this chain's acquire; fetchPremiseInfo takes
        // and releases its own.
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap { clpServiceV2.getProfileInfo() }.doOnNext { userInfoServiceV2.profileData = it.data }
                .doOnError { output.errors.accept(Unit) }.doFinally { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .subscribeBy(onNext = {
                    fetchPremiseInfo(userInfoServiceV2.moveInRequest.premiseNo.orEmpty(), disposeBag)
                }, onError = { output.showError.accept(it) }).addTo(disposeBag)
    }

    /**
     * Looks up move-in history by reference id. The response's toString text goes to
     * updateReferenceId and the whole response object to callBack. The release is in doFinally, so
     * it also runs on error and disposal.
     */
    fun fetchReferenceStatus(referenceId: String, disposeBag: CompositeDisposable, callBack: (Any?) -> Unit) {
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap { clpServiceV2.getMoveInHistoryByRefId(referenceId) }
                .doOnNext { output.updateReferenceId.accept(it.toString()) }
                .doFinally { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .applySchedulers().subscribeBy(onNext = { callBack(it) }, onError = { output.showError.accept(it) }).addTo(disposeBag)
    }

    /**
     * Marks the request as having inactive consumption. isSpecifyDate true sets acceptLastRead and
     * false sets inactiveConsumptionChange, so the two flags are always opposites. The true case
     * fixes the move-in date and goes to preferences. The false case goes to the upload page with
     * the type "InactiveConsumptionChange" and "MoveAddressScreen" as the source.
     */
    fun setInactiveConsumptionDate(currentTime: Long, isSpecifyDate: Boolean) {
        // Each write-back below goes through the service's setter, so the stored request ends up
        // as this object whether or not the getter returns a copy.
        val moveInRequest = userInfoServiceV2.moveInRequest
        moveInRequest.inactiveConsumption = true
        moveInRequest.inactiveConsumptionChange = !isSpecifyDate
        moveInRequest.acceptLastRead = isSpecifyDate

        // miDate is a millisecond count stored as text: currentTime 0 gives "86400000". submitBody
        // later formats it as yyyyMMdd, and miFirstDate "Y" becomes firstMoveIn true there.
        if (isSpecifyDate) {
            // Move-in date is the day after the given time
            moveInRequest.miDate = (currentTime + 86400000).toString()
            moveInRequest.miFirstDate = "Y"
            userInfoServiceV2.moveInRequest = moveInRequest

            // A request marked as coming from the summary is unmarked and sent to preferences with
            // its own power type. Otherwise preferences open with "InactiveConsumption".
            if (moveInRequest.isFromSummary == true) {
                moveInRequest.isFromSummary = false
                // Written back again after isFromSummary is cleared, so the stored request carries
                // the cleared flag.
                userInfoServiceV2.moveInRequest = moveInRequest
                router.navigateTo(MainRoute.SetYourPreferences(
                        moveInRequest.powerType?.takeIf { it.isNotEmpty() }?.run {
                            // An empty or null power type becomes "Normal"; "Amount3000" passes
                            // through as "Amount3000".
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
     * Works like setInactiveConsumptionDate but also handles NRT. isNrt true sets
     * inactiveConsumptionThan and clears inactiveConsumption, false does the reverse, and noAmi is
     * set in every case. With isSpecifyDate the route depends on pending state, edge codes and
     * summary state. Without it, non-NRT requests get the power type "InactiveConsumptionChange"
     * and every request goes to the upload page.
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
            // Clearing docUrl2 and setting uploadSPA to "N" makes submitBody send no supporting
            // document and uploadSPA false.
            moveInRequest.docUrl2 = null
            moveInRequest.uploadSPA = "N"
            userInfoServiceV2.moveInRequest = moveInRequest

            // A pending application goes back to the summary with its pending type, or "Normal"
            // when that is null. isFromSummary is set to null here rather than false.
            if (MoveInHelper.isPendingUpload(moveInRequest)) {
                moveInRequest.isFromSummary = null
                router.navigateTo(MainRoute.MoveInSummary(moveInRequest.moveInPendingType ?: "Normal"))
            } else {
                // True only when edgeCaseCode holds at least two codes: null or [5] gives false,
                // [5, 7] gives true.
                val hasEdgeCodes = userInfoServiceV2.moveInRequest.edgeCaseCode?.size?.let { it > 1 } ?: false
                // The normal route is taken unless all of these hold: there are at least two
                // codes, isSelectSameAddressAfterEdit is exactly false (null counts as the same
                // address), and the client-link clause fails. That clause needs
                // isFromClientEditAddress to be exactly false, so null does not satisfy it. Only
                // when all three hold is the edge code dialog shown.
                if (!hasEdgeCodes || moveInRequest.isSelectSameAddressAfterEdit != false ||
                        (isClientLinkAny(moveInRequest) &&
                                moveInRequest.isFromClientEditAddress == false)
                ) {
                    if (moveInRequest.isFromSummary == true) {
                        moveInRequest.isFromSummary = false

                        // A return from the summary while editing move-in details goes to
                        // preferences; otherwise it goes straight back to the summary, both with
                        // the power type or "Normal". isEditMoveInDetail is left set on this path.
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
                        // Reached only for a non-NRT call when the user info service reports an
                        // NRT trade; a null power type is passed as an empty string.
                        router.navigateTo(MainRoute.NRTTradeClazz(moveInRequest.powerType.orEmpty()))
                    } else {
                        router.navigateTo(MainRoute.SetYourPreferences("InactiveConsumption"))
                    }
                } else {
                    // The dialog gets the second code. Index 1 exists here because this branch is
                    // reached only when the list has at least two codes.
                    MoveInHelper.showEdgeCodeDialog(userInfoServiceV2.moveInRequest.edgeCaseCode?.get(1) ?: 0, fragmentActivity, router, false)
                }
            }
        } else {
            // NRT requests keep their current power type.
            if (!isNrt) moveInRequest.powerType = "InactiveConsumptionChange"

            userInfoServiceV2.moveInRequest = moveInRequest
            router.navigateTo(MainRoute.MiUploadFile("InactiveConsumptionChange", "MoveAddressScreen"))
        }
    }

    fun submitInactiveConsumption(isSpecifyDate: Boolean, currentTime: Long, fragmentActivity: FragmentActivity, isNrt: Boolean) =
            handleInactiveConsumptionChange(isSpecifyDate, currentTime, fragmentActivity, isNrt)

    /**
     * Passes its arguments on to submitMoveInRequest unchanged and in the same order.
     */
    fun submitMoveInWithType(
            systemCd: String?,
            ekycReferenceId: String?,
            noMobileIdReason: String?,
            otpType: String,
            lastFragmentName: String,
            disposeBag: CompositeDisposable
    ) {
        submitMoveInRequest(
                systemCd,
                ekycReferenceId,
                noMobileIdReason,
                otpType,
                lastFragmentName,
                disposeBag
        )
    }

    /** The contact given on InputEmailAndMobileScreen gets its one-time code (see submitMoveInRequest). */
    fun submitContactInfo(mobile: String, countryCode: String, email: String, profileType: String, lastFragmentName: String, disposeBag: CompositeDisposable) =
        submitMoveInWithType(mobile, countryCode, email, profileType, lastFragmentName, disposeBag)

    /**
     * fillMoveInRequest runs first, so every check below reads the request with the new power type
     * and address. Five types go to the upload page and two to the new meter page.
     * "InactiveConsumption" and every other type are routed by client link, then agent flow, then
     * further state, and the first match wins: a client-link request in the agent flow goes to
     * ConfirmAddress, not to fetchProfile.
     */
    fun onPowerTypeSelected(moveAddress: MoveAddress,
                            powerType: String,
                            disposeBag: CompositeDisposable) {
        fillMoveInRequest(moveAddress, powerType)
        val moveInRequest = userInfoServiceV2.moveInRequest

        // For the two amount types, fillMoveInRequest has already set uploadSPA to "Y"; the other
        // three leave it "N".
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
                    // The agent flow does not navigate here. fetchProfile loads the profile and
                    // then the premise dates, whose results arrive through output.
                    moveInRequest.flowType == "agent" -> {
                        fetchProfile(disposeBag)
                    }
                    moveInRequest.isFromSummary == true -> {
                        if (userInfoServiceV2.isNrtTrade()) {
                            router.navigateTo(MainRoute.NRTTradeClazz(powerType))
                        } else {
                            moveInRequest.isFromSummary = false

                            // This path clears isFromSummary, and isEditMoveInDetail when set,
                            // before leaving; the NRT path above leaves isFromSummary as it is.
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
                    // A request that is not uploading later on a home move goes to TurnOnDate. One
                    // uploading later goes to preferences only when the service reports uploads as
                    // blocked, and every remaining case also ends at TurnOnDate.
                    moveInRequest.uploadLater != "Y"
                            && moveInRequest.moveFlowType == "MOVE_FLOW_HOME_MOVE" -> {
                        router.navigateTo(MainRoute.TurnOnDate())
                    }
                    userInfoServiceV2.isUploadBlocked() &&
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
     * The boolean picks the path: true updates the history for "MoveInSummaryScreen" with the
     * given model, false reloads the profile and then the premise dates.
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

    /**
     * Copies the chosen address into the shared request. Identity fields are taken from the
     * profile; the contact fields are filled from the service only where the request has none.
     */
    fun fillMoveInRequest(moveAddress: MoveAddress, powerType: String) {
        userInfoServiceV2.moveInRequest.run {
            // Only the two amount types need the upload; every other type sets uploadSPA to "N".
            val uploadStatus = when (powerType) {
                "AmountBetween2000And3000",
                "Amount3000" -> "Y"
                else -> "N"
            }

            this.powerType = powerType
            // Must run before premiseNo is replaced below. Stored "P1" with chosen "P1" gives
            // true; chosen "P2", or a null or empty stored value, gives false.
            isSelectSameAddressAfterEdit = premiseNo.isNullOrEmpty().not()
                    && moveAddress.premiseNo == premiseNo
            // A different address discards the previous temp files and the noAmi flag that
            // handleInactiveConsumptionChange sets.
            if (isSelectSameAddressAfterEdit == false) {
                tempFileList = null
                noAmi = false
            }
            // A request from the summary stays marked only if the same address was picked;
            // otherwise the flag becomes false.
            if (isFromSummary == true) {
                isFromSummary = isSelectSameAddressAfterEdit
            }

            premiseNo = moveAddress.premiseNo

            // Without a profile, the salutation is an empty string.
            salutation = userInfoServiceV2.profileData?.prefix.orEmpty()
            // hkName wins when it is non-empty; otherwise the profile first name is used, or an
            // empty string without a profile.
            engName = hkName?.takeIf { it.isNotEmpty() }
                    ?: userInfoServiceV2.profileData?.firstName.orEmpty()

            // Existing contact values are kept; only null or empty ones are filled from the
            // service, and the mobile passes through formatPhoneNumber.
            if (email.isNullOrEmpty()) {
                email = userInfoServiceV2.getEmail()
            }
            if (mobile.isNullOrEmpty()) {
                mobile = ClpUtils.formatPhoneNumber(userInfoServiceV2.getMobile())
            }

            connectionObjectID = moveAddress.connectionId
            miFloor = moveAddress.floor
            miUnit = moveAddress.unit
            // miStreet and address below both take miStrict, and searchWord takes unitModelList.
            miStreet = moveAddress.miStrict

            strErg2 = moveAddress.strErg2
            district = moveAddress.district
            districtTitle = moveAddress.districtTitle
            housingType = moveAddress.housingType
            uploadSPA = uploadStatus
            // uploadSPALater is reset to "N" on every new address selection.
            uploadSPALater = "N"
            addressList = moveAddress.addressList
            addressCurrPage = moveAddress.addressCurrPage
            searchWord = moveAddress.unitModelList
            address = moveAddress.miStrict
            manuallyInput = false

            // Written back so the stored model is this object even if the getter returned a copy.
            userInfoServiceV2.moveInRequest = this
        }
    }

    /**
     * Any otpType other than "PROFILE_MOBILE" takes the email branch. On the mobile branch the
     * request text is ekycReferenceId followed by systemCd, with nulls read as empty: "A" and "B"
     * give "AB", null and "B" give "B".
     */
    fun submitMoveInRequest(systemCd: String?, ekycReferenceId: String?, noMobileIdReason: String?, otpType: String, lastFragmentName: String, disposeBag: CompositeDisposable) {
        // A mobile added to the profile gets an SMS code, an email an email code; the answer opens
        // the code screen (for a caller that names its screen), which routes on once it is verified.
        if (otpType == "PROFILE_MOBILE") {
            // On success, requestEmailOtp receives otpType before MobileOtpVerifyHandler runs, and
            // sendResult receives it last. On error the overlay is released in onError and the
            // throwable goes to showError.
            Observable.just(Unit)
                    .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                    .flatMap { clpServiceV2.sendPhoneOtp(Bodys.EditPhoneOtpReq(ekycReferenceId.orEmpty() + systemCd.orEmpty())) }
                    .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                    .doOnNext { output.requestEmailOtp.accept(otpType) }
                    .applySchedulers()
                    .subscribeBy(onNext = { MobileOtpVerifyHandler(lastFragmentName, this, otpType, ekycReferenceId, systemCd)(it); output.sendResult.accept(otpType) }, onError = { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false); output.showError.accept(it) })
                    .addTo(disposeBag)

        } else {
            // The email body carries only noMobileIdReason. On success, submitReferenceId gets
            // otpType first, then EmailOtpVerifyHandler runs, then emailResult gets it.
            Observable.just(Unit)
                    .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                    .flatMap { clpServiceV2.sendEmailOtp(Bodys.EditEmailOtpReq(noMobileIdReason)) }
                    .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                    .doOnNext { output.submitReferenceId.accept(otpType) }
                    .applySchedulers()
                    .subscribeBy(onNext = { EmailOtpVerifyHandler(lastFragmentName, this, otpType, noMobileIdReason, systemCd)(it); output.emailResult.accept(otpType) }, onError = { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false); output.showError.accept(it) })
                    .addTo(disposeBag)
        }
    }

    /**
     * Updates the history of an existing application. The model's miDate is a millisecond count as
     * text and is reformatted to yyyyMMdd; an empty value is sent empty, and any other non-numeric
     * text makes toLong throw before the request starts. The body is built once, before
     * subscription, so later changes to the model are not sent.
     */
    fun submitMoveInHistory(fragmentName: String, model: MoveInHistoryUpdateModel, disposeBag: CompositeDisposable) {
        val miDate = if (model.miDate.isNotEmpty())
            DateUtils.dateToString(Date(model.miDate.toLong()), "yyyyMMdd")
        else ""
        val updateHistoryReq = with(model) {
            Bodys.MoveInUpdateHistoryBody(engName, miDate, hkid, docUrl2, docUrl1, txnNum, ciamId)
        }
        // On success, fragmentName goes to submitReferenceId, then MoveInSubmitHandler3 gets the
        // name, this view model and the model. On failure the overlay is released and the
        // throwable goes to submitFailure, not showError.
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap { clpServiceV2.updateMoveInHistory(updateHistoryReq) }
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .doOnNext { output.submitReferenceId.accept(fragmentName) }
                .applySchedulers()
                .subscribeBy(onNext = MoveInSubmitHandler3(fragmentName, this, model)::invoke, onError = { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false); output.submitFailure.accept(it) })
                .addTo(disposeBag)
    }
    /**
     * Submits the move in of the summary. A pending application (documents uploaded later) only
     * updates its history; a new one is posted with a one-time C-Token.
     */
    fun submitMoveIn(pair: Pair<MoveInRequestModel, MoveInHistoryUpdateModel>, disposeBag: CompositeDisposable) {
        // Only the request half of the pair is checked; the history half is used only when the
        // request is pending.
        val (model, historyUpdate) = pair
        // A non-empty moveInPendingType sends only the history update, and no token is fetched.
        if (!model.moveInPendingType.isNullOrEmpty()) {
            submitMoveInHistory("MoveInSummaryScreen", historyUpdate, disposeBag)
            return
        }
        // The token call must finish first: its data is passed with the body to submitMoveIn. The
        // body is built from the pair's model when that second call starts, not from the shared
        // request. The release sits in doFinally so it runs on success, error and disposal; errors
        // go to submitFailure, and MoveInSubmitHandler gets the same model.
        Observable.just("")
                .doOnNext { moveInToggleLoadingHandler.toggleLoading(activityIndicator, true) }
                .flatMap { clpServiceV2.getMoveInCsrfToken() }
                .flatMap { clpServiceV2.submitMoveIn(it.data, submitBody(model)) }
                .doFinally { moveInToggleLoadingHandler.toggleLoading(activityIndicator, false) }
                .applySchedulers()
                .subscribeBy(onNext = MoveInSubmitHandler(model, this)::invoke, onError = { output.submitFailure.accept(it) })
                .addTo(disposeBag)
    }

    /**
     * Text flags become booleans. uploadSPA, notWantReceive, uploadHKIDLater, uploadSPALater and
     * firstMoveIn are true only for "Y", while onlineBill is true unless it is exactly "N", so a
     * null onlineBill is sent as true. miDate becomes yyyyMMdd, and a null or non-numeric miDate
     * is sent as an empty string. clientSubmit is true for either client link flag.
     */
    private fun submitBody(m: MoveInRequestModel) = Bodys.MoveInSubmitRequestBody(
            recordId = m.recordId, idNumber = m.hkid, idName = m.engName, idType = m.idType, bp = m.bp, ca = m.ca,
            connObject = m.connectionObjectID, premiseNo = m.premiseNo, moveInStreet = m.miStreet, moveInFloor = m.miFloor,
            moveInFlat = m.miUnit,
            moveInDate = m.miDate?.toLongOrNull()?.let { DateUtils.dateToString(Date(it), "yyyyMMdd") }.orEmpty(),
            marketingPhone = m.marketingMobile, marketingEmail = m.marketingEmail, billLanguage = m.billLanguage,
            acctType = m.accType, salutation = m.salutation, mobile = m.mobile, email = m.email, billEmail = m.billEmail, tariffType = m.tariffType,
            identityDocumentUrl = m.docUrl1, supportingDocumentUrl = m.docUrl2, flowType = m.flowType,
            agentName = m.agentName, agentComName = m.agentComName, agentMobile = m.agentMobile, agentEmail = m.agentEmail,
            engComName = m.engComName, comMobile = m.comMobile, comEmail = m.comEmail, recipient = m.recipient,
            postalRegion = m.postalRegion, postalStreet = m.postalStreet, postalHouse = m.postalHouse, postalEstate = m.postalEstate,
            postalPhase = m.postalPhase, postalBuilding = m.postalBuilding, postalFloor = m.postalFloor, postalText1 = m.postalText1,
            postalFlat = m.postalFlat, postalText2 = m.postalText2, tradeCategory = m.tradeCategory, tradeClass = m.tradeClass,
            premiseFunction = m.premiseFunction, passLastNameCheck = m.passLastNameCheck, uploadSPA = m.uploadSPA == "Y",
            notWantReceive = m.notWantReceive == "Y", firstMoveIn = m.miFirstDate == "Y", onlineBill = m.onlineBill != "N",
            uploadHKIDLater = m.uploadLater == "Y", uploadSPALater = m.uploadSPALater == "Y", recEngName = m.recEngName,
            recMobile = m.recMobile, electricityDemand = m.electricityDemand, totalLoadingRequired = m.totalLoadingRequired,
            clientName = m.clientName, clientEmail = m.clientEmail, clientMobile = m.clientMobile,
            clientSubmit = isClientLinkAny(m), inactiveConsumption = m.isInactiveConsumption, acceptLastRead = m.isAcceptLastRead,
            referenceId = m.moveinReferenceId, errorCode = m.edgeCaseCode, nonAmi = m.isNoAmi
    )

    companion object{
        // Picks the screen after a profile step. A fragment name containing "UpdateProfileScreen"
        // pops to the root. Otherwise the shared request decides, in this order: a request from
        // the summary returns there, a home move to the combined move-out and move-in summary.
        // With neither email nor phone verified on the profile, a "PROFILE_MOBILE" submit emits
        // requestEmailOtp. After that come pending uploads, client links and finally address
        // selection.
        @JvmStatic
        fun routeAfterProfileCheck(
                viewModel: MoveInViewModel,
                fragmentName: String,
                submitType: String
        ) {
            when {
                fragmentName.contains("UpdateProfileScreen") -> {
                    viewModel.router.popToRoot()
                }
                else -> {
                    // Inside this run block, this is the shared request, so phoneIdVerified set
                    // below is the request's flag, not the profile's.
                    viewModel.userInfoServiceV2.moveInRequest.run {
                        when {
                            isFromSummary == true -> {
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
                                // A missing profile makes the run block yield null, which is not
                                // true, so that case falls to the else branch.
                                emailVerified == false && phoneIdVerified == false
                            } == true -> {
                                when {
                                    submitType == "PROFILE_MOBILE" -> {
                                        this.phoneIdVerified = true
                                        viewModel.userInfoServiceV2.moveInRequest = this
                                        // The request is written back before requestEmailOtp is
                                        // emitted, so a subscriber that reads the request sees
                                        // phoneIdVerified set.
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
                                // Any non-empty moveInPendingType counts as pending.
                                val isPendingUpload = moveInPendingType.isNullOrEmpty().not()
                                when {
                                    // A pending request returns to its summary when the supporting
                                    // document is still due (no docUrl2 while uploadSPA is "Y") or
                                    // when a move-in date is already set.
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
                                        // Only these three pending types, with the inactive
                                        // consumption code among edgeCaseCode, go to the inactive
                                        // consumption page. A null code list reads as empty, and
                                        // every other pending case goes to TurnOnDate.
                                        if ((pendingType == "PendingDocUpload" ||
                                                        pendingType == "PendingIdUpload" ||
                                                        pendingType == "PendingIdAlreadyUpload") &&
                                                this.edgeCaseCode.orEmpty().contains(
                                                        ErrorCode.MoveInInactiveConsumption.code.toInt()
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

        // Either flag counts; a null flag counts as not linked.
        @JvmStatic
        fun isClientLinkAny(model: MoveInRequestModel): Boolean =
                model.isClientLink == true || model.isClientLinkNrt == true
    }
    /**
     * An Output made by copy shares the constructor relays but gets new relays for every property
     * declared in the body, because copy runs the constructor again.
     */
    data class Output(
    val errors: ErrorRelay<Any>,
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
    ) {
        // Outputs the flow's handlers and screens emit to or read.
        val addressResults: PublishRelay<List<AddressInfoListModel>> = PublishRelay.create()
        val countRelay: PublishRelay<Int> = PublishRelay.create()
        val loading: PublishRelay<Boolean> = PublishRelay.create()
        val geoLocationResults: PublishRelay<List<GeolocationResultList>> = PublishRelay.create()
        val tooltipItem: PublishRelay<DistrictTooltipsContentResponse.Item> = PublishRelay.create()
        val premiseList: PublishRelay<List<PremiseListModel>> = PublishRelay.create()
        val searchFloorResult: PublishRelay<MoveInSearchFloorData> = PublishRelay.create()
        val floorSearchData: PublishRelay<MoveInSearchFloorData> = PublishRelay.create()
        val premiseEdgeCase: PublishRelay<Triple<MoveAddress, List<Int>?, String>> = PublishRelay.create()
        val moveInDate: PublishRelay<Long> = PublishRelay.create()
        val workDate: PublishRelay<Pair<Any?, Long>> = PublishRelay.create()
        val moveOutWorkDate: PublishRelay<String> = PublishRelay.create()
        /**
         * Receives the last move-out date from fetchAddressByPremise, before its callback runs.
         */
        val defaultDate: PublishRelay<Long> = PublishRelay.create()
        /**
         * Receives the pair of system date and default date from fetchPremiseInfo; the second
         * value is never earlier than the first.
         */
        val fetchedPremiseInfo: PublishRelay<Pair<Long, Long>> = PublishRelay.create()
        val didSaveRequest: PublishRelay<Boolean> = PublishRelay.create()
        /**
         * Most request failures end here; submitMoveIn and submitMoveInHistory send theirs to
         * submitFailure instead.
         */
        val showError: PublishRelay<Throwable> = PublishRelay.create()
        val error: PublishRelay<Throwable> = PublishRelay.create()
        val errorRelay: PublishRelay<Throwable> = PublishRelay.create()
        val errorCode: PublishRelay<String> = PublishRelay.create()
        /**
         * Also exposed as result, so both names share this one relay.
         */
        val errorMessage: PublishRelay<String> = PublishRelay.create()
        /** The date check's error kept by the turn-on date page, shown as any request error (TurnOnDateClickListener). */
        val subject: io.reactivex.functions.Consumer<Throwable?> get() = io.reactivex.functions.Consumer { it?.let(showError::accept) }
        /** The contact page's submit errors (InputEmailAndMobileScreen). */
        val result: PublishRelay<String> get() = errorMessage
        val otpErrorCode: PublishRelay<String> = PublishRelay.create()
        val editCompleted: PublishRelay<Unit> = PublishRelay.create()
        /**
         * Gets otpType only after MobileOtpVerifyHandler has run.
         */
        val sendResult: PublishRelay<String> = PublishRelay.create()
        /**
         * Gets otpType only after EmailOtpVerifyHandler has run.
         */
        val emailResult: PublishRelay<String> = PublishRelay.create()
        val submitResult: PublishRelay<String> = PublishRelay.create()
        val submitSuccess: PublishRelay<String> = PublishRelay.create()
        val submitError: PublishRelay<String> = PublishRelay.create()
        val submitFailure: PublishRelay<Throwable> = PublishRelay.create()
        // The agent link check (MoveInLinkExpiredScreen).
        val linkCheckData: PublishRelay<MoveInLinkCheckData> = PublishRelay.create()
        val messageRelay: PublishRelay<String> = PublishRelay.create()
        val openUrl: PublishRelay<String> = PublishRelay.create()
        /**
         * These getters return stored relays, so each alias and its target are the same relay
         * instance.
         */
        val linkCheckAction get() = linkCheckData
        val hideContentAction get() = messageRelay
        val openUrlAction get() = openUrl
    }

    /**
     * Each stream defaults to Observable.empty(), which completes at once without items, so an
     * input that is never set triggers nothing.
     */
    data class Input(
            var moveInEditProfileDetailClick : Observable<Pair<Boolean, String>> = Observable.empty(),
            var moveInEditMoveInDetailClick: Observable<Unit> = Observable.empty(),
            var moveInEditUploadDocClick: Observable<Unit> = Observable.empty(),
            var moveInEditPreferenceClick: Observable<String> = Observable.empty(),
            val moveInSubmitBtnClick: Observable<Pair<Boolean, MoveInHistoryUpdateModel>> = Observable.empty()
    )

}
