/*
 * Builds nine single-shot sources for home content and zips them into one tuple, wrapped as
 * notifications. Each source feeds one slot, in the order given to NineObservableSource.
 */
package app.action

import app.api.ProfileTypeCompanion2
import app.dialog.NineObservableSource
import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import app.rx.applySchedulers
import app.tuple.NineTupleCombiner
import com.datadog.android.Datadog
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.home.models.ApplyForServiceResponse
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableResponse
import io.reactivex.Notification
import io.reactivex.Observable

public class LoadAccountsPipeline(val self: ActionHost) : Function1<Unit, Observable<*>> {
    public override fun invoke(it: Unit): Observable<*> {
        // Fixed to NotLogged, so the section, login-state and alert sources are built for that
        // type whatever the real login state.
        val profileType: ProfileTypeCompanion2 = ProfileTypeCompanion2.NotLogged
        // True only for a token that is neither null nor empty.
        val hasToken: Boolean = !self.tokenHolder.token.isNullOrEmpty()
        val userId = self.userInfoService.getUserId()
        // A blank user ID skips setUserInfo, so no blank identity is sent to Datadog.
        if (userId.isNotBlank()) {
            Datadog.setUserInfo(userId, null, null)
        }
        val bannerSource = Observable.just(hasToken)
            .flatMap(PromotionBannerLoader(self))
            .map { GalleryCardWrapper(it as List<HorizontalSectionComponent>) }
        val sectionSource = Observable.just(profileType)
            .map(SectionListProvider.instance)
        val promptSource2 = Observable.just(Unit).flatMap(PromptLoadSource(hasToken, self, 2))
        val promptSource1 = Observable.just(Unit).flatMap(PromptLoadSource(hasToken, self, 1))
        val menuSource = Observable.just(Unit)
            .flatMap { RxUtils.elements(SplashAdsHandler(self, 0).invoke(it) as Observable<Notification<Pair<ServiceAvailableResponse, ApplyForServiceResponse>>>) }
            .applySchedulers()
            .map(MenuV2SectionMapper(self))
        val loginStateSource = Observable.just(Unit).map(LoginStateSection(profileType))
        val homeContentSource = Observable.just("").flatMap(HomeContentLoader(self))
        val alertSource = Observable.just(profileType).flatMap(AlertLoader(self))
        val promptSource0 = Observable.just(Unit).flatMap(PromptLoadSource(hasToken, self, 0))
        val sources = NineObservableSource(
            menuSource.cast(Any::class.java), bannerSource.cast(Any::class.java), loginStateSource.cast(Any::class.java),
            homeContentSource.cast(Any::class.java), alertSource.cast(Any::class.java), sectionSource.cast(Any::class.java),
            promptSource1.cast(Any::class.java), promptSource2.cast(Any::class.java), promptSource0.cast(Any::class.java)
        )
        // Zip emits only once every source has emitted. One empty source means no tuple at all,
        // and one failing source fails the whole result.
        val zipped: Observable<*> = Observable.zip(
            sources.first, sources.second, sources.third, sources.fourth, sources.fifth,
            sources.sixth, sources.seventh, sources.eight, sources.nine,
            NineTupleCombiner.instance
        )
        // Materialize turns the value, error and completion into Notification items, so a failure
        // arrives as data rather than ending the stream.
        return zipped.materialize()
    }
}
