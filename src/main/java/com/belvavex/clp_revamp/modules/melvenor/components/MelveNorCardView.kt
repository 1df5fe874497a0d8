/*
 * Draws one titled card with a horizontally scrolling row of child cards, and serves as the
 * listener for that row's adapter. bindSection picks the title, subtitle and row height from the
 * card type, then pushes the section's items into a relay. The subscription made in init turns
 * each new array into a list and hands it to the adapter, which is given this view as its listener
 * through onCreateViewHolder and onBindViewHolder. Each bound child fills in its texts, point
 * colours and thumbnail, and its clicks go to MelveNorClickLambda with this view, whose interactor
 * getInteractor exposes.
 */
package com.belvavex.clp_revamp.modules.melvenor.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.SectionComponent
import cards.EcoFeedCardType as MelveNorCardType
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorItemType
import app.ui.binding.EcoFeedCardBinding
import dimension.dpToPx
import melvenor.MelveNorInteractor
import io.reactivex.disposables.CompositeDisposable
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import io.reactivex.rxkotlin.addTo
import rx.bindTo
import rx.handleEvents
import app.sections.lambdas.ComponentArrayToList
import app.sections.lambdas.ComponentValueLambda
import app.sections.lambdas.MelveNorClickLambda
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.BehaviorRelay
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class MelveNorCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), GenericRecyclerViewAction<HorizontalSectionComponent>, KoinComponent {

    /**
     * The binding is inflated and attached here, before init runs, so horizontalList already
     * exists when init sets it up.
     */
    val binding: EcoFeedCardBinding = EcoFeedCardBinding.inflate(LayoutInflater.from(context), this, true)

    // The root scope is taken on construction, the interactor is resolved on first use
    private val melveNorInterface: MelveNorInteractor by getKoin().let { koin ->
        lazy<MelveNorInteractor> { koin.get(MelveNorInteractor::class, null) }
    }
    /**
     * Holds the subscription from init that feeds the adapter from sectionItems.
     */
    val disposeBag = CompositeDisposable()
    /**
     * It is seeded with an empty array, so the adapter gets an empty list as soon as init
     * subscribes, before any bindSection call.
     */
    private val sectionItems = BehaviorRelay.createDefault(emptyArray<HorizontalSectionComponent>())

    init {
        binding.horizontalList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = MoveInListAdapter().also {
            binding.horizontalList.adapter = it
            // The adapter's listener is typed for Cell, but this view implements the action for
            // HorizontalSectionComponent. The cast is unchecked under type erasure.
            it.listener = this as GenericRecyclerViewAction<Cell>
        }
        // Arrays compare by identity, so distinctUntilChanged() skips only the array instance just
        // emitted, not an equal copy; the subscription lives in disposeBag.
        disposeBag.add(
            sectionItems.distinctUntilChanged()
                .map(ComponentArrayToList.instance)
                .bindTo(adapter.updateConsumer)
        )
    }

    /**
     * The height is given in dp and converted with dpToPx. The params are reassigned rather than
     * only mutated so the view picks up the new height; for example, Promotion's 184 dp becomes
     * 184 times the screen density in px.
     */
    private fun setHorizontalListHeight(size: Int) {
        val lp = binding.horizontalList.layoutParams
        lp.height = size.dpToPx()
        binding.horizontalList.layoutParams = lp
    }

    /**
     * Only MelveNorCardItem is handled; any other component leaves title, height and items from the
     * previous bind untouched.
     */
    fun bindSection(sectionComponent: SectionComponent) {
        if (sectionComponent is SectionComponent.MelveNorCardItem) {
            // These defaults (empty texts, 150 dp) stay in effect for any card type that falls to
            // the else branch.
            var title = ""
            var subtitle = ""
            var listSize = 150

            // ForYou has no subtitle and a height of 150. Sustainability gets a subtitle and 138.
            // Promotion gets a subtitle and 184.
            when (sectionComponent.cardType) {
                MelveNorCardType.ForYou -> {
                    title = LanguageStrings.get(R.string.eco_feed_title)
                    listSize = 150
                }
                MelveNorCardType.Sustainability -> {
                    title = LanguageStrings.get(R.string.eco_feed_for_you_sustainability_title)
                    subtitle =LanguageStrings.get(R.string.eco_feed_for_you_sustainability_card_desc)
                    listSize = 138
                }
                MelveNorCardType.Promotion -> {
                    title = LanguageStrings.get(R.string.eco_feed_for_you_promotion_title)
                    subtitle = LanguageStrings.get(R.string.eco_feed_for_you_promotion_card_desc)
                    listSize = 184
                }
                else -> {}
            }

            binding.titleView.text = title
            setHorizontalListHeight(listSize)
            binding.subtitleView.text = subtitle
            // An empty subtitle hides the view, which is the case for ForYou and the else branch,
            // so no blank line takes up space.
            binding.subtitleView.visibility = if (subtitle.isEmpty()) GONE else VISIBLE

            // Binding the same array instance again is dropped by distinctUntilChanged, so the
            // adapter is not refreshed. An equal but new array does refresh it.
            sectionItems.accept(sectionComponent.items)
        }
    }

    /**
     * The interactor delegate calls getKoin while the view is being built, so the global Koin
     * context must already be started when this view is created.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Nothing happens unless the holder's root is a MelveNorCardChildView; in that case no texts
     * are set and no click subscription is made.
     */
    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, cell: HorizontalSectionComponent) {
        val sectionComponent = cell
        (holder.rootView as? MelveNorCardChildView)?.let { view ->
            when (position) {
                // Position 0 gets margins (16, 0) and every later position gets (4, 4).
                0 -> holder.applyHorizontalMargins(16, 0)
                else -> holder.applyHorizontalMargins(4, 4)
            }

            // Clips the thumbnail and texts to the container's outline shape.
            view.binding.container.clipToOutline = true

            when (sectionComponent) {
                is HorizontalSectionComponent.MelveNorChildItem -> {
                    view.binding.apply {
                        headlineView.text = sectionComponent.headline
                        contentView.text = sectionComponent.content
                        brandView.text = sectionComponent.brand
                        categoryView.text = sectionComponent.category

                        // medium_blue is the default; in the branches below only EarnPoint changes
                        // it, to green.
                        var themeColor: Int = ContextCompat.getColor(view.context, R.color.medium_blue)

                        when (sectionComponent.itemType) {
                            is MelveNorItemType.EarnPoint -> {
                                themeColor = ContextCompat.getColor(view.context, R.color.green)
                            }
                            is MelveNorItemType.BurnPoint -> {
                                themeColor = ContextCompat.getColor(view.context, R.color.medium_blue)
                            }
                            is MelveNorItemType.NotPointRelated -> {
                                themeColor = ContextCompat.getColor(view.context, R.color.medium_blue)
                            }
                        }

                        // Handle point visibility
                        val showPoints = sectionComponent.itemType is MelveNorItemType.BurnPoint ||
                                sectionComponent.itemType is MelveNorItemType.EarnPoint

                        // A type that matches neither branch, if any exists, leaves the icon and
                        // points visibility as the recycled view had it.
                        if (showPoints) {
                            iconView.visibility = View.VISIBLE
                            pointsView.visibility = View.VISIBLE
                        } else if (sectionComponent.itemType is MelveNorItemType.NotPointRelated) {
                            iconView.visibility = View.GONE
                            pointsView.visibility = View.GONE
                        }

                        // Only point types set the text; for NotPointRelated the old text stays
                        // but the view is hidden.
                        when (sectionComponent.itemType) {
                            is MelveNorItemType.BurnPoint -> {
                                pointsView.text = sectionComponent.itemType.message
                            }
                            is MelveNorItemType.EarnPoint -> {
                                pointsView.text = sectionComponent.itemType.message
                            }
                            else -> {}
                        }

                        // Set the color to points
                        pointsView.setTextColor(themeColor)
                        // The icon gets the same tint as the points text, so both match the item
                        // type.
                        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(themeColor))

                        // Glide is bound to the view, and loading into thumbnailView replaces any
                        // earlier request for that image view when it is recycled.
                        Glide.with(view)
                            .load(sectionComponent.thumbnailPath)
                            .into(thumbnailView)
                        // The child view carries its item's event so it can be read from the view.
                        view.clickEvent = sectionComponent.clickEvent

                        headlineView.visibility =
                            if (sectionComponent.headline.isEmpty()) View.GONE else View.VISIBLE
                        // This copies the visibility set by the points block above, so it must run
                        // after that block.
                        iconContainer.visibility = iconView.visibility
                        contentView.visibility =
                            if (sectionComponent.content.isEmpty()) View.GONE else View.VISIBLE
                        brandView.visibility =
                            if (sectionComponent.brand.isEmpty()) View.GONE else View.VISIBLE
                        categoryView.visibility =
                            if (sectionComponent.category.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                else -> {}
            }

            // This subscribes for every bound child, including cells that are not
            // MelveNorChildItem. The click is mapped to the cell at value 0 and handled with this
            // view. Adding it to holder.disposables ties its lifetime to the holder.
            view.clicks()
                .map(ComponentValueLambda(sectionComponent, 0))
                .handleEvents(MelveNorClickLambda(this))
                .addTo(holder.disposables)
        }
    }

    /**
     * Turning the view type into a holder is left to HorizontalSectionComponent.getViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        return HorizontalSectionComponent.getViewHolder(context, viewType)
    }

    companion object {
        /**
         * This exposes the private lazy interactor. The first call resolves it from Koin.
         */
        fun getInteractor(view: MelveNorCardView): MelveNorInteractor = view.melveNorInterface
    }
}
