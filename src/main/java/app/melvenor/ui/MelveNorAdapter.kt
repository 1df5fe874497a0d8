/*
 * Shows article items in a RecyclerView using one of five row layouts, chosen once for the whole
 * adapter by the type string given to the constructor. onCreateViewHolder builds the matching
 * binding, and onBindViewHolder hands the position to that holder's bindData. Each holder reads
 * the row from the shared items list, fills its texts, loads the banner image through Glide with
 * rounded corners, and sets an EcoItemClickListener. That listener calls back into this adapter's
 * itemClickListener. setData replaces the list and redraws all rows.
 */
package app.melvenor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.UiHelpers
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ImageTransform
import app.ui.binding.DealsItemBinding
import app.ui.binding.EarnPointsItemBinding
import app.ui.binding.ImageTextBinding
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.ListItemBinding
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList

/**
 * melveNorAdapterType, not the viewType argument, decides the layout, so every row in one adapter
 * uses the same holder class; itemClickListener is public because EcoItemClickListener calls it.
 */
class MelveNorAdapter(private val melveNorAdapterType: String, val itemClickListener: (MelveNorArticleList) -> Any? = DefaultEcoItemClick.listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * Shared by all inner holders, which index it by adapter position in bindData.
     */
    private var items = mutableListOf<MelveNorArticleList>()

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because every branch of onCreateViewHolder returns a subclass of
     * EcoItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       (holder as EcoItemViewHolder).bindData(position)
    }

    /**
     * The viewType parameter is not read; the branch depends only on the constructor's type
     * string.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(melveNorAdapterType)
        {

            "list" -> {
                val view = UiHelpers.inflateView(parent, R.layout.list_item, parent, false)
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
                    ?: throw missingViewException(view, R.id.imageView)
                val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.descriptionText)
                    ?: throw missingViewException(view, R.id.descriptionText)
                val ecoPointContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ecoPointContainer)
                    ?: throw missingViewException(view, R.id.ecoPointContainer)
                // The icon is looked up only to check that it exists, so a layout without it fails
                // here, even though the binding does not keep it.
                ViewBindings.findChildViewById<ImageView>(view, R.id.ecoPointIcon)
                    ?: throw missingViewException(view, R.id.ecoPointIcon)
                val ecoPointsText = ViewBindings.findChildViewById<TextView>(view, R.id.ecoPointsText)
                    ?: throw missingViewException(view, R.id.ecoPointsText)
                val ecoQuickTips = ViewBindings.findChildViewById<TextView>(view, R.id.ecoQuickTips)
                    ?: throw missingViewException(view, R.id.ecoQuickTips)
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                    ?: throw missingViewException(view, R.id.titleText)
                // The root must be a RelativeLayout, or the cast throws a ClassCastException.
                ListViewHolder(ListItemBinding(view as RelativeLayout, imageView, descriptionText, ecoPointContainer, ecoPointsText, ecoQuickTips, titleText))
            }
            "home" -> {
                // Uses the generated binding's own inflate instead of per-view lookups, passing
                // false so the view is not attached to parent here.
                HomeViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            "deals" ->
            {
                val view = UiHelpers.inflateView(parent, R.layout.deals_item, parent, false)
                val cashText = ViewBindings.findChildViewById<TextView>(view, R.id.cashText)
                    ?: throw missingViewException(view, R.id.cashText)
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
                    ?: throw missingViewException(view, R.id.imageView)
                val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.descriptionText)
                    ?: throw missingViewException(view, R.id.descriptionText)
                // As in the list branch, the container and icon are only checked for presence and
                // are not passed to DealsItemBinding.
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ecoPointContainer)
                    ?: throw missingViewException(view, R.id.ecoPointContainer)
                ViewBindings.findChildViewById<ImageView>(view, R.id.ecoPointIcon)
                    ?: throw missingViewException(view, R.id.ecoPointIcon)
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                    ?: throw missingViewException(view, R.id.titleText)
                CashViewHolder(DealsItemBinding(imageView, view as RelativeLayout, cashText, descriptionText, titleText))
            }
            "earnPoints" ->
            {
                val view = UiHelpers.inflateView(parent, R.layout.earn_points_item, parent, false)
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
                    ?: throw missingViewException(view, R.id.imageView)
                val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.descriptionText)
                    ?: throw missingViewException(view, R.id.descriptionText)
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ecoPointContainer)
                    ?: throw missingViewException(view, R.id.ecoPointContainer)
                ViewBindings.findChildViewById<ImageView>(view, R.id.ecoPointIcon)
                    ?: throw missingViewException(view, R.id.ecoPointIcon)
                val ecoPointsText = ViewBindings.findChildViewById<TextView>(view, R.id.ecoPointsText)
                    ?: throw missingViewException(view, R.id.ecoPointsText)
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                    ?: throw missingViewException(view, R.id.titleText)
                EcoPointsViewHolder(EarnPointsItemBinding(imageView, view as RelativeLayout, descriptionText, ecoPointsText, titleText))
            }
            "consumption" ->
            {
                // "consumption" and every type string not matched above both produce a
                // BannerViewHolder.
                BannerViewHolder(ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            }
            else ->
            {
                BannerViewHolder(ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            }
        }
    }

    // Error raised when an inflated item layout lacks a view its binding needs
    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Replaces the field with a fresh copy, so later changes to the caller's list are not seen,
     * then redraws every row.
     */
    fun setData( data : List<MelveNorArticleList>)
    {
        items = data.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Lets onBindViewHolder dispatch to any of the five holder kinds through one bindData call.
     */
    abstract inner class EcoItemViewHolder( itemView: View):  RecyclerView.ViewHolder(itemView) {
        abstract fun bindData(position: Int)
    }

    inner class ListViewHolder(val binding: ListItemBinding) : EcoItemViewHolder(binding.root) {

        override fun bindData(position: Int) {
            items[position].apply {
                // Example: listItemType "list" shows the quick-tips text and hides the points
                // container; any other value, null included, does the reverse. Both texts are
                // filled below either way, so only visibility differs between the cases.
                when (listItemType) {
                    "list" -> {
                        binding.ecoQuickTips.visibility = View.VISIBLE
                        binding.ecoPointContainer.visibility = View.GONE
                    }
                    else -> {
                        binding.ecoQuickTips.visibility = View.GONE
                        binding.ecoPointContainer.visibility = View.VISIBLE
                    }
                }
                binding.ecoPointsText.text = ecoPoints
                binding.ecoQuickTips.text = categoryKeyFilterName
                binding.titleText.text = title
                binding.descriptionText.text = description
                // The image path is appended to a fixed proxy base address; RoundedCorners(20)
                // rounds the image corners with a radius of 20 pixels before it is shown in
                // imageView.
                Glide.with(binding.root.context).load("https://api.service.example/ts1/mobile-proxy/${bannerImage?.path}")
                    .transform(ImageTransform(20))
                    .into(binding.imageView)
                // The listener is replaced on each bind, so a recycled row reports its current
                // item.
                binding.root.setOnClickListener(EcoItemClickListener(this@MelveNorAdapter, this,  listViewType))
            }
        }

    }
    inner class HomeViewHolder(val binding: ImageTextBinding) : EcoItemViewHolder(binding.root) {
        override fun bindData(position: Int) {
            // With zero or one item, the row is set to fill its parent in both width and height;
            // with more, the layout params from the layout file are kept.
            if(items.size <=1 )
            {
                // New LinearLayout.LayoutParams replace any margins or weights the root had
                // before.
                binding.root.layoutParams =
                    LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        MATCH_PARENT
                    )
            }
            items[position].apply {
              Glide.with(binding.root.context).load("https://api.service.example/ts1/mobile-proxy/${bannerImage?.path}")
                  .transform(ImageTransform(20))
                  .into(binding.imageView)
              binding.root.setOnClickListener(EcoItemClickListener(this@MelveNorAdapter, this,
                  homeViewType
              ))
            }
        }
    }

    inner class CashViewHolder(val binding: DealsItemBinding) : EcoItemViewHolder(binding.root) {
        override fun bindData(position: Int) {
            // With one item or none, the card widens to the parent's width but keeps its current
            // height, unlike HomeViewHolder, which also fills the height.
            if(items.size <=1 )
            {
                binding.root.layoutParams =
                    LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        binding.root.layoutParams.height
                    )
            }
            items[position].apply {
                when {
                    // Example: cash "5" with ecoPoints "10" shows "5 + 10"; cash null or empty
                    // shows ecoPoints, or "" if that is null; cash "5" with ecoPoints null reaches
                    // the else branch and shows "5".
                    !cash.isNullOrEmpty() && ecoPoints != null -> binding.cashText.text = "$cash + $ecoPoints"
                    cash.isNullOrEmpty() -> binding.cashText.text = ecoPoints ?: ""
                    else -> binding.cashText.text = cash ?: ""
                }
                binding.titleText.text = title
                binding.descriptionText.text = description
                Glide.with(binding.root.context).load("https://api.service.example/ts1/mobile-proxy/${bannerImage?.path}")
                    .transform(ImageTransform(20))
                    .into(binding.imageView)
                binding.root.setOnClickListener(EcoItemClickListener(this@MelveNorAdapter, this,
                    cashViewType
                ))
            }
        }
    }

    inner class EcoPointsViewHolder(val binding: EarnPointsItemBinding) : EcoItemViewHolder(binding.root) {
        override fun bindData(position: Int) {
            // Same single-item widening as CashViewHolder: full width, existing height.
            if(items.size <=1 )
            {
                binding.root.layoutParams =
                    LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        binding.root.layoutParams.height
                    )
            }
            items[position].apply {
                binding.ecoPointsText.text = ecoPoints
                binding.titleText.text = title
                binding.descriptionText.text = description
                Glide.with(binding.root.context).load("https://api.service.example/ts1/mobile-proxy/${bannerImage?.path}")
                    .transform(ImageTransform(20))
                    .into(binding.imageView)
                binding.root.setOnClickListener(EcoItemClickListener(this@MelveNorAdapter, this,
                    ecoPointsViewType
                ))
            }
        }
    }
    inner class BannerViewHolder(val binding: ImageTextItemBinding ) : EcoItemViewHolder(binding.root) {
        override fun bindData(position: Int) {
            // Same single-item widening as CashViewHolder; this holder fills subtitleLabel with
            // title and titleLabel with description, and loads the image into iconImage.
            if(items.size <=1 )
            {
                binding.root.layoutParams =
                    LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        binding.root.layoutParams.height
                    )
            }
            items[position].apply {
               binding.subtitleLabel.text= title
                binding.titleLabel.text = description
                Glide.with(binding.root.context).load("https://api.service.example/ts1/mobile-proxy/${bannerImage?.path}")
                    .transform(ImageTransform(20))
                    .into(binding.iconImage)
                binding.root.setOnClickListener(EcoItemClickListener(this@MelveNorAdapter, this,
                    bannerViewType
                ))
            }
        }
    }



    /**
     * These values are passed to EcoItemClickListener to tag which holder set the click;
     * onCreateViewHolder does not read them.
     */
    companion object{
        const val bannerViewType = 0
        const val cashViewType = 1
        const val ecoPointsViewType = 2
        const val homeViewType = 3
        const val listViewType = 4
    }
}
