package app.movein.ui

import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem

/** The key the progress-tracking page looks an application up by: its reference number, else its account number. */
object ProgressKeyFactory {
    fun create(item: MyServicesCaDataItem, settings: UserInfoService2): String =
        item.referenceId?.takeIf { it.isNotEmpty() } ?: item.caNo
}
