/*
 * Wraps a file download as an Observable-returning action that emits a single Unit on the
 * schedulers RxUtils applies.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import app.rx.RxUtils
import io.reactivex.Observable
import java.io.InputStream
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter.DownloadResult as MultiDispatchListener

class DownloadFileAction(private val fileName: String, private val mimeType: String, private val stream: InputStream?, private val callback: MultiDispatchListener) :
    (Int) -> Observable<Unit> {
    /**
     * The integer argument is ignored, and downloadFile runs as soon as invoke is called, not when
     * the Observable is subscribed.
     */
    override fun invoke(p1: Int): Observable<Unit> = RxUtils.applySchedulers(
        DownloadAdapter.downloadFile(fileName, mimeType, stream, callback).run {
            Observable.just(Unit)
        }
    )
}
