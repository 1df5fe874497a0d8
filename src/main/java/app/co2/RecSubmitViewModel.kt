/*
 * Holds the REC submission screen state: the injected services used for loading, the output relays
 * that the handler classes push into, and validation checks for each form section. isSubmitReady
 * needs a non-null request with a CA number and a purchase type, and it also drives the month
 * error flag that the view observes.
 */
package app.co2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import app.analytics.UiHelpers
import app.api.AemContentApi
import api.ApiService
import app.common.language.LanguageManager
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.rec.models.DataModel
import com.belvavex.clp_revamp.modules.rec.models.RECConfigurationModel
import com.belvavex.clp_revamp.modules.rec.models.RecSubmitResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.RecSubmitReq
import io.reactivex.Observable

class RecSubmitViewModel(
    val clpService: ApiService,
    val aemService: AemContentApi,
    val localeManager: LanguageManager,
    router: MainRouter,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    data class Input(
        var initData: Observable<Unit> = Observable.empty()
    )

    data class Output(
        val isLoading: BehaviorRelay<Boolean>,
        val errors: PublishRelay<Throwable>,
        val recCaList: BehaviorRelay<Collection<*>>,
        val recConfiguration: BehaviorRelay<RECConfigurationModel>,
        val calculateCo2: BehaviorRelay<Any>,
        val recAemModel: BehaviorRelay<DataModel>,
        val recSubmitResult: BehaviorRelay<RecSubmitResponse>,
        val showErrorHandler: BehaviorRelay<Pair<Int, String>>,
        val showNoOfMonthErrorTv: BehaviorRelay<Boolean>,
        val showTermsOfPurchaseErrorTv: BehaviorRelay<Boolean>
    )

     /**
      * isLoading starts as false, while the other behavior relays hold no value until their first
      * accept, so subscribers get nothing before then. errors is a publish relay and replays
      * nothing to late subscribers.
      */
     val output = Output(
        isLoading =BehaviorRelay.createDefault(false),
        errors = PublishRelay.create(),
        recCaList = BehaviorRelay.create(),
        recConfiguration = BehaviorRelay.create(),
        calculateCo2 = BehaviorRelay.create(),
        recAemModel = BehaviorRelay.create(),
        recSubmitResult = BehaviorRelay.create(),
        showErrorHandler = BehaviorRelay.create(),
        showNoOfMonthErrorTv = BehaviorRelay.create(),
        showTermsOfPurchaseErrorTv = BehaviorRelay.create()
    )

    companion object {
        @JvmStatic
        fun isProjectDetailsComplete(req: RecSubmitReq?): Boolean {
            if (req == null) return false

            // Each of the four card fields must be non-null and non-empty, and the first one that
            // fails returns false.
            req.creditCardNum?.takeIf { it.isNotEmpty() } ?: return false
            req.cardType?.takeIf { it.isNotEmpty() } ?: return false
            req.cardHolderName?.takeIf { it.isNotEmpty() } ?: return false
            req.cardExpiry?.takeIf { it.isNotEmpty() } ?: return false

            return true
        }

        @JvmStatic
        fun isAddressComplete(req: RecSubmitReq?): Boolean {
            // All four contact fields, including the confirmation email, must be non-empty;
            // whether the two email addresses match is not checked here.
            return req != null &&
                    !req.contactPersonName.isNullOrEmpty() &&
                    !req.mobileNum.isNullOrEmpty() &&
                    !req.contactEmailAddress.isNullOrEmpty() &&
                    !req.contactConfirmEmailAddress.isNullOrEmpty()
        }
    }

    // Also updates the "no. of month" error flag for monthly and one-time purchases.
    fun isSubmitReady(
        req: RecSubmitReq?,
        recNumOfPurchase: Int,
        showErrors: Boolean,
        minAvailableUnit: Int,
        maxAvailableUnit: Int
    ): Boolean {
        // Without a CA number or a purchase type, the month flag is left untouched and false is
        // returned.
        if (req == null || req.caNo.isNullOrEmpty() || req.purchaseType.isNullOrEmpty())
            return false

        val isMonthly = req.purchaseType == "monthly"

        // A monthly purchase needs both a positive purchase count and a positive selected month;
        // for example, a count of 3 with month 0 still fails.
        val isMonthlyWithNoMonth =
            isMonthly && (recNumOfPurchase <= 0 || (req.selectedMonthValue == null || req.selectedMonthValue!! <= 0))

        // Missing units count as 0, so with a minimum of 1 and a maximum of 10, a null units value
        // fails the range test.
        val units = req.units ?: 0

        val amountUnitsValid =
            units >= minAvailableUnit && units <= maxAvailableUnit &&
                    (req.totalPrice ?: 0.0) > 0.0 &&
                    !req.certLang.isNullOrEmpty()

        return when {
            isMonthlyWithNoMonth -> {
                // The flag mirrors showErrors, so validation can run quietly without showing the
                // error text.
                output.showNoOfMonthErrorTv.accept(true && showErrors)
                false
            }
            isMonthly -> {
                output.showNoOfMonthErrorTv.accept(false)
                amountUnitsValid
            }
            // Any purchase type other than monthly or onetime is rejected without touching the
            // flag.
            req.purchaseType == "onetime" -> {
                output.showNoOfMonthErrorTv.accept(false)
                amountUnitsValid
            }
            else -> false
        }
    }
}
