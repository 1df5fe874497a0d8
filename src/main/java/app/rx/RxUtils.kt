/*
 * Gives the app one place for its RxJava plumbing. Extension functions put work on io with results
 * on the main thread, let one click through per 500 ms, unwrap materialized streams and add
 * subscriptions to a CompositeDisposable. The RxUtils object forwards many alternative names to a
 * few core members: addTo, getKoin, applySchedulers, throttleClicks, elements, combine, bind and
 * subscribeNext. Each alias therefore behaves exactly like the member it calls. Koin lookups go
 * through GlobalContext, and the root-scope properties read the scope registry, which is why they
 * opt into KoinInternalApi.
 */
package app.rx

import android.util.Log
import app.dialog.QuadTuple
import app.dialog.Quintuple
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

/** Requests run on the io scheduler and deliver on the main thread. */
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * For a Single, the request starts on an io thread and its one success or error arrives on the
 * main thread.
 */
fun <T : Any> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * subscribeOn only picks the thread where the upstream subscription and its work start. Items stay
 * on that thread until a later observeOn moves them.
 */
fun <T : Any> Observable<T>.subscribeOnIo(): Observable<T> = subscribeOn(Schedulers.io())

fun <T : Any> Observable<T>.ioThread(): Observable<T> = subscribeOnIo()

/**
 * observeOn affects only the operators and subscribers after this point, and upstream work keeps
 * its own thread.
 */
fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.mainThread(): Observable<T> = observeOnMain()

/** The first click of a window passes, the rest of it is dropped. */
fun <T : Any> Observable<T>.throttleClicks(): Observable<T> =
    throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.throttleClick(): Observable<T> = throttleClicks()

/**
 * Same as observeOnMain: items are queued and delivered one at a time on the main thread, in
 * arrival order.
 */
fun <T : Any> Observable<T>.allowQueueOnMain(): Observable<T> = observeOnMain()

/**
 * apply returns the disposable itself, so the call can end a subscribe chain. The Boolean that add
 * returns is ignored.
 */
fun Disposable.disposedBy(bag: CompositeDisposable): Disposable = apply { bag.add(this) }

fun Disposable.disposeWith(bag: CompositeDisposable): Disposable = disposedBy(bag)

/** The root scope of a Koin, where the app's definitions live. */
@OptIn(KoinInternalApi::class)
val Koin.rootScope: Scope get() = scopeRegistry.rootScope

/**
 * Gives the same root scope as rootScope, and both read scopeRegistry.
 */
@OptIn(KoinInternalApi::class)
val Koin.scope: Scope get() = scopeRegistry.rootScope

/** The values of a materialized stream; errors and completion are dropped. */
fun <T : Any> Observable<Notification<T>>.elements(): Observable<T> = filter { it.isOnNext }.map { it.value!! }

/**
 * The app's Rx helpers: scheduling of requests, click throttling, the values of materialized
 * streams, zipping, binding to consumers and the dispose bags.
 */
object RxUtils {

    // Dispose bags

    fun addTo(disposable: Disposable, bag: CompositeDisposable): Disposable {
        // If the bag was already disposed, add disposes this disposable at once instead of keeping
        // it.
        bag.add(disposable)
        // It is returned unchanged, so the caller keeps a handle and can dispose it alone.
        return disposable
    }

    fun disposedBy(disposable: Disposable, bag: CompositeDisposable) = addTo(disposable, bag)
    fun disposeWith(disposable: Disposable, bag: CompositeDisposable) = addTo(disposable, bag)
    fun disposeBy(disposable: Disposable, bag: CompositeDisposable) = addTo(disposable, bag)
    fun addToDisposeBag(disposable: Disposable, bag: CompositeDisposable) = addTo(disposable, bag)
    fun addToBag(disposable: Disposable, bag: CompositeDisposable) = addTo(disposable, bag)
    fun DefaultSimpleApplicationDelegate(disposable: Disposable, bag: CompositeDisposable) = addTo(disposable, bag)

    // Dependencies: the Koin of the running application, whatever component asks

