/*
 * Shows a grid or row of menu buttons, each with a title, an icon and a click handler that reports
 * the tapped button and its landing URL. Callers hand in the list and two layout flags through
 * updateItems, which also picks the title text style and redraws every row. onCreateViewHolder
 * inflates one button view and wraps it in a ServicesAdapter binding. Each
 * MenuButtonViewHolder.bind reads the adapter's current items, flags and textStyle, so what a row
 * shows depends on the last updateItems call.
 */
package home.menu

import android.graphics.drawable.PictureDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dialog.ErrorDialogTarget
import app.ui.binding.ServicesAdapter
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.home.components.WrapTextView
import com.belvavex.clp_revamp.modules.home.models.MenuButton

/**
 * itemClickListener gets the bound MenuButton, which may be null, and that button's
 * buttonLandingUrl.
 */
class MenuButtonAdapter(private val itemClickListener: (MenuButton?, String?) -> Unit) :
    RecyclerView.Adapter<MenuButtonAdapter.MenuButtonViewHolder>() {

    /**
     * Changed only by updateItems; a null list and an empty list both give a count of zero.
     */
    private var items: List<MenuButton>? = listOf()
    var isSingleRow: Boolean = false
    var isTablet: Boolean = false

    // Text style resource id applied to the button titles
    var textStyle: Int = 2131820962

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuButtonViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558485, parent, false)

        // Returning Nothing lets this sit on the right side of ?:, and the error names the missing
        // view by its resource name.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The result is discarded; the lookup only makes inflation fail early if this view is
        // missing.
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131362254) ?: missing(2131362254)
        val buttonTitle = ViewBindings.findChildViewById<WrapTextView>(view, 2131362257) ?: missing(2131362257)
        val buttonImage = ViewBindings.findChildViewById<ImageView>(view, 2131363146) ?: missing(2131363146)
        // This cast throws ClassCastException if the layout's root is not a LinearLayout; the same
        // view is passed twice to the binding.
        val layout = view as LinearLayout
        return MenuButtonViewHolder(ServicesAdapter(layout, buttonTitle, buttonImage, layout))
    }

    override fun onBindViewHolder(holder: MenuButtonViewHolder, position: Int) {
        // The holder gets the adapter, not a copy of its state, so it reads items, flags and
        // textStyle as they are when the row is bound.
        holder.bind(itemClickListener, this, position)
    }

    override fun getItemCount(): Int {
        if (items?.isNotEmpty() == true) return items?.size ?: 0
        return 0
    }

    class MenuButtonViewHolder(val binding: ServicesAdapter) :
        RecyclerView.ViewHolder(binding.root) {
        // Layout values as inflated, restored for rows that are not tablet single-row.
        private val defaultOrientation = binding.buttonContainer.orientation
        private val defaultGravity = binding.buttonContainer.gravity
        /**
         * This is a copy, because the tablet branch of bind changes the title's layoutParams
         * object in place and would otherwise change these defaults too.
         */
        private val defaultTitleParams =
            LinearLayout.LayoutParams(binding.buttonTitle.layoutParams as LinearLayout.LayoutParams)
        private val defaultTitleGravity = binding.buttonTitle.gravity
        private val defaultTitleAlignment = binding.buttonTitle.textAlignment

        fun bind(
            callback: (MenuButton?, String?) -> Unit,
            adapter: MenuButtonAdapter,
            position: Int
        ) {
            // Holders are recycled, so both branches set the same properties; without the else
            // branch, a holder once bound in tablet single-row mode would stay horizontal.
            if (adapter.isTablet && adapter.isSingleRow) {
                binding.buttonContainer.gravity = Gravity.CENTER_VERTICAL
                binding.buttonContainer.orientation = LinearLayout.HORIZONTAL
                // The existing params object is changed and then assigned back so the view takes
                // the new margins and gravity.
                val layoutParams =
                    binding.buttonTitle.layoutParams as LinearLayout.LayoutParams
                layoutParams.gravity =
                    Gravity.CENTER_VERTICAL
                layoutParams.marginStart =
                    ClpUtils.dpToPx(binding.root.context, 16)
                layoutParams.topMargin =
                    ClpUtils.dpToPx(binding.root.context, 14)
                layoutParams.bottomMargin =
                    ClpUtils.dpToPx(binding.root.context, 14)
                binding.buttonTitle.layoutParams = layoutParams
                binding.buttonTitle.gravity =
                    Gravity.NO_GRAVITY
                binding.buttonTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            } else {
                binding.buttonContainer.gravity = defaultGravity
                binding.buttonContainer.orientation = defaultOrientation
                // Each restore uses a new copy, so later in-place changes in the tablet branch
                // never reach defaultTitleParams.
                binding.buttonTitle.layoutParams = LinearLayout.LayoutParams(defaultTitleParams)
                binding.buttonTitle.gravity = defaultTitleGravity
                binding.buttonTitle.textAlignment = defaultTitleAlignment
            }
            // If items is null, item is null and the row gets a null title and a click that
            // reports nulls.
            val item = adapter.items?.get(position)
            binding.buttonTitle.setNewStyle(adapter.textStyle)
            // Icon source order: a landing URL equal to "MORE" (case-sensitive) gets a fixed
            // drawable, then a local resource id, and otherwise a remote image loaded by path.
            if (item?.buttonLandingUrl?.equals("MORE") == true) {
                binding.buttonImage.setImageResource(2131231160)
            } else {
                if (item?.buttonImageLocalUrl != null) {
                    binding.buttonImage.setImageResource(item.buttonImageLocalUrl)
                } else {
                    // Paths ending in "svg" are loaded as PictureDrawable with ErrorDialogTarget
                    // as the listener; for example "icons/a.svg" takes this branch and
                    // "icons/a.png" takes the next one.
                    if (item?.buttonImageUrl?.path?.endsWith("svg") == true) {
                        Glide.with(binding.root.context)
                            .`as`(PictureDrawable::class.java)
                            .listener(ErrorDialogTarget())
                            .load("https://api.energy-app.example/ts1/mobile-proxy/${item.buttonImageUrl.path}")
                            .into(binding.buttonImage)
                    } else {
                        Glide.with(binding.root.context)
                            .load("https://api.energy-app.example/ts1/mobile-proxy/${item?.buttonImageUrl?.path}")
                            .into(binding.buttonImage)
                    }
                }
            }
            binding.buttonTitle.text = item?.buttonName
            // The listener set here replaces any earlier one, so a recycled row reports only the
            // item bound last.
            binding.buttonContainer.setOnClickListener {
                callback.invoke(item, item?.buttonLandingUrl)
            }
        }

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    /**
     * The flags are stored before textStyle is chosen, because the style depends on them.
     */
    fun updateItems(lists: List<MenuButton>?, isSingle: Boolean, isTablet: Boolean) {
        items = lists
        isSingleRow = isSingle
        this.isTablet = isTablet

        // For example, isTablet true and isSingle false select 2131821030.
        textStyle = if (isTablet) {
            if (isSingleRow) {
                2131821080
            } else {
                2131821030
            }
        } else {
            if (isSingleRow) {
                2131821024
            } else {
                2131821084
            }
        }
        // Every row is rebound, because the flags change the layout and text style of all rows,
        // not only of changed items.
        notifyDataSetChanged()
    }
}
