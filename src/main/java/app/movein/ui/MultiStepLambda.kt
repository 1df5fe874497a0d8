/*
 * Multi-purpose callback that reuses four untyped slots (owner, payload, function, source) and
 * picks its behavior by mode. Mode 0 expects a last-metering timestamp, stores it in MoveInHelper,
 * fills and shows an inactive-consumption alert, and registers the three stored functions as the
 * alert's static callbacks through CallbackAdapter. Modes 1, 3, 4 and the fallback build a request
 * for a download, an email OTP check, an e-billing email submission or a primary-email
 * verification, and return the materialized observable.
 */
package app.movein.ui

import app.billing.flow.TncDownloadViewModel
import app.action.BillBreakdownViewModel
import app.consumption.ConsumptionHistoryViewModel
import app.consumption.ConsumptionViewModel
import app.consumption.SavingViewModel
import app.consumption.components.ConsumptionViewMode
import app.dialog.Quintuple
import app.login.flow.EmailVerifyViewModel
import app.profile.PostLoginViewModel
import app.rx.applySchedulers
import app.profile.callbacks.submitEBillingEmails
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.models.TncDownloadModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.movein.components.EdgeInactiveConsumptionAlertView
import com.belvavex.clp_revamp.modules.movein.models.OpenInactiveConsumptionModel
import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable

/**
 * Private, so callers go through one of the two typed constructors; mode must match what the slots
 * hold, because every branch casts them without checks.
 */
class MultiStepLambda private constructor( private val owner: Any?,
                                private val payload: Any?,
                                private val function: Any?,
                                private val source: Any?,
                                private val mode: Int
) : (Any?) -> Any? {

    /**
     * Fixes mode 0: the confirm and cancel functions go into payload and function, and the
     * no-argument one into source.
     */
    constructor(   model : OpenInactiveConsumptionModel,
                   function1 : Function1<*, *>,
                   function2 : Function1<*, *>,
                   function3 : Function0<*>) : this(model, function1, function2, function3, 0)

    /**
     * Used by the service modes; payload is upcast so the call delegates to the private
     * constructor.
     */
    constructor(   owner : Any?,
                   payload : String?,
                   function : Any?,
                   source : Any?,
                   mode : Int) : this(owner, payload as Any?, function, source, mode)

    override fun invoke(p1: Any?): Any? {
        return when(mode) {

            0 -> {

                // p1 must be a Number; a null or non-numeric argument throws before any state is
                // touched.
                val lastMeteringDate = (p1 as Number).toLong()
                // This is set first because the confirm and cancel adapters read baseTimeMillis
                // when invoked, so they pass this timestamp back to their functions.
                MoveInHelper.baseTimeMillis = lastMeteringDate

                val model = owner as OpenInactiveConsumptionModel

                val bundleEdge = EdgeInactiveConsumptionAlertView(model.languageManager)

                bundleEdge.setFragmentManager(model.fragmentActivity.supportFragmentManager)
                bundleEdge.lastMeteringDate = lastMeteringDate
                // Each value is set both on the view field and in its arguments bundle; if
                // arguments is null, only the fields are set.
                bundleEdge.arguments?.putLong("inactive_consumption_last_metering_date", bundleEdge.lastMeteringDate)
                bundleEdge.arguments?.putString("MOVE_IN_POWER_TYPE", "InactiveConsumption")

                val premiseNo = model.premiseNo
                bundleEdge.premiseNo = premiseNo
                bundleEdge.arguments?.putString("inactive_consumption_premise", premiseNo)

                val canceledOnTouchOutsideEnable = model.canceledOnTouchEnable
                bundleEdge.canceledOnTouchOutside2 = canceledOnTouchOutsideEnable
                bundleEdge.arguments?.putBoolean("mCanceledOnTouchOutside", canceledOnTouchOutsideEnable)

                // The alert view keeps its button callbacks statically
                EdgeInactiveConsumptionAlertView.onConfirmCallback = CallbackAdapter(0, payload as Function1<*, *>)
                EdgeInactiveConsumptionAlertView.onCancelCallback = CallbackAdapter(1, function as Function1<*, *>)
                // This uses CallbackAdapter mode 2, so source is called with no argument when the
                // alert fires this callback.
                EdgeInactiveConsumptionAlertView.sharedViewModel = CallbackAdapter(source as Function0<*>)

                bundleEdge.showSafely()

                Unit
            }

            // p1 is the CA number; payload is passed second and function as the PDF path, with the
            // format fixed to csv.
            1 -> {
                val caNumber = p1 as String
                val clpService = (owner as TncDownloadViewModel).clpService
                val downloadMode = (source as TncDownloadModel).mode
                val pdfPath = function as String

                clpService.downloadConsumption(caNumber, payload as String, pdfPath, "csv", downloadMode)
                    .applySchedulers()
                    .materialize()
            }


            3  -> {
                val clpService = (owner as PostLoginViewModel).clpService
                clpService.verifyEditEmailOtp(
                    Bodys.EditEmailOtpVerifyReq(
                        payload as String,
                        function as String,
                        source as String
                    )
                )
                    .applySchedulers()
                    .materialize()
            }

            4  -> {
                val clpServiceV2 = (owner as BillBreakdownViewModel).clpServiceV2
                // Up to six addresses are taken by position; missing positions, or a null list,
                // become null fields.
                val emails = source as List<*>?
                val email1 = emails?.getOrNull(0) as String?
                val email2 = emails?.getOrNull(1) as String?
                val email3 = emails?.getOrNull(2) as String?
                val email4 = emails?.getOrNull(3) as String?
                val email5 = emails?.getOrNull(4) as String?
                val email6 = emails?.getOrNull(5) as String?

                clpServiceV2.submitEBillingEmails(
                    Bodys.EBillingSubmitEmailsReq(
                        payload as String,
                        function as String,
                        email1,
                        email2,
                        email3,
                        email4,
                        email5,
                        email6,
                    )
                )
                    .applySchedulers()
                    .materialize()
            }
            else -> {

                // Reached for mode 2 and any value above 4; payload and function fill the fields
                // around the fixed E and Mob codes.
                val ca = (owner as CasItem).ca
                val req = Bodys.VerifyPrimaryEmailReq(
                    ca,
                    payload as String,
                    "E",
                    "Mob",
                    function as String
                )

                (source as EmailVerifyViewModel).clpServiceV2.verifyPrimaryEmail(req)
                    .applySchedulers()
                    .materialize()

            }
        }

    }


}
