/*
 * Shows each selected file as a progress card with its name, its size in megabytes and error tips
 * for a file that is too large or of the wrong format. setData replaces the whole list and redraws
 * every row. Each bind reports any visible error tip to errorListener. It also gives the card's
 * icon a GenericClickListener of type 0, which passes the row position and file name to
 * itemClickListener.
 */
package app.movein.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.flow.MiscUtils
import filepicker.FileSelectResult
import app.ui.binding.ProgressCardBinding
import com.belvavex.clp_revamp.modules.common.GlobalFields
import com.belvavex.clp_revamp.modules.common.checkFileFormatValid
import com.belvavex.clp_revamp.modules.common.checkFileSizeValid

class FileUploadAdapter(
    val itemClickListener: Function2<Int, String, Unit>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = emptyList<FileSelectResult>()
    var errorListener: Function2<String, String, Unit>? = null

    class FileViewHolder(val binding: ProgressCardBinding) : RecyclerView.ViewHolder(binding.root)
    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as FileViewHolder
        val data = items[position]
        // Splits the path on "/" and picks a segment with MiscUtils.fromEnd; a null path gives an
        // empty name.
        val fileName = data.path?.split("/")?.takeIf { it.isNotEmpty() }?.let { MiscUtils.fromEnd(1, it) } ?: ""
        // Uses decimal megabytes for display, so 2,500,000 bytes shows as "2.50MB", while the size
        // limit below is counted in 1024-based units.
        val fileSize = String.format("%.2fMB", data.size / 1000.toDouble() / 1000.toDouble())
        with(vh.binding) {
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes.
            tvFileSizeErrorTip.visibility = if (checkFileSizeValid(data, (10 * 1024 * 1024).toLong())) View.GONE else View.VISIBLE
            tvFileFormatErrorTip.visibility = if (checkFileFormatValid(data, GlobalFields.EEUS_UPLOAD_DOCUMENT_FILE_TYPE)) View.GONE else View.VISIBLE
            // Runs on every bind, so a row scrolled back into view reports its error tips again.
            if(tvFileSizeErrorTip.visibility == View.VISIBLE) {
                errorListener?.invoke("showFileSizeErrorTip", tvFileSizeErrorTip.text.toString())
            }
            if(tvFileFormatErrorTip.visibility == View.VISIBLE) {
                errorListener?.invoke("showFileFormatErrorTip", tvFileFormatErrorTip.text.toString())
            }
            titleView.text = fileName.toString()
            subtitleView.text = fileSize
            progressBar.progress = 100
            cardLayout.visibility = View.VISIBLE
            // The position is captured at bind time and goes stale if rows shift without a rebind.
            iconView.setOnClickListener(GenericClickListener(itemClickListener, position, fileName, 0))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = FileViewHolder(
        ProgressCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
    )

    fun setData(data: List<FileSelectResult>) {
        items = data
        notifyDataSetChanged()
    }
}
