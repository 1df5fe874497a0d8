package com.belvavex.clp_revamp.modules.billing.screen

import app.api.UserInfoService2

/** The account receives its bills by e-mail (eBill user). */
internal fun UserInfoService2.isPaperless(): Boolean = emailInfo?.ebillUser == true

/** A click stream as a view model input: throttled like every click. */
internal fun app.rx.RxUtils.toClickInput(source: io.reactivex.Observable<Unit>): io.reactivex.Observable<Unit> = throttleClicks(source)
