package app.billing.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A bill insight card: icon, title and the description that ends with "...". */
class BillInsightItemBinding(private val rootView: View, val descTv: com.belvavex.clp_revamp.modules.common.components.AutoEndingTextView, val icon: ImageView, val container: android.widget.LinearLayout, val titleTV: TextView) : ViewBinding {
    override fun getRoot(): View = rootView
}
