/*
 * Runs when the user submits. invoke flattens every product into request items, turning each
 * equipment the product holds into one item tagged with a retroNewType. It then collects the
 * uploaded document IDs and chains the token refresh and the submit call. Both subscriptions join
 * the disposable passed in from EEUSApplicationViewModel.Dispatcher, and failures of either call
 * are only printed.
 */
package app.cytador

import io.reactivex.rxkotlin.addTo
import app.cytador.untilBeingDestroyed
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationEnum
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.models.EnumInstallationType
import com.belvavex.clp_revamp.modules.eeus.models.RetroNewType
import com.belvavex.clp_revamp.modules.eeus.models.TypeOfEquipment
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSAddApplicationReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSNavItemBody
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Builds the add-application request from the form and the uploaded documents, refreshes the
 * token, then submits. On success the app state becomes SUBMITTED and the submitted page opens.
 */
internal class SubmitApplicationHandler(
    private val viewModel: EEUSApplicationViewModel,
    private val disposable: CompositeDisposable,
) : (EEUSApplicationModel) -> Unit {

    /**
     * retroNewType is written onto the caller's equipment models as it goes, so the form's model
     * objects keep those values after submit.
     */
    override fun invoke(application: EEUSApplicationModel) {
        val navItemBodyList = mutableListOf<EEUSNavItemBody>()
        // A null product list yields no items. equipmentNo is 1-based and shared by all items of
        // one product: the third product (idx 2) gives equipmentNo 3 to both its old and its new
        // equipment.
        application.addProducts?.forEachIndexed { idx, addProductModel ->
            val equipmentNo = idx + 1
            // Fallback equipment for single-item cases: baseline first, then new, then old. It is
            // null if all three are missing, and a branch using it then adds nothing.
            val equipmentModel = addProductModel.baselineEquipment
                ?: addProductModel.newEquipment ?: addProductModel.oldEquipment
            // The when has no else, so a null or unlisted equipment type adds no item for that
            // product.
            when (addProductModel.typeofEquipment?.value) {
                // Plain AC gives one item, tagged THREE.
                TypeOfEquipment.EEUS_AC.value -> {
                    equipmentModel?.retroNewType = RetroNewType.THREE.value
                    equipmentModel?.let {
                        navItemBodyList += viewModel.buildNavItemBody(addProductModel, it, equipmentNo)
                    }
                }
                TypeOfEquipment.EEUS_AC_N_MEELS.value -> {
                    // Installation type R sends the old unit as ONE and the new unit as TWO,
                    // giving up to two items. Any other type falls back to one THREE item.
                    when (addProductModel.installationType) {
                        EnumInstallationType.R.value -> {
                            val oldEquipment = addProductModel.oldEquipment
                            oldEquipment?.retroNewType = RetroNewType.ONE.value
                            oldEquipment?.let {
                                navItemBodyList += viewModel.buildNavItemBody(addProductModel, it, equipmentNo)
                            }
                            val newEquipment = addProductModel.newEquipment
                            newEquipment?.retroNewType = RetroNewType.TWO.value
                            newEquipment?.let {
                                navItemBodyList += viewModel.buildNavItemBody(addProductModel, it, equipmentNo)
                            }
                        }
                        else -> {
                            equipmentModel?.retroNewType = RetroNewType.THREE.value
                            equipmentModel?.let {
                                navItemBodyList += viewModel.buildNavItemBody(addProductModel, it, equipmentNo)
                            }
                        }
                    }
                }
                // Lighting types give one item from the fallback equipment, tagged FIVE.
                TypeOfEquipment.EEUS_LTBULB.value,
                TypeOfEquipment.EEUS_LTTUBE_T5.value,
                TypeOfEquipment.EEUS_LTTUBE_T8.value -> {
                    equipmentModel?.retroNewType = RetroNewType.FIVE.value
                    equipmentModel?.let {
                        navItemBodyList += viewModel.buildNavItemBody(addProductModel, it, equipmentNo)
                    }
                }
                TypeOfEquipment.EEUS_AIRCOMPRESSOR.value,
                TypeOfEquipment.EEUS_REFRIGERATOR.value,
                TypeOfEquipment.EEUS_OTHERS.value -> {
                    // With installation R the old and new units go as SIX and SEVEN. Otherwise the
                    // new unit goes as NINE and the baseline as EIGHT. Each goes only if present,
                    // and the fallback equipment is not used.
                    when (addProductModel.installationType) {
                        EnumInstallationType.R.value -> {
                            val oldEquipment = addProductModel.oldEquipment
                            oldEquipment?.retroNewType = RetroNewType.SIX.value
                            oldEquipment?.let {
                                navItemBodyList += viewModel.buildNavItemBody(addProductModel, it, equipmentNo)
                            }
                            val newEquipment = addProductModel.newEquipment
                            newEquipment?.retroNewType = RetroNewType.SEVEN.value
                            newEquipment?.let {
                                navItemBodyList += viewModel.buildNavItemBody(addProductModel, it, equipmentNo)
                            }
                        }
                        else -> {
                            val newEquipment = addProductModel.newEquipment
                            newEquipment?.retroNewType = RetroNewType.NINE.value
                            newEquipment?.let {
                                navItemBodyList += viewModel.buildNavItemBody(addProductModel, it, equipmentNo)
                            }
                            val baselineEquipment = addProductModel.baselineEquipment
                            baselineEquipment?.retroNewType = RetroNewType.EIGHT.value
                            baselineEquipment?.let {
                                navItemBodyList += viewModel.buildNavItemBody(addProductModel, it, equipmentNo)
                            }
                        }
                    }
                }
            }
        }

        // each uploaded file is referenced by the value after '=' in its download link
        val docList = arrayListOf<String>()
        // One entry is added per uploaded document, so the list length always matches
        // uploadedDocs. substringAfter returns the whole URL when downloadFile? is absent, and the
        // text after the first '=' is kept. A URL ending in downloadFile?id=42 gives 42, while an
        // empty URL or one with no '=' gives an empty entry.
        viewModel.userInfoService.uploadedDocs.forEach {
            docList += if (it.serverFileUrl.isNotEmpty()) {
                val result = it.serverFileUrl.substringAfter("downloadFile?")
                if (result.contains("=")) {
                    result.substringAfter('=')
                } else ""
            } else {
                ""
            }
        }

        // Contact fields come from the form. Preferred contact, payment method, purchase source
        // and business nature are sent as their index, and institutionExempt maps only true to Y,
        // with false or null giving N. Partner name and input type and value come from
        // userInfoService.applicationBody.
        val submitReq = EEUSAddApplicationReq(
            eeusAccountNo = application.accountNumber,
            eeusAppEmployeeName = application.contactName,
            eeusAppEmployeeTelNo = application.contactMobile,
            eeusAppEmployeeEmail = application.contactEmail,
            exemptedFlag = if (application.institutionExempt == true) "Y" else "N",
            preferredContactMethod = application.preferredContact?.index,
            paymentMethod = application.paymentMethod?.index,
            purchaseFrom = application.purchaseFrom?.index,
            natureofBusiness = application.natureBusiness?.index,
            eeusDetailsApplication = navItemBodyList,
            supportingDocuments = docList,
            businessPartnerName = viewModel.userInfoService.applicationBody.businessPartnerName,
            inputType = viewModel.userInfoService.applicationBody.inputType,
            inputValue = viewModel.userInfoService.applicationBody.inputValue
        )

        // The empty string only starts the chain. refreshToken runs inside flatMap, and each value
        // it emits triggers one submitEEUSApplication call, so the submit is sent only after the
        // refresh emits.
        Observable.just("")
            .doOnNext {
                viewModel.activityIndicator.loading = true
            }
            .flatMap { viewModel.clpServiceV2.refreshToken() }
            .doOnNext {
                // Loading is cleared once the refresh emits, so the overlay is not shown during
                // the submit call.
                viewModel.activityIndicator.loading = false
            }
            .doFinally {
                // Also clears loading when the refresh errors, completes without emitting or is
                // disposed.
                viewModel.activityIndicator.loading = false
            }
            .untilBeingDestroyed()
            .subscribeBy(
                onNext = {
                    viewModel.clpServiceV2.submitEEUSApplication(submitReq)
                        .untilBeingDestroyed()
                        .subscribeBy(
                            onNext = {
                                viewModel.userInfoService.eeusAppState = EEUSApplicationEnum.SUBMITTED
                                EeusSubmitResponseLambda(viewModel, submitReq)(it)
                            },
                            onError = { it.printStackTrace() }
                        ).addTo(disposable)
                },
                onError = { it.printStackTrace() }
            ).addTo(disposable)
    }
}
