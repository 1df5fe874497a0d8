/*
 * Applies observed values to the consumption landing screen's views, with one branch per update
 * kind passed in at construction. Every call casts the incoming value to the type its kind expects
 * and writes it into the screen's bindings: footer buttons, savings chart, bullet lists, history
 * card pages, projected consumption figures and article source list. Branches 0 to 9 only touch
 * views and return Unit. Branches 10 to 12 also change the history view model's ready state and
 * return a value the caller can use. Any other kind returns the screen's current request
 * unchanged.
 */
package app.consumption.bindings

import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import app.analytics.ScreenActionLambda
import app.common.language.Language
import app.consumption.ConsumptionResult
import app.consumption.DurationControl
import app.consumption.NoFailure
import app.consumption.components.ConsumptionGraphMode
import app.consumption.components.ConsumptionViewMode
import app.consumption.components.NoOpCheckListener
import dimensions.DimensionUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.StyleSheetUtils
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.keepTwoDigits
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionSavingsCardView
import com.belvavex.clp_revamp.modules.consumption.models.ProjectedConsumption
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen

/**
 * Observer callbacks of [ConsumptionLandingScreen]; [kind] selects which update is applied.
 */
internal class ConsumptionLandingUiUpdate(
    private val screen: ConsumptionLandingScreen,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The incoming value is cast without a type check, so a value of the wrong type, or null where
     * a non-null type is expected, throws instead of being ignored; only kind 9 accepts null.
     */
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 forward a Boolean to the footer's previous and next buttons, and kinds
            // 2 and 3 forward a section and a string list to the footer.
            0 -> {
                val enabled = it as Boolean
                screen.binding.footer.setPreButtonEnable(enabled)
                Unit
            }
            1 -> {
                val enabled = it as Boolean
                screen.binding.footer.setNextButtonEnable(enabled)
                Unit
            }
            2 -> {
                screen.binding.footer.bindSection(it as SectionComponent)
                Unit
            }
            3 -> {
                val data = it as List<String>
                screen.binding.footer.setContentList(data)
                Unit
            }
            4 -> {
                // Two separate checks follow. A saving section with a normal result fills the
                // chart, and a saving section with an error result shows the empty state. Any
                // other section leaves the savings view untouched.
                val section = it as SectionComponent
                val savingsView = screen.binding.field
                when {
                    section is SectionComponent.ConsumptionSaving && 
                        section.displayType is ConsumptionResult.NormalResult -> {
                        val result = section.displayType
                        result.ecoPoints.toString()
                        // The chart fields are all filled before the switches, labels and redraw
                        // below, so that updateControls and updateChart read the new values rather
                        // than the previous ones.
                        savingsView.kwhData = result.pastEnergy
                        savingsView.costData = result.currentEnergy
                        savingsView.barKwhDescriptions = result.pastCost
                        savingsView.barCostDescriptions = result.currentCost
                        savingsView.barDescriptions = result.barDesc
                        savingsView.kwhMarkerDescriptions = result.kWhMarkerDesc
                        savingsView.costMarkerDescriptions = result.costMarkerDesc
                        // Clears any empty state left by an earlier error result before the chart
                        // is shown again.
                        savingsView.setIsEmptyState(false)
                        // The kWh switch gets a listener that does nothing before the cost switch
                        // is checked, so the programmatic toggle below is not handled as a user
                        // change.
                        savingsView.binding.kwhSwitch.setOnCheckedChangeListener(NoOpCheckListener())
                        savingsView.binding.costSwitch.isChecked = true
                        // The past and current series are seeded from the kWh and cost data
                        // assigned just above, and the label is set to daily kWh to match.
                        savingsView.pastData = savingsView.kwhData
                        savingsView.currentData = savingsView.costData
                        savingsView.binding.switchLabel.text = savingsView.resources.getString(
                            R.string.consumption_graph_daily_kwh
                        )
                        // updateControls runs before updateChart, so the chart is drawn against
                        // the control state that was just set.
                        savingsView.updateControls()
                        savingsView.updateChart()
                    }
                }
                when {
                    section is SectionComponent.ConsumptionSaving && 
                        section.displayType is ConsumptionResult.ErrorResult -> {
                        // Only a NoFailure error switches to the unavailable message. Other
                        // failure types keep the current state but still refresh the controls.
                        if (section.displayType.type is NoFailure) {
                            savingsView.setIsEmptyState(true)
                            savingsView.binding.emptyStateText.text =
                                LanguageStrings.localized(R.string.panel_unavailable_label)
                        }
                        savingsView.updateControls()
                    }
                }
                Unit
            }
            5 -> {
                val data = it as List<String>
                val savingsView = screen.binding.field
                // The description list is rebuilt from scratch on each update, so repeated
                // emissions replace the bullets rather than adding to them.
                savingsView.binding.descriptionContainer.removeAllViews()
                data.forEach { text ->
                    val textView = ClpTermsTextView(savingsView.context, null)
                    // Traditional Chinese text has no word boundaries, so a plain substring match is used there
                    val containsTerm = when {
                        LocaleManager.currentLanguage.let { lang ->
                            Language.fromTag(lang) == Language.TRADITIONAL_CHINESE
                        } -> text.contains(LanguageStrings.localized(R.string.eco_saving_tier_1))
                        else -> ClpUtils.containsEnglishWholeWord(
                            text, LanguageStrings.localized(R.string.eco_saving_tier_1)
                        )
                    }
                    if (containsTerm) {
                        val delimiter = LanguageStrings.localized(R.string.eco_saving_tier_1)
                        // The line is split around the first occurrence of the tier label. For
                        // "Reach Tier 1 today", start is "Reach ", the link text is the label and
                        // end is " today".
                        val index = text.indexOf(delimiter)
                        val endIndex = index + delimiter.length
                        val start = text.substring(0, index)
                        val end = text.substring(endIndex)
                        // The link is built from the three pieces with no extra spacing, and
                        // tapping the label runs screen action 5 on the savings view.
                        textView.addSpace = false
                        textView.applyHyperLink(
                            start,
                            delimiter,
                            end,
                            R.color.orange,
                            ScreenActionLambda(savingsView, 5)
                        )
                        // The link text is wrapped again so that a 30-pixel bullet can be attached
                        // to its first character. This keeps these lines aligned with the plain
                        // bullet lines built in the else branch.
                        val bulletSpan = BulletSpan(30)
                        val spannable = SpannableStringBuilder(textView.text)
                        spannable.setSpan(bulletSpan, 0, 1, 33)
                        textView.text = spannable
                    } else {
                        textView.text = StyleSheetUtils.bulletPoint(text)
                    }
                    // Both link lines and plain lines get the same colour and 14sp size, so the
                    // whole list looks uniform.
                    textView.setTextColor(
                        textView.resources.getColor(R.color.clp_default_black, null)
                    )
                    textView.setTextSize(14f)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The params object is added first and its margins are set afterwards.
                    // Assigning layoutParams again below makes the view pick up the changed
                    // margins.
                    savingsView.binding.descriptionContainer.addView(textView, layoutParams)
                    // Left, top and right margins are 8dp converted to pixels, while the bottom
                    // value 25 is passed as raw pixels.
                    layoutParams.setMargins(
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        25
                    )
                    textView.layoutParams = layoutParams
                }
                Unit
            }
            6 -> {
                // The payload pairs the rate view mode with the flat list of history items. The
                // mode is stored on the card before any paging, so refreshData and the BT_LPT
                // check below read the new mode.
                val (viewMode, data) = it as Pair<ConsumptionViewMode, List<Any?>>
                val historyCard = screen.binding.footer
                historyCard.rateType = viewMode
                when (viewMode) {
                    // BT hides the whole rate category row. BT_LPT shows the view and kWh/kVA
                    // controls without the back button. BT_LPT_APT shows the back button and hides
                    // the kWh/kVA control and the peak description. Any other mode keeps the
                    // current visibility.
                    ConsumptionViewMode.BT -> {
                        historyCard.binding.rateCategoryLL.visibility = View.GONE
                    }
                    ConsumptionViewMode.BT_LPT -> {
                        historyCard.binding.rateCategoryLL.visibility = View.VISIBLE
                        historyCard.binding.graphAndListViewControl.visibility = View.VISIBLE
                        historyCard.binding.kwhAndKvaControl.visibility = View.VISIBLE
                        historyCard.binding.backToChildAccountBtn.visibility = View.GONE
                    }
                    ConsumptionViewMode.BT_LPT_APT -> {
                        historyCard.binding.rateCategoryLL.visibility = View.VISIBLE
                        historyCard.binding.graphAndListViewControl.visibility = View.VISIBLE
                        historyCard.binding.kwhAndKvaControl.visibility = View.GONE
                        historyCard.binding.peakDescLayout.visibility = View.GONE
                        historyCard.binding.backToChildAccountBtn.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
                // Items are split into pages of maxItems, keyed by page number from 0. For
                // example, 25 items with maxItems 12 give pages 0, 1 and 2 holding 12, 12 and 1
                // items. maxItems must be positive, or chunked throws.
                val rateCategoryMap = if (data.isEmpty()) ArrayMap<Int, ArrayList<Any?>>() else data.chunked(
                    historyCard.maxItems
                ).mapIndexed { index, value -> index to ArrayList(value) }
                    .toMap()
                historyCard.rateCategoryMap = rateCategoryMap
                // The card opens on the last page: 3 pages give pageIndex 2. One page or an empty
                // map gives 0.
                historyCard.pageIndex = when {
                    historyCard.rateCategoryMap.size > 1 -> historyCard.rateCategoryMap.size - 1
                    else -> 0
                }
                // The data is refreshed before switching to graph mode, so the graph is drawn from
                // the new pages.
                historyCard.refreshData()
                historyCard.switchView(ConsumptionGraphMode.GRAPH)
                // Only BT_LPT triggers a metric group change, using the id of the card's BT/LPT
                // view as the selection.
                if (historyCard.rateType == ConsumptionViewMode.BT_LPT) {
                    historyCard.onMetricGroupChanged(historyCard.binding.btLptView.id)
                }
                Unit
            }
            7 -> {
                val consumption = it as ProjectedConsumption
                val binding = screen.binding
                // Saved languages containing "zh" shrink the current and projected date texts to
                // 14sp. Other languages keep the size set in the layout.
                val language = screen.languageManager.getSavedLanguage()
                if (language.contains("zh")) {
                    (binding.input.fourthView as TextView).textSize = 14f
                    (binding.input.detailView as TextView).textSize = 14f
                }
                (binding.input.fourthView as TextView).text = screen.formatDateRange(
                    consumption.currentStartDate,
                    consumption.currentEndDate
                )
                // The sign of the deviation sets one colour for the projected usage, projected
                // cost and action usage texts: above zero is alert red, exactly zero is grey and
                // below zero is green. A null deviation leaves the colours as they were.
                consumption.deviationPercent?.let { deviation ->
                    when {
                        deviation.toDouble() > 0.0 -> {
                            (binding.input.thirdView as TextView).setTextColor(
                                ContextCompat.getColor(
                                    screen.requireContext(),
                                    R.color.brand_alert_red
                                )
                            )
                            (binding.input.sixthView as TextView).setTextColor(
                                ContextCompat.getColor(
                                    screen.requireContext(),
                                    R.color.brand_alert_red
                                )
                            )
                            (binding.action.projectedUsageView as TextView).setTextColor(
                                ContextCompat.getColor(
                                    screen.requireContext(),
                                    R.color.brand_alert_red
                                )
                            )
                        }
                        deviation.toDouble() == 0.0 -> {
                            (binding.input.thirdView as TextView).setTextColor(
                                ContextCompat.getColor(
                                    screen.requireContext(),
                                    R.color.brand_clp_grey
                                )
                            )
                            (binding.input.sixthView as TextView).setTextColor(
                                ContextCompat.getColor(
                                    screen.requireContext(),
                                    R.color.brand_clp_grey
                                )
                            )
                            (binding.action.projectedUsageView as TextView).setTextColor(
                                ContextCompat.getColor(
                                    screen.requireContext(),
                                    R.color.brand_clp_grey
                                )
                            )
                        }
                        else -> {
                            (binding.input.thirdView as TextView).setTextColor(
                                ContextCompat.getColor(
                                    screen.requireContext(),
                                    R.color.brand_economy_green
                                )
                            )
                            (binding.input.sixthView as TextView).setTextColor(
                                ContextCompat.getColor(
                                    screen.requireContext(),
                                    R.color.brand_economy_green
                                )
                            )
                            (binding.action.projectedUsageView as TextView).setTextColor(
                                ContextCompat.getColor(
                                    screen.requireContext(),
                                    R.color.brand_economy_green
                                )
                            )
                        }
                    }
                }
                // Each nullable figure below is written only when present, so a missing value
                // leaves the earlier text in place rather than clearing it.
                consumption.currentConsumption?.let { current ->
                    (binding.input.eighthView as TextView).text =
                        java.lang.String.format(
                            LanguageStrings.localized(R.string.consumption_graph_kwh_per_day),
                            keepTwoDigits(current)
                        )
                }
                consumption.currentCost?.let { cost ->
                    when {
                        // Only a positive cost is shown as a dollar amount. A cost of 0 or less
                        // shows the localized no-data label, and projected cost is handled the
                        // same way below.
                        cost.toDouble() > 0.0 ->
                            (binding.input.seventhView as TextView).text = cost.toDollarString()
                        else ->
                            (binding.input.seventhView as TextView).text =
                                LanguageStrings.localized(R.string.no_data)
                    }
                }
                (binding.input.detailView as TextView).text = screen.formatDateRange(
                    consumption.projectedStartDate,
                    consumption.projectedEndDate
                )
                // The projected amount is also kept on the screen as a Double, and the same
                // per-day text goes to both the input and the action views.
                consumption.projectedConsumption?.let { projected ->
                    screen.usageAmount = projected.toDouble()
                    (binding.input.thirdView as TextView).text = java.lang.String.format(
                        LanguageStrings.localized(R.string.consumption_graph_kwh_per_day),
                        keepTwoDigits(projected)
                    )
                    (binding.action.projectedUsageView as TextView).text = java.lang.String.format(
                        LanguageStrings.localized(R.string.consumption_graph_kwh_per_day),
                        keepTwoDigits(projected)
                    )
                }
                consumption.projectedCost?.let { cost ->
                    when {
                        cost.toDouble() > 0.0 ->
                            (binding.input.sixthView as TextView).text = cost.toDollarString()
                        else ->
                            (binding.input.sixthView as TextView).text =
                                LanguageStrings.localized(R.string.no_data)
                    }
                }
                (binding.action.projectedDateView as TextView).text = screen.formatDateRange(
                    consumption.projectedStartDate,
                    consumption.projectedEndDate
                )
                Unit
            }
            8 -> {
                // The same bullet points are built twice, once into the input list and once into
                // the action links layout. Each container is emptied first, so a repeated update
                // does not duplicate its entries.
                val points = it as List<String>
                val binding = screen.binding
                (binding.input.secondView as LinearLayout).removeAllViews()
                points.forEach { text ->
                    val textView = screen.createBulletPoint(text)
                    textView.setTextColor(
                        textView.resources.getColor(R.color.clp_default_black, null)
                    )
                    // Bullets here use 13sp, smaller than the 14sp used for the savings
                    // descriptions.
                    textView.setTextSize(13f)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    (binding.input.secondView as LinearLayout).addView(textView, layoutParams)
                    layoutParams.setMargins(
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        25
                    )
                    textView.layoutParams = layoutParams
                }
                (binding.action.projectedLinksLayout as LinearLayout).removeAllViews()
                points.forEach { text ->
                    val textView = screen.createBulletPoint(text)
                    textView.setTextColor(
                        textView.resources.getColor(R.color.clp_default_black, null)
                    )
                    textView.setTextSize(13f)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Here the margins are set with a bottom of 0 before the view is added. They
                    // are then changed to 25 pixels and assigned again, so the final bottom margin
                    // matches the first list.
                    layoutParams.setMargins(
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        0
                    )
                    (binding.action.projectedLinksLayout as LinearLayout).addView(
                        textView,
                        layoutParams
                    )
                    layoutParams.setMargins(
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        25
                    )
                    textView.layoutParams = layoutParams
                }
                Unit
            }
            9 -> {
                val data = it as List<Any?>?
                val binding = screen.binding
                when {
                    // A null or empty list hides the source section. Otherwise the section is
                    // shown and the list is cast to article items for the adapter. If the adapter
                    // is null, the section becomes visible with no data passed to it.
                    data.isNullOrEmpty() ->
                        (binding.header.source as LinearLayout).visibility = View.GONE
                    else -> {
                        (binding.header.source as LinearLayout).visibility = View.VISIBLE
                        screen.consumptionAdapter?.setData(data as List<com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList>)
                    }
                }
                Unit
            }
            10 -> {
                when {
                    // On the first call after the screen sets initialized, the flag is only
                    // cleared and the view model is not marked ready. Every later call marks it
                    // ready.
                    !screen.initialized -> screen.historyViewModel.setReady(true)
                    else -> screen.initialized = false
                }
                // The returned Boolean is false only when the incoming value equals the Int 1, and
                // true for anything else, including null.
                it != 1
            }
            11, 12 -> {
                // Both kinds mark the history view model ready and return the footer's current
                // selection. The duration comes from the footer's duration index, and isCost is
                // true only when the kWh control index is 0.
                screen.historyViewModel.setReady(true)
                val duration = DurationControl.fromIndex(
                    screen.binding.footer.durationControlIndex
                )
                val isCost = screen.binding.footer.kWhControlIndex == 0
                duration to isCost
            }
            else -> screen.currentRequest
        }
    }
}
