/*
 * Shows a horizontal carousel of HorizontalSectionComponent cells through a MoveInListAdapter that
 * uses this view as its listener. Pushing a new array into sectionsSubject sends it as a list to
 * the adapter's updateConsumer. The view creates holders by view type and binds only banner cells:
 * it loads the banner image with Glide and sends clicks to BannerClickHandler. The adapter
 * subscription lives in disposeBag, and each cell's click subscription lives in its holder's
 * disposables.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerClickHandler
import app.ui.binding.LinearListBinding
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import melvenor.MelveNorInteractor
import io.reactivex.rxkotlin.addTo
import com.jakewharton.rxrelay2.BehaviorRelay
import rxview.ClickObservable
import io.reactivex.disposables.CompositeDisposable
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BannerCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GenericRecyclerViewAction<Cell>, KoinComponent {

    val disposeBag = CompositeDisposable()

    val melveNorInteractor: MelveNorInteractor by inject()

    val viewHomeBannerBinding: LinearListBinding

    /**
     * Starts with an empty array, so the adapter receives an empty list as soon as it subscribes.
     */
    val sectionsSubject: BehaviorRelay<Array<HorizontalSectionComponent>> = BehaviorRelay.createDefault(arrayOf())

    init {

        val view = LayoutInflater.from(context).inflate(R.layout.horizontal_list_section, this, false)

        addView(view)

        viewHomeBannerBinding = LinearListBinding.bind(view)

        viewHomeBannerBinding.cards.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = MoveInListAdapter().also {
                // Makes the adapter call onCreateViewHolder and onBindViewHolder below.
                it.listener = this@BannerCardView

                // distinct remembers every array it has seen, and arrays compare by identity, so
                // only a new array instance reaches the adapter; pushing the same instance again,
                // even after others, is ignored.
                disposeBag.add(
                    sectionsSubject
                        .distinct()
                        .map { groups -> groups.toList() }
                        .subscribe(it.updateConsumer)
                )

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        return HorizontalSectionComponent.getViewHolder(context, viewType)
    }

    override fun onBindViewHolder(holder: MoveInItemViewHolder, adapterPosition: Int, cell: Cell) {
        // Throws ClassCastException if any other kind of cell is submitted.
        cell as HorizontalSectionComponent
        when (holder.itemView) {
            is BannerItemView -> {
                // Only BannerItemView holders get margins, clipping and click handling; other item
                // views are left as they are.
                holder.applyHorizontalMargins(16, 0)
                val bannerItemViewBinding = holder.itemView as BannerItemView
                // Clips the banner image to the view's outline shape.
                bannerItemViewBinding.clipToOutline = true
                when (cell) {
                    is HorizontalSectionComponent.BannerChildItem -> {
                        with(bannerItemViewBinding) {
                            // The image path is appended to a fixed prefix, and an empty string is
                            // used when the URL or its path is null.
                            Glide.with(bannerItemViewBinding).load("https://api.provider.example/ts1/mobile-proxy/" + (cell.bannerItem.bannerImageUrl?.path ?: "")).into(binding.state as ImageView)
                        }
                    }

                    else -> {}
                }
                // Each click emits the cell bound here; the subscription ends with the holder's
                // disposables, which prevents stale clicks after the holder is rebound.
                ClickObservable(holder.itemView)
                    .map { cell }
                    .subscribe(BannerClickHandler(this))
                    .addTo(holder.disposables)
            }

            else -> {}
        }
    }

    companion object
}

/**
 * Gives the binding's listView the name cards.
 */
val LinearListBinding.cards: RecyclerView get() = listView
