package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.OptionRowBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView

/** The views of screen_mi_upload_file, in the order MiUploadFileScreen passes them. */
class MiUploadFileBinding(
    private val surface: LinearLayout,
    /** The back row. */
    val optionRow: OptionRowBinding,
    val cantFindDomainTv: ClpProjectNoTextView,
    /** "Change the activation date" row. */
    val changeActivationCn: ConstraintLayout,
    val activationDateTv: TextView,
    val projectNoTv: ClpProjectNoTextView,
    val descTv: TextView,
    val moveInDateTv: TextView,
    val forceCl: ConstraintLayout,
    val forceTitleTv: TextView,
    val forceSubtitleTv: TextView,
    val forceFieldTv: TextView,
    val header: Header,
    val line: View,
    val needHelpTv: ClpNeedHelpTextView,
    val addFileIv: ImageView,
    val forceNoteTv: TextView,
    val remarkTv: TextView,
    val submitBtn: Button,
    val pageTitleTv: TextView,
    val uploadDocRv: RecyclerView,
    val uploadBtn: Button,
    /** "Upload later". */
    val uploadDocumentCb: CheckBox,
    val uploadLaterSignTv: TextView,
    val uploadSignTv: TextView,
    val hintTv: TextView
) : ViewBinding {
    override fun getRoot(): View = surface
    val submitButton: Button get() = submitBtn
    val uploadLaterCheckBox: CheckBox get() = uploadDocumentCb
    /** The next possible move-in date and its message (MiUploadFileCallback kind 2). */
    val moveInDateText: TextView get() = activationDateTv
    val moveInDateMessage: TextView get() = moveInDateTv
    /** The line under the upload list that an ID check failure shows. */
    val errorView: TextView get() = hintTv

    /** The title row: the page title and the close icon. */
    class Header(val root: View, val titleTv: TextView, val closeIv: ImageView) {
        companion object {
            fun bind(view: View) = Header(view, view.requireViewById(R.id.labelText), view.requireViewById(R.id.iconImage))
        }
    }
}