    fun getKoin(component: Any?): Koin = GlobalContext.get()
    /**
     * component is never read, so every alias here returns the one global Koin. Koin must already
     * be started, or GlobalContext.get() throws.
     */
    fun koin(component: Any?): Koin = getKoin(component)
    fun koinOf(component: Any?): Koin = getKoin(component)
    fun injector(component: Any?): Koin = getKoin(component)
    fun injectorOf(component: Any?): Koin = getKoin(component)
    fun getInjector(component: Any?): Koin = getKoin(component)
    fun getContainer(component: Any?): Koin = getKoin(component)
    fun dependencyContainer(component: Any?): Koin = getKoin(component)
    fun dependencies(component: Any?): Koin = getKoin(component)
    fun getServiceLocator(component: Any?): Koin = getKoin(component)
    fun componentScope(component: Any?): Koin = getKoin(component)

    // Requests: subscribed on io, observed on the main thread

    fun <T : Any> applySchedulers(source: Observable<T>): Observable<T> = source.applySchedulers()
    /**
     * The Single overload keeps the type, so the caller gets a Single back, not an Observable.
     */
    fun <T : Any> applySchedulers(source: Single<T>): Single<T> = source.applySchedulers()
    /**
     * An extension declared inside the object can be called only where RxUtils is an implicit
     * receiver, for example inside with(RxUtils).
     */
    fun <T : Any> Observable<T>.schedule(): Observable<T> = applySchedulers()
    /**
     * On the JVM, the extension above compiles to schedule(Observable), so this overload needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("scheduleSource") fun <T : Any> schedule(source: Observable<T>): Observable<T> = applySchedulers(source)
    fun <T : Any> wrap(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> wrapApi(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> wrapRequest(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> wrapStream(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> apiCall(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> applyDefaults(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> applyDefaults(source: Single<T>) = applySchedulers(source)
    fun <T : Any> applyIoScheduler(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> applyIoSchedulers(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> onIo(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> prepare(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> observe(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> asObservable(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> toObservable(source: Observable<T>) = applySchedulers(source)
    fun <T : Any> toResultObservable(source: Observable<T>) = applySchedulers(source)
    /**
     * Every name from wrap down to here gives the same io-then-main threading and adds no error
     * handling.
     */
    fun <T : Any> toSafe(source: Observable<T>) = applySchedulers(source)

    fun <T : Any> subscribeOnIo(source: Observable<T>): Observable<T> = source.subscribeOnIo()

    fun <T : Any> observeOnMain(source: Observable<T>): Observable<T> = source.observeOnMain()

    /**
     * Only the delivery thread is set here, and the subscription thread is left to the upstream.
     */
    fun <T : Any> observeOnMainThread(source: Observable<T>) = observeOnMain(source)

    // Clicks and other inputs: the first event of a window passes

    fun <T : Any> throttleClicks(source: Observable<T>): Observable<T> = source.throttleClicks()

