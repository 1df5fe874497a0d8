/*
 * Fetches the slide show and emits its items as a materialized notification, ignoring its
 * argument. A failed fetch yields an empty list, so no error notification reaches subscribers.
 */
package app.splash

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.splash.models.SlideShowItem
import io.reactivex.Notification
import io.reactivex.Observable

class SlideShowLoader(private val viewModel: SplashViewModel) : (Any) -> Observable<Notification<List<SlideShowItem>>> {
    override fun invoke(_u: Any): Observable<Notification<List<SlideShowItem>>> {
        val aemService = viewModel.aemService
        return aemService.getSlideShow()
            .applySchedulers()
            .map(SlideShowItemsExtractor)
            .onErrorReturnItem(emptyList())
            .materialize()
    }
}
