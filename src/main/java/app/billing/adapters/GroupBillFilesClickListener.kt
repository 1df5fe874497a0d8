/*
 * Forwards a button click to the adapter's callback with the bound item and a type string: type 0
 * sends GroupBillFilesDownloadRaw, and any other value sends GroupBillFilesDownload.
 */
package app.billing.adapters

import android.view.View
import com.belvavex.clp_revamp.modules.billing.models.GroupBillFilesModel

class GroupBillFilesClickListener(val itemClickListener: (GroupBillFilesModel, String) -> Unit,
                                  val item: GroupBillFilesModel,
                                  val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> itemClickListener(item, "GroupBillFilesDownloadRaw")
            else -> itemClickListener(item, "GroupBillFilesDownload")
        }
    }
}
