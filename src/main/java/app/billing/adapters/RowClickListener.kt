/*
 * A single click listener serves several list adapters. Each caller puts untyped references into
 * adapterOrFlag, model and secondParam, and the style number tells onClick how to cast them and
 * which row action to run. The secondary constructors only reorder their arguments before handing
 * them to the primary one. The casts are unchecked, so the argument order a caller uses must match
 * what its style expects. Otherwise onClick throws ClassCastException when the row is clicked, not
 * when the listener is built.
 */
package app.billing.adapters

import android.view.View
import app.billing.ui.PromptListAdapter
import app.fit.rows.CasListAdapter as DiscoverCasAdapter
import app.cas.list.CasListAdapter
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.adapter.RegisterAddEBillEmailAdapter
import com.belvavex.clp_revamp.modules.home.models.PromptListModel
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.profile.models.RegisterEmailModel

// Click listener shared by several list adapters; [style] selects which row action runs.
class RowClickListener(
    val adapterOrFlag: Any?,
    val model: Any?,
    val pos: Int,
    val secondParam: Any?,
    val style: Int
) : View.OnClickListener {

    /**
     * Stores the adapter in adapterOrFlag, the callback in model and the item in secondParam, with
     * style 2. This is the layout that the style 2 branch casts.
     */
    constructor(
        adapter: CasListAdapter,
        pos: Int,
        itemClickListener: Function2<*, *, *>,
        item: CasItem
    ) : this(adapter, itemClickListener, pos, item, 2)

    /**
     * Moves itemClickListener into secondParam and pos into its slot. For example, (adapter,
     * model, cb, 3, 1) gives adapterOrFlag=adapter, model=model, pos=3, secondParam=cb and
     * style=1.
     */
    constructor(
        adapterOrFlag: Any?,
        model: Any?,
        itemClickListener: Function2<*, *, *>,
        pos: Int,
        style: Int
    ) : this(adapterOrFlag, model, pos, itemClickListener, style)

    override fun onClick(v: View) {
        when (style) {
            0 -> {
                // Style 0, from BillingAccountAdapter: the callback is in adapterOrFlag and the
                // view holder is in secondParam.
                val cb = adapterOrFlag as (BillingAccountModel, Int, Boolean) -> Unit
                val m = model as BillingAccountModel
                val vh = secondParam as BillingAccountAdapter.BillingAccountViewHolder
                // CompoundButton toggles its checked state before it calls the click listener, so
                // the value passed here is the state after the click.
                cb(
                    m,
                    pos,
                    vh.binding.radioButton.isChecked
                )
            }

            1 -> {
                val adapter = adapterOrFlag as SelectableAccountAdapter
                val m = model as BillingAccountModel
                val cb = secondParam as (BillingAccountModel, Int) -> Unit
                // Style 1 records the clicked account as the selection, and a null ca becomes "".
                // This branch calls no notify method, so the highlight changes only when rows are
                // bound again.
                adapter.selectedCa = m.ca ?: ""
                cb(m, pos)
            }

            2 -> {
                val adapter = adapterOrFlag as CasListAdapter
                val cb = model as (CasItem, Int) -> Unit
                val item = secondParam as CasItem
                // Style 2 stores the clicked position in the adapter before calling the callback.
                adapter.selectedPosition = pos
                cb(item, pos)
            }

            3 -> {
                val adapter = adapterOrFlag as RegisterAddEBillEmailAdapter.ViewHolder
                val item = model as RegisterEmailModel
                val cb = secondParam as (RegisterEmailModel, Int) -> Unit
                // Style 3 hands the e-mail row's remove action to onRemoveClick.
                onRemoveClick(adapter, item, cb, pos, v)
            }

            4 -> {
                val cb = adapterOrFlag as (com.belvavex.clp_revamp.modules.discover.models.CasItem, Int) -> Unit
                val item = model as com.belvavex.clp_revamp.modules.discover.models.CasItem
                val adapter = secondParam as DiscoverCasAdapter
                // Style 4 calls the callback first. It then marks only the clicked index as
                // selected and redraws the whole list. For example, clicking pos 2 in four items
                // leaves the flags as false, false, true, false.
                cb(item, pos)
                adapter.items.forEachIndexed { i, it -> it.isSelected = i == pos }
                adapter.notifyDataSetChanged()
            }

            else -> {
                // This branch handles any style other than 0 to 4. The prompt row is identified by
                // the holder's current item, not by pos.
                val adapter = adapterOrFlag as PromptListAdapter
                val vh = model as PromptListAdapter.PromptViewHolder
                val cb = secondParam as (PromptListModel) -> Unit
                // The row is removed and notified before the callback runs, so the callback sees
                // the list without the item. The position is looked up at click time.
                val index = adapter.items.indexOf(vh.item)
                adapter.items.remove(vh.item)
                adapter.notifyItemRemoved(index)
                cb(vh.item)
            }
        }
    }
}

/**
 * An e-mail row's remove click (RegisterAddEBillEmailAdapter.ViewHolder's tvRemove): the field is cleared, the model's
 * e-mail emptied, the row handed to the remove listener and the event sent.
 */
private fun onRemoveClick(holder: RegisterAddEBillEmailAdapter.ViewHolder, item: RegisterEmailModel, cb: (RegisterEmailModel, Int) -> Unit, pos: Int, v: View) {
    // requireViewById throws if the row has no emailInput view.
    holder.itemView.requireViewById<android.widget.EditText>(com.belvavex.clp_revamp.R.id.emailInput).setText("")
    item.inputEmail = ""
    cb(item, pos)
    // The analytics event is sent only after the remove callback has returned.
    analytics.event.ProfileCreationTracker.trackEvent("CPLE06")
}
