package app.consumption.bindings

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ComponentHolder
import app.ui.binding.ToolbarBinding
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionSavingsCardView
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * The views of the consumption landing screen (ConsumptionLandingScreen.onCreateView), in the order the
 * screen hands them over, under the names the screen and its handlers read them by.
 */
class ConsumptionLandingBinding(
    val rootView: LinearLayout,
    val title: ToolbarBinding,
    val subtitle: DownloadOptionsBar,
    val header: ComponentHolder,
    val footer: ConsumptionHistoryCardView,
    val action: ProjectedUsagePart,
    val input: UsageSummaryPart,
    val field: ConsumptionSavingsCardView,
    val selector: ToolbarBinding,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The account selector row (ToolbarBinding.c): b the row, c the spinner, d_3 the title, e the address. */
    val spinner = AccountSelectorPart(
        selector.b as LinearLayout, selector.c as PowerSpinnerView, selector.d_3 as TextView, selector.e as TextView
    )
    val historyCard: ConsumptionHistoryCardView get() = footer
    val savingsCard: ConsumptionSavingsCardView get() = this.field
    val variant: UsageSummaryPart get() = input
}

class AccountSelectorPart(val b: LinearLayout, val c: PowerSpinnerView, val d_3: TextView, val e: TextView)

/** The download row: its button and the download-option spinner. */
class DownloadOptionsBar(val root: LinearLayout, val button: Button, val spinner: PowerSpinnerView, val kind: Int)

/** The projected-usage card: the content rows, the links list and three texts. */
class ProjectedUsagePart(
    val promoLayout: LinearLayout,
    val contentLayout: LinearLayout,
    val projectedLinksLayout: LinearLayout,
    val projectedUsageView: TextView,
    val projectedDateView: TextView,
    val tvNotEnoughData: TextView,
    val kind: Int
) {
    val field: LinearLayout get() = projectedLinksLayout
}

/** The usage summary section: header, notes list and the value texts. */
class UsageSummaryPart(
    val sectionLayout: LinearLayout,
    val chartLayout: ConstraintLayout,
    val secondView: LinearLayout,
    val thirdView: TextView,
    val fourthView: TextView,
    val notEnoughDataView: TextView,
    val sixthView: TextView,
    val seventhView: TextView,
    val eighthView: TextView,
    val detailView: TextView,
    val tvConsumptionWarning: TextView
) {
    val action: LinearLayout get() = secondView
}

/** The handlers close an open spinner (`g()`) on an outside touch and select by index (`i(n)`). */
internal fun PowerSpinnerView.g() = dismiss()
internal fun PowerSpinnerView.i(index: Int) = selectItemByIndex(index)

// The savings card's views under the names the landing updates use (ConsumptionLandingUiUpdate kinds 4/5).
internal val app.ui.binding.ConsumptionSavingsBinding.kwhSwitch get() = segmentedGroup
internal val app.ui.binding.ConsumptionSavingsBinding.costSwitch get() = radioOne
internal val app.ui.binding.ConsumptionSavingsBinding.switchLabel get() = valueText

/** The empty-state text, shown inside the chart area (the only part the empty state keeps visible). */
internal val app.ui.binding.ConsumptionSavingsBinding.emptyStateText: TextView
    get() = chartLayout.findViewWithTag("emptyStateText")
        ?: TextView(chartLayout.context).apply { tag = "emptyStateText"; chartLayout.addView(this) }

/** The savings notes list, below the card's texts. */
internal val app.ui.binding.ConsumptionSavingsBinding.descriptionContainer: LinearLayout
    get() = rootLayout.findViewWithTag("descriptionContainer")
        ?: LinearLayout(rootLayout.context).apply {
            orientation = LinearLayout.VERTICAL
            tag = "descriptionContainer"
            rootLayout.addView(this)
        }
