/*
 * Drives the personal info screen. bind connects screen inputs to routing and to the initial load,
 * and ProfileSectionsBuilder turns the zipped load results into output. submitPersonalInfo and
 * uploadFile send multipart requests through SwitchedResultMapper and pass the replies to their
 * handlers. All results leave through one Output of relays, which several handlers read under
 * alias names. The progress overlay is acquired before each load or upload and released when a
 * reply arrives.
 */
package app.profile

import app.api.AccountApi
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.profile.forms.Language
import app.rx.RxUtils
import app.dorrinor.ViewModelDispatcher
import app.social.auth.WeChatAuthHandler
import app.subscriptions.ProgressOverlay
import app.token.TokenService
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MultipartBody
import com.belvavex.clp_revamp.modules.profile.models.UpdateOptionalFieldResponse
import com.belvavex.clp_revamp.modules.profile.models.UploadDocResponse
import com.belvavex.clp_revamp.modules.profile.models.UploadIdVerificationFileData

class PersonalInfoViewModel(
        val apiService: AccountApi,
        userInfoService: UserInfoService2,
        val apiServiceV2: ApiService,
        val userInfoServiceV2: UserInfoService2,
        tokenService: TokenService,
        val router: MainRouter,
        val activityIndicator: ProgressOverlay,
        weChatAuthHandler: WeChatAuthHandler?) : ViewModelDispatcher() {

    /**
     * Each alias getter returns the same relay object as its backing field, so a value accepted
     * under one name reaches subscribers of every other name for that relay.
     */
    data class Output(val isLoading: BehaviorRelay<Boolean>,
                      val errors: PublishRelay<Any>,
                      val personalInfoList: BehaviorRelay<List<Any>>,
                      val docUrl: BehaviorRelay<Any?>,
                      val fileName: BehaviorRelay<Any?>,
                      val upLoadFileError: BehaviorRelay<Any?>,
                      val upLoadFileData: BehaviorRelay<UploadIdVerificationFileData>,
                      val identityInfo: BehaviorRelay<Any?>
    ) {
        val sections: BehaviorRelay<List<Any>> get() = personalInfoList
        val identityStatus: BehaviorRelay<Any?> get() = identityInfo
        val fileUrl: BehaviorRelay<Any?> get() = docUrl
        val fieldValue: BehaviorRelay<Any?> get() = fileName
        // The ID-upload handlers' names: error codes / messages and the uploaded file.
        val errorCode get() = errors
        val errorMessage get() = errors
        val uploadedFile get() = upLoadFileData
        // The uploaded document's URL and name, as the move-out refund step reads them.
        val profileResult: BehaviorRelay<Any?> get() = docUrl
        val nameResult: BehaviorRelay<Any?> get() = fileName
        /** The uploaded ID document's URL (the verify-ID pages submit it, then clear it); result = relay = docUrl. */
        val relay: BehaviorRelay<Any?> get() = docUrl
        /**
         * Emits every docUrl value, with null replaced by an empty string.
         */
        val result: Observable<Any> get() = docUrl.map { it ?: "" }
    }
    val events: Output get() = output
    val outputs: Output get() = output

    /**
     * Both streams default to empty, so a screen that sets neither gets no routing and no load.
     */
    class Input(var personalInfoInit: Observable<Unit> = Observable.empty(),
                var routeToAddScreen: Observable<Any> = Observable.empty())

    /**
     * Subscriptions are added to the caller's disposeBag, so clearing it stops both the routing
     * and any pending load.
     */
    fun bind(input: Input, disposeBag: CompositeDisposable) {
        handleNewContactRouting(input.routeToAddScreen, disposeBag)
        handleInitialDataLoad(input.personalInfoInit, disposeBag)
    }

    private fun handleNewContactRouting(
            addContactRoutingAction: Observable<Any>,
            disposeBag: CompositeDisposable) {
        addContactRoutingAction.subscribe(PersonalInfoMenuClickHandler(this)).addTo(disposeBag)
    }

    private fun handleInitialDataLoad(
            initDataAction: Observable<Unit>,
            disposeBag: CompositeDisposable) {
        // flatMap lets a second init event start a new load while one is still pending. acquire
        // runs once per event and release once per zipped reply, so the two pair up only when each
        // load emits one result.
        initDataAction.doOnNext { activityIndicator.acquire() }
                .flatMap(InitialDataLoader(this))
                .doOnNext { activityIndicator.release() }
                .subscribe(ProfileSectionsBuilder(this))
                .addTo(disposeBag)
    }

    fun submitPersonalInfo(
            emailTextChange: Boolean,
            mobileTextChange: Boolean,
            email: String,
            phone: String,
            disposeBag: CompositeDisposable) {

        // Phone and email are both sent as form fields whatever changed; the change flags go only
        // to ContactUpdateHandler.
        val multipartBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("optionalPhone", phone)
                .addFormDataPart("optionalEmail", email)

        var multipartBody: MultipartBody = multipartBuilder.build()

        // Observable.just(1) only starts the chain. SwitchedResultMapper gets 0 as its third
        // argument here and 1 in uploadFile.
        RxUtils.applySchedulers(
                Observable.just(1).flatMap { SwitchedResultMapper(this, multipartBody, 0)(it) as Observable<UpdateOptionalFieldResponse> })
                .subscribeBy(onNext = ContactUpdateHandler(this, emailTextChange, email, mobileTextChange, phone))
                .addTo(disposeBag)

    }

    fun uploadFile(uploadBody: MultipartBody, fileName: String, disposeBag: CompositeDisposable) {

        // Each reply passes through UploadDocFailureLambda before UploadDocSuccessLambda, which
        // also receives the file name. On error, ClearUploadFieldsLambda runs, and the empty error
        // callback then keeps the failure from reaching RxJava's global error handler.
        RxUtils.applySchedulers(
                Observable.just("")
                        .doOnNext { activityIndicator.acquire() }
                        .flatMap { SwitchedResultMapper(this, uploadBody, 1)(it) as Observable<UploadDocResponse> }
                        .doOnNext { activityIndicator.release() })
                .doOnNext(UploadDocFailureLambda(this))
                .doOnError(ClearUploadFieldsLambda(this))
                .subscribe(UploadDocSuccessLambda(this,fileName), { })
                .addTo(disposeBag)
    }

    companion object {
    }
    /**
     * isLoading starts at false and personalInfoList at an empty list. The other BehaviorRelays
     * emit nothing until their first accept, and errors, as a PublishRelay, never replays earlier
     * values.
     */
    val output = Output(
        BehaviorRelay.createDefault(false),
        PublishRelay.create(),
        BehaviorRelay.createDefault(emptyList<Any>()),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create()
    )
}
