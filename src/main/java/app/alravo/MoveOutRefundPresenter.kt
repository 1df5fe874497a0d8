package app.alravo

import androidx.fragment.app.FragmentActivity
import api.ApiService
import app.api.UserInfoService2
import app.common.language.LanguageManager
import com.jakewharton.rxrelay2.PublishRelay
import com.google.gson.Gson
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.moveout.models.BankCodeModel
import com.belvavex.clp_revamp.modules.moveout.models.BankInfoResponse
import com.belvavex.clp_revamp.modules.moveout.models.RefundNextClickModule
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * View model of the move-out refund step. Saves the user's refund choice
 * and either dismisses (when opened from the summary) or moves on to the
 * next step.
 */
class MoveOutRefundPresenter(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val userInfoServiceV2: UserInfoService2,
    languageManager: LanguageManager,
    val activityIndicator: ProgressOverlay,
) : ViewModelDispatcher() {

    /** Localised strings read by resource id. */
    val fRefund = arrayOf(
        LanguageStrings.getString(2131758601),
        LanguageStrings.getString(2131758603),
        LanguageStrings.getString(2131758602),
    )

    val output = Output(
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
    )

    /** Input bag of the refund step. */
    data class Input(
        var refundNextClickAction: Observable<RefundNextClickModule> = Observable.empty(),
    )

    /** Bag of outputs surfaced to the refund fragment. */
    data class Output(
        val bankInfo: PublishRelay<Any>,
        val triggerFindAddressWithMoveOut: PublishRelay<Any>,
        val showErrorHandler: PublishRelay<Any>,
    ) {
        /** The error messages the refund step shows. */
        val refundResult: PublishRelay<Any> get() = showErrorHandler
    }

    /** The refund step's Next clicks, each mapped to the form's values. */
    class RefundInput {
        var nextClick: Observable<RefundNextClickModule> = Observable.empty()
    }

    val outputs: Output get() = output
    val userInfoService: UserInfoService2 get() = userInfoServiceV2
    val mainRouter: MainRouter get() = router
    /** The flow data the step keeps (the e-bill email info, ScreenActionLambda kind 11). */
    val formData: UserInfoService2 get() = userInfoServiceV2
    /** The refund methods: EFT, cheque, transfer to another account. */
    val labels: Array<String> get() = fRefund

    @JvmName("loadBankCodesFun") // another declaration of this name has the same JVM signature
    fun loadBankCodes(context: FragmentActivity, languageManager: LanguageManager, call: (List<*>) -> Unit) =
        Companion.loadBankCodes(context, languageManager, call)

    /** The bank account kept for the account being moved out of. */
    fun loadBankInfo(ca: String): Observable<BankInfoResponse> =
        clpServiceV2.getBankInfo(ca, userInfoServiceV2.profileData?.firstName ?: "")

    /**
     * Saves the model of [module], then either dismisses (when the user
     * came from the summary) or runs the next-step action.
     */
    fun onRefundNextClick(module: RefundNextClickModule) {
        // Saved before branching, so both paths persist the user's choice.
        userInfoServiceV2.moveInRequest = module.model
        // A null isFromSummary counts as false.
        val isFromSummary = module.model.isFromSummary == true
        if (isFromSummary) {
            // Cleared and saved again, so the stored model no longer takes the dismiss branch on a
            // later pass.
            module.model.isFromSummary = false
            // Save the model again with the reset flag.
            userInfoServiceV2.moveInRequest = module.model
            router.navigateTo(MainRoute.Dismiss())
        } else {
            // The final bill comes next.
            router.navigateTo(MainRoute.BillReceive("BillTypeNoReceiving"))
        }
    }

    companion object {
        /**
         * Reads `assets/bank_code.json` into a [BankCodeModel] and hands it
         * to [call] through the language-specific callbacks. On any
         * exception, [call] is invoked with an empty list.
         */
        @JvmStatic
        fun loadBankCodes(
            context: FragmentActivity,
            languageManager: LanguageManager,
            call: (List<*>) -> Unit,
        ) {
            // Any failure while opening, reading or parsing the asset ends in the catch with an
            // empty list.
            try {
                val assetsBankCodeData = context.assets
                // Read as UTF-8 whatever the platform's default charset is.
                val inputStreamReader = InputStreamReader(assetsBankCodeData.open("bank_code.json"), "UTF-8")
                val bufferedReader = BufferedReader(inputStreamReader)
                var currentLine: String? = null
                val sb = StringBuilder()
                // Each line gets a trailing newline, so line separators become "\n" and the text
                // ends with one.
                bufferedReader.forEachLine { line ->
                    currentLine = line
                    sb.append(line)
                    sb.append("\n")
                }
                bufferedReader.close()
                inputStreamReader.close()
                val readText = sb.toString()
                // A parse result that is null or not a BankCodeModel throws here and falls through
                // to the catch.
                val fromJson = Gson().fromJson(readText, BankCodeModel::class.java)
                // BankCodeListCallback kinds 0 and 1 are the two language-specific callbacks. Both
                // share the same parsed model.
                ClpUtils.Companion.switchLanguageAction(languageManager, BankCodeListCallback(call, fromJson, 0), BankCodeListCallback(call, fromJson, 1))
            } catch (e: Exception) {
                e.printStackTrace()
                // Also reached if call throws while a list is being delivered, so call can then
                // run a second time with an empty list.
                call(emptyList<Any>())
            }
        }
    }
}
