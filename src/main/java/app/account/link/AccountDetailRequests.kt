package app.account.link

import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Kind 0 shows the progress overlay, any other kind hides it (before and after a request). */
class LoadingSwitch(private val overlay: ProgressOverlay, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        if (kind == 0) overlay.acquire() else overlay.release()
    }
}

/** The next stream of the account detail page: the services request its mapper returns. */
class FlatMapFunction(private val mapper: Function<Any, Any?>, private val kind: Int) :
    Function<Any, ObservableSource<MyServicesCaResponse>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): ObservableSource<MyServicesCaResponse> = mapper.apply(t) as ObservableSource<MyServicesCaResponse>
}
