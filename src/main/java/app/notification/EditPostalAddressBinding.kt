/*
 * Inflates screen_edit_postal_address and keeps a direct reference to each of its views, so
 * callers do not have to look them up again. The companion inflate does the work. It inflates the
 * layout and casts the returned view to NestedScrollView. It then finds each child by id under
 * that root and passes them to the constructor in parameter order. getRoot hands the same root
 * back to code that works with any ViewBinding.
 */
package app.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * Views of screen_edit_postal_address: effective date, region, the nine address fields (each with
 * its error line, in the order PostalAddressClickListener validates them) and the submit button.
 */
class EditPostalAddressBinding(
    val rootView: NestedScrollView,
    val hintText: TextView,
    val regionSpinner: PowerSpinnerView,
    val stateEdit: EditText,
    val emailEdit: EditText,
    val notesEdit: EditText,
    val cityEdit: EditText,
    val phoneEdit: EditText,
    val zipEdit: EditText,
    val nameEdit: EditText,
    val addressEdit: EditText,
    val countryEdit: EditText,
    val tvRecipientNameError: TextView,
    val tvDistrictError: TextView,
    val tvStreetError: TextView,
    val tvHouseError: TextView,
    val tvEstateVillageError: TextView,
    val tvPhaseError: TextView,
    val tvBuildingNameError: TextView,
    val tvFloorLevelError: TextView,
    val tvRoomUnitError: TextView,
    val submitButton: Button
) : ViewBinding {
    /**
     * Returns the NestedScrollView that inflate received from the inflater, so generic ViewBinding
     * code reaches the same root that the fields hang under.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * parent and attachToParent go straight to LayoutInflater.inflate, which uses parent to
         * build the root's layout params.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EditPostalAddressBinding {
            // The layout's top view must be a NestedScrollView; any other type throws
            // ClassCastException here, before any lookup runs.
            val root = inflater.inflate(R.layout.screen_edit_postal_address, parent, attachToParent) as NestedScrollView
            // Each !! throws NullPointerException when an id is missing, so a layout that lacks
            // any of these views fails during inflation rather than on first use. Arguments must
            // follow the constructor order exactly, because many of them share the type EditText
            // or TextView, and a swap would still compile.
            return EditPostalAddressBinding(
                root,
                root.findViewById(R.id.hintText)!!,
                root.findViewById(R.id.regionSpinner)!!,
                root.findViewById(R.id.stateEdit)!!,
                root.findViewById(R.id.emailEdit)!!,
                root.findViewById(R.id.notesEdit)!!,
                root.findViewById(R.id.cityEdit)!!,
                root.findViewById(R.id.phoneEdit)!!,
                root.findViewById(R.id.zipEdit)!!,
                root.findViewById(R.id.nameEdit)!!,
                root.findViewById(R.id.addressEdit)!!,
                root.findViewById(R.id.countryEdit)!!,
                root.findViewById(R.id.tvRecipientNameError)!!,
                root.findViewById(R.id.tvDistrictError)!!,
                root.findViewById(R.id.tvStreetError)!!,
                root.findViewById(R.id.tvHouseError)!!,
                root.findViewById(R.id.tvEstateVillageError)!!,
                root.findViewById(R.id.tvPhaseError)!!,
                root.findViewById(R.id.tvBuildingNameError)!!,
                root.findViewById(R.id.tvFloorLevelError)!!,
                root.findViewById(R.id.tvRoomUnitError)!!,
                root.findViewById(R.id.submitButton)!!
            )
        }
    }
}
