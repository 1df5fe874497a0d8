package app.profile.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Children of NotificationSettingSwitchButtonView: title, info text, the row container and the switch. */
class SwitchRowBinding(
    private val rootView: View,
    val title: View,
    val infoText: TextView,
    val container: LinearLayout,
    val switchButton: Switch
) : ViewBinding {
    override fun getRoot(): View = rootView
}
