/*
 * Shows promotion banners in a horizontal RecyclerView that settles on one page at a time, with a
 * row of dots below. Banner arrays go into componentsRelay, and the subscription made in init
 * hands each one to the adapter as a list. This view is the adapter's listener and creates and
 * binds each cell. When a scroll settles, and when a section is bound, the index of the page in
 * view is passed to ActionHandler kind 14.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.net.ActionHandler
import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.bumptech.glide.Glide
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import melvenor.MelveNorInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rxview.ClickObservable

/**
 * The promotion banners of the home page, one page at a time with a dot per banner. Each banner
 * reports its first impression once; a tap follows the banner's link.
 */
class GalleryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), GenericRecyclerViewAction<Cell>, KoinComponent {

    /**
     * Resolved lazily from Koin on first use, which in this class is a banner click.
     */
    val melveNorInteractor: MelveNorInteractor by inject()

    /**
     * A BehaviorRelay keeps the latest banner array and replays it to each new subscriber.
     */
    val componentsRelay: BehaviorRelay<Array<HorizontalSectionComponent>> = BehaviorRelay.create()

    /** The banner seen first on each page; ActionHandler kind 14 feeds it. */
    val rxFirstImpression: PublishRelay<HorizontalSectionComponent?> = PublishRelay.create()

    /** Pages whose impression was already sent. */
    val pendingItems = mutableListOf<Int>()

    val impressionDelaySeconds = 2
    var lastSelectedTime = 0L

    private val disposeBag = CompositeDisposable()
    private val listAdapter = MoveInListAdapter()
    private val pager = RecyclerView(context)
    private val dots = LinearLayout(context)

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        pager.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        pager.adapter = listAdapter
        listAdapter.listener = this
        // Snaps each fling or drag so that one banner ends up in place.
        PagerSnapHelper().attachToRecyclerView(pager)
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a settled scroll counts. When no page is fully visible,
                // findFirstCompletelyVisibleItemPosition gives -1, which the check skips.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val index = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (index >= 0) ActionHandler(this@GalleryCardView, 14).invoke(index)
            }
        })
        column.addView(pager)
        column.addView(dots)
        addView(column)
        // Each array pushed into the relay reaches the adapter's updateConsumer as a list. The
        // subscription is held in disposeBag.
        disposeBag.add(componentsRelay.map { it.toList() }.subscribe(listAdapter.updateConsumer))
    }

    /** Shows the banners of a GalleryCard section and reports the first page's impression. */
    fun bindSection(section: SectionComponent) {
        // Any other section type returns here and leaves the current banners and dots as they are.
        val items = (section as? SectionComponent.GalleryCard)?.items ?: return
        componentsRelay.accept(items)
        dots.removeAllViews()
        // Adds one dot per banner, 24 × 24 px with an 8 px end margin, so three banners give three
        // dots.
        repeat(items.size) { dots.addView(View(context), LinearLayout.LayoutParams(24, 24).apply { marginEnd = 8 }) }
        // An empty list shows no banners and reports no page.
        if (items.isNotEmpty()) ActionHandler(this, 14).invoke(0)
    }

    /** Marks the dot of the page shown. */
    fun highlightDot(index: Int) {
        // An index outside the dots leaves them all in the unselected colour.
        for (i in 0 until dots.childCount) {
            dots.getChildAt(i).setBackgroundColor(if (i == index) 0xFF1E4D9B.toInt() else 0xFFC8C8C8.toInt())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder =
        HorizontalSectionComponent.getViewHolder(context, viewType)

    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, item: Cell) {
        // Other cells, and holders whose view is not a BannerItemView, are left unbound.
        val banner = item as? HorizontalSectionComponent.BannerChildItem ?: return
        val view = holder.itemView as? BannerItemView ?: return
        view.clipToOutline = true
        // The banner's image path is appended to a fixed prefix; a missing URL loads the prefix
        // alone.
        Glide.with(view).load("https://api.utility.example/ts1/mobile-proxy/" + (banner.bannerItem.bannerImageUrl?.path ?: ""))
            .into(view.binding.state as ImageView)
        // The click subscription lives in the holder's disposables and runs the banner's own click
        // event.
        holder.disposables.add(ClickObservable(view).subscribe { melveNorInteractor.handleClick(banner.clickEvent) })
    }
}
