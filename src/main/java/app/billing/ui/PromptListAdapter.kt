/*
 * Shows pending, rejected, missing-record and verified prompts as list cards. The card layout is
 * chosen by each item's promptCode. Binding first applies optional text styles. It then switches
 * on the code to set view visibility, texts and background, and finally attaches the click
 * handlers. The confirm button passes the item to itemClickListener. The close icon passes it to
 * closeItemClickListener and then drops it from items, so the list shrinks as the user dismisses
 * prompts.
 */
package app.billing.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.binding.PromptBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.txHandler
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.home.models.PromptListModel

/**
 * Both callbacks receive the bound PromptListModel; only the close path also changes this
 * adapter's data.
 */
class PromptListAdapter(
    val itemClickListener: (item: PromptListModel) -> Unit,
    val closeItemClickListener: (item: PromptListModel) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by position for binding and changed in place by the close handler.
     */
    val items: ArrayList<PromptListModel> = arrayListOf()
    /**
     * When true, the five text views get setNewStyle before the promptCode branch runs.
     */
    var styled: Boolean = false
    inner class PromptViewHolder(val binding: PromptBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reassigned on every bind, so click listeners read the item currently shown by this
         * holder, not the one bound when the listener was set.
         */
        lateinit var item: PromptListModel
        /**
         * Taken once when the holder is created, before any bind replaces it. This lets pending
         * prompts restore the plain background on a holder that showed a red-topped card.
         */
        val defaultBackground = binding.container.background
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PromptViewHolder(
            PromptBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PromptViewHolder).apply {
            item = items[position]
            if (styled) {
                binding.apply {
                    title.setNewStyle(R.style.ClpTextStyleL)
                    desc.setNewStyle(R.style.ClpTextStyleS)
                    failedDesc.setNewStyle(R.style.ClpTextStyleS)
                    noRecordTv.setNewStyle(R.style.ClpTextStyleS)
                    confirmBtn.setNewStyle(R.style.ClpTextStyleL, 2131099920)
                }
            }
            // Codes with no branch leave every view as it was last bound. Branches that set only
            // some views also keep the rest from the earlier bind. For example,
            // IdentityVerifiedPrompt does not touch the background, and AddServiceRejectedPrompt
            // sets no failedDesc or confirmBtn text.
            when (item.promptCode) {
                "IdentityPendingPrompt", "AddServicePendingPrompt" -> {
                    binding.apply {
                        title.text = txHandler(2131759194)
                        container.background = defaultBackground
                        descCl.visibility = View.VISIBLE
                        noRecordTv.visibility = View.GONE
                        scu.visibility = View.GONE
                        closeIv.visibility = View.GONE
                        desc.visibility = View.VISIBLE
                        desc.text = txHandler(2131758047)
                        failedDesc.visibility = View.GONE
                        confirmBtn.visibility = View.GONE
                    }
                }

                "IdentityNoRecordPrompt" -> {
                    binding.apply {
                        closeIv.visibility = View.VISIBLE
                        scu.visibility = View.VISIBLE
                        desc.visibility = View.GONE
                        failedDesc.visibility = View.GONE
                        noRecordTv.visibility = View.VISIBLE
                        confirmBtn.visibility = View.VISIBLE
                        noRecordTv.text = txHandler(2131758043)
                        // Red-topped background marks prompts needing action; the pending branch
                        // resets it through defaultBackground.
                        container.setBackgroundResource(R.drawable.bg_red_top_rounded)
                        title.text = txHandler(2131758182)
                        confirmBtn.text = txHandler(2131758042)
                    }
                }


                "IdentityVerifiedPrompt" -> {
                    binding.apply {
                        title.text = txHandler(2131760532)
                        closeIv.visibility = View.VISIBLE
                        descCl.visibility = View.GONE
                        confirmBtn.visibility = View.GONE
                    }
                }

                "MoveInRejectedPrompt", "MoveOutRejectedPrompt", "PureIdRejectedPrompt"->{
                    binding.apply {
                        descCl.visibility = View.VISIBLE
                        noRecordTv.visibility = View.GONE
                        scu.visibility = View.GONE
                        closeIv.visibility = View.GONE
                        desc.visibility = View.GONE
                        failedDesc.visibility = View.VISIBLE
                        confirmBtn.visibility = View.VISIBLE
                        container.setBackgroundResource(R.drawable.bg_red_top_rounded)
                        title.text = txHandler(2131758599)
                        failedDesc.text = txHandler(2131758600)
                        confirmBtn.text = txHandler(2131758598)
                    }
                }
                "AddServiceRejectedPrompt" ->{
                    binding.apply {
                        descCl.visibility = View.VISIBLE
                        noRecordTv.visibility = View.GONE
                        scu.visibility = View.GONE
                        container.setBackgroundResource(R.drawable.bg_red_top_rounded)
                        title.text = txHandler(2131758599)
                        closeIv.visibility = View.GONE
                        desc.visibility = View.GONE
                        failedDesc.visibility = View.VISIBLE
                        confirmBtn.visibility = View.VISIBLE
                    }
                }
            }

            binding.apply {
                // Listeners are set again on every bind; reading item inside the lambda keeps them
                // tied to the current binding.
                confirmBtn.setOnClickListener {
                    itemClickListener(item)
                }
                closeIv.setOnClickListener {
                    // The position is read at click time because earlier removals shift positions
                    // after bind. NO_POSITION means the holder no longer maps to an item, so the
                    // click is ignored.
                    val current = holder.adapterPosition
                    if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The callback runs before removal, so it still sees the item while it is in
                    // the list.
                    closeItemClickListener(item)
                    items.removeAt(current)
                    // Tells RecyclerView that one row went away. For example, removing position 1
                    // of 3 leaves 2 rows, and the former position 2 becomes 1.
                    notifyItemRemoved(current)
                }
            }
        }
    }

}
