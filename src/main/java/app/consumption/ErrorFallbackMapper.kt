/*
 * Provides fallback values selected by mode, shared through ready-made companion instances.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiAEMModel
import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import io.reactivex.Notification
import io.reactivex.Observable

/**
 * Maps an error to an empty TncApiModel, or (mode 2) a notification to its eco-feed page list.
 */
class ErrorFallbackMapper(private val mode: Int)
    : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (mode) {
            // Modes 0, 1 and any unlisted mode, such as 3 in FALLBACK, return a new TncApiModel on
            // each call and ignore the input.
            0, 1 -> TncApiModel()
            // Mode 2 expects a Notification. If its value, data or page list is null, it yields an
            // empty Observable; otherwise it yields a single-item Observable holding the list.
            2 -> (p1 as Notification<MelveNorApiAEMModel>).run { value?.data?.melveNorPageModelList }
                ?.let { Observable.just(it) } ?: Observable.empty<Any>()
            else -> TncApiModel()
        }

    companion object {
        val EMPTY_TNC = ErrorFallbackMapper(0)
        /**
         * An alias that returns the same instance as EMPTY_TNC.
         */
        val EMPTY get() = EMPTY_TNC
        val EMPTY_TNC_ALT = ErrorFallbackMapper(1)
        val ECO_FEED_PAGES = ErrorFallbackMapper(2)
        val FALLBACK = ErrorFallbackMapper(3)
    }
}