    /**
     * Every name in this group returns throttleClicks' result. With the 500 ms window, clicks at
     * 0, 200 and 600 ms pass at 0 and 600, because the window opened at 0 closes at 500.
     */
    fun <T : Any> throttle(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> throttledClicks(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> clicks(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> clickEvents(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> wrapClicks(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> transformClicks(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> toClickInput(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> toInput(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> prepareInput(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> adapt(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> asDriver(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> asSignal(source: Observable<T>) = throttleClicks(source)
    fun <T : Any> wrapGTM(source: Observable<T>) = throttleClicks(source)

    // Materialized streams: only the values pass, errors and completion are dropped

    fun <T : Any> elements(source: Observable<Notification<T>>): Observable<T> = source.elements()

    /**
     * Each alias drops error and completion notifications, so a failed request gives the
     * downstream no value, only completion.
     */
    fun <T : Any> values(source: Observable<Notification<T>>) = elements(source)
    fun <T : Any> valuesOnly(source: Observable<Notification<T>>) = elements(source)
    fun <T : Any> onlyValues(source: Observable<Notification<T>>) = elements(source)
    fun <T : Any> getNotifications(source: Observable<Notification<T>>) = elements(source)
    fun <T : Any> silentErrors(source: Observable<Notification<T>>) = elements(source)
    fun <T : Any> wrapMaterialized(source: Observable<Notification<T>>) = elements(source)

    // Several requests: one item once each source has emitted

    fun <A : Any, B : Any> combine(a: Observable<A>, b: Observable<B>): Observable<Pair<A, B>> =
        Observables.zip(a, b)

    /**
     * zip pairs items by position. If a emits 1, 2, 3 and b emits x, y, the result is (1, x), (2,
     * y), so the count matches the shortest source.
     */
    fun <A : Any, B : Any, C : Any> combine(
        a: Observable<A>, b: Observable<B>, c: Observable<C>
    ): Observable<Triple<A, B, C>> = Observables.zip(a, b, c)

    /**
     * Its sources are Observable<*>, so no element type carries through into the QuadTuple.
     */
    fun combine(
        a: Observable<*>, b: Observable<*>, c: Observable<*>, d: Observable<*>
    ): Observable<QuadTuple> =
        Observable.zip(a, b, c, d, io.reactivex.functions.Function4 { p, q, r, s -> QuadTuple(p, q, r, s) })

    /**
     * The typed Function5 lambda lets Observable.zip infer each slot's type for the Quintuple.
     */
    fun <A : Any, B : Any, C : Any, D : Any, E : Any> combine(
        a: Observable<A>, b: Observable<B>, c: Observable<C>, d: Observable<D>, e: Observable<E>
    ): Observable<Quintuple<A, B, C, D, E>> =
        Observable.zip(a, b, c, d, e, io.reactivex.functions.Function5 { p: A, q: B, r: C, s: D, t: E -> Quintuple(p, q, r, s, t) })

    fun <A : Any, B : Any> zip(a: Observable<A>, b: Observable<B>) = combine(a, b)
    fun <A : Any, B : Any> zipTwo(a: Observable<A>, b: Observable<B>) = combine(a, b)
    fun <A : Any, B : Any> combineToPair(a: Observable<A>, b: Observable<B>) = combine(a, b)
    fun <A : Any, B : Any, C : Any> zipThree(a: Observable<A>, b: Observable<B>, c: Observable<C>) = combine(a, b, c)

    fun <A : Any, B : Any, C : Any, D : Any, E : Any> zipAll(
        a: Observable<A>, b: Observable<B>, c: Observable<C>, d: Observable<D>, e: Observable<E>
    ) = combine(a, b, c, d, e)

    /**
     * merge neither waits nor pairs: items pass in the order they arrive from either source, and
     * an error from either ends the result.
     */
    fun <T : Any> merge(a: Observable<out T>, b: Observable<out T>): Observable<T> = Observable.merge(a, b)

    // Subscriptions

    fun <T : Any> bind(source: Observable<T>, consumer: Consumer<in T>): Disposable = source.subscribe(consumer)
    /**
     * Both forward to bind. The consumer receives only items, so an error has no handler here and
     * RxJava reports it as OnErrorNotImplementedException.
     */
    fun <T : Any> bindTo(source: Observable<T>, consumer: Consumer<in T>) = bind(source, consumer)
    fun <T : Any> bindError(source: Observable<T>, consumer: Consumer<in T>) = bind(source, consumer)

    /**
     * RxKotlin's subscribeBy with only onNext falls back to its default error handler, which
     * passes errors to RxJavaPlugins. The caller must add the returned Disposable to a bag.
     */
    fun <T : Any> subscribeNext(source: Observable<T>, onNext: (T) -> Unit): Disposable =
        source.subscribeBy(onNext = onNext)

    fun <T : Any> subscribe(source: Observable<T>, onNext: (T) -> Unit) = subscribeNext(source, onNext)
    fun <T : Any> subscribeBy(source: Observable<T>, onNext: (T) -> Unit) = subscribeNext(source, onNext)
    fun <T : Any> observeWith(source: Observable<T>, onNext: (T) -> Unit) = subscribeNext(source, onNext)
    fun <T : Any> observeResult(source: Observable<T>, onNext: (T) -> Unit) = subscribeNext(source, onNext)

    // Log lines of the root checks

    fun logDebug(message: String) {
        // Debug lines use the RootBeer tag, so logcat can filter root-check output by that tag.
        Log.d("RootBeer", message)
    }

    fun logError(message: String) {
        // Errors go to the same tag at error level.
        Log.e("RootBeer", message)
    }
}
