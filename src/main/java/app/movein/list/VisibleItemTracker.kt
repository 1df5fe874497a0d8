/*
 * Reports each list item the first time it becomes visible in a RecyclerView. bind subscribes to
 * two streams on the list, its child changes and its layout changes, and both run the same
 * visibility check. Their subscriptions go into the caller's disposeBag, so disposing that bag
 * stops the reporting. Each newly seen position pushes its item from `dataSource` into
 * `itemSubject`, and `reportedPositions` keeps any position from being reported twice.
 */
package app.movein.list

import app.analytics.StyleUtils

import app.rx.RxUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.ViewLayoutChangeEvent

import io.reactivex.disposables.CompositeDisposable

import rx.view.ViewLayoutChangeObservable

class VisibleItemTracker {

    /**
     * Nothing in this class removes entries, so an item scrolled away and back is not reported
     * again.
     */
    val reportedPositions = mutableListOf<Int>()
    val itemSubject = StyleUtils.UiHelpers.newUnitRelay<Any>("create(...)")

    fun bind(recyclerView: RecyclerView, dataSource: Array<Any>, disposeBag: CompositeDisposable) {
        // Child changes catch rows that appear while scrolling. Layout changes catch the first
        // layout and any resizes.
        RxUtils.addTo(RxUtils.observeWith(RecyclerViewChildObservable(recyclerView)) { (recyclerView) ->
            reportVisibleItems(recyclerView, dataSource)
        }, disposeBag)
        RxUtils.addTo(RxUtils.observeWith(ViewLayoutChangeObservable(recyclerView)) { (v) ->
            reportVisibleItems(v as RecyclerView, dataSource)
        }, disposeBag)
    }

    private fun reportVisibleItems(
        recyclerView: RecyclerView,
        data: Array<Any>,
    ) {
        val layoutManager = recyclerView.layoutManager
        // Only LinearLayoutManager exposes first and last visible positions. With other layout
        // managers nothing is reported.
        if (layoutManager is LinearLayoutManager) {
            var startPos = layoutManager.findFirstVisibleItemPosition()
            val endPos = layoutManager.findLastVisibleItemPosition()
            // NO_POSITION means nothing is laid out yet, for example while the list is empty.
            if (startPos != RecyclerView.NO_POSITION
                && endPos != RecyclerView.NO_POSITION
                && startPos <= endPos
            ) {
                // Walks first to last inclusive. For example, with first 2, last 4 and position 3
                // already reported, it emits data[2] then data[4].
                while (true) {
                    if (!reportedPositions.contains(startPos)) {
                        reportedPositions.add(startPos)
                        // Positions index `data` directly, so `data` must cover at least as many
                        // items as the adapter shows.
                        itemSubject.accept(data[startPos])
                    }
                    if (startPos == endPos) break
                    startPos++
                }
            }
        }
    }
}

/** The view whose layout changed (the raw layout change stream's event). */
private operator fun Any.component1(): android.view.View = (this as ViewLayoutChangeEvent).view
