/*
 * Starts a download through DownloadAdapter when invoked, with results going to the listener.
 */
package app.dorrinor

import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter.DownloadResult as MultiDispatchListener
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import io.reactivex.Observable
import java.io.InputStream
import kotlin.jvm.functions.Function1

class FileDownloadAction(
    private val path: String,
    private val fileName: String,
    private val inputStream: InputStream,
    private val listener: MultiDispatchListener
) : Function1<Unit, Any?> {
    override fun invoke(it: Unit): Any? {
        DownloadAdapter.downloadFile(
            path, fileName, inputStream, listener
        )
        // The returned Observable emits Unit once under RxUtils schedulers and carries nothing of
        // the download's outcome.
        return RxUtils.applySchedulers(Observable.just(Unit))
    }
}
