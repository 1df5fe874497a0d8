package com.belvavex.clp_revamp.modules.billing.screen

import app.api.UserInfoService2

/** The account receives its bills by e-mail (eBill user). */
internal fun UserInfoService2.isPaperless(): Boolean = emailInfo?.ebillUser == true

/** A click stream as a view model input: throttled like every click. */
internal fun app.rx.RxUtils.toClickInput(source: io.reactivex.Observable<Unit>): io.reactivex.Observable<Unit> = throttleClicks(source)

/** A stream the screen's views consume: delivered on the main thread. */
internal fun <T : Any> app.rx.RxUtils.asDriver(source: io.reactivex.Observable<T>): io.reactivex.Observable<T> = observeOnMain(source)

/** Taps on a text link (the name is the view's, for the analytics the original wrapper kept). */
internal object BillingEventHelpers {
    fun textClicks(prev: android.widget.TextView, name: String, element: android.widget.TextView): io.reactivex.Observable<Unit> =
        rxview.ClickObservable(element)

    fun buttonClicks(prev: android.widget.Button, name: String, element: android.widget.Button): io.reactivex.Observable<Unit> =
        rxview.ClickObservable(element)

    /** The page's billing analytics event (category, page id, page name), as the back bar sends it. */
    fun sendBillingEvent(category: String, pageId: String, pageName: String) =
        app.analytics.UiHelpers.postGlideRequest(category, pageId, pageName)
}

internal fun com.skydoves.powerspinner.PowerSpinnerView.setLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner) {
    lifecycleOwner = owner
}

/** The group bill request being filled in (GroupBillInput -> summary). */
internal val app.api.UserInfoService2.nextRequest get() = groupBillRequest
