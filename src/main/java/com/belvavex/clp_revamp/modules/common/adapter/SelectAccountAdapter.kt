/*
 * Lists CasItem accounts in one of two row layouts, chosen by itemType at construction, so every
 * row uses the same layout. onCreateViewHolder inflates that layout and checks its required
 * children. onBindViewHolder then casts the holder back to the matching type. selectPosition
 * decides which row gets the selected background at bind time. A tap updates it and calls
 * itemClickListener, but rows repaint only when setData or updateData rebinds them.
 * updateSelectPosition lets the caller set the highlighted row before such a rebind.
 */
package com.belvavex.clp_revamp.modules.common.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountType
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.login.models.CasItem
import app.ui.binding.AutoPaySelectAccountItemBinding
import app.ui.binding.CommonSelectAccountItemBinding

class SelectAccountAdapter(
    private val itemType: SelectAccountType,
    private val itemClickListener: (CasItem, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until setData. getData returns this same reference.
     */
    private var datas = listOf<CasItem>()
    private var pageIndex: Int = 0
    /**
     * -1 matches no position, so no row is highlighted at first.
     */
    private var selectPosition: Int = -1

    fun getData(): List<CasItem> {
        return datas
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // viewType is ignored. The cast holds because onCreateViewHolder creates the holder type
        // for the same itemType.
        if (itemType == SelectAccountType.EBillingSelectAccount) {
            (holder as CommonSelectAccountViewHolder).bindData(position, itemClickListener)
        } else if (itemType == SelectAccountType.AutoPaySelectAccount) {
            (holder as AutoPaySelectAccountViewHolder).bindData(position, itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Starts at the address ID because address is the last lookup in both branches. When only
        // the address is missing, this initial value is the ID named in the message.
        var missingId = 2131364555
        return when (itemType) {
            SelectAccountType.AutoPaySelectAccount -> {
                val view: View = LayoutInflater.from(parent.context).inflate(2131558511, parent, false)
                val iconTitle = ViewBindings.findChildViewById<ImageView>(view, 2131363252)
                if (iconTitle != null) {
                    // The root must be a ConstraintLayout, and it fills two argument slots of the
                    // binding.
                    val layout = view as ConstraintLayout
                    val tvAccountTitle = ViewBindings.findChildViewById<TextView>(view, 2131364551)
                    if (tvAccountTitle != null) {
                        val address = ViewBindings.findChildViewById<TextView>(view, 2131364555)
                        if (address != null) {
                            val itemBinding =
                                AutoPaySelectAccountItemBinding(iconTitle, tvAccountTitle, address, layout, layout)
                            return AutoPaySelectAccountViewHolder(itemBinding)
                        }
                    } else {
                        missingId = 2131364551
                    }
                } else {
                    missingId = 2131363252
                }
                // Reached when any lookup fails. missingId names the first view that was not
                // found.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            SelectAccountType.EBillingSelectAccount -> {
                val view: View = LayoutInflater.from(parent.context).inflate(2131558515, parent, false)
                // mainLayout is a child of the root and carries the highlight background. The root
                // itself handles clicks.
                val mainLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363395)
                if (mainLayout != null) {
                    val tvAccountTitle = ViewBindings.findChildViewById<TextView>(view, 2131364551)
                    if (tvAccountTitle != null) {
                        val address = ViewBindings.findChildViewById<TextView>(view, 2131364555)
                        if (address != null) {
                            // The root must be a LinearLayout, or this cast throws.
                            val root = view as LinearLayout
                            val itemBinding =
                                CommonSelectAccountItemBinding(root, mainLayout, tvAccountTitle, address)
                            return CommonSelectAccountViewHolder(itemBinding)
                        }
                    } else {
                        missingId = 2131364551
                    }
                } else {
                    missingId = 2131363395
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<CasItem>) {
        // Keeps the caller's list reference and rebinds every row.
        this.datas = data
        notifyDataSetChanged()
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData() {
        notifyDataSetChanged()
    }

    fun updateSelectPosition(adapterSelectPosition: Int) {
        // Only stores the value. Nothing repaints until the next rebind.
        this.selectPosition = adapterSelectPosition
    }

    inner class CommonSelectAccountViewHolder(private val itemBinding: CommonSelectAccountItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bindData(position: Int, itemClickListener: (CasItem, Int) -> Unit) {
            val item = datas[position]
            // The row at selectPosition gets the selected background, and every other row gets the
            // selectable one.
            if (position == selectPosition) {
                itemBinding.mainLayout.setBackgroundResource(R.drawable.selected_layout_bg)
            } else {
                itemBinding.mainLayout.setBackgroundResource(R.drawable.selectable_layout_bg)
            }

            itemBinding.tvAccountTitle.setIconAndTitleByCategory(
                item.category,
                item.ca
            )
            itemBinding.address.text = item.address
            itemBinding.root.setOnClickListener {
                // Changes only the field, so both the old and new rows keep their current
                // backgrounds until a rebind.
                selectPosition = position
                itemClickListener.invoke(item, position)
            }
        }
    }

    inner class AutoPaySelectAccountViewHolder(private val itemBinding: AutoPaySelectAccountItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bindData(position: Int, itemClickListener: (CasItem, Int) -> Unit) {
            val item = datas[position]
            if (position == selectPosition) {
                itemBinding.mainLayout.setBackgroundResource(R.drawable.selected_layout_bg)
                // Sets the icon's selected state, which state-list drawables on it can react to.
                itemBinding.iconTitle.isSelected = true
            } else {
                itemBinding.mainLayout.setBackgroundResource(R.drawable.selectable_layout_bg)
                itemBinding.iconTitle.isSelected = false
            }

            itemBinding.tvAccountTitle.setIconAndTitleByCategory(
                item.category,
                item.ca
            )
            itemBinding.address.text = item.address
            itemBinding.root.setOnClickListener {
                // Same as the common holder: the highlight moves only on the next rebind.
                selectPosition = position
                itemClickListener.invoke(item, position)
            }
        }
    }
}
