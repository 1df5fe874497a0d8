/*
 * Shows premise search results as selectable floor rows, highlighting the row whose premiseNo
 * equals selectedId. View holders are built by inflating a layout and looking up a checkbox and a
 * text view by id, with an exception if either is absent. Each bind attaches a
 * FloorItemClickListener that writes the chosen premise number back into selectedId. setData and
 * updateSelectedId both redraw the whole list.
 */
package app.movein.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.flow.MiscUtils
import app.movein.ui.FloorItemBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.movein.models.MoveInSearchFloorResult

class FloorSearchAdapter(
    val itemClickListener: Function3<String, Boolean, MoveInSearchFloorResult, Unit>,
    val language: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class FloorViewHolder(val binding: FloorItemBinding) : RecyclerView.ViewHolder(binding.root)

    var items = emptyList<MoveInSearchFloorResult>()
    /**
     * An empty string marks no selection, though a row whose premiseNo is "" would still match it.
     */
    var selectedId: String = ""

    fun updateSelectedId(id: String) {
        selectedId = id
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as FloorViewHolder
        val data = items[position]
        with(vh.binding) {
            checkBox.isChecked = data.premiseNo == selectedId
            background.setBackgroundResource(
                if (checkBox.isChecked) R.drawable.edgesie_floor_item_bg_selected else R.drawable.edgesie_floor_item_bg_unselected
            )
            // A new listener is made on every bind. It holds this holder and reads the checkbox
            // state at click time.
            background.setOnClickListener(
                FloorItemClickListener(
                    this@FloorSearchAdapter,
                    vh,
                    data,
                    itemClickListener
                )
            )
            val unit: String
            val floor: String
            val floorShow: String
            // For "en" (any case), strErg2 is tried before chiStrErg2, and any other language
            // reverses that order. floorShow puts the data.unit format first, then ", ", then the
            // data.floor format in English; otherwise the floor format comes first, directly
            // followed by the unit format.
            if (language.equals("en", ignoreCase = true)) {
                unit = data.strErg2.orEmpty()
                floor = data.chiStrErg2.orEmpty()
                val apt = String.format(LanguageStrings.getString(2131760166), data.unit)
                val floorText = String.format(LanguageStrings.getString(2131760167), data.floor)
                val aptAndFloor = MiscUtils.concat3(apt, ", ", floorText)
                floorShow = aptAndFloor
            } else {
                unit = data.chiStrErg2.orEmpty()
                floor = data.strErg2.orEmpty()
                floorShow = String.format(
                    LanguageStrings.getString(2131760167), data.floor) + String.format(LanguageStrings.getString(2131760166), data.unit)
            }
            // The first match wins. For example, with both erg fields empty, floor "12" and unit
            // null, only the floor format string is shown. With everything empty, a fixed fallback
            // string is shown.
            textView.text = when {
                unit.isNotEmpty() -> unit
                floor.isNotEmpty() -> {
                    floor
                }
                !data.floor.isNullOrEmpty() && !data.unit.isNullOrEmpty() -> {
                    floorShow
                }
                !data.floor.isNullOrEmpty() -> {
                    String.format(LanguageStrings.getString(2131760167), data.floor)
                }
                !data.unit.isNullOrEmpty() -> {
                    String.format(LanguageStrings.getString(2131760166), data.unit)
                }
                else -> LanguageStrings.getString(2131757367)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false. Its root ConstraintLayout is passed twice
        // to FloorItemBinding, as both the root and the background.
        val view: View = LayoutInflater.from(parent.context).inflate(2131558530, parent, false)
        val layout = view as ConstraintLayout
        // missingId tracks the lookup in progress, so the exception names the first id not found.
        var missingId = 2131362339
        val checkBox = ViewBindings.findChildViewById<CheckBox>(view, 2131362339)
        if (checkBox != null) {
            missingId = 2131364448
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131364448)
            if (textView != null) {
                return FloorViewHolder(FloorItemBinding(layout, layout, checkBox, textView))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setData(data: List<MoveInSearchFloorResult>) {
        items = data
        notifyDataSetChanged()
    }
}
