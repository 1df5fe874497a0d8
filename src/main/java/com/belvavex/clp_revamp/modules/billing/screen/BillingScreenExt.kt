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

    fun wrapButton(prev: android.widget.Button, name: String, element: android.widget.Button) = buttonClicks(prev, name, element)

    fun clicks(prev: android.widget.Button, name: String, element: android.widget.Button) = buttonClicks(prev, name, element)

    fun newLeavePageAlert(barType: com.belvavex.clp_revamp.modules.navigation.RightBarType, name: String) =
        app.analytics.UiHelpers.newLeavePageAlert(barType, name)

    fun trackScreenView(event: analytics.event.PageViewEvent) = analytics.event.Tracking.trackPage(event)

    /** The page's billing analytics event (category, page id, page name), as the back bar sends it. */
    fun sendBillingEvent(category: String, pageId: String, pageName: String) =
        app.analytics.UiHelpers.postGlideRequest(category, pageId, pageName)
}

internal fun com.skydoves.powerspinner.PowerSpinnerView.setLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner) {
    lifecycleOwner = owner
}

/** The group bill request being filled in (GroupBillInput -> summary). */
internal val app.api.UserInfoService2.nextRequest get() = groupBillRequest

// The auto-pay form reads its request and the saved bank details through Java-style accessors.
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getContactName() = contactName
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getContactMobile() = contactMobile
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getBankCodeAndName() = bankCodeAndName
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getIdTypeVal() = idTypeVal
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getHkid() = hkid
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getBankAcctType() = bankAcctType
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getHolderEnglishNameOfStatement() = holderEnglishNameOfStatement
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getIdTypeHolderValue() = idTypeHolderValue
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getHkidHolder() = hkidHolder
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getBranchNumber() = branchNumber
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getBankAcctNumber() = bankAcctNumber
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.getEngNameOfStatement() = engNameOfStatement
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.setBranchNumber(value: String?) { branchNumber = value }
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.setBankAcctNumber(value: String?) { bankAcctNumber = value }
internal fun com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel.isFromSummary() = isFromSummary
internal fun com.belvavex.clp_revamp.modules.moveout.models.BankInfo.getBankAcct() = bankAcct
internal fun com.belvavex.clp_revamp.modules.moveout.models.BankInfo.getBankKey() = bankKey

/** The screen's lifecycle events, from which the first load is picked (TncDownloadScreen). */
internal val com.belvavex.clp_revamp.lifecycle.LifeCycleModule.screenDidLoad get() = events

/** Reads the mobile number the contact form is prefilled with. */
internal fun app.api.UserInfoService2.loadMobile() = getMobile()

/** The print page's load, tried once more when it fails. */
internal fun <T : Any> io.reactivex.Observable<T>.retryOnError(): io.reactivex.Observable<T> = retry(1)

/** Errors of a view model, handed to the screen's error handler. */
internal fun io.reactivex.Observable<Throwable>.handleErrors(handler: (Throwable) -> Boolean): io.reactivex.disposables.Disposable =
    subscribe { handler(it) }

/** Drops null items (the CA lookup's empty results). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> io.reactivex.Observable<T>.notNull(): io.reactivex.Observable<T> = filter { (it as Any?) != null }

/** The pay bill page's note: the account receives its bills by e-mail. */
internal fun app.api.UserInfoService2.isActive(): Boolean = isPaperless()
