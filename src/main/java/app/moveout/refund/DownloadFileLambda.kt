/*
 * One-argument function object that starts a download through DownloadAdapter with the file name,
 * type, stream and result callback fixed at construction. The Int argument is ignored, and the
 * call returns a one-item Observable of Unit passed through RxUtils.applySchedulers.
 */
package app.moveout.refund

import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import io.reactivex.Observable
import java.io.InputStream
import kotlin.jvm.internal.Lambda
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter.DownloadResult as MultiDispatchListener
import app.rx.RxUtils

class DownloadFileLambda(
    private val fileName: String,
    private val fileType: String,
    private val stream: InputStream?,
    private val callback: MultiDispatchListener
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        DownloadAdapter.downloadFile(
            fileName,
            fileType,
            stream,
            callback
        )
        return RxUtils.applySchedulers(Observable.just(Unit))
    }
}
