/*
 * Drives a consumption history chart from trigger streams the screen supplies. bindInput wires
 * each Input observable to Output relays and to mutable paging and date fields on the view model,
 * fetches readings through apiService, and hands the result to a chart builder or publishes a
 * section state. Bill mode has two pipelines, kWh and amount, which fetch once and then page
 * through the cached list in memory. Daily and Hourly move a startDate/endDate window and refetch
 * on every step. The label, title and paging helpers read the shared fields (items, itemCount,
 * pageIndex, startDate, endDate, hasData), so they reflect only the latest fetch and page step.
 */
package app.consumption

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.rx.applySchedulers
import app.rx.disposedBy
import app.rx.mapToUnit
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryDataModel
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.Calendar
import java.util.Date

/**
 * All state lives in plain vars that the bindInput pipelines write and the helpers read. Each call
 * to bindInput adds a full new set of subscriptions over the same fields.
 */
class ConsumptionHistoryViewModel(val apiService: ApiService,
                                  userInfoService: UserInfoService2,
                                  val router: MainRouter,
                                  val activityIndicator: ProgressOverlay) : ViewModelDispatcher() {
    /**
     * Sent as the account in every request built by fetchConsumptionHistory. It stays empty until
     * a caller assigns it.
     */
    var accountNumber: String = ""
    val output = ConsumptionHistoryViewModel.Output()

    /**
     * The pattern for the start and end strings in each request: four-digit year, then month, day,
     * hour, minute and second with no separators.
     */
    public val dateFormat: String = "yyyyMMddHHmmss"

    /**
     * Both start at construction time. Only the Daily and Hourly triggers move them, but Bill
     * requests and buildDateRangeText still read them.
     */
    var startDate = Date()
    var endDate = Date()

    /**
     * The whole result of the last fetch. currentPageItems returns a slice of it, and Bill page
     * steps reuse it without refetching.
     */
    var items: List<ConsumptionHistoryDataModel> = mutableListOf()

    // [START] consumption amount
    var kwhTotal: Double? = 0.0
    var kwhAverage: Double? = 0.0
    var kwhMaximum: Double? = 0.0
    var kwhMinimum: Double? = 0.0

    // [END] consumption amount

    // paging
    var pageIndex = 0
    /**
     * Must equal items.size after every fetch, because currentPageItems slices by this count, not
     * by the list.
     */
    var itemCount = 0

    val maxLabelLength = 13

    /**
     * Chart value for a zero reading with validateStatus "Y", so it differs from an unvalidated
     * zero, which is drawn as 0.
     */
    val minimumKwh: Float = 0.001f

    /**
     * Set to true again on every duration, kWh or account change.
     */
    var firstLoad = true
    // The landing screen's names: ready once its controls are settled; initialized = not a first load.
    var ready = false
    /**
     * Kotlin callers still write setReady(value).
     */
    @JvmName("setReadyFun") // another declaration of this name has the same JVM signature
    fun setReady(value: Boolean) { ready = value }
    /**
     * Has no backing field of its own. Writing initialized = true stores firstLoad = false.
     */
    var initialized: Boolean
        get() = !firstLoad
        set(value) { firstLoad = !value }
    /**
     * Returns the Output instance, not an Input.
     */
    val inputs get() = output
    /**
     * Items per Bill page. With 14 items, pages 0 and 1 each hold 7.
     */
    val pageSize = 7
    var pageCount = 0
    val maxDays = 89
    val monthsPerPage = 12
    /**
     * Exposed as maxPageCount. It stays 0 until a caller assigns it.
     */
    var pageLimit = 0
    var pageStart = 0
    /**
     * Recomputed by hasNoConsumption after each fetch or page step and sent with every state by
     * emitSection. A Processing state sent before a fetch therefore carries the previous result's
     * value.
     */
    var hasData = false

    /**
     * Each stream defaults to empty, so a trigger the screen leaves unset never fires. In the prev
     * and next pairs, the first value is the mode and the second is true for kWh.
     */
    class Input(var loadAPIsTrigger: Observable<Unit> = Observable.empty(),
                var durationTrigger: Observable<DurationControl> = Observable.empty(),
                var kWhTrigger: Observable<Boolean> = Observable.empty(),
                var prevDataTrigger: Observable<Pair<DurationControl, Boolean>> = Observable.empty(),
                var nextDataTrigger: Observable<Pair<DurationControl, Boolean>> = Observable.empty(),
                val firstBillDate: Observable<String> = Observable.empty(),
                var accountChangedTrigger: Observable<BillingAccountModel> = Observable.empty(),
                var disclaimerTrigger: Observable<Unit> = Observable.empty(),
                var backToAccountDetail: Observable<String> = Observable.empty()
    ) {
        /**
         * Two Inputs are equal only when all nine streams compare equal with !=, so equality
         * depends on the streams' own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Input) return false

            if (loadAPIsTrigger != other.loadAPIsTrigger) return false
            if (durationTrigger != other.durationTrigger) return false
            if (kWhTrigger != other.kWhTrigger) return false
            if (prevDataTrigger != other.prevDataTrigger) return false
            if (nextDataTrigger != other.nextDataTrigger) return false
            if (firstBillDate != other.firstBillDate) return false
            if (accountChangedTrigger != other.accountChangedTrigger) return false
            if (disclaimerTrigger != other.disclaimerTrigger) return false
            if (backToAccountDetail != other.backToAccountDetail) return false

            return true
        }

        /**
         * Combines the same nine streams in the same order as equals, so equal Inputs get equal
         * hashes.
         */
        override fun hashCode(): Int {
            var result = loadAPIsTrigger.hashCode()
            result = 31 * result + durationTrigger.hashCode()
            result = 31 * result + kWhTrigger.hashCode()
            result = 31 * result + prevDataTrigger.hashCode()
            result = 31 * result + nextDataTrigger.hashCode()
            result = 31 * result + firstBillDate.hashCode()
            result = 31 * result + accountChangedTrigger.hashCode()
            result = 31 * result + disclaimerTrigger.hashCode()
            result = 31 * result + backToAccountDetail.hashCode()
            return result
        }

        override fun toString(): String {
            return "Input(loadAPIsTrigger=$loadAPIsTrigger, durationTrigger=$durationTrigger, kWhTrigger=$kWhTrigger, prevDataTrigger=$prevDataTrigger, nextDataTrigger=$nextDataTrigger, firstBillDate=$firstBillDate, accountChangedTrigger=$accountChangedTrigger, disclaimerTrigger=$disclaimerTrigger, backToAccountDetail=$backToAccountDetail)"
        }

    }

    /**
     * The BehaviorRelays replay their latest value to each new subscriber, and the PublishRelays
     * deliver only later values. With the defaults, the screen first shows the newest bill page in
     * kWh: the previous button is on and the next button is off.
     */
    class Output(val consumptionHistory: PublishRelay<SectionComponent.ConsumptionHistory> = PublishRelay.create<SectionComponent.ConsumptionHistory>(),
                 val prevButtonEnabled: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true),
                 val nextButtonEnabled: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false),
                 val consumptionHistoryNoteContent: BehaviorRelay<Boolean> = BehaviorRelay.create<Boolean>(),
                 val showNote: BehaviorRelay<String> = BehaviorRelay.create<String>(),
                 val errors: PublishRelay<Unit> = PublishRelay.create<Unit>(),
                 val accountChangedTrigger: BehaviorRelay<BillingAccountModel> = BehaviorRelay.create<BillingAccountModel>(),
                 val durationTrigger: BehaviorRelay<DurationControl> = BehaviorRelay.createDefault(DurationControl.Bill),
                 val kWhTrigger: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true),
                 val backToAccountDetail: BehaviorRelay<String> = BehaviorRelay.create<String>()
    ) {
        // Names the landing screen subscribes to.
        val period get() = prevButtonEnabled
        /**
         * These getters return the constructor relays, not copies, so a value accepted through any
         * alias reaches every subscriber of the underlying relay.
         */
        val usage get() = nextButtonEnabled
        val history get() = consumptionHistory
        val items get() = consumptionHistoryNoteContent
        val sectionRelay get() = consumptionHistory
        val canLoadMore get() = nextButtonEnabled
        val previousEnabled get() = prevButtonEnabled
        /** A new month page was reached. */
        val monthChanged: PublishRelay<Boolean> = PublishRelay.create()
        val nextEnabled get() = nextButtonEnabled
        /** Older pages exist (the previous button). */
        val hasNext get() = prevButtonEnabled
        val sectionState get() = durationTrigger
        /** true: kWh, false: cost. */
        val billFlag get() = kWhTrigger
        /**
         * The pipelines in bindInput report failures on errors, not on this relay.
         */
        val error: PublishRelay<Throwable> = PublishRelay.create()
        /** Whether the previous-page button is on (the chart builders refresh it on an empty page). */
        val pageInvalid get() = prevButtonEnabled
        /** The history card's content lines (setContentList). */
        val navigation: BehaviorRelay<List<String>> = BehaviorRelay.create()
        val durationRelay get() = durationTrigger
        val enabledRelay get() = kWhTrigger
        /** The selected account's CA and the AMI flag, sent when the landing toggles change. */
        val compareSubject: PublishRelay<Pair<String, Boolean>> = PublishRelay.create()
        /**
         * Compares only the ten constructor relays. monthChanged, error, navigation,
         * compareSubject and the alias getters are left out.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Output) return false

            if (consumptionHistory != other.consumptionHistory) return false
            if (prevButtonEnabled != other.prevButtonEnabled) return false
            if (nextButtonEnabled != other.nextButtonEnabled) return false
            if (consumptionHistoryNoteContent != other.consumptionHistoryNoteContent) return false
            if (showNote != other.showNote) return false
            if (errors != other.errors) return false
            if (accountChangedTrigger != other.accountChangedTrigger) return false
            if (durationTrigger != other.durationTrigger) return false
            if (kWhTrigger != other.kWhTrigger) return false
            if (backToAccountDetail != other.backToAccountDetail) return false

            return true
        }

        /**
         * Hashes the same ten relays as equals, in the same order.
         */
        override fun hashCode(): Int {
            var result = consumptionHistory.hashCode()
            result = 31 * result + prevButtonEnabled.hashCode()
            result = 31 * result + nextButtonEnabled.hashCode()
            result = 31 * result + consumptionHistoryNoteContent.hashCode()
            result = 31 * result + showNote.hashCode()
            result = 31 * result + errors.hashCode()
            result = 31 * result + accountChangedTrigger.hashCode()
            result = 31 * result + durationTrigger.hashCode()
            result = 31 * result + kWhTrigger.hashCode()
            result = 31 * result + backToAccountDetail.hashCode()
            return result
        }

        override fun toString(): String {
            return "Output(consumptionHistory=$consumptionHistory, prevButtonEnabled=$prevButtonEnabled, nextButtonEnabled=$nextButtonEnabled, consumptionHistoryNoteContent=$consumptionHistoryNoteContent, showNote=$showNote, errors=$errors, accountChangedTrigger=$accountChangedTrigger, durationTrigger=$durationTrigger, kWhTrigger=$kWhTrigger, backToAccountDetail=$backToAccountDetail)"
        }

    }

    /**
     * Subscriptions are made in source order. When a source delivers to subscribers in
     * subscription order, as relays and subjects do, the state updates registered first run before
     * the fetch pipelines below read that state. For example, pageIndex changes before
     * currentPageItems slices the list, and output.durationTrigger holds the new mode before the
     * mode filters test it.
     */
    fun bindInput(input: ConsumptionHistoryViewModel.Input, disposeBag: CompositeDisposable) {
        // On each load, reads the current duration once. take(1) on a BehaviorRelay yields its
        // latest value at once, Bill by default. The note content is true only for Bill. Each load
        // adds one more inner subscription to disposeBag.
        input.loadAPIsTrigger
                .subscribe {
                    output.durationTrigger
                            .take(1)
                            .subscribe { duration -> output.consumptionHistoryNoteContent.accept(duration == DurationControl.Bill) }
                            .disposedBy(disposeBag)
                }
                .disposedBy(disposeBag)

        input.durationTrigger
                .subscribe {
                    // Updating the relay here, ahead of the pipelines below, lets their filters
                    // read the new mode from output.durationTrigger.value.
                    output.durationTrigger.accept(it)
                    output.consumptionHistoryNoteContent.accept(it == DurationControl.Bill)

                    firstLoad = true
                    pageIndex = 0
                }.disposedBy(disposeBag)

        // The relay is updated before the usage and amount filters read output.kWhTrigger.value.
        input.kWhTrigger
                .subscribe {
                    output.kWhTrigger.accept(it)
                    firstLoad = true
                }.disposedBy(disposeBag)

        input.backToAccountDetail.subscribe { output.backToAccountDetail.accept(it) }.disposedBy(disposeBag)

        // Button

        input.prevDataTrigger
                .subscribe { pageIndex++ }.disposedBy(disposeBag)

        // The subscription just above increments pageIndex for every mode, e.g. from 0 to 1, which
        // means one page older. On a Bill step, a newer page now exists, so the next button is
        // enabled. share() lets the usage and amount branches use one upstream subscription.
        val prevBillTrigger = input.prevDataTrigger
                .filter { (duration, _) -> duration == DurationControl.Bill }
                .doOnNext { output.nextButtonEnabled.accept(true) }
                .share()

        // Stepping forward lowers pageIndex, e.g. from 1 back to 0 for the newest page. A Bill
        // step then enables the previous button.
        input.nextDataTrigger
                .subscribe { pageIndex-- }.disposedBy(disposeBag)

        val nextBillTrigger = input.nextDataTrigger
                .filter { (duration, _) -> duration == DurationControl.Bill }
                .doOnNext { output.prevButtonEnabled.accept(true) }
                .share()

        // Listens on the output relay, so every account accepted there resets to the newest page.
        // Through the merges below, it also refetches the active mode. An account accepted before
        // bindInput is replayed when these subscriptions are made.
        output.accountChangedTrigger
                .subscribe {
                    firstLoad = true
                    pageIndex = 0
                }.disposedBy(disposeBag)

        // The note carries a string taken from LanguageStrings by resource, not the chart data.
        input.disclaimerTrigger.subscribe { output.showNote.accept(LanguageStrings.getString(R.string.L_CHART_TNCS_URL)) }
                .disposedBy(disposeBag)

        // Bill in kWh
        val durationTriggerAsBill = input.durationTrigger
                .filter { it == DurationControl.Bill }
                .doOnNext { output.prevButtonEnabled.accept(true) }

        // Selecting kWh returns to the newest page before the combined trigger below fires.
        val kWhTriggerAsUsage = input.kWhTrigger
                .filter { it }
                .doOnNext { pageIndex = 0 }

        // Keeps only the Bill page steps made while kWh is shown.
        val prevUsageTrigger = prevBillTrigger.filter { (_, isKwh) -> isKwh }
        val nextUsageTrigger = nextBillTrigger.filter { (_, isKwh) -> isKwh }

        // Emits only after both sides have emitted at least once, then on every later emission of
        // either. For example, choosing Bill and then kWh emits. A later return to Bill emits
        // again, because the stored kWh value is reused, even if cost was chosen in between. The
        // filter below stops that case.
        val usageTrigger = Observable.combineLatest(durationTriggerAsBill.mapToUnit(), kWhTriggerAsUsage.mapToUnit(),
                BiFunction<Unit, Unit, Unit> { _, _ -> Unit })

        // The fetch runs only when the relays say Bill and kWh and pageIndex is 0 or 1. hasData is
        // judged on the whole fetched list here, but the builder receives only the current page.
        val usageLoaded = loadBillHistory(Observable.merge(output.accountChangedTrigger.mapToUnit(), usageTrigger)
                .filter {
                    output.kWhTrigger.value == true && output.durationTrigger.value == DurationControl.Bill
                            && isPageIndexInvalid().not()
                }, "Unit")
                .doOnNext { hasData = !hasNoConsumption(it) }
                .map { currentPageItems() }

        // Page steps do not refetch. They slice the cached items with the pageIndex already
        // changed, and hasData is judged on that page alone. The builder receives this view model
        // and reads its fields directly.
        Observable.merge(usageLoaded,
                prevUsageTrigger.map { currentPageItems() }
                        .doOnNext { hasData = !hasNoConsumption(it) },
                nextUsageTrigger.map { currentPageItems() }
                        .doOnNext { hasData = !hasNoConsumption(it) })
                .subscribe { ConsumptionChartBuilder(this).invoke(it) }
                .disposedBy(disposeBag)

        // Bill in amount
        val durationTriggerAsBillAmount = input.durationTrigger
                .filter { it == DurationControl.Bill }

        // Selecting cost returns to the newest page. The previous button is enabled only by
        // durationTriggerAsBill, which the amount path does not subscribe to.
        val kWhTriggerAsAmount = input.kWhTrigger
                .filter { !it }
                .doOnNext { pageIndex = 0 }

        // Keeps only the Bill page steps made while cost is shown.
        val prevAmountTrigger = prevBillTrigger.filter { (_, isKwh) -> !isKwh }
        val nextAmountTrigger = nextBillTrigger.filter { (_, isKwh) -> !isKwh }

        // Pairs the Bill selection with the cost selection in the same way as usageTrigger. The
        // filter below discards pairings that are no longer current.
        val amountTrigger = Observable.combineLatest(durationTriggerAsBillAmount.mapToUnit(), kWhTriggerAsAmount.mapToUnit(),
                BiFunction<Unit, Unit, Unit> { _, _ -> Unit })

        // Same flow as the kWh branch, but it requests the "Amount" value type and accepts only
        // when kWh is off.
        val amountLoaded = loadBillHistory(Observable.merge(output.accountChangedTrigger.mapToUnit(), amountTrigger)
                .filter {
                    output.kWhTrigger.value == false && output.durationTrigger.value == DurationControl.Bill
                            && isPageIndexInvalid().not()
                }, "Amount")
                .doOnNext { hasData = !hasNoConsumption(it) }
                .map { currentPageItems() }

        // Page steps slice the cached items as in the kWh branch. The amount chart builder draws
        // the result.
        Observable.merge(amountLoaded,
                prevAmountTrigger.map { currentPageItems() }
                        .doOnNext { hasData = !hasNoConsumption(it) },
                nextAmountTrigger.map { currentPageItems() }
                        .doOnNext { hasData = !hasNoConsumption(it) })
                .subscribe { ConsumptionChartBuilder2(this).invoke(it) }
                .disposedBy(disposeBag)

        // Daily
        val durationTriggerAsDaily = input.durationTrigger
                .filter { it == DurationControl.Daily }
                .doOnNext {
                    // Selecting Daily resets the window to end now and start one month earlier,
                    // through DateUtils.getDateByAdding with Calendar.MONTH.
                    this.startDate = DateUtils.getDateByAdding(Calendar.MONTH, -1, Date())
                    this.endDate = Date()
                }

        // Stepping back slides the window one month older. The new end is the old start, so
        // consecutive windows share one boundary instant.
        val prevDailyTrigger = input.prevDataTrigger
                .filter { (duration, _) -> duration == DurationControl.Daily }
                .doOnNext {
                    // endDate must take startDate before startDate moves. In the other order, both
                    // would end up one month earlier.
                    this.endDate = this.startDate
                    this.startDate = DateUtils.getDateByAdding(Calendar.MONTH, -1, this.startDate)
                }

        // Stepping forward slides the window one month newer, starting where the old window ended.
        val nextDailyTrigger = input.nextDataTrigger
                .filter { (duration, _) -> duration == DurationControl.Daily }
                .doOnNext {
                    // startDate is moved first for the same reason as in the previous-step block.
                    this.startDate = this.endDate
                    this.endDate = DateUtils.getDateByAdding(Calendar.MONTH, 1, this.endDate)
                }

        // Fires on an account change, a Daily selection or a Daily step, but only while the relay
        // shows Daily. switchMap drops a response still in flight when a newer trigger arrives, so
        // only the latest window reaches items. A failed fetch is reported on errors and replaced
        // by an empty stream. No data state follows, and the chart keeps the Processing state.
        Observable.merge<Any>(output.accountChangedTrigger, durationTriggerAsDaily.mapToUnit(),
                prevDailyTrigger.mapToUnit(), nextDailyTrigger.mapToUnit())
                .filter { output.durationTrigger.value == DurationControl.Daily }
                .doOnNext { emitSection(ChartState.Processing) }
                .switchMap {
                    fetchConsumptionHistory(DurationControl.Daily, "Unit")
                            .doOnError { output.errors.accept(Unit) }
                            .onErrorResumeNext(Observable.empty<List<ConsumptionHistoryDataModel>>())
                }
                .doOnNext { items = it }
                .doOnNext {
                    // Daily and Hourly show the whole fetched list, so pageIndex is not used to
                    // slice it.
                    itemCount = it.size
                    hasData = !hasNoConsumption(it)
                }
                .applySchedulers()
                .subscribe { emitSection(ChartState.ChartDataState) }
                .disposedBy(disposeBag)

        // Hourly
        val durationTriggerAsHourly = input.durationTrigger
                .filter { it == DurationControl.Hourly }
                .doOnNext {
                    // Selecting Hourly resets the window to the last day, measured with
                    // Calendar.DATE.
                    this.startDate = DateUtils.getDateByAdding(Calendar.DATE, -1, Date())
                    this.endDate = Date()
                }

        // Stepping back moves the one-day window one day older, sharing the boundary instant.
        val prevHourlyTrigger = input.prevDataTrigger
                .filter { (duration, _) -> duration == DurationControl.Hourly }
                .doOnNext {
                    // The order matters as in the Daily block: the end takes the old start before
                    // the start moves.
                    this.endDate = this.startDate
                    this.startDate = DateUtils.getDateByAdding(Calendar.DATE, -1, this.startDate)
                }

        // Stepping forward moves the one-day window one day newer.
        val nextHourlyTrigger = input.nextDataTrigger
                .filter { (duration, _) -> duration == DurationControl.Hourly }
                .doOnNext {
                    this.startDate = this.endDate
                    this.endDate = DateUtils.getDateByAdding(Calendar.DATE, 1, this.endDate)
                }

        // Same triggers and filtering as Daily. With flatMap, every request is kept, and each
        // response overwrites items and emits a data state in the order it arrives.
        Observable.merge<Any>(output.accountChangedTrigger, durationTriggerAsHourly.mapToUnit(),
                prevHourlyTrigger.mapToUnit(), nextHourlyTrigger.mapToUnit())
                .filter { output.durationTrigger.value == DurationControl.Hourly }
                .doOnNext { emitSection(ChartState.Processing) }
                .flatMap { fetchConsumptionHistory(DurationControl.Hourly, "Unit") }
                .doOnNext { items = it }
                .doOnNext {
                    itemCount = it.size
                    hasData = !hasNoConsumption(it)
                }
                .applySchedulers()
                .subscribe { emitSection(ChartState.ChartDataState) }
                .disposedBy(disposeBag)
    }

    /**
     * One label per model, formed as begin - end from begabrpe and endabrpe. Each is read as
     * yyyyMMdd and reformatted with DateUtils.fullYearAndMonthType2DateFormat. A null date is
     * passed to DateUtils.format as an empty string.
     */
    fun buildBillPeriodLabels(list: List<ConsumptionHistoryDataModel>): List<String> =
            list.map { model ->
                val begin = DateUtils.format(model.begabrpe ?: "", "yyyyMMdd", DateUtils.fullYearAndMonthType2DateFormat)
                "$begin - ${DateUtils.format(model.endabrpe ?: "", "yyyyMMdd", DateUtils.fullYearAndMonthType2DateFormat)}"
            }

    /**
     * The pattern comes from LanguageStrings by resource id. A model without periodLabel gets an
     * empty label, so the output list stays the same length as the input.
     */
    fun buildPeriodLabels(list: List<ConsumptionHistoryDataModel>): List<String> =
            list.map { model ->
                model.periodLabel?.let { DateUtils.format(it, "yyyyMMddHHmmss", LanguageStrings.getString(2131756493)) } ?: ""
            }

    // Items of the current page, counted back from the end of the list
    fun currentPageItems(): List<ConsumptionHistoryDataModel> {
        // Page 0 is the newest pageSize items. With 14 items and pageIndex 1, end is 14 - 1 * 7 = 7
        // and start is 0, so items 0 until 7 are returned.
        val end = Math.max(0, Math.min(itemCount, itemCount - pageIndex * pageSize))
        // Clamping keeps the slice in range. With 10 items: pageIndex 1 gives end 3 and start 0,
        // so 3 items. pageIndex 2 gives min(10, -4) = -4, raised to 0, so an empty page. A
        // negative pageIndex is capped at end = itemCount.
        val start = Math.max(0, end - pageSize)
        return items.subList(start, end)
    }

    // True when no consumption was recorded: every reading is zero and not validated
    fun hasNoConsumption(list: List<ConsumptionHistoryDataModel>): Boolean =
            list.all { it.kwhTotal == 0.0 && (it.validateStatus == "N" || it.validateStatus.isNullOrBlank()) }

    /**
     * Emits a Processing state for each trigger, then fetches. With flatMap, overlapping fetches
     * all deliver. Each response replaces items and itemCount before the whole list is passed on.
     * valueType is sent unchanged in the request.
     */
    fun loadBillHistory(trigger: Observable<Unit>, valueType: String): Observable<List<ConsumptionHistoryDataModel>> =
            trigger
                    .doOnNext { emitSection(ChartState.Processing) }
                    .flatMap { fetchConsumptionHistory(DurationControl.Bill, valueType) }
                    .applySchedulers()
                    .doOnNext { items = it }
                    .doOnNext { itemCount = items.size }
                    .map { items }

    /**
     * Only pages 0 and 1 are accepted. For example, after two backward steps pageIndex is 2, and
     * the Bill reload filters reject the trigger. Page steps themselves do not check this.
     */
    fun isPageIndexInvalid(): Boolean = pageIndex !in 0 until 2

    fun fetchConsumptionHistory(mode: DurationControl, valueType: String): Observable<List<ConsumptionHistoryDataModel>> {
        // The start is formatted from startDate with dateFormat, whatever the mode.
        val start = DateUtils.dateToString(startDate, dateFormat)
        var end = endDate
        // Daily and hourly requests include the last second of the range
        if (mode == DurationControl.Daily || mode == DurationControl.Hourly) {
            // For example, an endDate of 12:00:00 is sent as 12:00:01. Bill requests send endDate
            // unchanged.
            val calendar = Calendar.getInstance()
            calendar.time = end
            calendar.add(Calendar.SECOND, 1)
            end = calendar.time
        }
        // The mode is sent as its name, one of Bill, Daily or Hourly.
        val type = when (mode) {
            DurationControl.Bill -> "Bill"
            DurationControl.Daily -> "Daily"
            DurationControl.Hourly -> "Hourly"
        }
        val endText = DateUtils.dateToString(end, dateFormat)
        // A response without data or results becomes an empty list. That empty list leads to
        // hasData false and an empty chart page.
        return apiService.getConsumptionHistory(Bodys.ConsumptionHistoryReq(accountNumber, start, endText, type, valueType)).map { it.data?.results ?: mutableListOf() }
    }

    // Validated zero readings are drawn with a minimal value, unvalidated ones with zero
    fun getKwhValue(model: ConsumptionHistoryDataModel?): Float {
        // Traced cases: a null model or null kwhTotal gives 0. A zero total with "Y" gives
        // minimumKwh. A zero total with "N" gives 0. A zero total with any other or null status
        // gives kwh, which is 0. A non-zero total is returned as a Float.
        var value = 0.0f
        if (model != null) {
            val total = model.kwhTotal
            if (total != null) {
                val kwh = total.toFloat()
                if (kwh == 0.0f && model.validateStatus == "Y") {
                    value = minimumKwh
                } else if (kwh != 0.0f || model.validateStatus != "N") {
                    value = kwh
                }
            }
        }
        return value
    }

    /**
     * For Bill with items, spans the first and last periodLabel, both read as yyyyMMddHHmmss. With
     * no items, spans from 14 months before now to now. Daily spans from startDate to the end of
     * endDate's month, and Hourly shows startDate only. The Daily and Hourly patterns come from
     * LanguageStrings by resource id.
     */
    fun buildPeriodLabel(mode: DurationControl, list: List<ConsumptionHistoryDataModel> = emptyList()): String =
            when (mode) {
                DurationControl.Bill -> if (list.isNotEmpty()) {
                    val first = DateUtils.format(list.firstOrNull()?.periodLabel ?: "", "yyyyMMddHHmmss",
                            DateUtils.fullYearAndMonthDateFormat)
                    "$first - ${DateUtils.format(list.lastOrNull()?.periodLabel ?: "", "yyyyMMddHHmmss",
                            DateUtils.fullYearAndMonthDateFormat)}"
                } else {
                    val date = Date()
                    "${DateUtils.format(DateUtils.dateToString(DateUtils.getDateByAdding(Calendar.MONTH, -14, date), "yyyyMMddHHmmss"),
                            "yyyyMMddHHmmss", DateUtils.fullYearAndMonthDateFormat)} - ${DateUtils.format(DateUtils.dateToString(date, "yyyyMMddHHmmss"),
                            "yyyyMMddHHmmss", DateUtils.fullYearAndMonthDateFormat)}"
                }
                DurationControl.Daily -> "${DateUtils.dateToString(startDate, LanguageStrings.getString(2131756489))} - ${
                    DateUtils.dateToString(DateUtils.endOfMonth(endDate), LanguageStrings.getString(2131756488))}"
                DurationControl.Hourly -> DateUtils.dateToString(startDate, LanguageStrings.getString(2131756489))
            }

    /**
     * The Bill text reads startDate and endDate. Only the Daily and Hourly triggers move them, so
     * it shows the last window set by those modes, or the construction time.
     */
    fun buildDateRangeText(mode: DurationControl): String =
            when (mode) {
                DurationControl.Bill -> "${DateUtils.dateToString(startDate, LanguageStrings.getString(2131756492))} - ${
                    DateUtils.dateToString(endDate, LanguageStrings.getString(2131756492))}"
                DurationControl.Daily -> "${DateUtils.dateToString(startDate, LanguageStrings.getString(2131756489))} - ${
                    DateUtils.dateToString(DateUtils.endOfMonth(endDate), LanguageStrings.getString(2131756488))}"
                DurationControl.Hourly -> DateUtils.dateToString(startDate, LanguageStrings.getString(2131756494))
            }

    /** An error is shown as the chart's error state. */
    fun emitSection(error: ChartError) = emitSection(ChartState.Error(error))

    /**
     * The var startDate already produces a JVM setter with this name, so this function is given
     * another JVM name.
     */
    @JvmName("assignStartDate")
    fun setStartDate(date: Date) {
        startDate = date
    }

    /** The number of pages the current period may step through. */
    val maxPageCount get() = pageLimit

    /**
     * Returns the same slice as currentPageItems, taken at the time of the call.
     */
    fun getCurrentPage(): List<ConsumptionHistoryDataModel> = currentPageItems()
    /**
     * Each read builds a fresh Observable of the slice at read time. It does not emit later page
     * changes.
     */
    val currentPage: Observable<List<ConsumptionHistoryDataModel>> get() = Observable.just(currentPageItems())

    /** Older pages remain (the previous button is on). */
    fun pageIsOverMinIndex(): Boolean = (pageIndex + 1) * pageSize < itemCount

    // The chart builders' names for the labels and titles above.
    fun getDefaultTitle(mode: DurationControl): String = buildPeriodLabel(mode)
    /**
     * Same labels as buildBillPeriodLabels.
     */
    fun buildDateRangeLabels(list: List<ConsumptionHistoryDataModel>): List<String> = buildBillPeriodLabels(list)
    fun buildTitle(mode: DurationControl, list: List<ConsumptionHistoryDataModel>): String = buildPeriodLabel(mode, list)
    /**
     * A JVM name that keeps this getter apart from the function isPageIndexInvalid(), which has
     * the same JVM signature.
     */
    @get:JvmName("pageIndexInvalidValue")
    val isPageIndexInvalid: Boolean get() = isPageIndexInvalid()

    /** The title over the chart: the period the page covers. */
    fun getHeaderTitle(mode: DurationControl): String = buildDateRangeText(mode)

    /**
     * isAllZero differs from hasNoConsumption. It treats a null total as zero and ignores
     * validateStatus.
     */
    companion object {
        /** The period label of the current page (the chart's default title). */
        fun getDefaultTitle(viewModel: ConsumptionHistoryViewModel, mode: DurationControl): String = viewModel.buildPeriodLabel(mode)

        /** True when no reading of the list has any consumption. */
        fun isAllZero(list: List<ConsumptionHistoryDataModel>): Boolean = list.all { (it.kwhTotal ?: 0.0) == 0.0 }
    }

    /**
     * Every section state carries the current hasData, which the pipelines update just before they
     * emit a data state.
     */
    fun emitSection(state: ChartState) {
        output.consumptionHistory.accept(SectionComponent.ConsumptionHistory(hasData, state))
    }
}
