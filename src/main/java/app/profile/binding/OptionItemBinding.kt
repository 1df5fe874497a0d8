/*
 * Inflates view_option_item straight into a parent and wraps that parent, so every field is found
 * by id under the parent rather than under a separate root. All 23 views are looked up once, at
 * construction, so the layout must already be inside rootView before the constructor runs. The
 * inflate method keeps that order by inflating first. Three getters give titleText, verifyHint and
 * changeLabel second names, and the same objects come back under either name.
 */
package app.profile.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Children of OptionItemView (view_option_item): one layout per row look, shown by the row's CellAction. */
class OptionItemBinding(private val rootView: ViewGroup) : ViewBinding {
    /**
     * Fields initialize top to bottom in the constructor. Each `!!` throws NullPointerException on
     * the first id the layout lacks, so no binding exists with a missing child.
     */
    val titleText: TextView = rootView.findViewById(R.id.titleText)!!
    val subtitleText: TextView = rootView.findViewById(R.id.subtitleText)!!
    val disabledValue: TextView = rootView.findViewById(R.id.disabledValue)!!
    val toggleSwitch: Switch = rootView.findViewById(R.id.toggleSwitch)!!
    val optionalRow: View = rootView.findViewById(R.id.optionalRow)!!
    val optionalSection: View = rootView.findViewById(R.id.optionalSection)!!
    val activityLogLayout: LinearLayout = rootView.findViewById(R.id.activityLogLayout)!!
    val alternateSwitchLayout: LinearLayout = rootView.findViewById(R.id.alternateSwitchLayout)!!
    val checkBoxLayout: LinearLayout = rootView.findViewById(R.id.checkBoxLayout)!!
    val detailLayout: LinearLayout = rootView.findViewById(R.id.detailLayout)!!
    val editLayout: LinearLayout = rootView.findViewById(R.id.editLayout)!!
    val activityLogTitleLabel: TextView = rootView.findViewById(R.id.activityLogTitleLabel)!!
    val activityLogDateLabel: TextView = rootView.findViewById(R.id.activityLogDateLabel)!!
    val activityLogEcoLabel: TextView = rootView.findViewById(R.id.activityLogEcoLabel)!!
    val alternateSwitch: Switch = rootView.findViewById(R.id.alternateSwitch)!!
    val checkBoxTitle: TextView = rootView.findViewById(R.id.checkBoxTitle)!!
    val checkMark: ImageView = rootView.findViewById(R.id.checkMark)!!
    val detailValue: TextView = rootView.findViewById(R.id.detailValue)!!
    val detailStatusBadge: TextView = rootView.findViewById(R.id.detailStatusBadge)!!
    val verifyHint: TextView = rootView.findViewById(R.id.verifyHint)!!
    val editValue: TextView = rootView.findViewById(R.id.editValue)!!
    val editStatusBadge: TextView = rootView.findViewById(R.id.editStatusBadge)!!
    val changeLabel: TextView = rootView.findViewById(R.id.changeLabel)!!

    // The names the personal-details screen wires clicks on.
    val nextCellView: TextView get() = titleText
    val verifyCellSubtitle: TextView get() = verifyHint
    val editCellSubtitle: TextView get() = changeLabel

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): OptionItemBinding {
            // The two-argument inflate attaches the layout to parent and returns parent, so its
            // result is not needed, since the binding searches parent itself.
            inflater.inflate(R.layout.view_option_item, parent)
            return OptionItemBinding(parent)
        }
    }
}
