/*
 * Lists FileUploadDocModel entries by file name, each with a delete button and an error line.
 * onCreateViewHolder inflates the row layout, requires its children and keeps the three that are
 * used. onBindViewHolder sets the name, decides whether the error line shows, and routes the
 * delete button to clickDelete with that row's item. Callers replace items and trigger redraws
 * themselves.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.modules.common.checkFileFormatValid
import com.belvavex.clp_revamp.modules.common.checkFileSizeValid
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import app.ui.binding.FileUploadItemBinding

class FileUploadAdapter(
    val clickDelete: (FileUploadDocModel) -> Unit
) : RecyclerView.Adapter<FileUploadAdapter.FileUploadViewHolder>() {

    var items: List<FileUploadDocModel> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FileUploadViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.fileName.text = item.fileName
        // The tip is hidden only when the file passes both the size check and the format check;
        // failing either one, or both, shows it. Because && stops early, the format check is
        // skipped when the size check fails.
        binding.tvFileSizeErrorTip.isGone = checkFileSizeValid(item) && checkFileFormatValid(item)
        binding.deleteButton.setOnClickListener {
            clickDelete(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FileUploadViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558525, parent, false)

        // Looks up a child of the inflated layout; a missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val deleteButton = requireChild<ImageView>(2131363244)
        // This lookup is kept only as a presence check; the view itself is not bound.
        requireChild<ImageView>(2131363269)
        val fileName = requireChild<TextView>(2131364659)
        val tvFileSizeErrorTip = requireChild<TextView>(2131364660)
        val binding = FileUploadItemBinding(view as ConstraintLayout, deleteButton, fileName, tvFileSizeErrorTip)
        return FileUploadViewHolder(binding)
    }

    inner class FileUploadViewHolder(val binding: FileUploadItemBinding) : RecyclerView.ViewHolder(binding.root)
}
