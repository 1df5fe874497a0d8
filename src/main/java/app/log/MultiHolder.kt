/*
 * Wraps an inflated layout as a ViewBinding whose kind number decides how the stored root view is
 * cast when read back. Each factory method first checks that required child views exist, failing
 * fast if one is absent, then builds a holder. getRoot later reads kind and primary together, so
 * the two must stay consistent.
 */
package app.log

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R

/**
 * The app's small view bindings (kinds 27, 28 and 29): primary holds the root view.
 */
class MultiHolder : ViewBinding {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    companion object {
        @JvmStatic
        fun bindLinearView(rootView: View): MultiHolder {
            // If a child is absent this throws NullPointerException whose message is "Missing
            // required view with ID: " followed by that ID's full resource name; schoolList and
            // servicesConstraint are checked the same way, so all three must be present.
            val linearPLayout: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.LinearPLayout) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.LinearPLayout))
            )

            // Throws ClassCastException if the inflated root is not a LinearLayoutCompat.
            val linearLayoutCompat: LinearLayoutCompat = rootView as LinearLayoutCompat

            val schoolList: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.schoolList) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.schoolList))
            )

            val servicesConstraint: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.servicesConstraint) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.servicesConstraint))
            )

            // The secondary slot keeps the LinearPLayout child rather than the root, while primary
            // keeps the root that getRoot returns for kind 29.
            return MultiHolder(29, linearLayoutCompat, linearPLayout)
        }

        @JvmStatic
        fun bindConstraintView(rootView: View): MultiHolder {
            val roomList: ImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.roomList) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.roomList))
            )
            val constraintRoot: ConstraintLayout = rootView as ConstraintLayout
            // Both slots hold the same root view for kind 28.
            return MultiHolder(28, constraintRoot, constraintRoot)
        }
    }

    override fun getRoot(): View {
        // The runtime type of primary must match the cast chosen for kind, or this throws
        // ClassCastException; any kind other than 27, 28 or 29 falls back to the
        // LinearLayoutCompat cast.
        return when (kind) {
            28 -> primary as ConstraintLayout
            29 -> primary as LinearLayoutCompat
            27 -> primary as RelativeLayout
            else -> {
                primary as LinearLayoutCompat
            }
        }
    }
}
