/*
 * Turns a Triple of identity status, ID type mapping and profile responses into the rows of the
 * personal info section list and publishes them on owner.output.sections. It first publishes the
 * identity status data and caches any profile data on owner.userInfoServiceV2. It then builds rows
 * from that cached profile, so a response without data falls back to whatever profile an earlier
 * call stored. Rows are appended in display order: ID type, ID number, display name, mobile,
 * email, change password, third party authentication and delete account. Some rows are skipped or
 * show a fallback string, depending on the identity data and the user kind.
 */
package app.profile

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse
import com.belvavex.clp_revamp.modules.login.models.IdTypeMappingModelListResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import app.profile.forms.Language
import app.profile.forms.VerificationStatus

class ProfileSectionsBuilder(private val owner: PersonalInfoViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The Triple must be (identity status, ID type mapping, profile); the as casts below throw
        // ClassCastException if the components arrive in another order.
        val triple = p1 as Triple<*, *, *>
        val (identityStatusResponse, idTypeMappingModelListResponse, personalInfoResponse) = triple

        // Published before any rows are built; a response without data publishes nothing (a relay
        // carries no null).
        (identityStatusResponse as CheckIdentityStatusResponse).data
            ?.let { owner.output.identityStatus.accept(it) }

        (personalInfoResponse as ProfileModelResponse).data?.let { response ->
            // Cache the latest profile data on the user info service
            owner.userInfoServiceV2.profileData = response
        }

        val items = mutableListOf<SectionComponent.OptionItem>()
        // With no cached profile the whole block is skipped, and an empty list is still published
        // at the end. The ID number, mobile and email rows below read identityStatusResponse, not
        // the cache.
        owner.userInfoServiceV2.profileData?.let { profileData ->
            //reference type: ID
            val idType = profileData.idName

            // The ID type row carries no verification status, and its key is profileData.idName as
            // stored.
            items.add(
                SectionComponent.OptionItem(
                    key = idType,
                    label = Language.PersonalInfoName
                )
            )

            //reference verification status and value: ID number
            identityStatusResponse.data?.let { data ->
                if (data.bpList?.isNotEmpty() == true) {
                    // The mapping response is cast only here, when bpList has entries, and only
                    // its first item is read.
                    val idTypeResult = (idTypeMappingModelListResponse as IdTypeMappingModelListResponse).data
                        ?.idTypeMappingModelList?.items
                    // The profile idType picks a field of that first item, so "ZBRN" reads zbrn.
                    // An unknown idType or an empty or missing list gives the string for id
                    // 2131757367.
                    val idNumber = if (!idTypeResult.isNullOrEmpty()) {
                        when (owner.userInfoServiceV2.profileData?.idType) {
                            "HKID" -> idTypeResult[0].hkid.toString()
                            "PASS" -> idTypeResult[0].pass.toString()
                            "ZBRN" -> idTypeResult[0].zbrn.toString()
                            "OTHER" -> idTypeResult[0].other.toString()
                            else -> LanguageStrings.getString(2131757367)
                        }
                    } else {
                        LanguageStrings.getString(2131757367)
                    }
                    // Unverified and Unsubmitted both show as UnVerified. Any other tag, null
                    // included, adds no ID number row, and the else -> false only gives the when a
                    // value.
                    when (data.tag) {
                        "Verified" -> items.add(
                            SectionComponent.OptionItem(
                                key = idNumber,
                                label = Language.IdentificationNumber,
                                status = VerificationStatus.Verified
                            )
                        )
                        "Unverified" -> items.add(
                            SectionComponent.OptionItem(
                                key = idNumber,
                                label = Language.IdentificationNumber,
                                status = VerificationStatus.UnVerified
                            )
                        )
                        "UnderReview" -> items.add(
                            SectionComponent.OptionItem(
                                key = idNumber,
                                label = Language.IdentificationNumber,
                                status = VerificationStatus.UnderReview
                            )
                        )
                        "Unsubmitted" -> items.add(
                            SectionComponent.OptionItem(
                                key = idNumber,
                                label = Language.IdentificationNumber,
                                status = VerificationStatus.UnVerified
                            )
                        )
                        else -> false
                    }
                } else {
                    // With bpList null or empty, the ID number row shows the fallback string with
                    // status None. If the identity data is null, there is no ID number row at all.
                    val idType = LanguageStrings.getString(2131757367)
                    items.add(
                        SectionComponent.OptionItem(
                            key = idType,
                            label = Language.IdentificationNumber,
                            status = VerificationStatus.None
                        )
                    )
                }
            }

            //reference type: Display name
            val displayName =
                if (profileData.nickName?.isEmpty() == true) profileData.firstName
                    ?: "" else profileData.nickName ?: ""

            // An empty nickName falls back to firstName, or "" when that is null; a null nickName
            // is not empty by this test and yields "".
            items.add(
                SectionComponent.OptionItem(
                    key = displayName,
                    label = Language.DisplayName
                )
            )

            //reference type: Mobile
            if(owner.userInfoServiceV2.isBusinessUser()){
                // Business users always get an empty-keyed mobile row with status None, whatever
                // the identity data says.
                items.add(
                    SectionComponent.OptionItem(
                        key = "",
                        label = Language.PersonalInfoMobileNRT,
                        status = VerificationStatus.None
                    )
                )
            }
            else{
                // For other users, null data reaches the run fallback below and phoneId "" gives
                // the fallback string. A null phoneId fails the empty test and is formatted as an
                // empty string.
                identityStatusResponse.data?.let { data ->
                    if(data.phoneId?.isEmpty() == true){
                        val emptyText = LanguageStrings.getString(2131757367)
                        items.add(
                            SectionComponent.OptionItem(
                                key = emptyText,
                                label = Language.PersonalInfoMobile,
                                status = VerificationStatus.None
                            )
                        )
                    }
                    else{
                        //reference verification status and value: Mobile
                        val phoneKey = identityStatusResponse.data?.phoneId.orEmpty()
                        val displayPhoneKey = ClpUtils.formatPhoneNumber(phoneKey)
                        // Only a phoneIdVerified of exactly true gives Verified; false or null
                        // gives UnVerified.
                        val status = identityStatusResponse.data?.run {
                            if (phoneIdVerified == true) VerificationStatus.Verified
                            else VerificationStatus.UnVerified
                        } ?: VerificationStatus.UnVerified

                        // Group the formatted number as "XXXX XXXX"
                        val displayPhoneKey2 = if (displayPhoneKey.length > 4) {
                            // Splits after the fourth character, so "12345678" becomes "1234 5678".
                            displayPhoneKey.substring(0, 4) + " " + displayPhoneKey.substring(4)
                        } else {
                            // A formatted number of four characters or fewer, for example "1234",
                            // is shown without a space.
                            displayPhoneKey
                        }

                        items.add(
                            SectionComponent.OptionItem(
                                key = displayPhoneKey2,
                                label = Language.PersonalInfoMobile,
                                status = status
                            )
                        )
                    }
                } ?: run {
                    // This runs only when the identity data is null, because both branches of the
                    // let end with items.add, whose Boolean result is never null.
                    val emptyText = LanguageStrings.getString(2131757367)
                    items.add(
                        SectionComponent.OptionItem(
                            key = emptyText,
                            label = Language.PersonalInfoMobile,
                            status = VerificationStatus.None
                        )
                    )
                }
            }

            //reference type: Email
            if(owner.userInfoServiceV2.isBusinessUser()){
                // Business users get an empty-keyed email row with status None, as for mobile.
                items.add(
                    SectionComponent.OptionItem(
                        key = "",
                        label = Language.PersonalInfoEmailNRT,
                        status = VerificationStatus.None
                    )
                )
            }
            else{
                //reference verification status and value: Email
                if(identityStatusResponse.data != null){
                    // An email of "" gives the fallback string; a null email fails the empty test
                    // and is passed on unchanged as the row key.
                    identityStatusResponse.data?.let { data ->
                        if(data.email?.isEmpty() == true){
                            val emptyText = LanguageStrings.getString(2131757367)
                            items.add(
                                SectionComponent.OptionItem(
                                    key = emptyText,
                                    label = Language.PersonalInfoEmail,
                                    status = VerificationStatus.None
                                )
                            )
                        }
                        else{
                            val emailKey = identityStatusResponse.data?.email

                            val status = identityStatusResponse.data?.run {
                                // As for mobile, only emailVerified == true counts as Verified.
                                if (emailVerified == true) VerificationStatus.Verified
                                else VerificationStatus.UnVerified
                            } ?: VerificationStatus.UnVerified
                            items.add(
                                SectionComponent.OptionItem(
                                    key = emailKey,
                                    label = Language.PersonalInfoEmail,
                                    status = status
                                )
                            )
                        }
                    }
                }
                else{
                    // Null identity data leaves the email row showing the fallback string with
                    // status None.
                    val emptyText = LanguageStrings.getString(2131757367)
                    items.add(
                        SectionComponent.OptionItem(
                            key = emptyText,
                            label = Language.PersonalInfoEmail,
                            status = VerificationStatus.None
                        )
                    )
                }
            }

            //reference type: Change password
            profileData.let {
                // A null customFields or accountType still passes the "RT" test, so the row
                // appears whenever userName is non-empty and accountType is not "RT".
                if(it.customFields?.accountType != "RT" && it.userName.isNullOrEmpty().not()){
                    val type = LanguageStrings.getString(2131759282)
                    items.add(
                        SectionComponent.OptionItem(
                            key = type,
                            label = Language.ChangePassword
                        )
                    )
                }
            }

            //reference type: Third party authentication
            val type = LanguageStrings.getString(2131759294)
            // The third party authentication and delete account rows are added for every profile,
            // after all the conditional rows.
            items.add(
                SectionComponent.OptionItem(
                    key = type,
                    label = Language.ThirdPartyAuthentication
                )
            )


            //reference type: Delete Account
            val deleteAccount = LanguageStrings.getString(2131759283)
            items.add(
                SectionComponent.OptionItem(
                    key = deleteAccount,
                    label = Language.DeleteAccount
                )
            )

        }
        // This is published on every call, so subscribers receive an empty list when no profile is
        // cached.
        owner.output.sections.accept(items)
    }
}
