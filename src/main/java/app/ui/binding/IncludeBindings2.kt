package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

// More include bindings the multi-variant Java bindings of this package take (see IncludeBindings.kt).

class ConsumptionSection(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The option row include (the move-in upload screen's "change" row): the whole row is the click target. */
class OptionRowBinding(private val rootView: View, val container: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): OptionRowBinding = OptionRowBinding(view, view)
    }
}

class CompleteProfileBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
