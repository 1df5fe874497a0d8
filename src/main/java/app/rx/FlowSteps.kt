package app.rx

import com.belvavex.clp_revamp.modules.rec.models.DataModel
import com.belvavex.clp_revamp.modules.rec.models.RECConfigurationModel
import io.reactivex.Notification
import io.reactivex.Observable

/** Each item that passed the filter before becomes a Unit trigger. */
fun <T : Any> Observable<T>.wrapFilter(): Observable<Unit> = map { Unit }

/**
 * The values of the REC purchase form's materialized load: CA list, REC configuration and AEM
 * content. Errors and completion are dropped.
 */
@Suppress("UNCHECKED_CAST")
fun Observable<Notification<Triple<*, *, *>>>.toFlow(): Observable<Triple<Collection<*>, RECConfigurationModel, DataModel>> =
    elements().map { it as Triple<Collection<*>, RECConfigurationModel, DataModel> }

/** Subscribes on the io scheduler and delivers on the main thread. */
fun <T : Any> Observable<T>.subscribeOnIoAndObserveOnUi(): Observable<T> = applySchedulers()
