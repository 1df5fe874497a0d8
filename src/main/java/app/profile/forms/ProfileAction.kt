package app.profile.forms

/** A row of the profile menu (SectionComponent.ProfileEditListItem); ProfileMenuSelectLambda routes its click. */
enum class ProfileAction {
    PersonalInformation,
    EBillNotification,
    AutoPayApplication,
    NotificationSettings,
    AppSettings,
    ManageAccount,
    WelcomePack,
    GreenBill,
    AccountTransfer;

    // The names ProfileMenuSelectLambda routes by.
    companion object {
        val Profile get() = PersonalInformation
        val EBilling get() = EBillNotification
        val AutoPay get() = AutoPayApplication
        val SubscribeReminder get() = NotificationSettings
    }
}
