/*
 * View model for the transaction history and bill screen. It holds the router, the progress
 * indicator and the API service that handlers such as BillDateClickHandler and
 * DateClickEventHandler use.
 */
package app.billing.flow

import com.jakewharton.rxrelay2.PublishRelay
import app.analytics.UiHelpers
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.relay.ValueRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

/**
 * 加载交易历史以及账单的界面
 */
class TransactionHistoryViewModel(
	// 用户信息服务
	userInfoService: UserInfoService2,
	// 主界面路由
	val router: MainRouter,
	// 进度圆
	val activityIndicator: ProgressOverlay,
	// clp服务
	val clpServiceV2: ApiService
) : ViewModelDispatcher() {

	data class Input(
		// 账单日期点击
		var billDateClick: Observable<Triple<String, String, String>> = Observable.empty()
	)

	val output: Output = Output(UiHelpers.newStringRelay("create(...)"))

	data class Output(
		// 显示错误重试界面
		val showErrorHandler: PublishRelay<String>

	) {
	    /**
	     * viewState, showError and dateSelected all return the one showErrorHandler relay, so
	     * anything accepted through one of them reaches the subscribers of all three.
	     */
	    val viewState get() = showErrorHandler
	    val showError get() = showErrorHandler
		// TerminateSelfScreen shows these error codes.
		val dateSelected get() = showErrorHandler
	}

}
