/*
 * Picks the feed category for a fetch and returns the mapped result stream: guests are forced to
 * the pre-login category, the request runs on IO schedulers, and each API model goes through
 * MelveNorSectionMapper.
 */
package melvenor

import app.rx.RxUtils
import kotlin.jvm.internal.Lambda

class FetchTypeLambda(private val owner: MelveNorViewModel) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        var type = p1 as MelveNorCategory2
        val viewModel = owner
        // Guests always get the pre-login feed.
        type = if (viewModel.userInfoService.isLoggedIn()) type else MelveNorCategory2.Prelogin
        val companion = MelveNorInteractor.Companion
        val interactor = viewModel.melveNorInteractor
        val observable = RxUtils.applyIoSchedulers(interactor.fetchApiModel("", type))
        val sectionMapper = MelveNorSectionMapper(interactor)
        // materialize turns each item, the error and completion into Notification values, so a
        // failed fetch reaches downstream as data instead of an error signal.
        return observable.map(sectionMapper).materialize()
    }
}
