/*
 * Turns a Notification carrying an AEM model into an Observable of its page model list. It emits
 * one list when value, data and list are all non-null, and otherwise an empty Observable that just
 * completes. Both kind branches behave the same. The companion holds one shared instance per kind.
 */
package app.velvivel.rx

import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiAEMModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import io.reactivex.Notification
import io.reactivex.Observable

class MelveNorPageListMapper(
    private val kind: Int
) : (Notification<MelveNorApiAEMModel>) -> Observable<MelveNorPageModelList> {

    override fun invoke(it: Notification<MelveNorApiAEMModel>): Observable<MelveNorPageModelList> {
        return when (kind) {
            0 -> {
                // Notification.value is null for onError and onComplete notifications, so those
                // become empty streams.
                it.value?.data?.melveNorPageModelList?.let { list -> Observable.just(list) }
                    ?: Observable.empty<MelveNorPageModelList>()
            }
            else -> {
                it.value?.data?.melveNorPageModelList?.let { list -> Observable.just(list) }
                    ?: Observable.empty<MelveNorPageModelList>()
            }
        }
    }

    companion object {

        @JvmField
        val pageListMapper: (Notification<MelveNorApiAEMModel>) -> Observable<MelveNorPageModelList> =
            MelveNorPageListMapper(
                0
            )

        @JvmField
        val pageListMapperDefault: (Notification<MelveNorApiAEMModel>) -> Observable<MelveNorPageModelList> =
            MelveNorPageListMapper(
                1
            )
    }
}
