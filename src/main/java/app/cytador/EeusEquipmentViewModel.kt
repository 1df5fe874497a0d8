/*
 * Holds the equipment-selection screen's state: ViewInput carries the screen's actions as
 * Observables, and Output holds the results in BehaviorRelays that replay their latest value to
 * late subscribers. Output's getters are second names for the same relays, so a write through
 * either name reaches the same subscribers. searchProductDetail runs one product-detail request at
 * a time under the progress overlay. It hands the response data to ProductSearchResponseHandler
 * together with the selected model and this view model.
 */
package app.cytador

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.rx.applySchedulers
import app.rx.disposedBy
import app.cytador.makeActionHandler
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.SearchProductDetailReq
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * The user-info service is held privately and exposed read-only through userInfoService.
 */
class EeusEquipmentViewModel(
    private val userInfoServiceV2: UserInfoService2, val router: MainRouter,
    val clpServiceV2: ApiService, private val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Every action defaults to Observable.empty(), so a stream the screen never assigns completes
     * without emitting anything.
     */
    data class ViewInput(
        var initDataAction: Observable<Unit> = Observable.empty(),
        var addProductsAction: Observable<Any> = Observable.empty(),
        var productsTypeSelectionAction: Observable<EEUSItemModel> = Observable.empty(),
        var subCategoryTypeSelectionAction: Observable<EEUSItemModel> = Observable.empty(),
        var installationTypeSelectionAction: Observable<String> = Observable.empty(),
        var brandSelectionAction: Observable<Any> = Observable.empty(),
        var modelSelectionAction: Observable<String> = Observable.empty()
    )

    /**
     * A relay holds no value until its first accept, so reading .value before then gives null.
     */
    data class Output(
        val showErrorHandler: BehaviorRelay<Throwable>,
        val eeusEquipmentDataSource: BehaviorRelay<List<EEUSItemModel>>,
        val typeofEquipmentDataSource: BehaviorRelay<List<EEUSItemModel>>,
        val productsTypeSelected: BehaviorRelay<EEUSItemModel>,
        val subCategoryTypeSelected: BehaviorRelay<EEUSItemModel>,
        val installationTypeSelected: BehaviorRelay<String>,
        val brandSelected: BehaviorRelay<Any?>,
        val brandList: BehaviorRelay<List<String>>,
        val modelList: BehaviorRelay<List<String>>,
        val productDetailModelList: BehaviorRelay<Any>,
        val ratedInputPower: BehaviorRelay<String>
    ) {
        // Names AddProductsScreen reads.
        val selectedEeusEquipment get() = productsTypeSelected
        /**
         * These getters return the same relay instances each time, not copies, so subscribing
         * through an alias or through the field is the same thing.
         */
        val selectedTypeOfEquipment get() = subCategoryTypeSelected
        val eeusEquipmentItems get() = eeusEquipmentDataSource
        val typeOfEquipmentItems get() = typeofEquipmentDataSource
        /** The rated input power of the chosen model (AddProductsUpdater kind 5). */
        val productDetail get() = ratedInputPower
        /** The chosen installation type's label (AddProductsUpdater kind 2). */
        val addProductResult get() = installationTypeSelected
    }

    /**
     * The eleven relays are passed by position, in the order Output declares its parameters.
     */
    val output = Output(
        BehaviorRelay.create(), BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create()
    )

    val userInfoService: UserInfoService2 get() = userInfoServiceV2

    /**
     * Three localized labels, looked up by resource id once when the view model is built, kept in
     * this order.
     */
    internal val equipmentTypeNames: Array<out String> = arrayOf(
        LanguageStrings.getString(2131757084),
        LanguageStrings.getString(2131757079),
        LanguageStrings.getString(2131757083)
    )

    /**
     * The caller's disposeBag owns the subscription, so the request lives only as long as that
     * bag.
     */
    fun searchProductDetail(selectedBrandCode: String?, selectedModel: String?, disposeBag: CompositeDisposable
    ) {
        // selectedModel fills both the second and fifth arguments of the request, and either id
        // may be null.
        val request = SearchProductDetailReq("GST", selectedModel,
            true, selectedBrandCode, selectedModel)
        // The overlay is shown before the call and hidden when the response arrives. A response
        // error is emitted, and the response goes to ProductSearchResponseHandler. The
        // subscription belongs to disposeBag, so disposing it drops the pending result.
        Observable.just(request)
            .doOnNext(activityIndicator.showProgressOverlayConsumer())
            .flatMap({ clpServiceV2.searchProductDetail(it).makeActionHandler() })
            .doOnNext(activityIndicator.hideProgressOverlayConsumer())
            .doOnNext { response -> response.error?.let { output.showErrorHandler.accept(it) } }
            .applySchedulers()
            .subscribeBy(onNext = {
                // Brands (no model given) or the brand's models, and the details for the rated power.
                it.data?.let(ProductSearchResponseHandler(selectedModel, this))
            }).disposedBy(disposeBag)
    }
}
