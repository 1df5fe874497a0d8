/*
 * Renders one profile option row whose look depends on the config's type: an editable value, a
 * checkbox, a toggle switch, a plain title, a disabled value, an activity log entry, an alternate
 * switch or a detail value. bindSection copies an option section's value, language, derived config
 * and verification status into mutable fields, then updateViews redraws from those fields alone.
 * updateViews first hides a fixed set of layouts, then reveals only the ones the type's ordinal
 * selects, so a row rebound to another section does not keep the previous layout visible.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.graphics.LightingColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.profile.models.ProfileOptionCellConfig

import app.profile.binding.OptionItemBinding
import app.profile.forms.toCellConfig

import app.profile.forms.CellAction
import app.profile.forms.Language
import app.profile.forms.VerificationStatus
import options.ViewAction

class OptionItemView : FrameLayout {

    /**
     * Inflated as the property initializers run, right after the superclass constructor, so
     * context is already set; it must stay above the badge color fields, which read from it.
     */
    val binding = OptionItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both badges' layout-defined text colors are captured once so updateViews can restore them on
     * every redraw; otherwise the fixed color set for verification ordinal 4 would stay after the
     * view is rebound to another status.
     */
    private val editBadgeTextColors = binding.editStatusBadge.textColors
    private val detailBadgeTextColors = binding.detailStatusBadge.textColors

    /**
     * bindSection overwrites only the field that matches the new value's type, so binding a
     * Boolean value leaves an earlier String value in place.
     */
    var checked: Boolean = false
    var value: String = ""
    var verified: VerificationStatus = VerificationStatus.None
    /**
     * Read only by the activity log branch, which expects the keys title, date and optionally
     * point, all holding strings.
     */
    var details: Map<*, *> = mapOf<Any, Any?>()
    var optionItem: Language = Language.English
    /**
     * This default is what the constructor draws before any section is bound.
     */
    var config: ProfileOptionCellConfig = ProfileOptionCellConfig("", "", CellAction.Edit)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * All constructors end here, so updateViews runs once on creation with the default field
     * values.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        updateViews()
    }

    /**
     * Sections of any other kind are ignored, leaving both the fields and the display unchanged.
     */
    fun bindSection(section: SectionComponent) {
        if(section is SectionComponent.OptionItem) {
            if(section.value is Boolean) {
                checked = section.value as Boolean
            }

            if(section.value is String) {
                value = section.value as String
            }

            if(section.value is ArrayList<*>) {
                // List values are not used by this view
            }

            if(section.value is Map<*, *>) {
                val value = section.value as? HashMap<*, *>
                // Only replace the details when the value is a HashMap
                details = value?.let {
                    it
                } ?: details
            }

            optionItem = section.language
            // The config is always derived from the language, so a config assigned directly
            // beforehand is replaced here.
            config = section.language.toCellConfig()
            verified = section.verifiedStatus


            updateViews()
        }
    }

    companion object {


    }

    /**
     * Reads the fields and never changes them, so it can run any number of times and gives the
     * same display for the same state.
     */
    private fun updateViews() {
        binding.activityLogDateLabel.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.optionalRow.visibility = View.GONE
        binding.editLayout.visibility = View.GONE
        binding.checkBoxLayout.visibility = View.GONE
        binding.detailLayout.visibility = View.GONE
        binding.toggleSwitch.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.optionalSection.visibility = View.GONE
        binding.activityLogLayout.visibility = View.GONE
        binding.disabledValue.visibility = View.GONE

        binding.alternateSwitchLayout.visibility = View.GONE

        // Branches follow the declaration order of CellAction
        when(config.type.ordinal) {
            0 -> {
                // Update Subtitle
                if(config.subTitle.isNotEmpty()) {
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = config.subTitle
                }
                binding.editLayout.visibility = View.VISIBLE
                // An empty value falls back to a localized placeholder instead of leaving the
                // field blank.
                val content = if(value.isEmpty()) LanguageStrings.localized(2131757367) else value
                binding.editValue.text = content
                binding.changeLabel.text = LanguageStrings.localized(2131759285)

                // Update Verification Status
                if(verified != VerificationStatus.None) {
                    binding.editStatusBadge.visibility = View.VISIBLE
                    binding.editStatusBadge.setTextColor(editBadgeTextColors)
                    when(verified.ordinal) {
                        1 -> {
                            binding.editStatusBadge.text = LanguageStrings.localized(2131759293)
                            binding.editStatusBadge.setBackgroundResource(2131231452)
                        }
                        2 -> {
                            binding.editStatusBadge.text = LanguageStrings.localized(2131759292)
                            binding.editStatusBadge.setBackgroundResource(2131231455)
                        }
                        3 -> {
                            binding.editStatusBadge.text = LanguageStrings.localized(2131759291)
                            binding.editStatusBadge.setBackgroundResource(2131231455)
                        }
                        4 -> {
                            binding.editStatusBadge.text = LanguageStrings.localized(2131759290)
                            // Only this status replaces the restored text color, here with a color
                            // resource resolved without a theme.
                            binding.editStatusBadge.setTextColor(resources.getColor(2131099865, null))
                            binding.editStatusBadge.setBackgroundResource(2131231453)
                        }
                        else -> {
                            binding.detailStatusBadge.visibility = View.GONE
                            binding.editStatusBadge.visibility = View.GONE
                        }
                    }
                }else {
                    binding.editStatusBadge.visibility = View.GONE
                }

            }
            1 -> {
                binding.checkBoxLayout.visibility = View.VISIBLE
                val title = config.title
                val checked = checked
                ViewAction(1, 1).invoke(binding.checkBoxLayout)
                binding.checkBoxLayout.visibility = View.VISIBLE
                binding.checkBoxTitle.text = title
                if(checked) {
                    binding.checkMark.visibility = View.VISIBLE
                }else {
                    // INVISIBLE rather than GONE keeps the check mark's space, so the title does
                    // not shift when the state changes.
                    binding.checkMark.visibility = View.INVISIBLE
                }

            }
            2 -> {
                binding.toggleSwitch.visibility = View.VISIBLE
                val title = config.title
                val checked = checked
                ViewAction(1, 1).invoke(binding.toggleSwitch)
                binding.toggleSwitch.text = title
                binding.toggleSwitch.isChecked = checked
            }
            3 -> {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = config.title
            }
            4 -> {
                // Unlike the edit and detail branches, the subtitle is shown even when empty, and
                // an empty value gets no placeholder.
                binding.disabledValue.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = config.subTitle

                binding.disabledValue.text = value
            }
            6 -> {
                binding.activityLogLayout.visibility = View.VISIBLE
                binding.activityLogDateLabel.visibility = View.VISIBLE

                // title and date must be present as strings or the casts throw; point may be
                // missing, null or blank, which counts as zero, but a non-numeric string makes
                // toFloat throw.
                val title = details["title"] as String
                val pointText = details["point"] as String?
                val point = if (pointText.isNullOrBlank()) 0f else pointText.toFloat()
                val date = details["date"] as String

                // Determine what to display
                val pointDisplay = when {
                    // %.0f rounds to a whole number and only positives get an explicit sign, so
                    // "-12.4" shows as "-12" and "3.6" as "+4".
                    point < 0f -> "%.0f".format(point)     // Negative
                    point > 0f -> "+%.0f".format(point)    // Positive
                    else -> ""                              // Zero
                }

                binding.activityLogTitleLabel.text = title
                binding.activityLogDateLabel.text = date

                binding.activityLogEcoLabel.let { textView ->
                    if (point == 0f) {
                        // INVISIBLE keeps the label's space in the row instead of collapsing it.
                        textView.visibility = View.INVISIBLE  // Hide for zero
                    } else {
                        textView.text = pointDisplay
                        
                        // Determine text and drawable color
                        val colorRes = if (pointDisplay.startsWith("+", ignoreCase = true)) {
                            2131099891   // Positive points
                        } else {
                            2131099688   // Negative points
                        }
                        
                        // Set text color from the color resource
                        val textColor = ContextCompat.getColor(context, colorRes)
                        textView.setTextColor(textColor)
                        
                        // Set drawable color (tint) with the same color
                        tintCompoundDrawables(textView, colorRes)
                        
                        textView.visibility = View.VISIBLE
                    }
                }

            }
            7 -> {
                binding.alternateSwitchLayout.visibility = View.VISIBLE

                val title = config.title
                val checked = checked
                ViewAction(1, 1).invoke(binding.alternateSwitch)
                binding.alternateSwitch.text = title
                binding.alternateSwitch.isChecked = checked
            }
            8 -> {
                if(config.subTitle.isNotEmpty()) {
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = config.subTitle
                }
                binding.detailLayout.visibility = View.VISIBLE
                val content = if(value.isEmpty()) LanguageStrings.localized(2131757367) else value
                binding.detailValue.text = content

                // In this branch the verify hint starts visible, and only ordinals 1 and 4 hide it
                // again.
                if(verified != VerificationStatus.None) {
                    binding.detailStatusBadge.visibility = View.VISIBLE
                    binding.detailStatusBadge.setTextColor(detailBadgeTextColors)
                    binding.verifyHint.visibility = View.VISIBLE
                    when(verified.ordinal) {
                        1 -> {
                            binding.verifyHint.visibility = View.GONE
                            binding.detailStatusBadge.text = LanguageStrings.localized(2131759293)
                            binding.detailStatusBadge.setBackgroundResource(2131231452)
                        }
                        3 -> {
                            binding.verifyHint.text = LanguageStrings.localized(2131759646)
                            binding.detailStatusBadge.text = LanguageStrings.localized(2131759291)
                            binding.detailStatusBadge.setBackgroundResource(2131231455)
                        }
                        4 -> {
                            binding.verifyHint.visibility = View.GONE
                            binding.detailStatusBadge.text = LanguageStrings.localized(2131759290)
                            binding.detailStatusBadge.setTextColor(resources.getColor(2131099865, null))
                            binding.detailStatusBadge.setBackgroundResource(2131231453)
                        }
                        else -> {
                            binding.verifyHint.text = LanguageStrings.localized(2131759646)
                            binding.detailStatusBadge.text = LanguageStrings.localized(2131759292)
                            binding.detailStatusBadge.setBackgroundResource(2131231455)
                        }
                    }
                }else {
                    binding.detailStatusBadge.visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    /**
     * Tints each non-null compound drawable of the label (left, top, right, bottom). With the
     * color as both multiplier and added term, each RGB channel ends at least at the color's own
     * value: a black pixel becomes exactly the color, since a channel 0x40 over 0 gives 0 * 0x40 /
     * 255 + 0x40 = 0x40, while lighter pixels move toward white.
     */
    private fun tintCompoundDrawables(textView: TextView, colorRes: Int) {
        val drawables = textView.compoundDrawables
        drawables.forEach { drawable ->
            drawable?.let {
                val color = ContextCompat.getColor(context, colorRes)
                it.colorFilter = LightingColorFilter(color, color)
            }
        }
    }

}
