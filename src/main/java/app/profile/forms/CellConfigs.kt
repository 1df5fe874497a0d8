/*
 * Maps each Language entry to the ProfileOptionCellConfig its option row is drawn from. The when
 * has no else branch, so a new Language entry fails to compile until it gets a branch here. Each
 * call fetches the texts through LanguageStrings; nothing is cached.
 */
package app.profile.forms

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.models.ProfileOptionCellConfig

/**
 * The row look of each option label: contact fields are editable rows, the ID number a detail row
 * with its verification badge, the name and a business user's mobile and email read-only rows, the
 * account actions plain titles, the language choices check rows and the app settings switches.
 */
fun Language.toCellConfig(): ProfileOptionCellConfig = when (this) {
    // The personal-info rows up to Landline leave the first argument empty and put the label in
    // the second. The rows from BillLanguage on do the reverse and leave the second empty.
    Language.PersonalInfoName -> ProfileOptionCellConfig("", LanguageStrings.getString(R.string.verify_id_name_label), CellAction.Disabled)
    Language.IdentificationNumber -> ProfileOptionCellConfig("", LanguageStrings.getString(R.string.personal_details_account_title), CellAction.Detail)
    Language.DisplayName -> ProfileOptionCellConfig("", LanguageStrings.getString(R.string.key_edit_display_name), CellAction.Edit)
    Language.PersonalInfoMobile -> ProfileOptionCellConfig("", LanguageStrings.getString(R.string.personal_details_mobile), CellAction.Edit)
    // Each NRT entry uses the same string as its editable twin and differs only by the Disabled
    // action.
    Language.PersonalInfoMobileNRT -> ProfileOptionCellConfig("", LanguageStrings.getString(R.string.personal_details_mobile), CellAction.Disabled)
    Language.PersonalInfoEmail -> ProfileOptionCellConfig("", LanguageStrings.getString(R.string.personal_details_email), CellAction.Edit)
    Language.PersonalInfoEmailNRT -> ProfileOptionCellConfig("", LanguageStrings.getString(R.string.personal_details_email), CellAction.Disabled)
    Language.Landline -> ProfileOptionCellConfig("", LanguageStrings.getString(R.string.personal_details_landline), CellAction.Edit)
    // BillLanguage and Language use the same profile_section_language string, so the two rows show
    // the same text. Only the enum entry tells them apart.
    Language.BillLanguage -> ProfileOptionCellConfig(LanguageStrings.getString(R.string.profile_section_language), "", CellAction.Title)
    Language.ChangePassword -> ProfileOptionCellConfig(LanguageStrings.getString(R.string.change_password_title), "", CellAction.Title)
    Language.ThirdPartyAuthentication -> ProfileOptionCellConfig(LanguageStrings.getString(R.string.profile_option_third_party_auth), "", CellAction.Title)
    Language.DeleteAccount -> ProfileOptionCellConfig(LanguageStrings.getString(R.string.profile_item_delete_account), "", CellAction.Title)
    Language.Language -> ProfileOptionCellConfig(LanguageStrings.getString(R.string.profile_section_language), "", CellAction.Title)
    // Both app-settings rows use Toggle. No label here maps to CellAction.Switch, None or
    // ActivityLog.
    Language.EnlargeFontMode -> ProfileOptionCellConfig(LanguageStrings.getString(R.string.Accessibility_popup_title), "", CellAction.Toggle)
    Language.FingerprintId -> ProfileOptionCellConfig(LanguageStrings.getString(R.string.app_biometric_logon), "", CellAction.Toggle)
    // English and Chinese are the only CheckBox rows. Each shows its language name in the first
    // argument.
    Language.English -> ProfileOptionCellConfig(LanguageStrings.getString(R.string.language_name_english), "", CellAction.CheckBox)
    Language.Chinese -> ProfileOptionCellConfig(LanguageStrings.getString(R.string.language_name_chinese), "", CellAction.CheckBox)
}
