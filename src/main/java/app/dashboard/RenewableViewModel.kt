/*
 * Drives the renewable energy application form screen by wiring input streams to requests and
 * publishing results on output relays. Screen events arrive through bind: loading fetches content
 * and accounts, and choosing a CA fetches its details. submit, loadCaDetails and uploadFile each
 * start an Observable chain that builds a request action, routes errors and responses through
 * DispatchConsumer or handler objects, and passes the handlers this view model so they can emit on
 * output. Every subscription is added to the caller's CompositeDisposable, so clearing it ends all
 * pending work.
 */
package app.dashboard

import android.view.View
import app.api.AemContentApi
import api.ApiService
import app.api.UserInfoService2
import app.common.language.LanguageManager
import app.cytador.callbacks.ReactiveMapperDispatcher
import app.navigation.MainRouter
import app.relay.DataRelay
import app.relay.ErrorRelay
import app.rx.disposedBy as addDisposable
import app.rx.elements as transformObservable
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.components.UploadFileView
import com.belvavex.clp_revamp.modules.fit.models.CacheData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import io.reactivex.rxkotlin.addTo
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.fit.models.FITSubmitReq

class RenewableViewModel(val apiServiceV2: ApiService,
                         val aemService: AemContentApi,
                         val localeManager: LanguageManager,
                         val userInfoServiceV2: UserInfoService2,
                         val activityIndicator: ProgressOverlay,
                         router: MainRouter) : ViewModelDispatcher() {
  /**
   * Created once per view model with empty relays; handlers push into these relays and the screen
   * subscribes to them.
   */
  val output = Output(
    errors = DataRelay.create(),
    caList = DataRelay.create(),
    selectedAccount = DataRelay.create(),
    uploadedFile = DataRelay.create(),
    appForm = DataRelay.create(),
    summaryForm = DataRelay.create(),
    thankPageForm = DataRelay.create(),
    pickList = DataRelay.create(),
    caDetail = DataRelay.create(),
    submitResult = DataRelay.create(),
    showTips = ErrorRelay.create())
  /**
   * Held per view model instance, unlike fitSubmitReq below, which lives in the user info service.
   */
  val fitForm = CacheData()
  /** The application being filled in, kept in the session so the form and its summary share it. */
  val fitSubmitReq: FITSubmitReq
    get() = userInfoServiceV2.fitApplicationForm as? FITSubmitReq ?: FITSubmitReq().also { userInfoServiceV2.fitApplicationForm = it }

  /** Loads the form's content and the user's accounts when the screen loads; a chosen CA loads its details. */
  fun bind(input: Input, disposeBag: CompositeDisposable) {
    // The current language is read on each loadApis emission, so a reload after a language change
    // uses the new one.
    input.loadApis.subscribe { FitLoadAllAction(this, LocaleManager.currentLanguage, disposeBag).invoke(Unit) }.addTo(disposeBag)
    // Each CA string emitted starts its own detail request.
    input.caSelectedAction.subscribe { loadCaDetails(it, disposeBag) }.addTo(disposeBag)
    // Tip clicks are forwarded unchanged to showTips.
    input.clickTipsAction.subscribe { output.showTips.accept(it) }.addTo(disposeBag)
  }

  /** Sends the application; the answer comes out of submitResult (a failure as code and message). */
  fun submit(req: FITSubmitReq, disposeBag: CompositeDisposable) {
    // The indicator is acquired before the request starts.
    activityIndicator.acquire()
    Observable.just(Unit)
      .flatMap { FitSubmitRequestAction(req, this).invoke(Unit) as Observable<*> }
      .subscribe { notification ->
        (notification as io.reactivex.Notification<*>).value?.let { if ((it as com.belvavex.clp_revamp.modules.fit.models.FITSubmitResponse).code == 200) SubmitSuccessAction(this).invoke(it) }
        // SubmitResponseHandler runs for every notification, after SubmitSuccessAction in the code
        // 200 case; an error notification has no value, so only SubmitResponseHandler sees it.
        SubmitResponseHandler(this).invoke(notification)
      }.addTo(disposeBag)
  }

  /**
   * Requests the chosen CA's details between the two ActionConsumer steps on the activity
   * indicator; ErrorForwarder3 sees each notification first, and DetailResponseHandler gets the
   * transformed result.
   */
  fun loadCaDetails(ca: String, disposeBag: CompositeDisposable) {
    (Observable.just(Unit).doOnNext(ActionConsumer(activityIndicator, 0))
      .flatMap { FitRequestFactory(ca, this).invoke(it) }
      .doOnNext(ActionConsumer(activityIndicator, 1)).doOnNext(DispatchConsumer(
      ErrorForwarder3(this),
      6
    )).transformObservable()
      .subscribe(DispatchConsumer(DetailResponseHandler(this), 8))).addDisposable(disposeBag)
  }

  fun uploadFile(fileModel: UploadFileView.FileModel, disposeBag: CompositeDisposable) {
    // The wildcard type leaves the file part's content type unspecified.
    val mediaType = "*/*".toMediaTypeOrNull()
    val requestBody = MultipartBody.Builder().apply {
      setType(MultipartBody.FORM)
      // The folder part is added first and the file part last.
      addFormDataPart("fileFolder", "/renewable/energy/fit")
    }.addFormDataPart("file", fileModel.name, fileModel.file.asRequestBody(mediaType))
      .build()

    (Observable.just(Unit).flatMap { FitRequestAction(this, requestBody).invoke(it) as Observable<io.reactivex.Notification<Any>> }.doOnNext(DispatchConsumer(ErrorForwarder(this), 11)).transformObservable().subscribe(
      DispatchConsumer(UploadFileAction(fileModel, this), 12)
    )).addDisposable(disposeBag)
  }
  /**
   * Holds the relays the handlers write to and the screen reads from.
   */
  data class Output(
    val errors: DataRelay<Any>,
    val caList: DataRelay<Any>,
    val selectedAccount: DataRelay<Any>,
    val uploadedFile: DataRelay<Any>,
    val appForm: DataRelay<Any>,
    val summaryForm: DataRelay<Any>,
    val thankPageForm: DataRelay<Any>,
    val pickList: DataRelay<Any>,
    val caDetail: DataRelay<Any>,
    val submitResult: DataRelay<Any>,
    val showTips: ErrorRelay<Any>) {
    /**
     * These read-only properties are further names for relays above and return the same instances,
     * so emitting on summaryForm also reaches summaryData subscribers.
     */
    val summaryData get() = summaryForm
    val thankPageData get() = thankPageForm
    val error get() = errors
    // The FIT form handlers' names: failures, and the uploaded document.
    val dataSource get() = errors
    val downLoadPdf get() = uploadedFile
  }
  /**
   * Every stream defaults to Observable.empty(), so an input the screen never sets emits nothing
   * and bind still subscribes to it.
   */
  data class Input(
    var loadApis: Observable<Unit> = Observable.empty(),
    var caSelectedAction: Observable<String> = Observable.empty(),
    var clickTipsAction: Observable<Pair<View, String>> = Observable.empty())

  companion object {
    /**
     * Returns the path from its first "/renewable" onward, so "/tmp/x/renewable/energy/fit/a.pdf"
     * gives "/renewable/energy/fit/a.pdf", and a path without it gives an empty string.
     */
    fun substringFromRenewable(path: String): String {
      val first = path.indexOf("/renewable")
      return when (first) {
        -1 -> ""
        else -> path.substring(first)
      }
    }
  }
}
