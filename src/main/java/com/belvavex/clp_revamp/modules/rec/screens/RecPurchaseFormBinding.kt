package com.belvavex.clp_revamp.modules.rec.screens

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.ui.binding.PageVariantBinding
import app.ui.binding.ProductFormBinding
import app.ui.binding.SixVariantBinding
import app.ui.binding.ToolbarBinding

/**
 * The REC purchase form (layout alert_dialog) as RecPurchaseFormScreen.onCreateView builds it:
 * contact section, card section, purchase section, header, terms section and the buttons. The
 * callbacks read the sections as their shared bindings (contentCard, periodCard, trailingIcon /
 * endLabel, menuIcon); the screen reads them under its own names (leadingIcon, hintText,
 * contentContainer, detailView, nameView).
 */
class RecPurchaseFormBinding(
    private val rootLayout: LinearLayout,
    val footerView: ConstraintLayout,
    val primaryButton: Button,
    val contentCard: SixVariantBinding,
    val titleView: TextView,
    val periodCard: SixVariantBinding,
    val trailingIcon: ProductFormBinding,
    val recPurchaseFormNestedScrollView: NestedScrollView,
    val menuIcon: ToolbarBinding,
    val termsSection: PageVariantBinding
) : ViewBinding {

    val contentContainer: ProductFormBinding get() = trailingIcon
    val endLabel: ProductFormBinding get() = trailingIcon
    val detailView: ToolbarBinding get() = menuIcon
    val leadingIcon = RecFormSection(contentCard)
    val hintText = RecFormSection(periodCard)
    val nameView = RecTermsSection(termsSection)

    override fun getRoot(): LinearLayout = rootLayout
}

/**
 * A card of the form (contact or card details): four inputs with their titles and messages, the
 * step label and the divider behind it.
 */
class RecFormSection(val section: SixVariantBinding) {
    val rootView: View get() = section.rootView
    val firstInput: EditText get() = section.inputG as EditText
    val secondInput: EditText get() = section.inputD as EditText
    val thirdInput: EditText get() = section.inputP as EditText
    val fourthInput: TextView get() = section.inputW as TextView
    val titleText: TextView get() = section.titleText
    val subtitleText: TextView get() = section.subtitleText
    val captionText: TextView get() = section.captionText
    val headingLabel: TextView get() = section.labelH as TextView
    val descriptionLabel: TextView get() = section.labelJ as TextView
    val infoLabel: TextView get() = section.labelM as TextView
    val noteLabel: TextView get() = section.labelN as TextView
    val hintLabel: TextView get() = section.labelS as TextView
    val subheadingLabel: TextView get() = section.labelT as TextView
    val stepLabel: TextView get() = section.labelV as TextView
    val dividerView: View get() = section.dividerView as View
}

/** The terms section: agreement checkbox, terms web view in its scroll view, title and step label. */
class RecTermsSection(val section: PageVariantBinding) {
    val root: View get() = section.root
    val actionView: CheckBox get() = section.footerView as CheckBox
    val cornerIcon: CheckBox get() = actionView
    val contentView: NestedScrollView get() = section.buttonView as NestedScrollView
    val innerContainer: NestedScrollView get() = contentView
    val webView: WebView get() = section.actionView as WebView
    val headerView: TextView get() = section.headerView as TextView
    val headlineText: TextView get() = section.contentView as TextView
    val bodyView: TextView get() = section.bodyView as TextView
    val panelView: View get() = section.panelView as View
}
