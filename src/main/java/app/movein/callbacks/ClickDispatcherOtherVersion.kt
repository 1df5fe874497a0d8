package app.movein.callbacks

// ClickDispatcher's kinds 11 (UploadFileView.onCancelClick, which UploadFileView lacks) and 18 (app.spinner.PromptAdapter, which
// exists nowhere), written for another version; nothing builds these kinds. Moved verbatim out of the hub;
// this file stays out of the build (notes/left-out.md).

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.spinner.PromptAdapter
import com.belvavex.clp_revamp.modules.common.components.UploadFileView

class ClickDispatcherOtherVersion(val action: Int, val sa: Any?, val sb: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            11 -> { UploadFileView.onCancelClick(
                sa as UploadFileView,
                sb as Function0<Unit>, view) }
            18 -> {
                val holder = sa as PromptAdapter.PromptViewHolder
                val adapter = sb as PromptAdapter
                // Same click-time position and NO_POSITION guard as action 7.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.notifyItemSelected(position)
                }
            }
        }
    }
}
