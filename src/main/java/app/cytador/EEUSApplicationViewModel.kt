/*
 * Drives the application review screen: Dispatcher wires the two edit clicks and the submit click
 * to handler objects that read this view model's router, user-info service, API and progress
 * overlay. The edit handlers record which section to edit in eeusAppState and pop back. The submit
 * handler calls buildNavItemBody for each equipment entry, sends the request and stores SUBMITTED
 * on success. All subscriptions go into the caller's disposable, so disposing it stops them.
 */
package app.cytador

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter as Router
import app.relay.ValueRelay
import io.reactivex.rxkotlin.addTo
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay as ActivityIndicator
import com.belvavex.clp_revamp.modules.common.toThreeDigital
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsEquipmentModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSNavItemBody
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class EEUSApplicationViewModel(
    val router: Router,
    val userInfoService: UserInfoService2,
    val clpServiceV2: ApiService,
    val activityIndicator: ActivityIndicator
) : ViewModelDispatcher() {

    /**
     * Created once per view model, so every Dispatcher call returns these same relays.
     */
    val output = Output(
        ValueRelay.create(),
        ValueRelay.create(),
        ValueRelay.create(),
        ValueRelay.create()
    )

    /**
     * Streams left unset stay empty, so the matching handler never runs.
     */
    data class Input(
        var clickSubmitAction: Observable<EEUSApplicationModel> = Observable.empty(),
        var clickAppInfoEditAction: Observable<Unit> = Observable.empty(),
        var clickContactDetailsEditAction: Observable<Unit> = Observable.empty()
    )

    data class Output(
        val showErrorHandler: ValueRelay<String>,
        val appInfoDataSource: ValueRelay<String>,
        val productsDataSource: ValueRelay<String>,
        val contactDetailsDataSource: ValueRelay<String>
    )

    /**
     * Each call subscribes anew; calling it twice with the same streams makes every click run its
     * handler twice.
     */
    fun Dispatcher(input: Input, disposable: CompositeDisposable): Output {
        // edit button click
        input.clickAppInfoEditAction
            .subscribeBy(onNext = GoToApplicationHandler(this))
            .addTo(disposable)
        input.clickContactDetailsEditAction
            .subscribeBy(onNext = GoToContactHandler(this))
            .addTo(disposable)

        // call api submit application
        input.clickSubmitAction
            .subscribeBy(onNext = SubmitApplicationHandler(this, disposable))
            .addTo(disposable)

        return output
    }

    /**
     * Maps one equipment entry to a request item, taking the shared fields (equipment type,
     * installation type, purchase date, invoice number) from the product and the rest from the
     * equipment. The caller must set retroNewType on the equipment first, because it is copied as
     * is. Two items built from the same product get the same itemNo.
     */
    fun buildNavItemBody(
        addProductModel: EEUSAddProductsModel,
        equipmentModel: EEUSAddProductsEquipmentModel,
        equipmentNo: Int
    ): EEUSNavItemBody = EEUSNavItemBody(
        itemNo = equipmentNo.toThreeDigital(),
        retroNewType = equipmentModel.retroNewType,
        brand = equipmentModel.brand,
        model = equipmentModel.model,
        categoryofAC = equipmentModel.categoryofAC,
        coolingType = equipmentModel.coolingType,
        subCategoryofAC = equipmentModel.subCategoryofAC,
        coolingCapacity = equipmentModel.coolingCapacity,
        quantity = equipmentModel.quantity,
        typeOfEquipment = addProductModel.typeofEquipment?.value,
        ratedInputPow = equipmentModel.ratedInputPower,
        annualOpHours = equipmentModel.annualOperationHours,
        avgLoadFactor = equipmentModel.averageAnnualLoadFactor,
        installedLoc = equipmentModel.installedLocations,
        installedTyp = addProductModel.installationType,
        unitPrice = equipmentModel.unitPrice,
        eeusEquipment = addProductModel.eeusEquipment?.value,
        dateOfPurchase = DateUtils.dateStringToFormat(
            addProductModel.dateOfPurchase,
            "dd/MM/yyyy",
            "yyyy-MM-dd'T'HH:mm:ss"
        ),
        length = equipmentModel.length,
        invoiceNo = addProductModel.invoiceReceiptNumber,
        outputCapacity = equipmentModel.outputCapacity
    )
}
