package app.cytador

import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSTotalRebateResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

// The handlers EeusAppScreen wires its inputs and outputs to (the form view model's steps).

/** The model the page opened with: the rate category and the model itself. */
class ApplicationModelConsumer(private val viewModel: EeusApplicationViewModel) : Consumer<EEUSApplicationModel> {
    override fun accept(model: EEUSApplicationModel) {
        viewModel.output.applicationModel.accept(model)
    }
}

/** The section 88 exemption switch. */
class ExemptSwitchHandler(private val viewModel: EeusApplicationViewModel) : Consumer<Boolean> {
    override fun accept(isExempt: Boolean) {
        viewModel.output.institutionExempt.accept(isExempt)
    }
}

/** "Add product": opens the product page for a new product (index -1) under the page's rate category. */
class AddProductClickHandler(
    private val viewModel: EeusApplicationViewModel,
    private val disposeBag: CompositeDisposable
) : Consumer<Any?> {
    override fun accept(rateCategory: Any?) {
        viewModel.output.rateCategory.accept(rateCategory as String)
        viewModel.router.navigate(MainRoute.AddProducts(-1, rateCategory))
    }
}

/** The contact name as typed. */
class ContactNameHandler(private val viewModel: EeusApplicationViewModel) : Consumer<String> {
    override fun accept(name: String) {
        viewModel.output.contactName.accept(name)
    }
}

typealias ContactNameStateHandler = EmptyCheckLambda
typealias ContactMobileHandler = SetOutputLambda
typealias ContactMobileStateHandler = MobileValidationLambda
typealias ContactEmailHandler = ForwardLambda
typealias ContactEmailStateHandler = EmailValidationLambda
typealias ConfirmEmailHandler = PhoneFieldLambda
typealias ConfirmEmailStateHandler = DirtyCheckLambda
typealias ProductListHandler = ListUpdateLambda
typealias DocumentListHandler = SetUpdateLambda
typealias AgreeCheckboxHandler = BooleanUpdateLambda
typealias SubmitEventHandler = UploadDocLambda

/**
 * "Next": asks for the total rebate of the products; on success the detail page opens
 * (TotalRebateResponseLambda), a failure shows its reason (RebateErrorLambda).
 */
class NextClickHandler(
    private val viewModel: EeusApplicationViewModel,
    private val disposeBag: CompositeDisposable
) : Consumer<Any?> {
    override fun accept(model: Any?) {
        val application = model as EEUSApplicationModel
        viewModel.activityIndicator.acquire()
        Observable.just(application.accountNumber ?: "")
            .flatMap { TotalRebateRequestLambda(viewModel)(it) as Observable<Notification<EEUSTotalRebateResponse>> }
            .subscribe { notification ->
                if (notification.isOnComplete) return@subscribe
                viewModel.activityIndicator.release()
                notification.value?.let(TotalRebateResponseLambda(viewModel, application))
                notification.error?.let { getErrorCode(it, RebateErrorLambda(viewModel)) }
            }
            .addTo(disposeBag)
    }
}

/** The page's products (the added products of the application). */
val UserInfoService2.productList: MutableList<Any?> get() = addedProducts

/** The page's documents: the uploaded documents seen as a set. */
val UserInfoService2.documentList: MutableSet<FileUploadDocModel> get() = DocumentSet(uploadedDocuments)

/** The documents of a list as a set; changes go to the list. */
class DocumentSet(private val list: MutableList<Any>) : AbstractMutableSet<FileUploadDocModel>() {
    override val size: Int get() = list.count { it is FileUploadDocModel }

    override fun add(element: FileUploadDocModel): Boolean = if (element in list) false else list.add(element)

    override fun iterator(): MutableIterator<FileUploadDocModel> {
        val docs = list.filterIsInstance<FileUploadDocModel>().iterator()
        return object : MutableIterator<FileUploadDocModel> {
            var last: FileUploadDocModel? = null
            override fun hasNext() = docs.hasNext()
            override fun next() = docs.next().also { last = it }
            override fun remove() {
                list.remove(last!!)
            }
        }
    }
}

/** The products kept for the application (the signed-in customer's state). */
val EeusApplicationViewModel.cartModel: UserInfoService2 get() = userInfoServiceV2

fun EeusApplicationViewModel.toApplicationOptions(options: List<String>) =
    EeusApplicationViewModel.toApplicationOptions(options.toMutableList())

// The inputs under the page's names.
var EeusApplicationViewModel.Input.clickAddType: Observable<out Any?>
    get() = clickAddProduct
    set(value) {
        clickAddProduct = value.map { it as String }
    }

var EeusApplicationViewModel.Input.clickNext: Observable<out Any?>
    get() = clickNextBtn
    set(value) {
        clickNextBtn = value.map { it as EEUSApplicationModel }
    }

@Suppress("UNCHECKED_CAST")
var EeusApplicationViewModel.Input.inputProductList: Observable<out Any?>
    get() = inputAddProductList
    set(value) {
        inputAddProductList = value.map { it as MutableList<EEUSAddProductsModel> }
    }

/** The uploaded documents sent with the application. */
val UserInfoService2.listAttachment: Set<FileUploadDocModel> get() = documentList

val EeusApplicationViewModel.clpService: api.ApiService get() = apiServiceV2

fun api.ApiService.uploadDocV2(body: okhttp3.RequestBody) = uploadDoc(body)

fun app.subscriptions.ProgressOverlay.showIndicator() = show()

/**
 * The application as the detail page shows it, under the form's names: the total rebate goes in
 * as totalClaimRebate (address); the model has no field for the purchaser.
 */
fun EEUSApplicationModel(
    accountNumber: String?,
    companyNameEN: String?,
    companyNameCH: String?,
    address: String?,
    remainQuota: String?,
    paymentMethod: com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel?,
    typeOfBusiness: com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel?,
    isVisitCompleted: Boolean?,
    purchaserOption: com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel?,
    purchaser: String?,
    addProductsList: List<EEUSAddProductsModel>?,
    listAttachment: Set<FileUploadDocModel>?,
    contactName: String?,
    contactTel: String?,
    contactEmail: String?,
    contactMethod: com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel?
) = EEUSApplicationModel(
    accountNumber = accountNumber,
    registeredEnglishName = companyNameEN,
    registeredChineseName = companyNameCH,
    totalClaimRebate = address,
    remainQuota = remainQuota,
    paymentMethod = paymentMethod,
    natureBusiness = typeOfBusiness,
    institutionExempt = isVisitCompleted,
    purchaseFrom = purchaserOption,
    addProducts = addProductsList,
    documentList = listAttachment?.toSet(),
    contactName = contactName,
    contactMobile = contactTel,
    contactEmail = contactEmail,
    preferredContact = contactMethod
)

/** A product taken from a sales order: its position and the retailer's receipt number. */
fun EEUSAddProductsModel(index: Int, retailNo: String?) = EEUSAddProductsModel(position = index, invoiceReceiptNumber = retailNo)

/** The old equipment of a sales-order product: brand, model, quantity bought and unit price. */
fun EEUSAddProductsEquipmentModel(brand: String?, model: String?, lightOutputInputCols: String?, costUnit: String?) =
    com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsEquipmentModel(
        brand = brand, model = model, quantity = lightOutputInputCols, unitPrice = costUnit
    )
