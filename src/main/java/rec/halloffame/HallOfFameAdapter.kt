/*
 * Shows hall-of-fame entries in a RecyclerView, with one image per row decoded from Base64 text.
 * onCreateViewHolder inflates the row, checks that each expected child view exists, and keeps only
 * the root and one ImageView in an ItemHallOfFameBinding. onBindViewHolder decodes the entry's
 * imgBase64 and gives the bytes to Glide for that ImageView. The item count comes from items
 * alone.
 */
package rec.halloffame

import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemHallOfFameBinding
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItemDetails
import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItems

class HallOfFameAdapter : RecyclerView.Adapter<HallOfFameAdapter.HallOfFameViewHolder>() {
    /**
     * Callers assign this list directly, and it sets the row count. Each entry's imgBase64
     * supplies that row's picture.
     */
    var items: List<HallOfFameItemDetails> = listOf()
    var featuredItems: List<HallOfFameItems> = listOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HallOfFameViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558534, parent, false)

        // Returns Nothing so it can follow ?:, and the message gives the resource name of the
        // missing view.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // All views of the layout must be present; only the image is kept in the binding
        ViewBindings.findChildViewById<TextView>(view, 2131361948) ?: missing(2131361948)
        ViewBindings.findChildViewById<TextView>(view, 2131361949) ?: missing(2131361949)
        ViewBindings.findChildViewById<TextView>(view, 2131361950) ?: missing(2131361950)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131362321) ?: missing(2131362321)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131362322) ?: missing(2131362322)
        ViewBindings.findChildViewById<TextView>(view, 2131362318) ?: missing(2131362318)
        ViewBindings.findChildViewById<TextView>(view, 2131362319) ?: missing(2131362319)
        ViewBindings.findChildViewById<TextView>(view, 2131362320) ?: missing(2131362320)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131362323) ?: missing(2131362323)
        ViewBindings.findChildViewById<TextView>(view, 2131362387) ?: missing(2131362387)
        ViewBindings.findChildViewById<TextView>(view, 2131362388) ?: missing(2131362388)
        ViewBindings.findChildViewById<TextView>(view, 2131362550) ?: missing(2131362550)
        ViewBindings.findChildViewById<TextView>(view, 2131362556) ?: missing(2131362556)
        ViewBindings.findChildViewById<TextView>(view, 2131362557) ?: missing(2131362557)
        ViewBindings.findChildViewById<ImageView>(view, 2131363179) ?: missing(2131363179)
        ViewBindings.findChildViewById<ImageView>(view, 2131363180) ?: missing(2131363180)
        // This is the only child lookup whose result is kept; the binding's imageView is this
        // view.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131363182) ?: missing(2131363182)
        ViewBindings.findChildViewById<TextView>(view, 2131363223) ?: missing(2131363223)
        ViewBindings.findChildViewById<TextView>(view, 2131363224) ?: missing(2131363224)
        ViewBindings.findChildViewById<TextView>(view, 2131363225) ?: missing(2131363225)
        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        val layout = view as RelativeLayout
        ViewBindings.findChildViewById<TextView>(view, 2131363941) ?: missing(2131363941)
        ViewBindings.findChildViewById<TextView>(view, 2131363942) ?: missing(2131363942)
        ViewBindings.findChildViewById<TextView>(view, 2131363943) ?: missing(2131363943)
        ViewBindings.findChildViewById<TextView>(view, 2131365050) ?: missing(2131365050)
        ViewBindings.findChildViewById<TextView>(view, 2131365053) ?: missing(2131365053)
        return HallOfFameViewHolder(ItemHallOfFameBinding(layout, imageView))
    }

    override fun onBindViewHolder(holder: HallOfFameViewHolder, position: Int) {
        // The decoding runs on every bind; Base64.decode throws IllegalArgumentException for text
        // that is not valid Base64.
        val imageBytes = Base64.decode(this.items[position].imgBase64, Base64.DEFAULT)
        // into() on a recycled ImageView replaces any earlier Glide request for that view, so an
        // older image does not land in a reused row.
        Glide.with(holder.binding.root.context).asBitmap().load(imageBytes)
            .into(holder.binding.imageView)
    }

    /**
     * position in onBindViewHolder stays below this size, so items[position] is in range.
     */
    override fun getItemCount() = items.size

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    inner class HallOfFameViewHolder(val binding: ItemHallOfFameBinding) :
        RecyclerView.ViewHolder(binding.root)
}
