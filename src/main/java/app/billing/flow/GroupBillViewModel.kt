/*
 * Holds the group bill screen's streams. Input gathers the click observables a view binds, and
 * Output holds the relays the view model pushes to and the screen observes. Errors go through a
 * PublishRelay, so only current subscribers see them. Every other output is a BehaviorRelay, which
 * replays its latest value to a new subscriber. Output also offers alias getters so handlers can
 * read the same relays under other names.
 */
package app.billing.flow

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.BehaviorRelay
import android.content.Context
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class GroupBillViewModel(
    userInfoService: UserInfoService2,
    private val clpServiceV2: ApiService,
    val router: MainRouter,
    val activityIndicator: ProgressOverlay,
    context: Context?
) : ViewModelDispatcher() {

    /**
     * Each field defaults to an empty observable, so clicks a view never binds stay silent; all
     * but the download field can be reassigned after construction.
     */
    data class Input(
        var clickBackBtn: Observable<Unit> = Observable.empty(),
        var clickEditAction: Observable<Unit> = Observable.empty(),
        var clickViewChildAccountsAction: Observable<String> = Observable.empty(),
        var clickAddChildAccountsAction: Observable<String> = Observable.empty(),
        var clickRemoveChildAccountsAction: Observable<String> = Observable.empty(),
        var clickTerminateGroupBillAction: Observable<String> = Observable.empty(),
        val clickDownloadBillAction: Observable<Unit> = Observable.empty()
    )

    data class Output(
        val errors: PublishRelay<Throwable>,
        val triggerEvent: BehaviorRelay<Any>,
        val groupBillInfo: BehaviorRelay<Any>,
        val showErrorHandler: BehaviorRelay<Any>,
        val mgtReportDataSource: BehaviorRelay<Any>,
        val filesDataSource: BehaviorRelay<Any>,
        val downloadBillDataSource: BehaviorRelay<Any>,
        val groupChildAccountDataSource: BehaviorRelay<Any>,
        val downloadResult: BehaviorRelay<Any>
    )
    {
        /** The detail screen's names of the outputs, by what its handlers read (GroupBillDetailHandler 5 files, 6 bills, 7 reports). */
        val groupBillDetail get() = groupBillInfo
        /**
         * Aliases return the relays themselves, so accepting through one updates the underlying
         * output; reportList reads filesDataSource, billFileList reads groupChildAccountDataSource
         * and childAccountList reads mgtReportDataSource.
         */
        val reportList get() = filesDataSource
        val billFileList get() = groupChildAccountDataSource
        val childAccountList get() = mgtReportDataSource
        val errorMessage get() = showErrorHandler
        val downloadFile get() = downloadResult
        /** The group bill on show (TerminateGroupBillHandler reads output.groupBill.model). */
        val groupBill get() = this
        /**
         * Null until groupBillInfo holds a value; a value of any other type throws
         * ClassCastException here.
         */
        val model get() = groupBillInfo.value as com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoModel?
    }

    val output = Output(
        errors = PublishRelay.create(),
        triggerEvent = BehaviorRelay.create(),
        groupBillInfo = BehaviorRelay.create(),
        showErrorHandler = BehaviorRelay.create(),
        mgtReportDataSource = BehaviorRelay.create(),
        filesDataSource = BehaviorRelay.create(),
        downloadBillDataSource = BehaviorRelay.create(),
        groupChildAccountDataSource = BehaviorRelay.create(),
        downloadResult = BehaviorRelay.create()
    )
    val clpService get() = clpServiceV2
    val state get() = output
}
