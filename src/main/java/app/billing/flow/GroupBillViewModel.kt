package app.billing.flow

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
    private val router: MainRouter,
    private val activityIndicator: ProgressOverlay,
    context: Context?
) : ViewModelDispatcher() {

    /**
     * Each input defaults to an empty stream, so any input left unassigned never emits.
     * clickDownloadBillAction is val, so unlike the others it is fixed at construction.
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
        val errors: M6.e<Throwable>,
        val triggerEvent: M6.c_2<Any>,
        val groupBillInfo: M6.c_2<Any>,
        val showErrorHandler: M6.c_2<Any>,
        val mgtReportDataSource: M6.c_2<Any>,
        val filesDataSource: M6.c_2<Any>,
        val downloadBillDataSource: M6.c_2<Any>,
        val groupChildAccountDataSource: M6.c_2<Any>,
        val downloadResult: M6.c_2<Any>
    )

    /**
     * Every output stream is created once when the view model is built and is never replaced.
     */
    val output = Output(
        errors = M6.e.create(),
        triggerEvent = M6.c_2.create(),
        groupBillInfo = M6.c_2.create(),
        showErrorHandler = M6.c_2.create(),
        mgtReportDataSource = M6.c_2.create(),
        filesDataSource = M6.c_2.create(),
        downloadBillDataSource = M6.c_2.create(),
        groupChildAccountDataSource = M6.c_2.create(),
        downloadResult = M6.c_2.create()
    )
}
