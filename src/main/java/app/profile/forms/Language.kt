/*
 * Names each option row of the profile lists. toCellConfig in CellConfigs must have a branch for
 * every entry.
 */
package app.profile.forms

/** The label (and click kind) of an option row in the personal-info, app-settings and language lists. */
enum class Language {
    PersonalInfoName,
    IdentificationNumber,
    DisplayName,
    PersonalInfoMobile,
    PersonalInfoMobileNRT,
    PersonalInfoEmail,
    PersonalInfoEmailNRT,
    Landline,
    BillLanguage,
    ChangePassword,
    ThirdPartyAuthentication,
    DeleteAccount,
    /**
     * This entry has the same name as the enum, so other code writes it as Language.Language.
     */
    Language,
    EnlargeFontMode,
    FingerprintId,
    English,
    Chinese;

    /**
     * These getters return existing entries under other names, so == and when comparisons against
     * the aliased entries match.
     */
    companion object {
        val EDIT_MOBILE get() = PersonalInfoMobile
        val EDIT_LANDLINE get() = Landline
        val EDIT_EMAIL get() = PersonalInfoEmail
        val BILL_LANGUAGE get() = BillLanguage
        val IDENTITY_STATUS get() = IdentificationNumber
        val DISPLAY_NAME get() = DisplayName
        val CHANGE_PASSWORD get() = ChangePassword
        val THIRD_PARTY_AUTH get() = ThirdPartyAuthentication
        val DELETE_ACCOUNT get() = DeleteAccount
    }
}
