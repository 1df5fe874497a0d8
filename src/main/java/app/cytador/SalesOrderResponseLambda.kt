/*
 * Turns a sales-order response into the product list that the application form shows. A non-200
 * code, or data that is null or empty, only sets showNoOrderFound to true. Otherwise each order
 * item becomes an EEUSAddProductsModel built into a new list. The whole list goes to
 * addProductList in a single emission, and only then is showNoOrderFound set to false.
 */
package app.cytador

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsEquipmentModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSEquipment
import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSSalesOrderResponse

class SalesOrderResponseLambda(val outer: EeusApplicationViewModel) : Function1<EEUSSalesOrderResponse, Unit> {
  override fun invoke(response: EEUSSalesOrderResponse) {
    val list = ArrayList<EEUSAddProductsModel>()
    when {
      response.code != 200 -> outer.output.showNoOrderFound.accept(true)
      response.data.isNullOrEmpty() -> outer.output.showNoOrderFound.accept(true)
      else -> {
        // index is the item's position in data, so the models are numbered from 0 in response
        // order.
        response.data?.forEachIndexed { index, item ->

          val productsModel = EEUSAddProductsModel(
              index = index,
              retailNo = item.retailNo)
          // Only the four known EEUSEquipment keys map to a labelled item. Any other key, or null,
          // leaves eeusEquipment null.
          productsModel.eeusEquipment =
              when(item.eeusEquipment) {
                EEUSEquipment.Z1.key -> {
                  EEUSItemModel(LanguageStrings.getString(R.string.eeus_equipment_dropdown1), EEUSEquipment.Z1.key)
                }
                EEUSEquipment.Z2.key -> {
                  EEUSItemModel(LanguageStrings.getString(R.string.eeus_equipment_dropdown2), EEUSEquipment.Z2.key)
                }
                EEUSEquipment.Z3.key -> {
                  EEUSItemModel(LanguageStrings.getString(R.string.eeus_equipment_dropdown3), EEUSEquipment.Z3.key)
                }
                EEUSEquipment.Z4.key -> {
                  EEUSItemModel(LanguageStrings.getString(R.string.eeus_equipment_dropdown4), EEUSEquipment.Z4.key)
                }
                else -> null
              }
          // A null purchase date leaves dateOfPurchase unset. Any other date is parsed as a
          // 14-character year-to-second string and then rewritten in
          // DateUtils.dateFormatWithSpilt.
          item.dateOfPurchase?.let {
            productsModel.dateOfPurchase = DateUtils.format(it, "yyyyMMddHHmmss", DateUtils.dateFormatWithSpilt)
          }
          // Each item's brand, model and unit price go into oldEquipment. The purchase quantity is
          // stored as lightOutputInputCols.
          productsModel.oldEquipment = EEUSAddProductsEquipmentModel(
              item.brand,
              item.model,
              lightOutputInputCols = item.purchaseQuantity,
              costUnit = item.unitPrice
          )
          productsModel.fromSalesOrder = true

          list.add(productsModel)

        }

        outer.output.addProductList.accept(list)

        // The flag is cleared only after the list is emitted, so observers of the flag find the
        // new list already in place.
        outer.output.showNoOrderFound.accept(false)
      }
    }
  }
}
