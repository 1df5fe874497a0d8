/*
 * Lists the documents' names as finished upload cards. Each card hides its close icon and file
 * size, shows the content area and sets the progress bar to 100. fileNames reads and writes files,
 * so setting either property changes the rows.
 */
package app.movein.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressCardBinding

class UploadListAdapter: RecyclerView.Adapter<UploadListAdapter.UploadViewHolder>() {

    class UploadViewHolder(val binding: ProgressCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Changing this makes no notify call, so rows already shown are not refreshed by the
     * assignment itself.
     */
    var files: List<CharSequence> = emptyList()
    /** The documents' file names (ConfirmAddressHandler). */
    var fileNames: List<CharSequence>
        get() = files
        set(value) { files = value }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: UploadViewHolder, position: Int) {
        holder.binding.run {
            uploadCloseIv.visibility = View.GONE
            titleView.text = files[position]
            fileSizeTv.visibility = View.GONE
            upLoadContentCn.visibility = View.VISIBLE
            progressBar.progress = 100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadViewHolder {
        return UploadViewHolder(ProgressCardBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
