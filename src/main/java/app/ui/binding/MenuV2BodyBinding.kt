package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * The home menu (view_menu_v2_body): eight entries, each a LinearLayout inside its RelativeLayout
 * row, in the order move in, move out, move in and out, add service, support, Velvivel, electric
 * vehicle, EV move-in; extraMenu is the info entry.
 */
class MenuV2BodyBinding(
    val rootView: LinearLayout,
    val moveInView: LinearLayout,
    val moveInViewRL: RelativeLayout,
    val moveOutView: LinearLayout,
    val moveOutViewRL: RelativeLayout,
    val moveInOutView: LinearLayout,
    val moveInOutViewRL: RelativeLayout,
    val addServiceView: LinearLayout,
    val addServiceViewRL: RelativeLayout,
    val infoView: LinearLayout,
    val supportView: LinearLayout,
    val supportViewRL: RelativeLayout,
    val velvivelView: LinearLayout,
    val velvivelViewRL: RelativeLayout,
    val electricVehicleView: LinearLayout,
    val electricVehicleViewRL: RelativeLayout,
    val evMoveInView: LinearLayout,
    val evMoveInViewRL: RelativeLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
