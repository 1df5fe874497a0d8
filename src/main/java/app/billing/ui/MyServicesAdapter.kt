package app.billing.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.UserInfoService2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem

/**
 * The user's accounts and applications (My Services): address, account number and status, with
 * the actions the item's state allows. Every tap goes to itemClickListener with an action name.
 */
class MyServicesAdapter(
    val userInfoService: UserInfoService2,
    val itemClickListener: (MyServicesCaDataItem, String) -> Unit
) : RecyclerView.Adapter<MyServicesAdapter.MyServicesViewHolder>() {

    val items: ArrayList<MyServicesCaDataItem> = arrayListOf()

    /** One row's views, built in code. */
    class RowBinding(context: Context) {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val addressView = TextView(context)
        val caView = TextView(context)
        val statusView = TextView(context)
        val pendingActionView = TextView(context)
        val emailActionView = TextView(context)
        val serviceActionView = TextView(context)

        init {
            listOf(addressView, caView, statusView, pendingActionView, emailActionView, serviceActionView).forEach { root.addView(it) }
        }
    }

    class MyServicesViewHolder(val binding: RowBinding) : RecyclerView.ViewHolder(binding.root)

    /** Replaces the items, or adds them at the end; forceUpdate redraws even an unchanged list. */
    fun updateItems(list: List<MyServicesCaDataItem>, shouldAppend: Boolean, forceUpdate: Boolean) {
        if (!shouldAppend && !forceUpdate && list == items) return
        if (!shouldAppend) items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** My Services' form: shouldRefresh replaces the list; the list is always redrawn. */
    @JvmName("refreshItems")
    fun updateItems(services: List<*>, shouldRefresh: Boolean, enableCache: Boolean) =
        updateItems(services.filterIsInstance<MyServicesCaDataItem>(), shouldAppend = !shouldRefresh, forceUpdate = true)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyServicesViewHolder =
        MyServicesViewHolder(RowBinding(parent.context))

    override fun onBindViewHolder(holder: MyServicesViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.addressView.text = item.address.orEmpty()
        binding.caView.text = item.caNo
        binding.statusView.text = item.status.orEmpty()
        binding.root.setOnClickListener(MyServicesClickListener(item, itemClickListener))

        // A pending application asks for what it still misses.
        val pendingAction = when (item.status) {
            "PendingActivation" -> 0
            "PendingIdUpload" -> 14
            "PendingDocUpload" -> 15
            "PendingIdAlreadyUpload" -> 16
            "RejectDoc" -> 17
            else -> -1
        }
        binding.pendingActionView.visibility = if (pendingAction < 0) View.GONE else View.VISIBLE
        binding.pendingActionView.text = item.status.orEmpty()
        if (pendingAction >= 0) binding.pendingActionView.setOnClickListener(MyServicesActionClickListener(this, item, pendingAction))

        // An association waiting for its e-mail confirmation can resend the e-mail or be checked.
        val associating = item.type == "associateCA" && item.status == "Pending"
        binding.emailActionView.visibility = if (associating) View.VISIBLE else View.GONE
        binding.emailActionView.text = LanguageStrings.getString(if (item.referenceId.isNullOrEmpty()) R.string.email_action_resend else R.string.email_action_check_progress)
        binding.emailActionView.setOnClickListener(ServiceItemClickListener(holder, itemClickListener, item, 0))

        // A pending association can be cancelled; an account shows its consumption.
        binding.serviceActionView.text = LanguageStrings.getString(if (associating) R.string.CANCEL_APPLICATION else R.string.VIEW_CONSUMPTION)
        binding.serviceActionView.visibility = if (associating || pendingAction < 0) View.VISIBLE else View.GONE
        binding.serviceActionView.setOnClickListener(ServiceItemClickListener(holder, itemClickListener, item, 1))
    }
}

/** The adapter as MyServicesActionClickListener names it. */
typealias ServicesAdapter = MyServicesAdapter
