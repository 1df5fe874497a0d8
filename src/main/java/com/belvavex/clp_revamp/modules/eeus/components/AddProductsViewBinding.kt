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
            root.findViewById(R.id.titleTv), root.findViewById(R.id.descTv),
            root.findViewById(R.id.brand), root.findViewById(R.id.brandLLayout),
            root.findViewById(R.id.brandSpinner), root.findViewById(R.id.brandErrorLabel),
            root.findViewById(R.id.model), root.findViewById(R.id.modelLLayout),
            root.findViewById(R.id.modelSpinner), root.findViewById(R.id.modelErrorLabel),
            root.findViewById(R.id.categoryOfAirConditionSystemLLayout), root.findViewById(R.id.categorySpinner),
            root.findViewById(R.id.categoryOfAirConditionSystemErrorLabel),
            root.findViewById(R.id.typeLLayout), root.findViewById(R.id.coolingTypeSpinner),
            root.findViewById(R.id.typeErrorLabel),
            root.findViewById(R.id.subTypeLLayout), root.findViewById(R.id.subCategorySpinner),
            root.findViewById(R.id.subTypeErrorLabel),
            root.findViewById(R.id.lengthLLayout), root.findViewById(R.id.lengthSpinner),
            root.findViewById(R.id.lengthErrorLabel),
            root.findViewById(R.id.outputCapacity), root.findViewById(R.id.bulbDetailQuantity),
            root.findViewById(R.id.coolingCapacity), root.findViewById(R.id.annualOperationHours),
            root.findViewById(R.id.averageAnnualLoadFactor), root.findViewById(R.id.installedLocations),
            root.findViewById(R.id.ratedInputPower), root.findViewById(R.id.retroDetailQuantity),
            root.findViewById(R.id.unitPrice)
        )
    }
}
