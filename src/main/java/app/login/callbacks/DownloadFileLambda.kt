/*
 * Wraps a file download as a function of one Int. Invoking it passes the stored name, path, stream
 * and result listener to DownloadAdapter.downloadFile, then returns a single-Unit Observable run
 * through applySchedulers.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter.DownloadResult as MultiDispatchListener
import app.rx.applySchedulers as wrapObservable
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import io.reactivex.Observable
import java.io.InputStream

class DownloadFileLambda(
    val fileName: String,
    val filePath: String,
    val inputStream: InputStream,
    val callback: MultiDispatchListener
) :
    (Int) -> Any{
    /**
     * The Int argument is ignored. downloadFile is called as soon as this is invoked, before the
     * Observable is built, so subscribing to the result does not call it again.
     */
    override fun invoke(p1: Int): Any {
        DownloadAdapter.downloadFile(
            fileName, filePath, inputStream,
            callback
        )
        return Observable.just(Unit).wrapObservable()
    }
}
