package melvenor

import app.api.UserInfoService2
import app.navigation.MainRouter
import app.rx.bindTo
import app.rx.disposedBy
import app.rx.elements
import app.rx.zip
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatus
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorClickEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class MelveNorViewModel(
    val userInfoService: UserInfoService2,
    val melveNorInteractor: MelveNorInteractor,
    router: MainRouter,
    private val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    data class MelveNorInput(
        val melveNorPage: Observable<Unit> = Observable.empty(),
        val melveNorListPage: Observable<MelveNorCategory> = Observable.empty(),
        val clickMelveNorItem: Observable<MelveNorClickEvent> = Observable.empty(),
        val selectedFilterOption: Observable<List<String>> = Observable.empty()
    )


    data class MelveNorOutput(
        val melveNorSectionComponents: BehaviorRelay<List<SectionComponent>>,
        val errors: PublishRelay<Unit>
    )

    /**
     * BehaviorRelay keeps the latest list, so a late subscriber gets the current screen at once.
     * All three streams in bind write to it, and the last one to emit wins.
     */
    val output = MelveNorOutput(
        melveNorSectionComponents = BehaviorRelay.createDefault(emptyList()),
        errors = PublishRelay.create()
    )

    /**
     * Holds both EcoCompanyFilter and EcoPointCategoryFilter values, which is why the type is
     * List<Any>.
     */
    private var filterItems: List<Any> = emptyList()

    private var sectionComponents: List<SectionComponent> = emptyList()


    fun bind(input: MelveNorInput, disposeBag: CompositeDisposable) {

        /**
         * Each page event starts three fetches at once. A failed fetch falls back to an Unlinked
         * status or an empty list, so zip still emits and every section still renders.
         */
        input.melveNorPage
            .map { "" }
            .doOnNext(activityIndicator.onNext())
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
            .doOnNext(activityIndicator.onFinish())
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
            .doOnNext(activityIndicator.onNext())
            .flatMap { category: MelveNorCategory ->
                melveNorInteractor.fetchMelveNor(melveNorInteractor.velvivelPointIdPreference.get(), category)
                    .doOnError{
                        // The error is signalled first, then replaced by an empty list. The stream
                        // stays alive and the screen still gets a filter row with no items.
                        output.errors.accept(Unit)
                    }
                    .onErrorReturnItem(listOf())
                    .map{items ->
                        val allEcoCompanyFilter = EcoCompanyFilter(
                            category.name,
                            items
                                .map { it.businessName ?: "" }
                                .distinct(),
                            true
                        )
                        val filters: List<Any> = when (category) {
                            MelveNorCategory.Deals -> listOf(allEcoCompanyFilter)
                            MelveNorCategory.EcoPoint -> {
                                // Items with no codedSubName get no category filter. Categories
                                // that repeat collapse to the first filter with that name.
                                val ecoPointCategoryFilters =
                                    items.mapNotNull { item ->
                                        item.codedSubName?.let { name ->
                                            EcoPointCategoryFilter(Category(name))
                                        }
                                    }.distinctBy { filter ->
                                        filter.name.value
                                    }
                                val ecoPointBusinessFilters =
                                    items.mapNotNull { item ->
                                        EcoCompanyFilter(
                                            "EcoPointBusiness",
                                            items.filter {
                                                // Kotlin's equals on a nullable String treats null
                                                // as equal to null. Items with no codedSubName
                                                // therefore group together.
                                                item.codedSubName.equals(it.codedSubName)
                                            }.map{it.businessName ?: ""}.distinct()
                                        )
                                    }.distinctBy { filter ->
                                        filter.name
                                    }
                                listOf(allEcoCompanyFilter) + ecoPointCategoryFilters + ecoPointBusinessFilters
                            }
                        }
                        val components: List<SectionComponent> = when (category) {
                            MelveNorCategory.Deals -> items.map {
                                SectionComponent.MelveNorPrimaryItem(
                                    categoryID = "deals",
                                    tagName = it.tagName,
                                    businessName = it.businessName,
                                    imageUrl = it.imageUrl,
                                    directUrl = it.directUrl,
                                    title = it.title,
                                    description = it.description,
                                    rewardDescription = if (it.rewardsPoint.isNullOrBlank().not())
                                        StringResource.PlainString(it.rewardsPoint!!)
                                    else
                                        StringResource.SingleResource(R.string.melvenor_screen_listing_view_details),
                                    subName = it.subName,
                                    codedCategory = it.codedCategory,
                                    codedSubName = it.codedSubName
                                )
                            }
                            MelveNorCategory.EcoPoint -> items.map {
                                SectionComponent.MelveNorPrimaryItem(
                                    categoryID = "ecoPoint",
                                    tagName = it.tagName,
                                    businessName = it.businessName,
                                    imageUrl = it.imageUrl,
                                    directUrl = it.directUrl,
                                    title = it.title,
                                    description = it.description,
                                    rewardDescription = it.rewardsPoint
                                        ?.takeIf { it.isNotBlank() }
                                        ?.let { rewardPoint -> StringResource.PlainString(rewardPoint) }
                                        ?: StringResource.SingleResource(R.string.melvenor_screen_listing_view_details),
                                    subName = it.subName,
                                    codedCategory = it.codedCategory,
                                    codedSubName = it.codedSubName
                                )
                            }
                        }
                        Pair(filters, components)
                    }
                    .materialize()
            }
            .doOnNext(activityIndicator.onFinish())
            .elements()
            .doOnNext{
                // These are cached so a filter selection can rebuild the list without fetching
                // again. A selection made before any list has loaded works on empty lists.
                filterItems = it.first
                sectionComponents = it.second
            }
            .map(FilterSectionBuilder)
            .bindTo(output.melveNorSectionComponents)
            .disposedBy(disposeBag)

        input.clickMelveNorItem.subscribe { event ->
              melveNorInteractor.handleClick(event!!)
        }.disposedBy(disposeBag)

        /**
         * Only primary and secondary items whose categoryID matches a selected option, ignoring
         * case, are kept. All other component kinds are dropped. An empty selection leaves just
         * the filter row.
         */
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
                // The filter row is put back in front so it stays at the top after filtering.
                listOf<SectionComponent>(SectionComponent.MelveNorFilterItem(items = filterItems)) + it
            }
            .bindTo(output.melveNorSectionComponents)
            .disposedBy(disposeBag)

    }

}
