package viewmodels

import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Drives ActivityLogScreen: on load it publishes the activity entries as option rows (each row's
 * details carry "title", "point" and "date", as OptionItemView shows them).
 */
class ActivityLogViewModel : ViewModelDispatcher() {

    /** The rows the screen lists. */
    class ActivityLogItems(val items: List<SectionComponent>)

    class Input(var load: Observable<*> = Observable.empty<Unit>())

    class Output(
        val items: BehaviorRelay<ActivityLogItems> = BehaviorRelay.createDefault(ActivityLogItems(emptyList())),
        val errors: PublishRelay<Throwable> = PublishRelay.create()
    )

    val output = Output()

    /** The entries to list; no service in the app returns activity entries yet, so it starts empty. */
    var entries: List<SectionComponent> = emptyList()

    fun transform(input: Input, disposeBag: CompositeDisposable) {
        input.load
            .subscribe { output.items.accept(ActivityLogItems(entries)) }
            .addTo(disposeBag)
    }
}
