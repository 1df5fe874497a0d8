/*
 * Builds a card of projected consumption with a unit selector, an alert banner, bullet notes and a
 * header, all set up once in init. The layout is inflated into this LinearLayout, and the two
 * services are injected lazily through Koin, so userInfoService resolves when init first reads it.
 * The alert type decides the banner's look and whether the primary value shows an amount or a
 * note. Tapping the rate name in the last bullet emits on disclaimerTap, which callers subscribe
 * to.
 */
package com.belvavex.clp_revamp.modules.consumption.components

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.api.UserInfoService2
import app.consumption.components.AlertType
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionProjectedCardBinding as CardBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.StyleSheetUtils
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.jakewharton.rxrelay2.PublishRelay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Suppresses the lint warning for text joined by concatenation, as in the primary value with its
 * currency unit.
 */
@SuppressLint("SetTextI18n")
class ConsumptionProjectedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    val clpCommonInteractor: ClpCommonInteractor by inject()
    val userInfoService: UserInfoService2 by inject()

    /**
     * Passing this with attachToParent set to true adds the inflated views as children of this
     * layout.
     */
    val binding: CardBinding = CardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A PublishRelay keeps no earlier value, so only subscribers present at tap time get the
     * event.
     */
    val disclaimerTap: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Flipped on every selector change rather than read from the selector, so it tracks whether an
     * odd or even number of changes happened.
     */
    var checked = false
    var alertType = AlertType.None

    val kwhValue = ""
    val costValue = ""
    val kwhDefault = ""
    val costDefault = ""
    val defaultAmount ="0.00"

    init {
        with (binding) {
            headerText.contentDescription = "ConsumptionProjectedCardHeader"
            kwhRadioButton.contentDescription = "ConsumptionProjectedCardKWHRadioButton"
            costRadioButton.contentDescription = "ConsumptionProjectedCardCostRadioButton"
            unitSelector.contentDescription = "ConsumptionProjectedCardKWHControl"
        }

        binding.unitSelector.setOnCheckedChangeListener { _, _ ->
            checked = !checked
        }

        with (binding) {
            bulletContainer.isVisible = true
            summaryLabel.isVisible = true
            summaryValue.isVisible = false
            detailContainer.isVisible = true
        }

        // init reads alertType before anything outside the class can set it, so this branch sees
        // the initial None.
        when (alertType) {
            AlertType.None -> {
                binding.alertBanner.isVisible = false
            }
            AlertType.Yellow -> {
                binding.alertBanner.isVisible = true
                binding.alertBanner.background = ContextCompat.getDrawable(context, R.drawable.alert_yellow)
                // Fills the note's format argument with an empty string.
                binding.alertBanner.text = String.format(resources.getString(R.string.valuePresentedProjectionNote), "")
                binding.alertBanner.setTextColor(ContextCompat.getColor(context, R.color.yellowGradientEnd))
            }
            AlertType.Red -> {
                binding.alertBanner.isVisible = true
                binding.alertBanner.background = ContextCompat.getDrawable(context, R.drawable.alert_red)
                binding.alertBanner.text = LanguageStrings.string(R.string.inactiveAccountText)
                binding.alertBanner.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
        }

        // Both value rows are filled in; a yellow alert replaces the primary value with a note
        with (binding) {
            unitSelector.isVisible = true
            valuesContainer.weightSum = 2f
            secondaryContainer.isVisible = true
            secondaryLabel.text = kwhValue
            secondaryValue.text = formatDecimal(kwhValue)
            primaryContainer.isVisible = true
            primaryLabel.text = costValue
            // With a yellow alert the note text replaces the amount; otherwise a cost of "3.5"
            // shows as "3.50" followed by the currency unit.
            primaryValue.text = if (alertType == AlertType.Yellow ) LanguageStrings.string(R.string.projectedCostPopUpText) else formatDecimal(costValue) + " " + LanguageStrings.string(R.string.currencyUnitText)
            primaryValue.textSize = 21f
            primaryValue.setTextColor(ContextCompat.getColor(context, R.color.red))
        }


        binding.firstBulletText.text = StyleSheetUtils.bulletPoint(LanguageStrings.string(R.string.alertValueProjectionTwo))
        binding.secondBulletText.text = StyleSheetUtils.bulletPoint(LanguageStrings.string(R.string.alertValueProjectionThree))

        // The rate name inside the last bullet is tappable and reports a disclaimer tap
        StyleSheetUtils.bulletPoint(LanguageStrings.string(R.string.alertValueProjectionFour)).run {
            // indexOf finds only the first occurrence of the rate name, so only that occurrence
            // becomes tappable.
            val start = indexOf(LanguageStrings.string(R.string.rateNameText))
            val pressable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    disclaimerTap.accept(Unit)
                }
            }

            // The span covers exactly the rate name's length, and EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge out of the span.
            setSpan(pressable, start, start + LanguageStrings.string(R.string.rateNameText).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.disclaimerBulletText.text = this
            // The ClickableSpan gets taps only once this movement method is set.
            binding.disclaimerBulletText.movementMethod = LinkMovementMethod.getInstance()
        }

        if (userInfoService.isLoggedIn) {
            binding.headerText.text = LanguageStrings.string(R.string.currentMonthText)
        } else {
            binding.headerText.text = LanguageStrings.string(R.string.freeImportantMessageViewCurrentMonthText)
        }
    }

    companion object {
        fun formatDecimal(value: String): String {
            // Text that does not parse as a number falls back to zero, so "abc" gives "0.00". The
            // result always has two decimals, and String.format uses the default locale, so the
            // decimal separator can be a comma.
            return String.format("%.02f", value.toDoubleOrNull() ?: 0f)
        }

        const val ZERO_VALUE = 0
    }

}

/**
 * Lets the header check read isLoggedIn as a property while it calls the service's function.
 */
private val UserInfoService2.isLoggedIn: Boolean get() = isLoggedIn()
