/*
 * Uploads the local file of one FileUploadDocModel as a multipart form and reports the outcome
 * through owner.onUploadResult. An empty path is answered at once with a service-error response;
 * otherwise a one-shot Rx chain shows the activity indicator, calls uploadDocV2, hides the
 * indicator and hands the response, or an error mapped to a response, to the same callback.
 */
package app.cytador

import app.rx.RxUtils
import app.dorrinor.UploadErrorMapper
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.profile.models.UploadDocData
import com.belvavex.clp_revamp.modules.profile.models.UploadDocResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlin.jvm.internal.Lambda
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadDocLambda(val owner: EeusApplicationViewModel, val disposeBag: CompositeDisposable) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        val docModel = p1 as FileUploadDocModel
        // This path builds the failure response locally, with ErrorCode.ServiceError, empty data
        // and an empty message, and makes no network call.
        if (docModel.localFilePath.isEmpty()) {
            owner.onUploadResult(docModel, UploadDocResponse(ErrorCode.ServiceError.code.toInt(), UploadDocData(""), ""))
        } else {
            val file = File(docModel.localFilePath)
            val bodyBuilder = MultipartBody.Builder().also {
                it.setType(MultipartBody.FORM)
                it.addFormDataPart("type", "EEUS")
                val mime = "*/*".toMediaTypeOrNull()
                it.addFormDataPart("file", file.name, RequestBody.create(mime, file))
            }
            val body = bodyBuilder.build()
            val indicator = owner.activityIndicator
            // just("") only starts the chain; onErrorReturn turns any upload failure into a
            // response, so the subscriber needs no error handler.
            val disposable = Observable.just("")
                .doOnNext { indicator.showIndicator() }
                .flatMap { owner.clpService.uploadDocV2(body) }
                .doOnNext { indicator.hide() }
                .doOnError { indicator.hide() }
                .onErrorReturn { err: Throwable ->
                    UploadErrorMapper.ERROR_MAPPER.invoke(err)
                }
                .subscribe { response ->
                    owner.onUploadResult(docModel, response)
                }
            // Adding the subscription to disposeBag ties its cancellation to the bag being
            // cleared.
            RxUtils.addTo(disposable, disposeBag)
        }
    }
}
