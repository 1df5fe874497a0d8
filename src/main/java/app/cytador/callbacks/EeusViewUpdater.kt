/*
 * Applies one emitted value to the screen's views, with kind picking the branch and the type the
 * value is expected to have. It serves both as a Kotlin function and as an RxJava Consumer, so the
 * same instance can be passed to subscribe or used as a mapper. Most branches toggle visibility,
 * selection, enabled state or text on screen.binding and return Unit. Kinds 7 and 8 instead return
 * a value read from the screen.
 */
package app.cytador.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.text.HtmlCompat
import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.eeus.screen.EeusTermsSectionBinding as MoveInLinkExpiredBinding
import com.belvavex.clp_revamp.modules.eeus.screen.selectedOption
import com.belvavex.clp_revamp.modules.eeus.screen.EeusContactSectionBinding as ChartBinding
import com.belvavex.clp_revamp.modules.eeus.screen.EeusApplicationSectionBinding as FormViewBinding
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.toThousandSeparator
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSTotalRebateResult
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen

class EeusViewUpdater(val screen: EeusAppScreen, val kind: Int) : Function1<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {
    /**
     * RxJava entry point; it delegates to invoke and drops the returned value.
     */
    override fun accept(t: Any?) {
        invoke(t)
    }

    override fun invoke(result: Any?): Any? {
        // Each branch casts result to its own type, so passing a value of another type for a kind
        // throws ClassCastException.
        return when (kind) {
            0 -> {
                // A true value shows a long toast; false shows nothing.
                if (result as Boolean) {
                    Toast.makeText(
                        screen.requireContext(),
                        LanguageStrings.get(2131757185),
                        Toast.LENGTH_LONG,
                    ).show()
                }
                Unit
            }
            1 -> {
                val result2 = result as EEUSTotalRebateResult
                // A false status reveals the error layout with the reason; a true status hides it
                // and clears the text, so an earlier error does not linger. setVisibility(0) is
                // View.VISIBLE and 8 is View.GONE, which also frees the layout space.
                if (!result2.status) {
                    (screen.binding.rebateErrorLayout as LinearLayoutCompat)
                        .setVisibility(0)
                    (screen.binding.rebateErrorText as TextView)
                        .setText(result2.reason)
                } else {
                    (screen.binding.rebateErrorLayout as LinearLayoutCompat)
                        .setVisibility(8)
                    (screen.binding.rebateErrorText as TextView)
                        .setText("")
                }
                Unit
            }
            2 -> {
                // Kinds 2 to 4 drive the first, second and third chart messages, and kind 5 the
                // chart's base view, each shown on true and gone on false.
                if (result as Boolean) {
                    ((screen.binding.chart as ChartBinding).firstMessage as TextView)
                        .setVisibility(0)
                } else {
                    ((screen.binding.chart as ChartBinding).firstMessage as TextView)
                        .setVisibility(8)
                }
                Unit
            }
            3 -> {
                if (result as Boolean) {
                    ((screen.binding.chart as ChartBinding).secondMessage as TextView)
                        .setVisibility(0)
                } else {
                    ((screen.binding.chart as ChartBinding).secondMessage as TextView)
                        .setVisibility(8)
                }
                Unit
            }
            4 -> {
                if (result as Boolean) {
                    ((screen.binding.chart as ChartBinding).thirdMessage as TextView)
                        .setVisibility(0)
                } else {
                    ((screen.binding.chart as ChartBinding).thirdMessage as TextView)
                        .setVisibility(8)
                }
                Unit
            }
            5 -> {
                if (result as Boolean) {
                    (screen.binding.chart as ChartBinding).base
                        .setVisibility(0)
                } else {
                    (screen.binding.chart as ChartBinding).base
                        .setVisibility(8)
                }
                Unit
            }
            6 -> {
                val isVisible = result as Boolean
                // Kind 6 applies the same rule to the form message.
                if (isVisible) {
                    ((screen.binding.form as FormViewBinding).formMessage as TextView)
                        .setVisibility(0)
                } else {
                    ((screen.binding.form as FormViewBinding).formMessage as TextView)
                        .setVisibility(8)
                }
                Unit
            }
            7 -> {
                // Kinds 7 and 8 ignore result and return the screen's current rate category or
                // selected option; they are the only branches whose return value is not Unit.
                screen.rateCategory
            }
            8 -> {
                screen.selectedOption
            }
            9 -> {
                val result3 = result as EEUSApplicationModel
                val remainQuota = result3.remainQuota
                // A null quota leaves the text as it was.
                if (remainQuota != null) {
                    val stringBuilder = screen.binding.remainQuotaText
                    val quotaValue = remainQuota.toFloat()
                    val string = LanguageStrings.get(2131757301)
                    // The quota is converted to Float, passed through toThousandSeparator, and
                    // formatted into remainQuotaText with a localized template as the single
                    // format argument.
                    UiHelpers.formatIntoView(arrayOf<Any?>(quotaValue.toThousandSeparator()), 1, string, "format(...)", stringBuilder)
                }
                Unit
            }
            10 -> {
                // Non-empty content shows its container, text and divider together; empty content,
                // for example "", hides all three.
                if ((result as EEUSApplicationOptionModel).content.length > 0) {
                    (screen.binding.form as FormViewBinding).contentContainer
                        .setVisibility(0)
                    ((screen.binding.form as FormViewBinding).contentText as TextView)
                        .setVisibility(0)
                    (screen.binding.form as FormViewBinding).contentDivider
                        .setVisibility(0)
                } else {
                    (screen.binding.form as FormViewBinding).contentContainer
                        .setVisibility(8)
                    ((screen.binding.form as FormViewBinding).contentText as TextView)
                        .setVisibility(8)
                    (screen.binding.form as FormViewBinding).contentDivider
                        .setVisibility(8)
                }
                Unit
            }
            11 -> {
                (screen.binding.submitButton as Button).setEnabled(result as Boolean)
                Unit
            }
            12 -> {
                // Kinds 12 to 14 mirror one Boolean onto a label and its check view in the form,
                // chart and agreement sections, so both render as selected or not together.
                val drawable = result as Boolean
                ((screen.binding.form as FormViewBinding).selectionLabel as TextView).setSelected(drawable)
                (screen.binding.form as FormViewBinding).selectionCheck.setSelected(drawable)
                Unit
            }
            13 -> {
                val isSelected = result as Boolean
                (screen.binding.chart as ChartBinding).optionCheck.setSelected(isSelected)
                ((screen.binding.chart as ChartBinding).optionLabel as TextView).setSelected(isSelected)
                Unit
            }
            14 -> {
                val isSelected = result as Boolean
                ((screen.binding.agreementSection as MoveInLinkExpiredBinding).checkView as View).setSelected(isSelected)
                ((screen.binding.agreementSection as MoveInLinkExpiredBinding).checkLabel as TextView).setSelected(isSelected)
                Unit
            }
            15 -> {
                ((screen.binding.agreementSection as MoveInLinkExpiredBinding).descriptionText as TextView)
                    .setText(HtmlCompat.fromHtml(result as String, HtmlCompat.FROM_HTML_MODE_LEGACY))
                Unit
            }
            else -> {
                // The fallback branch expects an Int?: 0 opens the system details page for this
                // app, while null or any other number does nothing. EeusResultCallback reaches
                // this branch with kind 16.
                if ((result as Int?) == 0) {
                    val action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package Uri carries this app's own package name, so the settings page
                    // opens on its details.
                    val data = Uri.fromParts("package", screen.requireContext().packageName, null)
                    val intent = Intent(action).setData(data)
                    screen.startActivity(intent)
                }
                Unit
            }
        }
    }
}
