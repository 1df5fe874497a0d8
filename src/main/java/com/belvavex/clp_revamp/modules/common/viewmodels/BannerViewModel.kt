/*
 * Loads banner data for the UI, serving it from a cache on the user info service when that cached
 * list is non-empty and was stored for the current language, and otherwise requesting it from the
 * static banner API. Callers bind an Input stream of type codes. ALL_BANNER routes to the
 * full-list path, and any other code asks for the image URL of the banner whose order equals that
 * code. A server fetch shows the progress overlay, replaces the cached list and language when
 * items arrive, and then emits both outputs.
 */
package com.belvavex.clp_revamp.modules.common.viewmodels

import api.ApiService as ApiService2
import app.api.UserInfoService2
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.models.BannerData
import com.belvavex.clp_revamp.modules.common.models.StaticBannerResponse
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import app.common.language.LanguageResolver
import app.subscriptions.ProgressOverlay
import app.relay.DataRelay
import io.reactivex.rxkotlin.addTo as disposedBy
import app.rx.applySchedulers as unwrapResponse
import app.dorrinor.ViewModelDispatcher

class BannerViewModel(
    val userInfoServiceV2: UserInfoService2,
    val apiServiceV2: ApiService2,
    val activityIndicator: ProgressOverlay

) : ViewModelDispatcher() {

    companion object {
        const val MOVE_IN_BANNER_PRE_LOGIN = 0
        const val MOVE_IN_BANNER_POST_LOGIN = 1
        const val MOVE_IN_BANNER_CLIENT = 3

        const val HOME_MOVE_BANNER = 5
        const val MOVE_OUT_BANNER = 4

        const val ACCOUNT_BINDING_AND_UNBINDING_BANNER = 6

        const val ALL_BANNER = -1

        const val EEUS_BANNER = 8
    }

    data class Input(
        var loadApi: Observable<Int> = Observable.empty()
    )

    data class Output(
        val bannerImageUrl: DataRelay<String>,
        val bannerList: DataRelay<List<BannerData>>
    )

    /**
     * The relays live as long as the view model. Each bind call adds its subscriptions to the
     * given bag, so disposing that bag stops deliveries.
     */
    val output = Output(DataRelay.create(), DataRelay.create())

    fun bind(input: Input, disposeBag: CompositeDisposable) {

        input.loadApi.subscribeBy { type ->
            if (type == ALL_BANNER) {
                getBannerList(type, disposeBag)
            } else {
                getBannerImage(type, disposeBag)
            }
        }.disposedBy(disposeBag)
    }

    /**
     * The cache counts only if it was stored under the current locale's keyword, so switching
     * language forces a refetch.
     */
    private fun checkCacheImageMatched() = getLanguageKeyword() == userInfoServiceV2.bannerLanguage

    private fun getBannerImage(type: Int, disposeBag: CompositeDisposable) {
        val bannerImageUrl = getBannerImageUrl(type, userInfoServiceV2.bannerList)
        // For example, type 5 with a cached banner of order 5 in the current language emits its
        // path with no network call. With no match the path is empty and a fetch follows.
        if (bannerImageUrl.isNotEmpty() && checkCacheImageMatched()) {
            output.bannerImageUrl.accept(bannerImageUrl)
        } else {
            getBannerListFromServer(type, disposeBag)
        }
    }

    private fun getBannerList(type: Int, disposeBag: CompositeDisposable) {
        if (userInfoServiceV2.bannerList.isNotEmpty() && checkCacheImageMatched()) {
            output.bannerList.accept(userInfoServiceV2.bannerList)
        } else {
            getBannerListFromServer(type, disposeBag)
        }
    }

    private fun getLanguageKeyword() = with(LanguageResolver) { fromKeyword(LocaleManager.currentLanguage).keyword }

    private fun getBannerListFromServer(type: Int, disposeBag: CompositeDisposable) {
        val languageKeyword = getLanguageKeyword()
        Observable.just(Unit)
            .doOnNext { activityIndicator.start() }
            .flatMap {
                val currentDate = DateUtils.dateToString(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS")
                apiServiceV2.getStaticBanner(languageKeyword, currentDate).unwrapResponse()
            }
            .onErrorReturn { StaticBannerResponse() }
            .doFinally { activityIndicator.stopActivityIndicator() }
            .subscribe {
                val bannerImageList = mutableListOf<BannerData>()
                var bannerImageUrl = ""
                val bannerData = it.data?.bannerMappingModelList
                // The cache is replaced only when items is non-empty, so an empty or failed
                // response keeps the previous list and language.
                bannerData?.let { listData ->
                    listData.items?.takeIf { items -> items.isNotEmpty() }?.let { items ->
                        // Cache the fetched banners together with the language they were loaded for
                        userInfoServiceV2.apply {
                            bannerList.clear()
                            bannerList.addAll(items)
                            bannerLanguage = languageKeyword
                        }
                        // On the ALL_BANNER path this still matches -1 against each order.
                        bannerImageUrl = getBannerImageUrl(type, items)
                        bannerImageList.addAll(items)
                    }
                }

                // Both relays fire whatever the requested type, so list subscribers also receive
                // the results of a single-image fetch.
                output.bannerList.accept(bannerImageList)
                output.bannerImageUrl.accept(bannerImageUrl)
            }.disposedBy(disposeBag)
    }

    fun getBannerImageUrl(type: Int, bannerList: List<BannerData>): String {
        // The first banner whose order equals type supplies the path. A missing banner, image or
        // path yields an empty string.
        bannerList.find { it.order == type }?.bannerImageUrl?._path?.let {
            return it
        } ?: run {
            return ""
        }
    }
}
