/*
 * Drives the eco feed screens: bind wires four input streams to one shared relay of section
 * components that the screen renders. The landing page stream fetches a point status and two card
 * lists and builds the profile-plus-cards feed. The list page stream fetches a category's rows,
 * caches them in two fields and prepends a filter row, and filter selections narrow those cached
 * rows. Clicks go straight to the interactor.
 */
package melvenor

import app.api.UserInfoService2
import app.navigation.MainRouter
import rx.bindTo
import app.rx.disposedBy
import app.rx.elements
import app.rx.RxUtils.combine as zip
import app.dorrinor.ViewModelDispatcher
import app.dorrinor.ActionConsumer
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategory as MelveNorCategoryModel
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatus
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorClickEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class MelveNorViewModel(
    val userInfoService: UserInfoService2,
    val melveNorInteractor: MelveNorInteractor,
    router: MainRouter,
    private val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Every stream defaults to empty, so a caller sets only the ones its screen uses, and unset
     * ones emit nothing.
     */
    data class MelveNorInput(
        var melveNorPage: Observable<Unit> = Observable.empty(),
        var melveNorListPage: Observable<MelveNorCategory> = Observable.empty(),
        var clickMelveNorItem: Observable<MelveNorClickEvent> = Observable.empty(),
        var selectedFilterOption: Observable<List<String>> = Observable.empty()
    )


    /**
     * Every section alias returns the same relay, so any reader sees updates from both page
     * streams and the filter stream.
     */
    data class MelveNorOutput(
        val melveNorSectionComponents: BehaviorRelay<List<SectionComponent>>,
        val errors: PublishRelay<Unit>
    ) {
        // The names the eco feed screens read.
        val sections get() = melveNorSectionComponents
        val melveNorTableViewCellTypes get() = melveNorSectionComponents
        val errorMessage get() = errors
        @Suppress("UNCHECKED_CAST")
        val listSubject get() = melveNorSectionComponents as BehaviorRelay<List<*>>
    }

    val outputs get() = output

    /**
     * Starts with an empty list, so a new subscriber renders an empty feed until the first result
     * arrives.
     */
    val output = MelveNorOutput(
        melveNorSectionComponents = BehaviorRelay.createDefault(emptyList()),
        errors = PublishRelay.create()
    )

    /**
     * Filter categories from the last list page load, reused to rebuild the filter row on each
     * filter change.
     */
    private var filterItems: List<Any> = emptyList()

    /**
     * Unfiltered rows from the last list page load; filtering always starts from these, so a wider
     * selection brings rows back.
     */
    private var sectionComponents: List<SectionComponent> = emptyList()


    fun bind(input: MelveNorInput, disposeBag: CompositeDisposable) {

        input.melveNorPage
            .map { "" }
            .doOnNext(ActionConsumer(activityIndicator, 0))
            .flatMap { customerId ->
                zip(
                    melveNorInteractor.fetchVelvivelPointStatus(customerId)
                        .onErrorReturnItem(VelvivelPointStatus.Unlinked()),
                    melveNorInteractor.fetchMelveNor(customerId, MelveNorCategory.Deals)
                        .onErrorReturnItem(emptyList()),
                    melveNorInteractor.fetchMelveNor(customerId, MelveNorCategory.EcoPoint)
                        .onErrorReturnItem(emptyList())
                ).materialize()
            }
            .doOnNext(ActionConsumer(activityIndicator, 1))
            .elements()
            .map(MelveNorSectionsBuilder)
            .subscribe {
                output.melveNorSectionComponents.accept(it)
            }
            .disposedBy(disposeBag)

        /**
         * This uses the stored velvivel point id, not the empty value the landing page passes.
         */
        input.melveNorListPage
            .doOnNext(ActionConsumer(activityIndicator, 0))
            // Guests get the pre-login feed; each post becomes a primary or secondary row.
            .flatMap(FetchTypeLambda(this) as (MelveNorCategory) -> Observable<Notification<Pair<List<Any>, List<SectionComponent>>>>)
            .doOnNext(ActionConsumer(activityIndicator, 1))
            .elements()
            .doOnNext{
                // Cache the result before building the feed; until this runs, a filter selection
                // yields only an empty filter row.
                filterItems = it.first
                sectionComponents = it.second
            }
            .map(FilterSectionBuilder)
            .bindTo(output.melveNorSectionComponents)
            .disposedBy(disposeBag)

        input.clickMelveNorItem.subscribe { event ->
              melveNorInteractor.handleClick(event!!)
        }.disposedBy(disposeBag)

        input.selectedFilterOption
            .map{categories ->
                sectionComponents.filter{component ->
                    when(component){
                        is SectionComponent.MelveNorPrimaryItem -> {
                            categories.any { component.categoryID.equals(it, true) }
                        }
                        is SectionComponent.MelveNorSecondaryItem -> {
                            categories.any { component.categoryID.equals(it, true) }
                        }
                        else -> false
                    }
                }
            }
            .map<List<SectionComponent>>{
                // The filter row goes back in front, so the filter controls survive every
                // selection.
                listOf<SectionComponent>(SectionComponent.MelveNorFilterItem(filterItems as List<MelveNorCategoryModel>)) + it
            }
            .bindTo(output.melveNorSectionComponents)
            .disposedBy(disposeBag)

    }

}
