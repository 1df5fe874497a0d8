package app.ui.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/**
 * My Services (MyServicesScreen), built in code: a back row and header, the accounts list with its
 * description, the pending and empty states, the add-service button and the footer link.
 */
class MyServicesScreenBinding(context: Context) : ViewBinding {

    /** The back row: a back icon and label over a touch area the size of the row. */
    class LeadingIcon(context: Context) {
        val root = ConstraintLayout(context)
        val backLayout = LinearLayout(context)
        val backIv = ImageView(context)
        val backTv = TextView(context)

        init {
            val wrap = ConstraintLayout.LayoutParams.WRAP_CONTENT
            root.addView(backLayout, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, wrap))
            root.addView(backIv, ConstraintLayout.LayoutParams(wrap, wrap))
            root.addView(backTv, ConstraintLayout.LayoutParams(wrap, wrap))
        }
    }

    val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val leadingIcon = LeadingIcon(context)
    val header = TextView(context)
    val tvDescription = TextView(context)
    val nestedScrollView = NestedScrollView(context)
    val nameView = RecyclerView(context)
    val pendingServiceLL = LinearLayout(context)
    val emptyServiceLL = LinearLayout(context)
    val primaryButton = Button(context)
    val footerView = TextView(context)

    init {
        nestedScrollView.addView(nameView)
        primaryButton.setText(R.string.discover_add_electricity_button)
        footerView.setText(R.string.error_back_home)
        listOf(leadingIcon.root, header, tvDescription, nestedScrollView, pendingServiceLL, emptyServiceLL, primaryButton, footerView)
            .forEach { rootView.addView(it) }
        // the list scrolls in the room left, so the buttons below it keep their height
        nestedScrollView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
    }

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): MyServicesScreenBinding {
            val binding = MyServicesScreenBinding(inflater.context)
            if (attachToParent) container?.addView(binding.rootView)
            return binding
        }
    }
}
