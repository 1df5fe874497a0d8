/*
 * Writes account details into a screen's views, or returns values from that screen, with the
 * integer pass picking which. Pass 0 takes a ViewChildAccountDetailData and fills the banner and
 * contact sections of screen.binding, returning Unit. Pass 2 returns childAccountCa paired with
 * bannerCategory, and pass 1 or any other value returns childAccountCa alone. The only state read
 * is the screen's binding, bannerCategory and childAccountCa.
 */
package app.billing.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ScreenVariantBinding
import app.billing.binding.ChildAccountInfoBinding as CompleteProfileBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.screen.ViewChildAccountDetailScreen
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.profile.models.ViewChildAccountDetailData
import java.util.Locale
import kotlin.jvm.internal.Lambda

// pass selects which of the screen's callbacks this instance serves
class ChildAccountDetailBinder(
    @JvmField val screen: ViewChildAccountDetailScreen,
    @JvmField val pass: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The argument is used only by pass 0, and passes 1, 2 and the default ignore it.
     */
    override fun invoke(data: Any?): Any? {
        return when (pass) {
            0 -> {
                // The unchecked cast throws ClassCastException for any other argument type, and
                // after it data is smart-cast for the rest of the branch.
                data as ViewChildAccountDetailData
                with(screen) {
                    ((binding.thirdChild as ScreenVariantBinding).detailView as TextView).apply {
                        // The title view's icon and text come from the shared
                        // setIconAndTitleByCategory helper, keyed by the screen's bannerCategory
                        // and the account's ca.
                        setIconAndTitleByCategory(bannerCategory, data.ca)
                    }
                    // Only "EV" gets the fully rounded card background. "NRT" and every other
                    // category share the half-rounded background and differ only in the icon
                    // drawable.
                    when (bannerCategory) {
                        "EV" -> {
                            (binding.thirdChild as ScreenVariantBinding).apply {
                                (firstView as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_rounded_8)
                                (eighthView as ImageView).setBackgroundResource(R.drawable.ic_child_account_card_ev)
                            }
                        }
                        "NRT" -> {
                            (binding.thirdChild as ScreenVariantBinding).apply {
                                (firstView as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_half_rounded_8)
                                (eighthView as ImageView).setBackgroundResource(R.drawable.ic_child_account_card_ert)
                            }
                        }
                        else -> {
                            (binding.thirdChild as ScreenVariantBinding).apply {
                                (firstView as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_half_rounded_8)
                                (eighthView as ImageView).setBackgroundResource(R.drawable.ic_child_account_card_elec)
                            }
                        }
                    }
                    ((binding.thirdChild as ScreenVariantBinding).secondView as ConstraintLayout).apply {
                        // The reference row shows only for a non-null, non-empty reference number,
                        // and GONE also frees its layout space.
                        visibility = if (!data.referenceNumber.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                    ((binding.thirdChild as ScreenVariantBinding).thirdView as TextView).apply {
                        // The label text is set even when the row is hidden.
                        text = (LanguageStrings.getString(2131760352) + " - " + data.referenceNumber)
                    }
                    (binding.thirdChild as ScreenVariantBinding).titleView.text = data.address
                    // Dates arrive in yyyyMMddHHmmss form and are reformatted with
                    // DateUtils.monthDateFormat. The elvis fallback only satisfies nullability,
                    // because the emptiness check already excludes null.
                    val tempFromDate = if (!data.fromDate.isNullOrEmpty()) DateUtils.format(
                            data.fromDate ?: "", "yyyyMMddHHmmss", DateUtils.monthDateFormat
                    ) else ""
                    // A missing end date becomes an empty string, like the start date, so the
                    // range can show one side only.
                    val tempToDate = if (!data.toDate.isNullOrEmpty()) DateUtils.format(
                            data.toDate ?: "", "yyyyMMddHHmmss", DateUtils.monthDateFormat
                    ) else ""
                    // Unlike the period dates, a missing due date falls back to a localized string
                    // rather than empty text.
                    val tempDueDate = if (!data.dueDate.isNullOrEmpty()) DateUtils.format(
                            data.dueDate ?: "", "yyyyMMddHHmmss", DateUtils.monthDateFormat
                    ) else LanguageStrings.getString(2131757367)
                    ((binding.thirdChild as ScreenVariantBinding).fourthView as TextView).apply {
                        // With both dates missing, the period text is just "-".
                        text = "$tempFromDate-$tempToDate"
                    }
                    ((binding.thirdChild as ScreenVariantBinding).fifthView as TextView).apply {
                        text = (tempDueDate)
                    }
                    ((binding.thirdChild as ScreenVariantBinding).sixthView as TextView).apply {
                        text = if (!data.outstandingAmount.isNullOrEmpty()) data.outstandingAmount?.toDollarString() else LanguageStrings.getString(2131757367)
                    }
                    ((binding.thirdChild as ScreenVariantBinding).seventhView as TextView).apply {
                        // The tariff is normalized first: null becomes "", then it is uppercased
                        // with Locale.ROOT and trimmed, so " ev_flat " matches "EV_FLAT".
                        // Unmatched values show "-".
                        text = when (data.tariffType.orEmpty().toUpperCase(Locale.ROOT).trim()) {
                            "EV_TOU" -> LanguageStrings.getString(2131757851)
                            "EV_FLAT" -> LanguageStrings.getString(2131757850)
                            "NON-RT" -> LanguageStrings.getString(2131757852)
                            "RT" -> LanguageStrings.getString(2131757853)
                            else -> "-"
                        }
                    }
                    ((binding.secondChild as CompleteProfileBinding).fourthChild as TextView).apply {
                        // Each contact field goes through the screen's orFallback helper, so a
                        // missing information block or field is handled there.
                        text = ViewChildAccountDetailScreen.orFallback(screen, data.information?.phoneNumber)
                    }
                    ((binding.secondChild as CompleteProfileBinding).secondChild as TextView).apply {
                        text = ViewChildAccountDetailScreen.orFallback(screen, data.information?.companyPhoneNumber)
                    }
                    ((binding.secondChild as CompleteProfileBinding).thirdChild as TextView).apply {
                        text = ViewChildAccountDetailScreen.orFallback(screen, data.information?.emailAddress)
                    }
                    ((binding.secondChild as CompleteProfileBinding).fifthChild as TextView).apply {
                        text = ViewChildAccountDetailScreen.orFallback(screen, data.information?.postalAddress)
                    }
                    ((binding.secondChild as CompleteProfileBinding).firstChild as TextView).apply {
                        // The bill language is uppercased and compared with the uppercased codes
                        // of Locale.ENGLISH ("en") and Locale.CHINESE ("zh"), so "en" becomes "EN"
                        // and matches. A null language matches neither and gets the fallback
                        // string.
                        text = when (data.information?.billLanguage?.toUpperCase(Locale.getDefault())) {
                            Locale.ENGLISH.language.toUpperCase(Locale.getDefault()) -> LanguageStrings.getString(
                                    2131755636
                            )
                            Locale.CHINESE.language.toUpperCase(Locale.getDefault()) -> LanguageStrings.getString(
                                    2131755635
                            )
                            else -> LanguageStrings.getString(2131757367)
                        }
                    }
                }
                // The view-binding pass returns Unit, since the caller uses it only for its side
                // effects.
                Unit
            }
            1 -> {
                // Pass 1 reads the current account ca from the screen at call time.
                screen.childAccountCa
            }
            2 -> {
                // Pass 2 bundles the ca with the banner category for callers that need both.
                Pair(screen.childAccountCa, screen.bannerCategory)
            }
            else -> {
                // Unknown pass values behave like pass 1.
                screen.childAccountCa
            }
        }
    }
}
