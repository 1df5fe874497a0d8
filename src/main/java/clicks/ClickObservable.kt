package clicks

/** A view's clicks (RxBinding clicks()). */
typealias ClickObservable = rx.view.ViewClickObservable
