/*
 * Groups a router and two child view models under one dispatcher, and declares an Input of two
 * event streams that stay empty unless a caller supplies them.
 */
package app.login.flow

import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class ForgotIdFlowViewModel(
	val router: MainRouter,
	val forgotIdViewModel: ForgetIdViewModel,
	val forgotPwdEmailVerifyViewModel: ForgotPasswordViewModel,
) : ViewModelDispatcher() {



	
	data class Input(
		//on login btn click
		val loginBtnClick : Observable<Unit> = Observable.empty(),
		//on resend email click
		var resendEmailTvClick : Observable<Pair<String,String>> = Observable.empty()
	)
}
