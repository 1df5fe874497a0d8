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
import app.rx.addDisposable
import app.rx.transformObservable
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

class RenewableViewModel(private val apiServiceV2: ApiService,
                         private val aemService: AemContentApi,
                         private val localeManager: LanguageManager,
                         userInfoServiceV2: UserInfoService2,
                         private val activityIndicator: ProgressOverlay,
                         router: MainRouter) : ViewModelDispatcher() {
  /**
   * All relays are created with the view model, so subscribers can attach before any request runs.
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
  val fitForm = CacheData()

  fun loadCaDetails(ca: String, disposeBag: CompositeDisposable) {
    (Observable.just(Unit).doOnNext(ActionConsumer(activityIndicator, 0))
      .flatMap(ReactiveMapperDispatcher(
        FitRequestFactory(ca, this),
        22
      ))
      .doOnNext(ActionConsumer(activityIndicator, 1)).doOnNext(DispatchConsumer(
      ErrorForwarder3(this),
      6
    )).transformObservable()
      .subscribe(DispatchConsumer(DetailResponseHandler(this), 8))).addDisposable(disposeBag)
  }

  fun uploadFile(fileModel: UploadFileView.FileModel, disposeBag: CompositeDisposable) {
    val mediaType = MediaType.b("*/*")
    val requestBody = MultipartBody.Builder().apply {
      setType(MultipartBody.g)
      // This folder value starts with the same prefix that substringFromRenewable looks for.
      addFormDataPart("fileFolder", "/renewable/energy/fit")
    }.a(fileModel.name, RequestBody.create(mediaType, fileModel.file))
      .build()

    (Observable.just(Unit).flatMap(ReactiveMapperDispatcher(
      FitRequestAction(this, requestBody),
      24
    )).doOnNext(DispatchConsumer(ErrorForwarder(this), 11)).transformObservable().subscribe(
      DispatchConsumer(UploadFileAction(fileModel, this), 12)
    )).addDisposable(disposeBag)
  }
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
    val showTips: ErrorRelay)
  /**
   * Each input defaults to an empty stream, so an input left unset emits nothing.
   */
  data class Input(
    var loadApis: Observable<Unit> = Observable.empty(),
    var caSelectedAction: Observable<String> = Observable.empty(),
    var clickTipsAction: Observable<Pair<View, String>> = Observable.empty())

  companion object {
    /**
     * This keeps the path from the first "/renewable" onward. "/a/renewable/energy/fit/x.pdf"
     * gives "/renewable/energy/fit/x.pdf", and a path without it gives "".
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
