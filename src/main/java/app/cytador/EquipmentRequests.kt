package app.cytador

import api.ApiService
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.services.api.Bodys.SearchProductDetailReq
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/** One call's outcome as an item: the response (data) or the failure (error). */
class ActionResult<T>(val data: T?, val error: Throwable?)

/** The call's response or error as one item, so a failure does not end the stream (materialize). */
fun <T : Any> Observable<T>.makeActionHandler(): Observable<ActionResult<T>> =
    materialize().filter { !it.isOnComplete }.map { ActionResult(it.value, it.error) }

fun <T : Any> ProgressOverlay.showProgressOverlayConsumer(): Consumer<T> = Consumer { acquire() }

fun <T : Any> ProgressOverlay.hideProgressOverlayConsumer(): Consumer<T> = Consumer { release() }

internal fun ApiService.searchProductDetail(request: SearchProductDetailReq) = searchEeusProductDetail(request)
