/*
 * Handles a pick in the location spinner of the application form. It stores the picked position in
 * the form view model and decides whether the second row is shown. It then derives the location
 * id, toggles the third-row views by the picked location's type, and finally writes the id and the
 * picked label to the R.id.location field.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.FIT
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import app.ui.binding.DetailFormBinding

class LocationSpinnerLambda(
    private val screen: FITApplicationFormScreen,
    private val selectedItem: String
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(id: Any?, id2: Any?, position: Any?, value: Any?) {
        val index = (position as Number).toInt()
        val selected = value as String
        screen.formViewModel.selection.index = index
        var id3: String? = selected
        // Only a label equal to selectedItem keeps the second row visible and stores the id
        // "others". Any other label hides the row and takes the id from locationItemList at that
        // position.
        if (selected != selectedItem) {
            id3 = null
        }
        val o = screen.bindings().detailBinding as DetailFormBinding
        o.secondRow.visibility = View.VISIBLE
        screen.showSecondRow = true
        val id4: String
        if (id3 == null) {
            o.secondRow.visibility = View.GONE
            screen.showSecondRow = false
            val location = screen.locationItemList.takeIf { it.size > index }?.get(index)
            // An index past the list end gives a null location, so toString stores the text
            // "null".
            id4 = location?.locationID.toString()
        } else {
            id4 = "others"
        }
        val h = o.thirdLabel
        val it = screen.locationItemList.takeIf { it.size > index }?.get(index)
        // The third label is shown only when the location type is in LOCATION_TYPE_LIST, and the
        // third row and input only when it is not.
        h.visibility = if (FIT.LOCATION_TYPE_LIST.contains(it?.locationType.toString())) View.VISIBLE else View.GONE
        val obj = screen.locationItemList.takeIf { it.size > index }?.get(index)?.locationType
        val contains = FIT.LOCATION_TYPE_LIST.contains(obj.toString())
        o.thirdRow.visibility = if (!contains) View.VISIBLE else View.GONE
        o.thirdInput.visibility = if (contains) View.GONE else View.VISIBLE
        screen.updateField(R.id.location, Pair(id4, selected))
    }
}
