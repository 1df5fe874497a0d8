/*
 * When the total-rebate response succeeds, emits a success result and opens the detail screen. The
 * screen gets an application model assembled from the current form state.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSTotalRebateResponse
import com.belvavex.clp_revamp.modules.eeus.models.EEUSTotalRebateResult
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.math.abs

/**
 * application supplies the account number, the company names and the remaining quota. All other
 * fields are read from outer's relays and userInfoService when the response arrives.
 */
class TotalRebateResponseLambda(val outer: EeusApplicationViewModel, val application: EEUSApplicationModel) : Function1<EEUSTotalRebateResponse, Unit> {
  override fun invoke(response: EEUSTotalRebateResponse) {

    // Any other code, including null, does nothing here: no result is emitted and there is no
    // navigation.
    if (response?.code != null && response.code == 200){
      // Success is emitted before navigating. The rebate total is passed in address as the
      // absolute Float of totalRebateAmount, so -1250.5 becomes "1250.5" and a missing amount
      // becomes "0.0". Contact fields use toString, so a null relay value becomes the text "null".
      outer.output.showTotalRebateError.accept(
          EEUSTotalRebateResult(isSuccess = true, message = "")
      )

      //Send data to Detail page
      outer.router.navigate(MainRoute.EeusViewDetail(applicationModel = EEUSApplicationModel(
          accountNumber = application.accountNumber,
          companyNameEN = application.registeredEnglishName,
          companyNameCH = application.registeredChineseName,
          address = abs(response.data?.totalRebateAmount?.toFloat() ?: 0.0F)
              .toString(),
          remainQuota = application.remainQuota,
          paymentMethod = outer.output.selectedPaymentMethod.value,
          typeOfBusiness = outer.output.selectedNatureBusiness.value,
          isVisitCompleted = outer.output.institutionExempt.value,
          purchaserOption = outer.output.selectedPurchase.value,
          purchaser = "",
          addProductsList = outer.output.addProductList.value as List<EEUSAddProductsModel>?,
          listAttachment = outer.userInfoService.listAttachment,
          contactName = outer.output.contactName.value.toString(),
          contactTel = outer.output.contactMobile.value.toString(),
          contactEmail = outer.output.contactEmail.value.toString(),
          contactMethod = outer.output.preferredContact.value
      )))
    }
  }
}
