package app.profile.forms

/** Title of a SectionComponent.ProfileEditListHeader. */
enum class ProfileEditSection {
    EditProfile,
    Notification,
    LanguageSetting,
    Management,
    Document
}
