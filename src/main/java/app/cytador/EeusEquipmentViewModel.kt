package app.cytador

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.rx.applySchedulers
import app.rx.disposedBy
import app.rx.makeActionHandler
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
 * Drives the equipment selection steps and the product detail lookup.
 */
class EeusEquipmentViewModel(
    private val userInfoServiceV2: UserInfoService2, private val router: MainRouter,
    val clpServiceV2: ApiService, private val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Every action defaults to an empty stream, so an action that is never assigned never emits.
     */
    data class Input(
        var initDataAction: Observable<Unit> = Observable.empty(),
        var addProductsAction: Observable<Pair<Boolean, EEUSAddProductsModel>> = Observable.empty(),
        var productsTypeSelectionAction: Observable<EEUSItemModel> = Observable.empty(),
        var subCategoryTypeSelectionAction: Observable<EEUSItemModel> = Observable.empty(),
        var installationTypeSelectionAction: Observable<String> = Observable.empty(),
        var brandSelectionAction: Observable<Pair<String, String>> = Observable.empty(),
        var modelSelectionAction: Observable<String> = Observable.empty()
    )

    /**
     * BehaviorRelay replays its latest value to new subscribers and never terminates, so failures
     * go to showErrorHandler rather than onError.
     */
    data class Output(
        val showErrorHandler: BehaviorRelay<Throwable>,
        val eeusEquipmentDataSource: BehaviorRelay<List<EEUSItemModel>>,
        val typeofEquipmentDataSource: BehaviorRelay<List<EEUSItemModel>>,
        val productsTypeSelected: BehaviorRelay<EEUSItemModel>,
        val subCategoryTypeSelected: BehaviorRelay<EEUSItemModel>,
        val installationTypeSelected: BehaviorRelay<String>,
        val brandSelected: BehaviorRelay<Pair<String, String>>,
        val brandList: BehaviorRelay<List<Pair<String, String>>>,
        val modelList: BehaviorRelay<List<String>>,
        val productDetailModelList: BehaviorRelay<Any>,
        val ratedInputPower: BehaviorRelay<String>
    )

    /**
     * All eleven relays start with no value, so .value is null until the first accept. They are
     * positional, and create() infers each type, so keep the order matching Output.
     */
    val output = Output(
        BehaviorRelay.create(), BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create()
    )

    /**
     * Strings are read once at construction and do not follow a later language change.
     */
    internal val equipmentTypeNames: Array<out String> = arrayOf(
        LanguageStrings.getString(2131757084),
        LanguageStrings.getString(2131757079),
        LanguageStrings.getString(2131757083)
    )

    fun searchProductDetail(selectedBrandCode: String?, selectedModel: String?, disposeBag: CompositeDisposable
    ) {
        val request = SearchProductDetailReq("GST", selectedModel,
            true, selectedBrandCode, selectedModel)
        // The overlay is shown before the call and hidden when the response arrives. A response
        // error is emitted, and the product detail only when both data levels are non-null. The
        // subscription belongs to disposeBag, so disposing it drops the pending result.
        Observable.just(request)
            .doOnNext(activityIndicator.showProgressOverlayConsumer())
            .flatMap({ clpServiceV2.searchProductDetail(it).makeActionHandler() })
            .doOnNext(activityIndicator.hideProgressOverlayConsumer())
            .doOnNext { response -> response.error?.let { output.showErrorHandler.accept(it) } }
            .applySchedulers()
            .subscribeBy(onNext = {
                it.data?.data?.let { productDetail ->
                    output.productDetailModelList.accept(productDetail)
                }
            }).disposedBy(disposeBag)
    }
}
