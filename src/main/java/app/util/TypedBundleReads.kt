package app.util

import android.os.Bundle
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.fit.models.FitTrackingProgressItem
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateDataModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel

/**
 * The typed Bundle reads of API 33 and up (getSerializable / getParcelable with the class), one per
 * key the screens read. A value of another type reads as null.
 */
object TypedBundleReads {
    fun o(b: Bundle): IdentityStatusData? = b.getSerializable("IDENTITY_STATUS_MODEL", IdentityStatusData::class.java)
    fun r(b: Bundle): CasItem? = b.getSerializable("notification_select_account", CasItem::class.java)
    fun n(b: Bundle): FitTrackingProgressItem? = b.getSerializable("FIT_PROGRESS_DETAILS", FitTrackingProgressItem::class.java)
    fun s(b: Bundle): RegisterAccountModel? = b.getSerializable("register_account_model", RegisterAccountModel::class.java)
    fun d(b: Bundle): EEUSApplicationModel? = b.getSerializable("EEUS_APPLICATION_MODEL", EEUSApplicationModel::class.java)
    fun q(b: Bundle): ProfileModel? = b.getSerializable("PROFILE_MODEL", ProfileModel::class.java)
    fun j(b: Bundle): ProfileModel? = b.getSerializable("PROFILE", ProfileModel::class.java)
    fun p(b: Bundle): PreConsolidateDataModel? = b.getSerializable("ACCOUNT_CONSOLIDATION_DATA", PreConsolidateDataModel::class.java)
}
