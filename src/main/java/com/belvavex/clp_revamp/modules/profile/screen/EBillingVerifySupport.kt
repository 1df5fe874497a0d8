package com.belvavex.clp_revamp.modules.profile.screen

import app.profile.BillingEmailViewModel
import app.profile.callbacks.ProfileActionFunction
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailModel
import io.reactivex.Observable
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

// EBillingVerifyScreen's names for BillingEmailViewModel's inputs and output.
var BillingEmailViewModel.Input.editClicks: Observable<Unit>
    get() = clickEditBtn
    set(value) { clickEditBtn = value }

var BillingEmailViewModel.Input.agreeClicks: Observable<Boolean>
    get() = clickAgreeCheckbox
    set(value) { clickAgreeCheckbox = value }

var BillingEmailViewModel.Input.submitClicks: Observable<Pair<EBillingSubmitEmailModel, EBillingEntranceType>>
    get() = clickSubmitBtn
    set(value) { clickSubmitBtn = value }

/** The agreement state that enables the submit button. */
val BillingEmailViewModel.Output.events get() = submitEnable

// The summary page's click trackers (ProfileActionFunction kinds 21 and 22).
val ProfileActionFunction.Companion.editClickLogger get() = trackEbillEdit
val ProfileActionFunction.Companion.submitClickLogger get() = trackEbillEditAlt

/** Clicks passed on as they come. */
fun RxUtils.transformClicks(source: Observable<Unit>): Observable<Unit> = source

@OptIn(KoinInternalApi::class)
val Koin.rootScope get() = scopeRegistry.rootScope

// The leave alert under the names EBillingVerifyScreen calls.
fun LeavePageAlertView.setOnConfirmAction(action: (android.app.Dialog, android.view.View) -> Unit) = setOnConfirm(action)
fun LeavePageAlertView.setOnCancelAction(action: (android.app.Dialog, android.view.View) -> Unit) = setOnCancel(action)
fun LeavePageAlertView.configure() = prepare()
