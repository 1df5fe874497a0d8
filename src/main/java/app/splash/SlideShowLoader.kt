package app.splash

import app.rx.withRequestSchedulers
import io.reactivex.Notification
import io.reactivex.Observable

class SlideShowLoader(private val viewModel: SplashViewModel) : (Unit) -> Observable<Notification<List<Any>>> {
    override fun invoke(_u: Unit): Observable<Notification<List<Any>>> {
        val aemService = viewModel.getAemService()
        // Failures yield an empty list. Subscribers then get a value and completion, never an
        // error notification.
        return aemService.getSlideShow()
            .withRequestSchedulers()
            .map(RxFunction(SlideShowItemsExtractor, 5))
            .onErrorReturnItem(emptyList<Any>())
            .materialize()
    }
}
