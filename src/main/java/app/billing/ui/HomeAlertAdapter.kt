/*
 * Renders each alert item as one block of text in which the item's link nodes become clickable
 * ranges. Binding walks an item's content nodes in order, joins their values into one string and
 * records where each link node starts and ends in it. Those ranges are then wrapped in
 * LinkClickableSpan objects that receive the two click callbacks and the view holder. The finished
 * text goes into a TextView that is set up to deliver taps to the spans.
 */
package app.billing.ui

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.binding.HomeAlertItemBinding as ConstraintTitleBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.splash.models.ClpJsonModel
import com.belvavex.clp_revamp.modules.splash.models.JsonModel

/**
 * Neither callback is called in this class; both are handed to every LinkClickableSpan created
 * during binding.
 */
class HomeAlertAdapter(
    val sectionComponent: SectionComponent.HomeAlert,
    val browserClickListener: (intent: Intent) -> Unit,
    val inAppClickListener: (pageId: String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by position in onBindViewHolder and getItemCount; nothing in this class adds to it, so
     * callers fill it.
     */
    val items: ArrayList<JsonModel> = arrayListOf()
    /**
     * When true, each bound label also gets setNewStyle with ClpTextStyleS after its text is set.
     */
    var useNewStyle: Boolean = false
    inner class AlertViewHolder(val binding: ConstraintTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reassigned on every bind, so it refers to the item last bound to this holder; reading it
         * before the first bind throws.
         */
        lateinit var item: JsonModel
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AlertViewHolder(
            ConstraintTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AlertViewHolder).apply {
            item = items[position]

            // Link nodes keyed by their position in the content list
            val linkMapData = linkedMapOf<Int, ClpJsonModel>()
            // Running text; its length when a link node is reached is that link's start offset.
            var str = ""
            // Example: nodes [text "Pay ", link "here", text " now"] give "Pay here now" and one
            // map entry at key 1 with start 4 and end 8. Nodes of any other type add nothing to
            // the text.
            item.content.forEachIndexed { index, childItem ->
                if (childItem.nodeType == "text") {
                    str += childItem.value
                }
                if (childItem.nodeType == "link") {
                    linkMapData[index] =
                        ClpJsonModel(
                            childItem.nodeType,
                            childItem.value,
                            childItem.jsonContent,
                            childItem.jsonContentDataModel,
                            str.length,
                            str.length + childItem.value.length
                        )
                    // Appended only after the offsets are taken, so endIndex is exclusive, which
                    // matches SPAN_EXCLUSIVE_EXCLUSIVE.
                    str += childItem.value
                }
            }
            val spannableString = SpannableString(str)
            // Each link took fresh offsets from a growing string, so the span ranges never
            // overlap.
            linkMapData.forEach { selectedItem ->
                spannableString.setSpan(
                    LinkClickableSpan(
                        selectedItem.value,
                        browserClickListener,
                        inAppClickListener,
                        this
                    ),
                    selectedItem.value.startIndex,
                    selectedItem.value.endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.lblContent.apply {
                // Without LinkMovementMethod the TextView does not route taps to clickable spans.
                movementMethod = (LinkMovementMethod.getInstance())
                linksClickable = true
                setText(spannableString, TextView.BufferType.SPANNABLE)
                if (useNewStyle) setNewStyle(R.style.ClpTextStyleS)
            }
            // sectionComponent.color holds a color resource id
            when(sectionComponent.color){
                // Only the listed values change the text color; for any other value the label
                // keeps the color it already has.
                2131099801 -> binding.root.context.getColor(2131099920).also { color ->
                    binding.lblContent.setTextColor(color)
                }
                2131099891 -> binding.root.context.getColor(2131099920).also { color ->
                    binding.lblContent.setTextColor(color)
                }
            }
        }
    }
}
