package app.cytador

import api.ApiService
import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsEquipmentModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSTotalRebateResult
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import app.rx.applySchedulers as scheduled

// Names the total-rebate and sales-order steps of the EEUS form call.

/** The call on the io scheduler, its result on the main thread. */
fun <T : Any> applySchedulers(source: Observable<T>): Observable<T> = source.scheduled()

val EeusApplicationViewModel.apiService: ApiService get() = apiServiceV2

val EeusApplicationViewModel.userInfoService: UserInfoService2 get() = userInfoServiceV2

/** The application request built on the landing page (business partner and verification input). */
val UserInfoService2.applicationReq: Bodys.EEUSAddApplicationReq get() = eeusApplicationReq

fun EeusApplicationViewModel.buildAddProductBody(
    eeusAddProductsEquipmentModel: EEUSAddProductsEquipmentModel,
    eeusAddProductsModel: EEUSAddProductsModel,
    index: Int
) = EeusApplicationViewModel.buildAddProductBody(eeusAddProductsModel, eeusAddProductsEquipmentModel, index)

fun ApiService.getTotalRebate(request: Bodys.EEUSTotalRebateReq) = getEeusTotalRebate(request)

fun ApiService.getSalesOrder(request: Bodys.EEUSGetSalesOrderReq) = getEeusSalesOrder(request)

fun getErrorCode(error: Throwable, call: (code: String, msg: String?) -> Unit) = error.getErrorCode(call)

/** A failed rebate calculation and its reason. */
fun EEUSTotalRebateResult(isSuccess: Boolean, message: String?) = EEUSTotalRebateResult(status = isSuccess, reason = message)

val EEUSApplicationViewModel.Output.errorMessages get() = showErrorHandler

val EEUSApplicationViewModel.clpService: ApiService get() = clpServiceV2

/** The customer's EEUS accounts (the EEUS data call of the application pages). */
fun ApiService.fetchEeusData() = getEeusCaList()
