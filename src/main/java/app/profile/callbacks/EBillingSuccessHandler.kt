/*
 * Callback whose behaviour is fixed by caseId at construction. Case 0 returns the screen's
 * caNumber. Case 1 takes a date string and either hides the date row or fills it. Any other case
 * bundles caNumber, entranceType and bannerCategory into a Triple. In case 1, a non-empty value is
 * parsed as yyyyMMddHHmmss and reformatted for the saved language, a page view is logged, and the
 * result is formatted into a localized template shown in dateText.
 */
package app.profile.callbacks

import analytics.event.PageViewEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.profile.screen.EBillingSuccessScreen
import app.analytics.UiHelpers
import app.common.language.Language
import analytics.event.Tracking

class EBillingSuccessHandler(private val screen: EBillingSuccessScreen, private val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(data: Any?): Any? {
        return when (caseId) {
                0 -> screen.caNumber
                1 -> {
                    // A non-String input throws ClassCastException here; after the cast, data is
                    // treated as a String for the rest of the branch.
                    data as String
                    if (data.isEmpty()) {
                        (screen.binding.dateLayout as LinearLayout).visibility = View.GONE
                    } else {
                        (screen.binding.dateLayout as LinearLayout).visibility = View.VISIBLE
                        val textView = screen.binding.dateText as TextView
                        val language = (screen.languageManager as LocaleManager).getSavedLanguage()
                        val tag = Language.fromKeyword(language).tag
                        
                        // Traditional Chinese gets a year-month-day pattern with CJK markers, and
                        // every other language gets day, short month name and year.
                        val formattedDate = if (tag == Language.TRADITIONAL_CHINESE.tag()) {
                            DateUtils.format(data, "yyyyMMddHHmmss", "yyyy年M月d日")
                        } else {
                            DateUtils.format(data, "yyyyMMddHHmmss", "d MMM yyyy")
                        }

                        // The page view is logged each time a non-empty date is shown, not when
                        // the row is hidden.
                        Tracking.trackPage(PageViewEvent("b4dEa3", "eBilling_ebill_thank_you_page", "eBilling"))
                        val template = LanguageStrings.get(2131760134)
                        UiHelpers.formatInto(arrayOf<Any?>(formattedDate), 1, template, "format(...)", textView)
                    }
                    Unit
                }
                else -> Triple(screen.caNumber, screen.entranceType, screen.bannerCategory)
            }
    }
}

// Formats the arguments into the template and shows the text in the view.
private fun UiHelpers.Companion.formatInto(args: Array<Any?>, count: Int, template: String, label: String, view: TextView) {
    // copyOf(count) trims args, or pads them with nulls, to exactly count entries before
    // String.format fills the template, so a count of 1 passes only the formatted date.
    view.text = String.format(template, *args.copyOf(count))
}
