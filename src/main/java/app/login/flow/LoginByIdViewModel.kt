/*
 * Chooses where the router goes after a login-by-ID response and after the biometric check, and
 * holds relays for errors and trigger events. navigateAfterLogin opens LoginInstead carrying
 * loginId and loginType, so those two fields must be set before it runs. routeAfterBiometricCheck
 * reads the stored profile uid and two keychain entries to pick Home or BiometricConfirm. The
 * primary-email rule sits in the companion so it works without an instance.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.TriggerEventModel

import api.ApiService
import app.login.flow.LoginInsteadType
import app.api.UserInfoService2
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.login.models.LoginResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

class LoginByIdViewModel(
	val clpServiceV2: ApiService,
	val router: MainRouter,
	val activityIndicator: ProgressOverlay,
	val userInfoServiceV2: UserInfoService2,
	userInfoService: UserInfoService2,
	val otpLoginVerifyViewModel: ExpressLoginController,
	val keychainModule: KeychainModule,
) : ViewModelDispatcher() {

	val loginByIdBtnOutput = Output(
		showErrorHandler = BehaviorRelay.create(),
		triggerEvent = PublishRelay.create(),
		triggerEventName = BehaviorRelay.create()
	)

	/**
	 * Both start empty and are copied into every LoginInstead route, loginType as deliverValue and
	 * loginId as deliverId.
	 */
	var loginType : String = ""
	var loginId : String = ""

	fun navigateAfterLogin(response: LoginResponse?) {
		// Branches are tried top down, so phone and email together win over either one alone, and
		// both mobile branches fix the country code at 852. A null response, or one whose four
		// fields are all null or empty, matches nothing, and no navigation happens. Example: phone
		// "91234567" with email "" takes the Mobile route.
		when {
			(response?.phone?.isNotEmpty()) == true && (response.email?.isNotEmpty())==true -> {
				router.navigateTo(
					MainRoute.LoginInstead(
						deliverId = this.loginId,
						deliverValue = this.loginType,
						insteadName = LoginInsteadType.All.name,
						profileModel = ProfileModel(countryCode = "852",
							mobile = response.phone,
							email = response.email)
					)
				)
			}
			(response?.phone?.isNotEmpty()) == true -> {
				router.navigateTo(
					MainRoute.LoginInstead(
						deliverId = this.loginId,
						deliverValue = this.loginType,
						insteadName = LoginInsteadType.Mobile.name,
						profileModel = ProfileModel(
							countryCode = "852",
							mobile = response.phone,
						)
					)
				)
			}
			(response?.email?.isNotEmpty()) == true -> {
				router.navigateTo(
					MainRoute.LoginInstead(
						deliverId = this.loginId,
						deliverValue = this.loginType,
						insteadName = LoginInsteadType.Email.name,
						profileModel = ProfileModel(
							email = response.email,
						)
					)
				)
			}
			(response?.username?.isNotEmpty()) == true -> {
				router.navigateTo(
					MainRoute.LoginInstead(
						deliverId = this.loginId,
						deliverValue = this.loginType,
						insteadName = LoginInsteadType.UserName.name,
						profileModel = ProfileModel(name = response.username)
					)
				)
			}
		}
	}




	data class Input(
		var loginByIdBtnAction: Observable<Triple<String, String, Boolean>> = Observable.empty()
	)


	data class Output(
		val showErrorHandler: BehaviorRelay<Int>,
		val triggerEvent: PublishRelay<TriggerEventModel>,
		val triggerEventName: BehaviorRelay<String>,
		val errorCode: BehaviorRelay<String> = BehaviorRelay.create()
	)

	fun routeAfterBiometricCheck() {
		/**
		 * With no profile, mDataId is null and the key ends in the text "null". A stored
		 * preference that is not a Boolean counts as false. Example: uid "u1" with bound
		 * credentials username "u1" goes Home.
		 */
		val mData = userInfoServiceV2.profileData
		val mDataId = mData?.uid
		val KEY = "BiometricConfirmNotShowKey$mDataId"
		val isAskedBefore =
			keychainModule.getPreference(KEY) as? Boolean ?: false
		val biometricBind = keychainModule.getCredentials("BiometricBindingKey")

		// Ask for biometric binding only when not declined before and not already bound to this user
		if (isAskedBefore || biometricBind.username == mDataId)
			router.navigateTo(MainRoute.Home())
		else
			router.navigateTo(MainRoute.BiometricConfirm())
	}

	fun getPrimaryEmail(profileData: ProfileDataModel?): String = profileData?.let { Companion.getPrimaryEmail(it) } ?: ""

	companion object {
		/**
		 * Only a non-empty list on a verified profile is searched. The first entry typed "Primary"
		 * wins, and no match or a null value gives "". Example: a verified [Secondary a, Primary
		 * b] gives "b".
		 */
		fun getPrimaryEmail(profileData: ProfileDataModel): String {
			return if (!profileData.email.isNullOrEmpty() && profileData.emailVerified == true) {
				val primaryIndex = profileData.email!!.indexOfFirst { email -> email.type == "Primary" }
				when (primaryIndex != -1) {
					true -> {
						profileData.email!![primaryIndex].value ?: ""
					}
					false -> {
						""
					}
				}
			}
			else {
				""
			}
		}
	}

}
