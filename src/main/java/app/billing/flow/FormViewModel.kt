/*
 * Holds the services and output relays for a form with three agreement checkboxes. Each checkbox
 * relay is piped into a default-false BehaviorRelay at construction, so the latest ticked state
 * can be read later. The output also exposes loading and button-enabled names that are aliases of
 * the same checkbox relays, so one emission reaches every alias.
 */
package app.billing.flow

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.relay.OutputRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay

class FormViewModel(
	val router: MainRouter,
	val clpServiceV2: ApiService,
	val userInfoServiceV2: UserInfoService2,
	val activityIndicator: ProgressOverlay
): ViewModelDispatcher() {

	val output = FormOutput(
		checkResultOne = OutputRelay.create(),
		checkResultTwo = OutputRelay.create(),
		checkResultThree = OutputRelay.create(),
		showErrorHandler = OutputRelay.create(),
	)

	/** The last state of each agreement checkbox (checkResultOne..Three), which the screen's button callbacks read; unticked at first. */
	val validity = Triple(BehaviorRelay.createDefault(false), BehaviorRelay.createDefault(false), BehaviorRelay.createDefault(false))

	init {
		// Linking in init runs once per view model; each emission after this replaces the stored
		// state of the matching box.
		output.checkResultOne.subscribe(validity.first)
		output.checkResultTwo.subscribe(validity.second)
		output.checkResultThree.subscribe(validity.third)
	}

class FormInput (
	var clickEditBtn: Observable<Unit> = Observable.empty(),
	var clickSubmitBtn: Observable<Unit> = Observable.empty(),
	var clickAgreeCheckboxOne: Observable<Boolean> = Observable.empty(),
	var clickAgreeCheckboxTwo: Observable<Boolean> = Observable.empty(),
	var clickAgreeCheckboxThree: Observable<Boolean> = Observable.empty()
) {
	/**
	 * Compares the five streams one by one with their own equals, in declaration order, stopping
	 * at the first mismatch.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FormInput) return false

		if (clickEditBtn != other.clickEditBtn) return false
		if (clickSubmitBtn != other.clickSubmitBtn) return false
		if (clickAgreeCheckboxOne != other.clickAgreeCheckboxOne) return false
		if (clickAgreeCheckboxTwo != other.clickAgreeCheckboxTwo) return false
		if (clickAgreeCheckboxThree != other.clickAgreeCheckboxThree) return false

		return true
	}

	override fun hashCode(): Int {
		// Standard 31-multiplier combination in the same field order as equals, so equal inputs
		// give equal hashes.
		var result = clickEditBtn.hashCode()
		result = 31 * result + clickSubmitBtn.hashCode()
		result = 31 * result + clickAgreeCheckboxOne.hashCode()
		result = 31 * result + clickAgreeCheckboxTwo.hashCode()
		result = 31 * result + clickAgreeCheckboxThree.hashCode()
		return result
	}

	/**
	 * Prints as Input(...) with each stream's own string form.
	 */
	override fun toString(): String {
		val sb = StringBuilder().apply {
			append("Input(clickEditBtn=").append(clickEditBtn)
			append(", clickSubmitBtn=").append(clickSubmitBtn)
			append(", clickAgreeCheckboxOne=").append(clickAgreeCheckboxOne)
			append(", clickAgreeCheckboxTwo=").append(clickAgreeCheckboxTwo)
			append(", clickAgreeCheckboxThree=").append(clickAgreeCheckboxThree)
		}
		sb.append(")")
		return sb.toString()
	}
}

class FormOutput (
	val checkResultOne: OutputRelay<Boolean>,
	val checkResultTwo: OutputRelay<Boolean>,
	val checkResultThree: OutputRelay<Boolean>,
	val showErrorHandler: OutputRelay<String>
) {
    /** The second and third agreement boxes under their handlers' names (LoadingFlagHandler, SubmitLoadingHandler). */
    val loading get() = checkResultTwo
    /**
     * Alias of checkbox three: accepting a value here also ticks or unticks that box and updates
     * validity.third.
     */
    val submitLoading get() = checkResultThree
    /**
     * A separate relay, created per output and left out of equals, hashCode and toString.
     */
    val submitError: OutputRelay<String> = OutputRelay.create()
    /** Each box's change, which its button callback combines with the other two boxes (validity). */
    val payButtonEnabled get() = checkResultOne
    /**
     * Shares checkResultTwo with loading, so loading state and the confirm button move together.
     */
    val confirmButtonEnabled get() = checkResultTwo
    val nextButtonEnabled get() = checkResultThree
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FormOutput) return false

		if (checkResultOne != other.checkResultOne) return false
		if (checkResultTwo != other.checkResultTwo) return false
		if (checkResultThree != other.checkResultThree) return false
		if (showErrorHandler != other.showErrorHandler) return false

		return true
	}

	/**
	 * Hashes only the four constructor relays, matching what equals compares.
	 */
	override fun hashCode(): Int {
		var result = checkResultOne.hashCode()
		result = 31 * result + checkResultTwo.hashCode()
		result = 31 * result + checkResultThree.hashCode()
		result = 31 * result + showErrorHandler.hashCode()
		return result
	}

	override fun toString(): String {
		val sb = StringBuilder().apply {
			append("Output(checkResultOne=").append(checkResultOne)
			append(", checkResultTwo=").append(checkResultTwo)
			append(", checkResultThree=").append(checkResultThree)
			append(", showErrorHandler=").append(showErrorHandler)
		}
		sb.append(")")
		return sb.toString()
	}
}
    /**
     * Read-only aliases of the constructor services, for handlers that use the shorter names.
     */
    val userInfoService get() = userInfoServiceV2
    val clpService get() = clpServiceV2
}
