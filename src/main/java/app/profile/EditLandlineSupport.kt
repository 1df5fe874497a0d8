package app.profile

import androidx.recyclerview.widget.RecyclerView
import app.rx.RxUtils
import app.ui.binding.RelativeListBinding
import com.belvavex.clp_revamp.lifecycle.LifeCycleModule
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// The names EditLandlineScreen reads: the list of relative_list, the screen's lifecycle events,
// and a stream turned into plain triggers.
val RelativeListBinding.listView: RecyclerView get() = list
val LifeCycleModule.observable get() = events
fun <T : Any> RxUtils.transform(source: Observable<T>): Observable<Unit> = source.map { }

// The section stream mapped to cells carries nullable values (RxUtils.bind takes non-null ones).
@JvmName("bindCells")
fun RxUtils.bind(source: Observable<Any?>, consumer: Consumer<Any?>): Disposable = source.subscribe(consumer)
