/*
 * Backs an application form screen with RxJava relays and holds no subscriptions itself. The init
 * block creates every relay once and packs them into `output`, and `cache` keeps the four picked
 * option indexes. `Input` only gathers the screen's streams, and the many getters on `Output` and
 * `CacheData` are extra names for the same relays and indexes. When an upload finishes,
 * `onUploadResult` adds the document to the shared list on `userInfoServiceV2` and republishes the
 * whole list on `documentList`. `areDocumentsValid` then reads the latest value of that list. The
 * companion turns form data into request bodies and numbered option lists.
 */
package app.cytador

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.UploadDocUseCase
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.checkFileFormatValid
import com.belvavex.clp_revamp.modules.common.checkFileSizeValid
import com.belvavex.clp_revamp.modules.common.toThreeDigital
import com.belvavex.clp_revamp.modules.common.toTwoDigital
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsEquipmentModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSTotalRebateResult
import com.belvavex.clp_revamp.modules.profile.models.UploadDocResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSNavItemBodyInTotalRebate
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class EeusApplicationViewModel(
    apiServiceV2: ApiService,
    userInfoServiceV2: UserInfoService2,
    activityIndicator: ProgressOverlay,
    router: MainRouter,
) :
    UploadDocUseCase(
        apiServiceV2,
        userInfoServiceV2,
        activityIndicator,
        router
    ) {

    /**
     * Holds the index each picker last chose. The init block sets all four to -1 before the screen
     * writes any.
     */
    data class CacheData(
        var selectPaymentMethodIndex: Int,
        var selectNatureBusinessIndex: Int,
        var selectPurchaseIndex: Int,
        var selectPreferredContactIndex: Int
    ) {
        // The names the form page and its pickers use for the four indexes.
        var paymentMethodIndex by ::selectPaymentMethodIndex
        /**
         * Each `by ::` delegate reads and writes the matching select field, so both names always
         * hold the same value.
         */
        var natureBusinessIndex by ::selectNatureBusinessIndex
        var purchaseIndex by ::selectPurchaseIndex
        var preferredContactIndex by ::selectPreferredContactIndex
        /**
         * These read-only names return the same four indexes under other names, so
         * `yesNoSelection` follows `selectPaymentMethodIndex`.
         */
        val yesNoSelection get() = selectPaymentMethodIndex
        val natureServiceSelection get() = selectNatureBusinessIndex
        val applicantTypeSelection get() = selectPurchaseIndex
        val preferredContactSelection get() = selectPreferredContactIndex
    }

    /**
     * Every stream defaults to `Observable.empty()`, which completes without emitting. A stream
     * the screen never assigns therefore delivers nothing.
     */
    data class Input(
        var inputApplicationModel: Observable<EEUSApplicationModel> = Observable.empty(),
        var switchExempt: Observable<Boolean> = Observable.empty(),
        var clickAddProduct: Observable<String> = Observable.empty(),
        var inputContactName: Observable<String> = Observable.empty(),
        var inputContactMobile: Observable<String> = Observable.empty(),
        var inputContactEmail: Observable<String> = Observable.empty(),
        var inputContactConfirmEmail: Observable<String> = Observable.empty(),
        var inputDocumentList: Observable<MutableSet<FileUploadDocModel>> = Observable.empty(),
        var inputAddProductList: Observable<MutableList<EEUSAddProductsModel>> = Observable.empty(),
        var clickAgreeCheckbox: Observable<Boolean> = Observable.empty(),
        var clickNextBtn: Observable<EEUSApplicationModel> = Observable.empty()
    )

    /**
     * The `BehaviorRelay` fields replay their latest value to each new subscriber, so state such
     * as field text or "Next" enablement survives resubscription. The `PublishRelay` fields reach
     * only current subscribers, so tips and upload actions fire once and are not replayed.
     */
    data class Output(
        val applicationModel: BehaviorRelay<EEUSApplicationModel>,
        val selectedPaymentMethod: BehaviorRelay<EEUSApplicationOptionModel>,
        val selectedNatureBusiness: BehaviorRelay<EEUSApplicationOptionModel>,
        val selectedPurchase: BehaviorRelay<EEUSApplicationOptionModel>,
        val institutionExempt: BehaviorRelay<Boolean>,
        val contactName: BehaviorRelay<String>,
        val contactMobile: BehaviorRelay<String>,
        val contactEmail: BehaviorRelay<String>,
        val contactConfirmEmail: BehaviorRelay<String>,
        val preferredContact: BehaviorRelay<EEUSApplicationOptionModel>,
        val agreeTerms: BehaviorRelay<Boolean>,
        val rateCategory: BehaviorRelay<String>,
        val documentList: BehaviorRelay<MutableSet<FileUploadDocModel>>,
        val nextBtnEnable: BehaviorRelay<Boolean>,
        val showEmailErrorTip: PublishRelay<Boolean>,
        val showConfirmEmailErrorTip: PublishRelay<Boolean>,
        val showNoOrderFound: BehaviorRelay<Boolean>,
        val errors: BehaviorRelay<Throwable>,
        val addProductList: BehaviorRelay<List<*>>,
        val showMobileErrorTip: PublishRelay<Boolean>,
        val showNameErrorTip: PublishRelay<Boolean>,
        val actionUploadDoc: PublishRelay<FileUploadDocModel>,
        val showUploadDocError: PublishRelay<Boolean>,
        val appInfoCompleted: BehaviorRelay<Boolean>,
        val contactInfoCompleted: BehaviorRelay<Boolean>,
        val showTotalRebateError: BehaviorRelay<EEUSTotalRebateResult>,
    ) {
        // Names EeusAppScreen and its callbacks use (EeusViewUpdater's kind in brackets).
        val yesNoOption get() = selectedPaymentMethod
        // Each getter returns the same relay object as the field it names, so pushing through
        // either name reaches the same subscribers.
        val natureServiceOption get() = selectedNatureBusiness
        val applicantTypeOption get() = selectedPurchase
        val preferredContactOption get() = preferredContact
        val productList get() = addProductList
        // `productList` and `productsRelay` both return `addProductList`.
        val productsRelay get() = addProductList
        val selectionRelay get() = documentList
        /** The agree check box of the terms (14). */
        val exemptOption get() = agreeTerms
        /** The whole form is complete: "Next" enabled (11). */
        val exemptVisibility get() = nextBtnEnable
        /** The application section is complete (12). */
        val productSectionUpdate get() = appInfoCompleted
        /** The contact section is complete (13). */
        val documentSectionUpdate get() = contactInfoCompleted
        /** No sales order found for the products (6). */
        val productError get() = showNoOrderFound
        /** A document upload failed (0). */
        val resetEvent get() = showUploadDocError
        /** The rebate calculation's result (1). */
        val optionListUpdate get() = showTotalRebateError
        // The contact section's error tips (2 to 5).
        val errorMessage get() = showNameErrorTip
        val submitResult get() = showMobileErrorTip
        val applicationSectionState get() = showEmailErrorTip
        val contactSectionState get() = showConfirmEmailErrorTip
        /** A picked document copied to the cache, to upload (UploadDocLambda). */
        val submitEvent get() = actionUploadDoc
        // `uploadedDoc` and `submitEvent` are the same relay.
        val uploadedDoc get() = actionUploadDoc
    }

    /**
     * Assigned exactly once, in init. Every alias below it returns parts of this one object.
     */
    val output: Output

    /** The outputs, as the upload callback names them. */
    val events: Output get() = output

    val cache: CacheData

    /**
     * Builds the relays as locals first, then hands them all to one `Output`, so the view model
     * and the screen share the same instances.
     */
    init {
        val applicationModel = BehaviorRelay.create<EEUSApplicationModel>()
        // The four option relays start with a default option, so a new subscriber gets a value at
        // once. Relays made with `create()` emit nothing until their first `accept`.
        val selectedPaymentMethod =
            BehaviorRelay.createDefault(EEUSApplicationOptionModel("", ""))
        val selectedNatureBusiness =
            BehaviorRelay.createDefault(EEUSApplicationOptionModel("", ""))
        val selectedPurchase = BehaviorRelay.createDefault(EEUSApplicationOptionModel("", ""))
        val institutionExempt = BehaviorRelay.create<Boolean>()
        val contactName = BehaviorRelay.create<String>()
        val contactMobile = BehaviorRelay.create<String>()
        val contactEmail = BehaviorRelay.create<String>()
        val contactConfirmEmail = BehaviorRelay.create<String>()
        val preferredContact = BehaviorRelay.createDefault(EEUSApplicationOptionModel("", ""))
        val agreeTerms = BehaviorRelay.create<Boolean>()
        val rateCategory = BehaviorRelay.create<String>()
        val documentList = BehaviorRelay.create<MutableSet<FileUploadDocModel>>()
        val nextBtnEnable = BehaviorRelay.create<Boolean>()

        // The error tips are publish relays: a tip shown before the screen subscribes is not
        // delivered later.
        val showEmailErrorTip = PublishRelay.create<Boolean>()
        val showConfirmEmailErrorTip = PublishRelay.create<Boolean>()
        val showNoOrderFound = BehaviorRelay.create<Boolean>()
        val errors = BehaviorRelay.create<Throwable>()
        // `List<*>` accepts a list of any element type, so subscribers must cast the items
        // themselves.
        val addProductList = BehaviorRelay.create<List<*>>()
        val showMobileErrorTip = PublishRelay.create<Boolean>()
        val showNameErrorTip = PublishRelay.create<Boolean>()
        val actionUploadDoc = PublishRelay.create<FileUploadDocModel>()
        val showUploadDocError = PublishRelay.create<Boolean>()
        val appInfoCompleted = BehaviorRelay.create<Boolean>()
        val contactInfoCompleted = BehaviorRelay.create<Boolean>()
        val showTotalRebateError = BehaviorRelay.create<EEUSTotalRebateResult>()

        output = Output(
            applicationModel = applicationModel,
            selectedPaymentMethod = selectedPaymentMethod,
            selectedNatureBusiness = selectedNatureBusiness,
            selectedPurchase = selectedPurchase,
            institutionExempt = institutionExempt,
            contactName = contactName,
            contactMobile = contactMobile,
            contactEmail = contactEmail,
            contactConfirmEmail = contactConfirmEmail,
            preferredContact = preferredContact,
            agreeTerms = agreeTerms,
            rateCategory = rateCategory,
            documentList = documentList,
            nextBtnEnable = nextBtnEnable,
            showEmailErrorTip = showEmailErrorTip,
            showConfirmEmailErrorTip = showConfirmEmailErrorTip,
            showNoOrderFound = showNoOrderFound,
            errors = errors,
            addProductList = addProductList,
            showMobileErrorTip = showMobileErrorTip,
            showNameErrorTip = showNameErrorTip,
            actionUploadDoc = actionUploadDoc,
            showUploadDocError = showUploadDocError,
            appInfoCompleted = appInfoCompleted,
            contactInfoCompleted = contactInfoCompleted,
            showTotalRebateError = showTotalRebateError
        )

        // The -1 values are written before any picker reports a choice.
        cache = CacheData(-1, -1, -1, -1)

    }

    /**
     * Upload callback from `UploadDocUseCase`. It either records the finished upload or signals
     * failure. It never touches `documentList` on failure.
     */
    override fun onUploadResult(
        fileUploadDocModel: FileUploadDocModel,
        response: UploadDocResponse
    ) {
        val code = response.code
        // Only code 200 counts as success. Any other code, whatever its body, goes to the error
        // branch.
        if (code == 200) {
            // Keeps the picked file's name, local path and size, and takes the URL from
            // `response.data.url`.
            val addItem = FileUploadDocModel(
                fileUploadDocModel.fileName,
                fileUploadDocModel.localFilePath,
                response.data.url,
                fileUploadDocModel.fileSize
            )

            // The list lives on `userInfoServiceV2`, so uploads accumulate there across calls
            // rather than in this view model.
            userInfoServiceV2.uploadedDocuments.add(addItem)



            // Publishes a fresh set built from the whole shared list, so subscribers see every
            // uploaded document, not just this one. `filterIsInstance` keeps only
            // `FileUploadDocModel` items, and items the set finds equal collapse into one.
            output.documentList.accept(userInfoServiceV2.uploadedDocuments.filterIsInstance<FileUploadDocModel>().toMutableSet())
        } else {
            // `true` tells the screen to show the upload failure. Nothing is added to the shared
            // list in this case.
            output.showUploadDocError.accept(true)
        }
    }


    /**
     * Returns false when `documentList` has no value yet or is empty. Otherwise it returns true
     * only if each document passes both the format and the size check. For example, with three
     * documents where the second fails the size check, `b` becomes false, the loop breaks and the
     * method returns false without checking the third.
     */
    fun areDocumentsValid(): Boolean {
        val list = this.output.documentList.value
        var b = true
        if (list == null || list.isEmpty()) {
            return false
        }
        if (list.size > 0) {
            for (docModel in list) {
                // The `&&` chain short-circuits: once `b` is false, or the format check fails, the
                // size check is not called.
                b = b && checkFileFormatValid(docModel) && checkFileSizeValid(docModel)
                if (!b) {
                    break
                }
            }
        }
        return b

    }


    /**
     * Stateless helpers that use only their arguments, so they can run without a view model
     * instance.
     */
    companion object {
        /**
         * Builds one request item from a product and one of its equipment items. Product-level
         * values (equipment type, installation type, EEUS equipment, purchase date) are repeated
         * on every item of that product, while the rest come from `itemModel`.
         */
        fun buildAddProductBody(
            addProduct: EEUSAddProductsModel,
            itemModel: EEUSAddProductsEquipmentModel,
            index: Int
        ): EEUSNavItemBodyInTotalRebate {
            return EEUSNavItemBodyInTotalRebate(
                "${index.toThreeDigital()}",
                itemModel.retroNewType,
                itemModel.brand,
                itemModel.model,
                itemModel.categoryofAC,
                itemModel.coolingType,
                itemModel.subCategoryofAC,
                itemModel.coolingCapacity,
                itemModel.quantity,
                addProduct.typeofEquipment?.value,
                itemModel.ratedInputPower,
                itemModel.annualOperationHours,
                itemModel.averageAnnualLoadFactor,
                addProduct.installationType,
                itemModel.unitPrice,
                addProduct.eeusEquipment?.value,
                DateUtils.dateStringToFormat(
                    addProduct.dateOfPurchase,
                    "dd/MM/yyyy",
                    "yyyy-MM-dd'T'HH:mm:ss"
                ),
                "0"
            )
        }

        /**
         * Numbers the options from 1 in list order, pairing `(idx + 1).toTwoDigital()` with the
         * option text. For `["A", "B"]`, "A" gets `1.toTwoDigital()` and "B" gets
         * `2.toTwoDigital()`. An empty list gives an empty result.
         */
        fun toApplicationOptions(options: MutableList<String>): ArrayList<EEUSApplicationOptionModel> {

            val tempList = arrayListOf<EEUSApplicationOptionModel>()

            for (idx in options.indices) {
                tempList.add(EEUSApplicationOptionModel("${(idx + 1).toTwoDigital()}", options[idx]))
            }
            return tempList
        }

    }

}
