/*
 * Backs the register form's eBilling email entries and its Next button. eBillEmailList holds the
 * entries the view edits. validateEmailList writes each entry's checkStatus in place, using
 * findMatchingEmails to catch repeated addresses whatever their letter case. updateNextEnabled
 * reads the five error-tip relays in outputs and pushes the result into nextBtnEnable.
 * eligibilityFromLoginName sends the form's fields to the profile eligibility API.
 */
package app.profile

import com.jakewharton.rxrelay2.PublishRelay
import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import com.belvavex.clp_revamp.modules.profile.models.RegisterEmailModel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.Locale
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.profile.models.ProfileEligibilityCheckResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterRequest

class EBillingEmailPresenter(
  val router: MainRouter,
  val apiServiceV2: ApiService,
  val activityIndicator: ProgressOverlay
) :
  ViewModelDispatcher() {

  // Input contains all observables from View
  data class Input(
    var actionClickBack: Observable<Unit> = Observable.empty(),
    var inputLoginName: Observable<String> = Observable.empty(),
    var inputMobileNumber: Observable<String> = Observable.empty(),
    var inputEmailAddress: Observable<String> = Observable.empty(),
    var inputPassword: Observable<String> = Observable.empty(),
    var inputConfirmPassword: Observable<String> = Observable.empty(),

    var actionClickAddEmailBtn: Observable<Unit> = Observable.empty(),
    var actionClickNextBtn: Observable<RegisterAccountModel> = Observable.empty(),
  )

  // Output contains observer that monitor state from Presenter
  data class Output(
    val emailAddressErrorTip: BehaviorRelay<Any> = BehaviorRelay.create(),
    val eBillEmailListSize: PublishRelay<Any> = PublishRelay.create(),
    val loginNameErrorTip: BehaviorRelay<Any> = BehaviorRelay.create(),
    val mobileNumberErrorTip: BehaviorRelay<Any> = BehaviorRelay.create(),
    val passwordErrorTip: BehaviorRelay<Any> = BehaviorRelay.create(),
    val confirmPasswordErrorTip: BehaviorRelay<Any> = BehaviorRelay.create(),
    val nextBtnEnable: BehaviorRelay<Any> = BehaviorRelay.create(),
    val updateEmailListStatus: PublishRelay<Any> = PublishRelay.create()
  )

  companion object

  val outputs = Output()
  /**
   * A shared mutable list. Validation changes statuses on these same entry objects, so the view
   * sees the results by re-reading the list.
   */
  val eBillEmailList = ArrayList<RegisterEmailModel>()
  // The names the register form's handlers read the list and the Next check by.
  val emails get() = eBillEmailList
  /**
   * Returns the list itself, not a number; both getters hand out the same live object as
   * eBillEmailList.
   */
  val otherEmailCount get() = eBillEmailList
  fun updateFormValidity() = updateNextEnabled()

  /** The profile-creation eligibility check of the form's login name, mobile and email. */
  fun eligibilityFromLoginName(model: RegisterAccountModel): Observable<ProfileEligibilityCheckResponse> =
    RxUtils.applySchedulers(apiServiceV2.checkProfileEligibility(
      RegisterRequest(model.loginName, model.ca, model.mobile, model.email, model.password, model.eServiceEmail)))

  fun validateEmailList() {
    eBillEmailList.forEach { i ->
      fun checkAndHandleEmail(condition: Boolean, result: EBillingEmailCheckStatus): Boolean {
        // Writes the status and returns true, so the when below stops at the first rule that
        // applies.
        return if (condition) {
          i.checkStatus = result
          true
        } else {
          false
        }
      }

      when {
        checkAndHandleEmail(i.inputEmail.isEmpty(), EBillingEmailCheckStatus.EMPTY) -> return@forEach
        checkAndHandleEmail(!i.inputEmail.isEmail(), EBillingEmailCheckStatus.FAILED) -> return@forEach
        else -> {
          val emailList = this.findMatchingEmails(i.inputEmail)
          //check if email is the same
          if (emailList.let { it.size > 1 } == true) {
            emailList.forEach { j ->
              j.checkStatus = EBillingEmailCheckStatus.SAME
            }
          } else {
            if (i.checkStatus == EBillingEmailCheckStatus.SAME) {
              //double check
              if (this.findMatchingEmails(i.inputEmail).size < 2) {
                i.checkStatus = EBillingEmailCheckStatus.SUCCESS
              }
            } else {
              i.checkStatus = EBillingEmailCheckStatus.SUCCESS
            }
          }
        }
      }
    }
  }

  /**
   * Next is enabled only when all five tips hold GONE. A BehaviorRelay that never received a value
   * returns null, which is not GONE, so Next stays off until every tip is set. Email entry
   * statuses play no part here.
   */
  fun updateNextEnabled() {
    when {
      outputs.loginNameErrorTip.value != RegisterAccountCheckResult.GONE -> outputs.nextBtnEnable.accept(false)
      outputs.mobileNumberErrorTip.value != RegisterAccountCheckResult.GONE -> outputs.nextBtnEnable.accept(false)
      outputs.emailAddressErrorTip.value != RegisterAccountCheckResult.GONE -> outputs.nextBtnEnable.accept(false)
      outputs.passwordErrorTip.value != RegisterAccountCheckResult.GONE -> outputs.nextBtnEnable.accept(false)
      outputs.confirmPasswordErrorTip.value != RegisterAccountCheckResult.GONE -> outputs.nextBtnEnable.accept(false)
      else -> outputs.nextBtnEnable.accept(true)
    }
  }

  /**
   * Both sides are lower-cased with Locale.ROOT, so the device language cannot change which
   * addresses match. The result holds the list's own entries, so setting checkStatus on it updates
   * eBillEmailList.
   */
  fun findMatchingEmails(inputEmail: String): ArrayList<RegisterEmailModel> {
    val eList = ArrayList<RegisterEmailModel>()
    eBillEmailList.forEach { i ->
      if (inputEmail.lowercase(Locale.ROOT) == i.inputEmail.lowercase(Locale.ROOT)) {
        eList.add(i)
      }
    }
    return eList
  }
}
