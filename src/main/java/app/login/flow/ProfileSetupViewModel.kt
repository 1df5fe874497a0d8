/*
 * Loads name-title dropdown options and checks whether a contact can log in or create a profile.
 * It then routes to OTP verification or the profile-exists screen, or posts an error code to
 * showErrorHandler. Each request runs on a one-item stream: the overlay is shown, mapToResult
 * materializes the call so a failure arrives as a value, a failure posts "public/error", and
 * doFinally hides the overlay. Callers pass the CompositeDisposable that owns each subscription.
 * Output offers several alias properties that all return the same showErrorHandler relay.
 */
package app.login.flow

import app.api.AemContentApi
import api.ApiService
import app.common.language.LanguageManager
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.rxkotlin.addTo
import app.rx.elements as mapToSuccess
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.DropdownOptionsItemModel
import com.belvavex.clp_revamp.modules.login.models.NameTitleDropdownOptionsModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckCreateReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckRequest
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

class ProfileSetupViewModel(
	val router: MainRouter,
	val clpServiceV2: ApiService,
	val activityIndicator: ProgressOverlay,
	val aemService: AemContentApi,
	val localeManager: LanguageManager
) : ViewModelDispatcher() {

	var flag: Boolean = false

	/** True while the title dropdown has options to choose from. */
	var isSubmitting: Boolean = false

	/**
	 * showErrorHandler receives both Int codes and Strings such as "public/error" or "006", so
	 * subscribers must handle either type.
	 */
	val profileSetupOutput = Output(
		errors = PublishRelay.create(),
		otpMessage = PublishRelay.create(),
		apiCall = PublishRelay.create(),
		nameTitleDropdownOptionsModel = BehaviorRelay.create(),
		showErrorHandler = BehaviorRelay.create(),
		reSendOtpResult = PublishRelay.create()
	)

	/** True once the title options have been loaded. */
	val isViewModelInitialized: Boolean get() = profileSetupOutput.dropdownItems.hasValue()

	/**
	 * Each initData emission shows the overlay and fetches options for the saved language. An
	 * upstream error is replaced by an empty NameTitleDropdownOptionsModel, after which the stream
	 * completes. Whatever arrives is stored in nameTitleDropdownOptionsModel and passed to
	 * DropdownFilterHandler.
	 */
	fun bindInput(input: Input, disposeBag: CompositeDisposable) {

		val initialize =
			input.initData
				.doOnNext {
					activityIndicator.show()
				}
				.flatMap {
					aemService.getNameTitleDropdownOptions(localeManager.getSavedLanguage())
						.mapToResult()
				}
				.doFinally {
					activityIndicator.hide()
				}
				.mapToSuccess()
				.onErrorReturnItem(
					NameTitleDropdownOptionsModel()
				)
		initialize
			.subscribe{
				profileSetupOutput.nameTitleDropdownOptionsModel.accept(it)
				// the title options as the screens list them
				DropdownFilterHandler(this).invoke(it)
			}
			.addTo(disposeBag)

		input.action.subscribeBy {
		}.addTo(disposeBag)
	}

	fun checkEligibilityCreate(
		profileInfo: ProfileInfo,
		disposeBag : CompositeDisposable,
		isGuessUserFlow: Boolean = false
	) {
		// PROFILE_MOBILE maps to "phone"; any other type, including an unknown one, maps to
		// "email".
		val type = if (profileInfo.type == "PROFILE_MOBILE") "phone" else "email"

		// Country and mobile are joined with no separator, so "852" and "91234567" give
		// "85291234567". An empty mobile sends "" even when a country is set.
		val id = when (profileInfo.mobile.isEmpty()) {
			true -> {
				""
			}
			false -> {
				""+profileInfo.country + profileInfo.mobile
			}
		}

		val requestBody = EligibilityCheckCreateReq(
			email = profileInfo.email,
			phone = id,
			type = type,
			title = profileInfo.title,
			name = profileInfo.username
		)

		// Observable.just(Unit) emits once and completes, so doFinally hides the overlay as soon
		// as that single request ends.
		Observable.just(Unit)
			.doOnNext {
				activityIndicator.show()
			}.flatMap {
				clpServiceV2.createEligibilityCheck(
					requestBody
				).mapToResult()
			}
			.doOnNext {
				// A failed call posts the generic "public/error" string before the result passes
				// on.
				if (it.isOnError) profileSetupOutput.showErrorHandler.accept("public/error")
			}
			.doFinally {
				activityIndicator.hide()
			}
			.mapToSuccess()
			.subscribeBy {
				// Eligibility is matched against enum names. A null data or an unrecognised value
				// falls through to "Error Team", and ELIGIBLE_LOGIN does nothing. isGuessUserFlow
				// switches each remaining branch between the guest path and the normal path.
				when (it.data?.eligibility) {
					EligibilityType.ELIGIBLE_LOGIN.name -> {

					}
					EligibilityType.ELIGIBLE_CREATE.name -> {
						if (!isGuessUserFlow) {
							navigateToOtpVerify(
								type = profileInfo.type,
								country = profileInfo.country,
								mobile = profileInfo.mobile,
								email = profileInfo.email,
								title = profileInfo.title,
								username = profileInfo.username
							)
						} else {
							// On the guest path, the id that matches the profile type goes to OTP
							// verify, with disableEdit set to GuestCheckOut instead of the empty
							// value navigateToOtpVerify uses.
							checkSafeZone(
								previouslyUsedId = if (profileInfo.type == "PROFILE_MOBILE") profileInfo.mobile else profileInfo.email,
								previouslyUsedIdType = profileInfo.type,
								profileModel = ProfileModel(title = profileInfo.title,
									name = profileInfo.username,
									countryCode = profileInfo.country,
									mobile = profileInfo.mobile,
									email = profileInfo.email,
									disableEdit = "GuestCheckOut",
									registerType = "SetUpProfileScreen"
								)
							)
						}
					}
					EligibilityType.ACCOUNT_EXISTS.name -> {
						if (!isGuessUserFlow) {
							handleEmailExists( mobile = profileInfo.mobile,
									email = profileInfo.email,
									profileInfo = profileInfo )
						} else {
							profileSetupOutput.showErrorHandler.accept(
								ErrorCode.EmailRegistered.code.toInt()
							)
						}
					}
					EligibilityType.ACCOUNT_MOBILE_EXISTS.name -> {
						if (!isGuessUserFlow) {
							handleMobileExists( mobile = profileInfo.mobile,
								email = profileInfo.email,
								profileInfo = profileInfo )
						} else {
							// In the guest flow, both account-exists cases post the same
							// EmailRegistered code.
							profileSetupOutput.showErrorHandler.accept(
								ErrorCode.EmailRegistered.code.toInt()
							)
						}
					}
					else -> {
						profileSetupOutput.showErrorHandler.accept("Error Team")

					}
				}
			}.addTo(disposeBag)

	}

	/**
	 * Sends the same request shape as checkEligibilityCreate, minus title and name, to the login
	 * eligibility call.
	 */
	fun checkEligibility(
		profileInfo: ProfileInfo,
		disposeBag : CompositeDisposable
	) {

		val type = if (profileInfo.type == "PROFILE_MOBILE") "phone" else "email"

		val id = when (profileInfo.mobile.isEmpty()) {
			true -> {
				""
			}
			false -> {
				""+profileInfo.country+profileInfo.mobile
			}
		}

		val requestBody = EligibilityCheckRequest(
			phone = id,
			email = profileInfo.email,
			type = type
		)

		Observable.just(Unit)
			.doOnNext {
				activityIndicator.show()
			}.flatMap {
				clpServiceV2.checkLoginEligibility(requestBody).mapToResult()
			}
			.doOnNext {
				if (it.isOnError) profileSetupOutput.showErrorHandler.accept("public/error")
			}
			.doFinally {
				activityIndicator.hide()
			}.mapToSuccess()
			.subscribeBy {
				// SUCCESS continues to OTP verify through checkSafeZone. ACCOUNT_LOCKED posts the
				// string "006", while USERNAME_PASSWORD_INCORRECT posts an Int code. Anything
				// else, including a null data, posts "Error Team".
				when(it.data?.status
				){
					"SUCCESS" -> {
						val profileModel = ProfileModel(
							title = profileInfo.title,
							name = profileInfo.username,
							countryCode = profileInfo.country,
							mobile = profileInfo.mobile,
							email = profileInfo.email
						)
						checkSafeZone( profileModel,
							profileInfo.type,
							profileInfo.mobile,
							profileInfo.email,
							disposeBag )
					}
					"ACCOUNT_LOCKED" -> {
						profileSetupOutput.showErrorHandler.accept("006")
					}
					"USERNAME_PASSWORD_INCORRECT" -> {
						profileSetupOutput.showErrorHandler.accept(ErrorCode.InvalidIDorPwd.code.toInt())
					}
					else -> {
						val errorMessage = "Error Team"
						profileSetupOutput.showErrorHandler.accept(errorMessage)
					}
				}
			}.addTo(disposeBag)
	}


	/**
	 * The verification content is always the mobile argument, whatever the type. The model carries
	 * an empty disableEdit, and SetUpProfileScreen serves as both register type and last screen.
	 */
	fun navigateToOtpVerify(type: String,
									country: String,
									mobile: String,
									email: String,
									title: String,
									username: String) {
		val profileModel = ProfileModel(
			title = title,
			name = username,
			countryCode = country,
			mobile = mobile,
			email = email,
			disableEdit = "",
			registerType = "SetUpProfileScreen"
		)

		router.navigateTo(
			MainRoute.OtpVerify(
				profileType = type,
				otpVerifyContent = mobile,
				profileModel = profileModel,
				lastFragmentName = "SetUpProfileScreen"
			)
		)
	}

	private fun navigateToProfileExist(
		type: String,
		country: String,
		mobile: String,
		email: String,
		title: String,
		username: String
	) {
		val profileModel = ProfileModel(
			title = title,
			name = username,
			countryCode = country,
			mobile = mobile,
			email = email,
			disableEdit = "",
			registerType = "SetUpProfileScreen"
		)
		// existValue is the mobile for PROFILE_MOBILE and the email otherwise.
		val data = if (type == "PROFILE_MOBILE") mobile else email
		router.navigateTo(
			MainRoute.ProfileExist(
				profileType = type,
				existValue = data,
				profileModel = profileModel
			)
		)

	}


	fun handleEmailExists( mobile: String?,
								   email: String?,
								   profileInfo: ProfileInfo
	) {
		if (!email.isNullOrEmpty() && mobile.isNullOrEmpty()) {
			profileSetupOutput.showErrorHandler.accept(
				ErrorCode.EmailExistsOptional.code.toInt()
			)
		} else {
			if (profileInfo.lastFragmentName == "LoginIdBindMobileOrEmailScreen") {
				profileSetupOutput.showErrorHandler.accept(
					ErrorCode.InvalidEmailWhenUpdateProfile.code.toInt()
				)
			} else {
				navigateToProfileExist(
					type = profileInfo.type,
					country = profileInfo.country,
					mobile = profileInfo.mobile,
					email = profileInfo.email,
					title = profileInfo.title,
					username = profileInfo.username
				)
			}
		}
	}

	/**
	 * Mirrors handleEmailExists with mobile and email swapped and the phone error codes in place
	 * of the email ones.
	 */
	fun handleMobileExists( mobile: String?,
									email: String?,
									profileInfo: ProfileInfo
	) {
		if (!mobile.isNullOrEmpty() && email.isNullOrEmpty()) {
			profileSetupOutput.showErrorHandler.accept(
				ErrorCode.MobileExistsOptional.code.toInt()
			)
		} else {
			if (profileInfo.lastFragmentName == "LoginIdBindMobileOrEmailScreen") {
				profileSetupOutput.showErrorHandler.accept(
					ErrorCode.InvalidPhoneWhenUpdateProfile.code.toInt()
				)
			} else {
				navigateToProfileExist(
					type = profileInfo.type,
					country = profileInfo.country,
					mobile = profileInfo.mobile,
					email = profileInfo.email,
					title = profileInfo.title,
					username = profileInfo.username
				)
			}
		}
	}


	/** Guest checkout: the contact already in use is checked by OTP before it is used. */
	private fun checkSafeZone(previouslyUsedId: String, previouslyUsedIdType: String, profileModel: ProfileModel) {
		// OtpVerify takes profile type, id, model and last screen name in that order.
		router.navigateTo(MainRoute.OtpVerify(previouslyUsedIdType, previouslyUsedId, profileModel, "SetUpProfileScreen"))
	}

	/**
	 * This overload never reads disposeBag; it picks mobile or email by type and forwards to the
	 * three-argument overload.
	 */
	private fun checkSafeZone(profileModel: ProfileModel, type: String, mobile: String, email: String, disposeBag: CompositeDisposable) =
		checkSafeZone(if (type == "PROFILE_MOBILE") mobile else email, type, profileModel)

	data class Input(
		val action: Observable<Unit> = Observable.empty(),
		var initData: Observable<Unit> = Observable.empty(),
	)

	/**
	 * The two BehaviorRelays replay their latest value to new subscribers, so a past error code is
	 * seen again on resubscribe; the PublishRelays do not replay.
	 */
	data class Output(
		val errors: PublishRelay<Unit>,
		val otpMessage: PublishRelay<Unit>,
		val apiCall: PublishRelay<Unit>,
		val nameTitleDropdownOptionsModel: BehaviorRelay<NameTitleDropdownOptionsModel>,
		val showErrorHandler: BehaviorRelay<Any>,
		val reSendOtpResult: PublishRelay<Unit>,
		val dropdownItems: BehaviorRelay<List<DropdownOptionsItemModel>> = BehaviorRelay.create(),
		val successOutput: PublishRelay<Unit> = PublishRelay.create()
	) {
		// The error codes under the names the screens and handlers use.
		val errorCode: BehaviorRelay<Any> get() = showErrorHandler
		val errorCodeOutput: BehaviorRelay<Any> get() = showErrorHandler
		val codeErrorRelay: BehaviorRelay<Any> get() = showErrorHandler
		val checkElegibility: BehaviorRelay<Any> get() = showErrorHandler
		val showAlert: BehaviorRelay<Any> get() = showErrorHandler
		// Unlike the aliases above, this one returns dropdownItems.
		val dropDownOptionList: BehaviorRelay<List<DropdownOptionsItemModel>> get() = dropdownItems
	}

}

/** The request as a stream of notifications, so a failure arrives as a value. */
private fun <T : Any> Observable<T>.mapToResult(): Observable<io.reactivex.Notification<T>> = materialize()
