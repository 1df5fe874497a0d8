package com.belvavex.clp_revamp.modules.eeus.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.skydoves.powerspinner.PowerSpinnerView

/** view_add_products: the fields of one equipment entry of AddProductsView. */
class AddProductsViewBinding(
    val rootView: LinearLayout,
    val titleTv: TextView,
    val descTv: TextView,
    val brand: CLPTextInput,
    val brandLLayout: LinearLayout,
    val brandSpinner: PowerSpinnerView,
    val brandErrorLabel: TextView,
    val model: CLPTextInput,
    val modelLLayout: LinearLayout,
    val modelSpinner: PowerSpinnerView,
    val modelErrorLabel: TextView,
    val categoryOfAirConditionSystemLLayout: LinearLayout,
    val categorySpinner: PowerSpinnerView,
    val categoryOfAirConditionSystemErrorLabel: TextView,
    val typeLLayout: LinearLayout,
    val coolingTypeSpinner: PowerSpinnerView,
    val typeErrorLabel: TextView,
    val subTypeLLayout: LinearLayout,
    val subCategorySpinner: PowerSpinnerView,
    val subTypeErrorLabel: TextView,
    val lengthLLayout: LinearLayout,
    val lengthSpinner: PowerSpinnerView,
    val lengthErrorLabel: TextView,
    val outputCapacity: CLPTextInput,
    val bulbDetailQuantity: CLPTextInput,
    val coolingCapacity: CLPTextInput,
    val annualOperationHours: CLPTextInput,
    val averageAnnualLoadFactor: CLPTextInput,
    val installedLocations: CLPTextInput,
    val ratedInputPower: CLPTextInput,
    val retroDetailQuantity: CLPTextInput,
    val unitPrice: CLPTextInput
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The listeners name the sub-category spinner subTypeSpinner. */
    val subTypeSpinner: PowerSpinnerView get() = subCategorySpinner

    /** The model's detail field: the rated input power looked up for the chosen model. */
    val modelDetailField: CLPTextInput get() = ratedInputPower

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddProductsViewBinding {
            val root = inflater.inflate(R.layout.view_add_products, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View): AddProductsViewBinding = AddProductsViewBinding(
            root as LinearLayout,
            root.requireViewById(R.id.titleTv), root.requireViewById(R.id.descTv),
            root.requireViewById(R.id.brand), root.requireViewById(R.id.brandLLayout),
            root.requireViewById(R.id.brandSpinner), root.requireViewById(R.id.brandErrorLabel),
            root.requireViewById(R.id.model), root.requireViewById(R.id.modelLLayout),
            root.requireViewById(R.id.modelSpinner), root.requireViewById(R.id.modelErrorLabel),
            root.requireViewById(R.id.categoryOfAirConditionSystemLLayout), root.requireViewById(R.id.categorySpinner),
            root.requireViewById(R.id.categoryOfAirConditionSystemErrorLabel),
            root.requireViewById(R.id.typeLLayout), root.requireViewById(R.id.coolingTypeSpinner),
            root.requireViewById(R.id.typeErrorLabel),
            root.requireViewById(R.id.subTypeLLayout), root.requireViewById(R.id.subCategorySpinner),
            root.requireViewById(R.id.subTypeErrorLabel),
            root.requireViewById(R.id.lengthLLayout), root.requireViewById(R.id.lengthSpinner),
            root.requireViewById(R.id.lengthErrorLabel),
            root.requireViewById(R.id.outputCapacity), root.requireViewById(R.id.bulbDetailQuantity),
            root.requireViewById(R.id.coolingCapacity), root.requireViewById(R.id.annualOperationHours),
            root.requireViewById(R.id.averageAnnualLoadFactor), root.requireViewById(R.id.installedLocations),
            root.requireViewById(R.id.ratedInputPower), root.requireViewById(R.id.retroDetailQuantity),
            root.requireViewById(R.id.unitPrice)
        )
    }
}
