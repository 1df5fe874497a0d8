package app.profile.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding

/** Views of the bill-language screen: toolbar, the two language rows and their check marks. */
class EditBillLanguageBinding(
    val rootView: LinearLayout,
    val toolbar: ToolbarBinding,
    val ivBillLanguageChinese: ImageView,
    val ivBillLanguageEnglish: ImageView,
    val llBillLanguageChinese: LinearLayout,
    val llBillLanguageEnglish: LinearLayout,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
