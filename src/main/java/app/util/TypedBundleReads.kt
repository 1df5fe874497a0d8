/*
 * Reads one typed value per fixed key out of a Bundle, for the screens that receive these models.
 * Each method returns null when its key is absent from the bundle.
 */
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
    /**
     * Keys must match the writer's spelling and case exactly, and these keys mix upper-case and
     * lower-case forms.
     */
    fun getIdentityStatusModel(bundle: Bundle): IdentityStatusData? = bundle.getSerializable("IDENTITY_STATUS_MODEL", IdentityStatusData::class.java)
    fun getNotificationSelectAccount(bundle: Bundle): CasItem? = bundle.getSerializable("notification_select_account", CasItem::class.java)
    fun getFitProgressDetails(bundle: Bundle): FitTrackingProgressItem? = bundle.getSerializable("FIT_PROGRESS_DETAILS", FitTrackingProgressItem::class.java)
    fun getRegisterAccountModel(bundle: Bundle): RegisterAccountModel? = bundle.getSerializable("register_account_model", RegisterAccountModel::class.java)
    fun getEeusApplicationModel(bundle: Bundle): EEUSApplicationModel? = bundle.getSerializable("EEUS_APPLICATION_MODEL", EEUSApplicationModel::class.java)
    /**
     * PROFILE_MODEL and PROFILE are separate keys holding the same type, so a value written under
     * one key is not found by the other key's reader.
     */
    fun getProfileModel(bundle: Bundle): ProfileModel? = bundle.getSerializable("PROFILE_MODEL", ProfileModel::class.java)
    fun getProfile(bundle: Bundle): ProfileModel? = bundle.getSerializable("PROFILE", ProfileModel::class.java)
    fun getAccountConsolidationData(bundle: Bundle): PreConsolidateDataModel? = bundle.getSerializable("ACCOUNT_CONSOLIDATION_DATA", PreConsolidateDataModel::class.java)
}
