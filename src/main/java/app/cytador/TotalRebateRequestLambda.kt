/*
 * Builds and sends the total-rebate request for the account string it receives. Each product in
 * addProductList becomes zero, one or two nav-item bodies through buildAddProductBody. A
 * retroNewType code is chosen from the product's equipment type and installation type. The request
 * combines those bodies with the applicant fields from userInfoService.applicationReq. The chosen
 * equipment models are changed in place, so the codes stay set on the stored product list. The
 * call is scheduled and materialized, so errors arrive as notifications.
 */
package app.cytador

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.models.EnumInstallationType
import com.belvavex.clp_revamp.modules.eeus.models.RetroNewType
import com.belvavex.clp_revamp.modules.eeus.models.TypeOfEquipment
import com.belvavex.clp_revamp.modules.services.api.Bodys

class TotalRebateRequestLambda(val outer: EeusApplicationViewModel) : Function1<String, Any?> {
  override fun invoke(it: String): Any? {
    // If the relay holds null, the loop is skipped and the request carries an empty navitem list.
    val addProductList =
        outer.output.addProductList.value as List<EEUSAddProductsModel>?
    val list = ArrayList<Bodys.EEUSNavItemBodyInTotalRebate>()
    // Single-body branches use the first non-null of baseline, new and old equipment. index + 1
    // numbers products from 1, so the third product sends index 3 on every body it adds.
    addProductList?.forEachIndexed { index: Int, item ->
      val eeusAddProductsEquipmentModel = item.baselineEquipment ?: item.newEquipment
      ?: item.oldEquipment
      // A null type, or a type that matches no branch, adds nothing for that product.
      when (item.typeofEquipment?.value) {
        TypeOfEquipment.EEUS_AC.value -> {
          // Plain air conditioners send one body with code THREE, whatever their installation
          // type. The body is skipped if all three equipment models are null.
          eeusAddProductsEquipmentModel?.retroNewType = RetroNewType.THREE.value
          eeusAddProductsEquipmentModel?.let {
            list.add(
                outer.buildAddProductBody(
                    eeusAddProductsEquipmentModel = it,
                    eeusAddProductsModel = item,
                    index = index + 1
                )
            )
          }
        }
        TypeOfEquipment.EEUS_AC_N_MEELS.value -> {
          when (item.installationType) {
            // For installation type R, old equipment is sent first with ONE, then new equipment
            // with TWO. A null model is skipped, so the product sends zero, one or two bodies.
            EnumInstallationType.R.value -> {
              //先提交oldEquipmentModel
              item.oldEquipment?.retroNewType = RetroNewType.ONE.value
              item.oldEquipment?.let {
                list.add(
                    outer.buildAddProductBody(
                        eeusAddProductsEquipmentModel = it,
                        eeusAddProductsModel = item,
                        index = index + 1
                    )
                )
              }
              //再提交newEquipmentModel
              item.newEquipment?.retroNewType = RetroNewType.TWO.value
              item.newEquipment?.let {
                list.add(
                  outer.buildAddProductBody(
                    eeusAddProductsEquipmentModel = it,
                    eeusAddProductsModel = item,
                    index = index + 1
                  )
                )
              }

            }
            else -> {
              // Other installation types send only the single chosen model, with code THREE.
              eeusAddProductsEquipmentModel?.retroNewType = RetroNewType.THREE.value
              eeusAddProductsEquipmentModel?.let {
                list.add(
                    outer.buildAddProductBody(
                        eeusAddProductsEquipmentModel = it,
                        eeusAddProductsModel = item,
                        index = index + 1
                    )
                )
              }
            }
          }

        }
        // Bulbs and T5 or T8 tubes send one body with code FIVE, taken from the first non-null
        // model.
        TypeOfEquipment.EEUS_LTBULB.value, TypeOfEquipment.EEUS_LTTUBE_T5.value, TypeOfEquipment.EEUS_LTTUBE_T8.value -> {
          eeusAddProductsEquipmentModel?.retroNewType = RetroNewType.FIVE.value
          eeusAddProductsEquipmentModel?.let {
            list.add(
                outer.buildAddProductBody(
                    eeusAddProductsEquipmentModel = it,
                    eeusAddProductsModel = item,
                    index = index + 1
                )
            )
          }
        }
        // Air compressors, refrigerators and other equipment always send separate models, never
        // the fallback choice.
        TypeOfEquipment.EEUS_AIRCOMPRESSOR.value, TypeOfEquipment.EEUS_REFRIGERATOR.value, TypeOfEquipment.EEUS_OTHERS.value -> {
          when (item.installationType) {
            // For type R, old equipment goes first with SIX, then new equipment with SEVEN.
            EnumInstallationType.R.value -> {
              //先提交oldEquipmentModel
              item.oldEquipment?.retroNewType = RetroNewType.SIX.value
              item.oldEquipment?.let {
                list.add(
                    outer.buildAddProductBody(
                        eeusAddProductsEquipmentModel = it,
                        eeusAddProductsModel = item,
                        index = index + 1
                    )
                )
              }
              //再提交newEquipmentModel
              item.newEquipment?.retroNewType = RetroNewType.SEVEN.value
              item.newEquipment?.let {
                list.add(
                    outer.buildAddProductBody(
                        eeusAddProductsEquipmentModel = it,
                        eeusAddProductsModel = item,
                        index = index + 1
                    )
                )
              }

            }
            else -> {
              //先提交newEquipmentModel
              item.newEquipment?.retroNewType = RetroNewType.NINE.value
              // Installation types other than R send new equipment with NINE, then baseline with
              // EIGHT. Old equipment is not sent in this branch.
              item.newEquipment?.let {
                list.add(
                    outer.buildAddProductBody(
                        eeusAddProductsEquipmentModel = it,
                        eeusAddProductsModel = item,
                        index = index + 1
                    )
                )
              }
              //再提交baselineEquipmentModel
              item.baselineEquipment?.retroNewType = RetroNewType.EIGHT.value
              item.baselineEquipment?.let {
                list.add(
                    outer.buildAddProductBody(
                        eeusAddProductsEquipmentModel = it,
                        eeusAddProductsModel = item,
                        index = index + 1
                    )
                )
              }
            }
          }

        }
      }
    }
    // bpName, inputType and inputValue are read from the shared applicationReq at send time, so it
    // must be filled in before this runs. navRebatedet is sent empty.
    return applySchedulers(
        outer.apiService.getTotalRebate(
            Bodys.EEUSTotalRebateReq(
                ca = it,
                navRebatedet = arrayListOf(),
                navitem = list,
                bpName = outer.userInfoService.applicationReq.bpName,
                inputType = outer.userInfoService.applicationReq.inputType,
                inputValue = outer.userInfoService.applicationReq.inputValue
            )
        )
    ).materialize()
  }
}
