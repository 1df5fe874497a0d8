package com.belvavex.clp_revamp.modules.eeus.screen

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.skydoves.powerspinner.PowerSpinnerView

/** screen_add_products, in the order AddProductsScreen.onCreateView finds the views. */
class AddProductsScreenBinding(
    val rootView: ScrollView,
    val baselineEquipment: AddProductsView,
    val dateOfPurchase: CLPTextInput,
    val equipmentTypeSpinner: PowerSpinnerView,
    val grayLine1: View,
    val grayLine2: View,
    val invoiceOrReceiptNumber: CLPTextInput,
    val newInstalledEquipment: AddProductsView,
    val nextBtn: Button,
    val oldEquipment: AddProductsView,
    val installationTypeNewInstallation: RadioButton,
    val installationTypeRetrofit: RadioButton,
    val rgInstallationType: RadioGroup,
    val titleInstallationType: TextView,
    val titleInvoiceTv: TextView,
    val tvQuestionMesView: TextView,
    val titleSubCategory: TextView,
    val tvTitle: TextView,
    val tvSubtitle: TextView,
    val typeOfEquipment: CLPTextInput,
    val typeofEquipmentPSV: PowerSpinnerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    // Names the screen's callbacks use.
    /** The EEUS equipment spinner. */
    val eeusEquipmentPSV: PowerSpinnerView get() = equipmentTypeSpinner

    /** The second equipment view (the newly installed equipment). */
    val quaternaryRef: AddProductsView get() = newInstalledEquipment

    /** Error label under the installation-type radio group. */
    val tvRadioError: TextView by lazy { rootView.requireViewById(R.id.tvRadioError) }

    /** The line above the equipment details naming the chosen equipment group. */
    val extraView: TextView by lazy { rootView.requireViewById(R.id.extraView) }
}

fun AddProductsScreen.getViewModel() = viewModel

fun app.analytics.UiHelpers.Companion.clicks(prev: Button, name: String, element: Button) = wrapButton(prev, name, element)
