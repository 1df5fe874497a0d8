package app.fitletter

import app.dashboard.FitViewModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.DownLoadLetterListReq
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okhttp3.ResponseBody

/** Downloads one FIT letter (PDF) of the CA: application number, file name, folder and site as the letter list gives them. */
class LetterFileRequest(
    private val caNumber: String,
    private val applicationNumber: String,
    private val fileName: String,
    private val folderPath: String,
    private val site: String,
    private val model: FitViewModel
) : Function<Unit, Observable<ResponseBody>> {
    override fun apply(t: Unit): Observable<ResponseBody> =
        model.clpServiceV2.downloadFitLetter(DownLoadLetterListReq(caNumber, applicationNumber, fileName, folderPath, site))
}

/** The downloaded letter goes to the view model's download output (the letter page opens it). */
class LetterFileResultHandler(private val model: FitViewModel) : Consumer<ResponseBody> {
    override fun accept(body: ResponseBody) {
        model.output.downLoadPdf.accept(body)
    }
}

/** The end of the download chain: the letter was handed on by [LetterFileResultHandler]. */
class LetterFileSubscriber(private val model: FitViewModel) : Consumer<ResponseBody> {
    override fun accept(body: ResponseBody) = Unit
}
