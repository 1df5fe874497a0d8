/*
 * Holds the fixed tracking vocabulary as three string-backed enums for action categories, screen
 * names and action names, each entry carrying in rawValue the exact string that is sent out. Each
 * enum's companion offers a call-style lookup, such as ActionCategory("Billing"), that maps a raw
 * string back to its entry or returns null. The outer companion keeps one mutable parameter map
 * shared by every caller, and its getters turn an enum entry into its raw string. Some ActionName
 * values contain %s placeholders. getActionName returns them unfilled, and the lookup matches only
 * the unfilled template.
 */
package com.belvavex.clp_revamp.modules.common.tagging

/**
 * Names and shared parameters for click events, impression events and screen tracking.
 */
class ClpTaggingUtils {

    /**
     * Available action categories
     */
    enum class ActionCategory(val rawValue: String) {
        /**
         * The raw value, not the constant name, is the string that is sent out. The two match here
         * except for DigitalService and UserAuthentication, whose raw values contain a space.
         */
        Billing("Billing"),
        Payment("Payment"),
        DigitalService("Digital Service"),
        SmartShopping("SmartShopping"),
        Consumption("Consumption"),
        NotificationSetting("NotificationSetting"),
        UserAuthentication("User Authentication"),
        General("General");

        /**
         * Because invoke is declared as an operator, callers can write ActionCategory("Payment")
         * as if calling a constructor. It returns a nullable entry instead of throwing, unlike
         * valueOf, which matches constant names and throws on a miss.
         */
        companion object {
            // Returns the entry with the given raw value, or null if none matches
            operator fun invoke(rawValue: String): ActionCategory? {
                // values() builds a fresh array on each call, and firstOrNull scans it in
                // declaration order using case-sensitive equality. So ActionCategory("User
                // Authentication") gives UserAuthentication, while
                // ActionCategory("UserAuthentication") or ActionCategory("user authentication")
                // gives null.
                return values().firstOrNull { it.rawValue == rawValue }
            }
        }
    }

    /**
     * Available screen names
     */
    enum class ScreenName(val rawValue: String) {

        /**
         * Raw values here follow no single naming scheme and mix underscores, spaces and case, so
         * the invoke lookup needs each one character for character.
         */
        AccountListingPageNormal("Account_Listing_Page_Normal"),
        AccountListingPageAssociatedAccountNotVerified("Account_Listing_Page_Associated_Account_Not_Yet_Verified"),

        BillingLandingPageOutstandingAmountWithDeposit("Billing_Landing_Page_Outstanding_amount_with_deposit"),
       BillingLandingPageOutstandingAmountWithDepositHistorySection("Billing_Landing_Page_Outstanding_amount_with_deposit_Billing_payment_history_Section"),
        BillingLandingPageOutstandingAmountOnly("Billing_Landing_Page_Outstanding_amount_only"),
        BillingLandingPageOutstandingAmountOnlyHistorySection("Billing_Landing_Page_Outstanding_amount_only_Billing_payment_history_Section"),
        BillingPaymentPage("Bill_Payment_Page"),
        /**
         * The constant name and raw value diverge here: the entry is BillingFpsQrCodePage, but the
         * screen name it yields is QR_Code_Page.
         */
        BillingFpsQrCodePage("QR_Code_Page"),
        /**
         * This raw value contains spaces, a comma and ampersands, so ScreenName(...) finds it only
         * when given exactly that text.
         */
        BillingPaymentMethod("Payment_Confirmation_Page_By_Fast Payment System, WeChat Pay HK & Alipay HK"),
        BillingPaymentDuringAutopayApplication("Payment_Confirmation_Page_Payment_during_autopay_application"),
        BillingPaymentAutopayScheduled("Payment_Confirmation_Page_Autopay_Scheduled"),
        BillingPaymentAutopayConfirmation("Payment_Confirmation_Page_Autopay_Confirmation"),
        BillLandingErrorPage("Bill_Landing_Error_Page"),
        BillPaymentErrorPage("Bill_Payment_Error_Page"),

        // Profile Page
        ProfileSingleAccount("ProfileSingleAccount"),
        ProfileMultipleAccount("ProfileMultipleAccount"),
        ProfileQRCode("ProfileQRCode"),
        ProfilePersonalInformationLanding("PersonalInformation_Landing"),
        ProfileEditProfilePersonalInformationPage("EditProfile_PersonalInformationPage"),
        ProfilePersonalInformationEditmobilenumber("PersonalInformation_Editmobilenumber"),
        ProfilePersonalInformationMobilenumberConfirm("PersonalInformation_MobilenumberConfirm"),
        ProfilePersonalInformationEditlandline("PersonalInformation_Editlandline"),
        ProfilePersonalInformationEditemailaddress("PersonalInformation_Editemailaddress"),
        ProfilePersonalInformationEmailaddressconfirm("PersonalInformation_Emailaddressconfirm"),
        ProfilePersonalInformationEditBillingAddress("PersonalInformation_EditBillingAddress"),
        ProfilePersonalInformationBilllanguage("PersonalInformation_Billlanguage"),
        ProfileAccountassociationAddAccount("Accountassociation_AddAccount"),
        ProfileAccountassociationAddAccountInput("Accountassociation_AddAccountInput"),
        ProfileEditProfileAppsettings("EditProfile_Appsettings"),
        ProfileAppsettingsChangeLanguagePage("Appsettings_ChangeLanguagePage"),
        ProfileAppsettingsChangepassword("Appsettings_Changepassword"),

        // Account Transfer Page
        AccountTransferAAT("AAT"),
        AccountTransferMAT1("MAT1"),
        AccountTransferMAT2("MAT2"),
        AccountTransferMAT3("MAT3"),

        // Smart Shopping Page
        SmartShoppingHomePageGlobalMelveNorColumn("HomePage_GlobalMelveNorColumn"),
        
        SmartShoppingMelveNorLandingPage("MelveNorLandingPage"),
        SmartShoppingEcopPointLandingPage("EcoPointLandingPage"),
        SmartShoppingMelveNorDetailPage("MelveNorDetailPage"),
        SmartShoppingEcoPointHistoryLandingPage("EcoPointHistoryLandingPage"),


        // Consumption Page
        ConsumptionAMISingleLanding("Consumption_AMI_Single_ProjectedBill"),
        ConsumptionAMISingleMelveNor("Consumption_AMI_Single_Eco_Feed"),
        ConsumptionAMISingleConsumptionHistory("Consumption_AMI_Single_Consumption_History"),
        ConsumptionAMISingleEnergySavings("Consumption_AMI_Single_Energy_savings"),
        ConsumptionAMIMultipleLanding("Consumption_AMI_Multiple_ProjectedBill"),
        ConsumptionAMIMultipleMelveNor("Consumption_AMI_Multiple_Eco_Feed"),
        ConsumptionAMIMultipleConsumptionHistory("Consumption_AMI_Multiple_Consumption_History"),
        ConsumptionAMIMultipleEnergySavings("Consumption_AMI_Multiple_Energy_savings"),
        ConsumptionNonAMILanding("Consumption_Non_AMI_ProjectedBill"),
        ConsumptionNonAMIMelveNor("Consumption_Non_AMI_Eco_Feed"),
        ConsumptionNonAMIConsumptionHistory("Consumption_Non_AMI_Consumption_History"),
        ConsumptionNonAMIEnergySavings("Consumption_Non_AMI_Energy_savings"),
        ConsumptionNoDataLanding("Consumption_No_Data_ProjectedBill"),
        ConsumptionNoDataMelveNor("Consumption_No_Data_Eco_Feed"),
        ConsumptionNoDataConsumptionHistory("Consumption_No_Data_Consumption_History"),
        ConsumptionNoDataEnergySavings("Consumption_No_Data_Energy_savings"),

        /**
         * These two entries use spaces instead of the underscores that the neighbouring
         * consumption and login entries use.
         */
        WelcomePage("Welcome Page"),
        LoginLandingPage("Login Landing Page"),
        // User Authentication
        UserAuthenRTLoginPageMobileLogin("RT_Login_Page_Mobile_Login"),
        UserAuthenRTLoginPageMobileLoginOTPInput("RT_Login_Page_Mobile_Login_OTP_Input"),
        UserAuthenRTLoginPageEmailLogin("RT_Login_Page_Email_Login"),
        UserAuthenRTLoginPageEmailLoginOTPInput("RT_Login_Page_Email_Login_OTP_Input"),
        UserAuthenRTLoginPageLoginUsernamePassword("RT_Login_Page_Login_with_Username_and_Password"),
        UserAuthenRTLoginPageForgotPassword("RT_Login_Page_Forgot_Password"),
        UserAuthenRTLoginPageResetPasswordConfirmationPage("RT_Login_Page_Reset_Password_Confirmation_Page"),
        UserAuthenBindingPageExistingOnlineAccount("Binding_Page_Do_you_have_an_existing_online_account"),
        UserAuthenBindingPageInfoInput("Binding_Page_Info_Input"),
        UserAuthenNRTLoginLandingPage("NRT_Login_Landing_Page"),
        UserAuthenNotificationSettingsPage("Notification_Settings_Page"),
        UserAuthenForgotIdAccNoPage("Forgot_ID_AccNo_Page"),
        UserAuthenForgotIdCheckEmailPage("Forgot_ID_CheckEmail_Page"),
        UserAuthenForgotPasswordAccNoPage("Forgot_Password_AccNo_Page"),
        UserAuthenForgotPasswordCheckEmailPage("Forgot_Password_CheckEmail_Page"),
        UserAuthenForgotPasswordResetPasswordPage("Forgot_Password_ResetPassword_Page"),
        UserAuthenForgotPasswordResetSuccessfulPage("Forgot_Password_ResetSuccessful_Page"),
        /**
         * The raw value BiometricAskScreen differs from the constant name. The semicolon is
         * required because the enum body continues with a companion object.
         */
        BiometricConfirmPage("BiometricAskScreen");

        companion object {
            // Returns the entry with the given raw value, or null if none matches
            operator fun invoke(rawValue: String): ScreenName? {
                // This is the same linear scan as in ActionCategory, so ScreenName("QR_Code_Page")
                // returns BillingFpsQrCodePage. If two entries ever shared a raw value, the one
                // declared first would win.
                return values().firstOrNull { it.rawValue == rawValue }
            }
        }

    }

    /**
     * Available action names
     */
    enum class ActionName(val rawValue: String) {
        /**
         * Several raw values mix spaces into underscore-separated names, here "Account Listing
         * Page", and the lookup sees only that spaced form.
         */
        BillingAccountListingPageNormalPay("Billing_Account Listing Page_NormalAC_Pay"),
        BillingAccountListingPageNormalViewBillHistory("Billing_Account Listing Page_NormalAC_View_Bill_History"),
        BillingAccountListingPageAssociatedAccountNotVerifiedPay("Billing_Account Listing Page_Associated_Account_Not_Yet_Verified_Pay"),
        BillingAccountListingPageAssociatedAccountNotVerifiedViewBillHistory("Billing_Account Listing Page_Associated_Account_Not_Yet_Verified_View_Bill_History"),
        BillingLandingOutstandingAmountPageWithDepositPay("Billing_Billing Landing Page_Outstanding_amount_with deposit_Pay"),
        BillingLandingOutstandingAmountPagePay("Billing_Billing Landing Page_Outstanding_amount_only_Pay"),
        BillingPaymentMethodFastPaySystem("Payment_Bill_Payment_Page_Fast_Payment_System"),
        BillingPaymentMethodWechatPay("Payment_Bill_Payment_Page_Wechat_Pay"),
        BillingPaymentMethodAlipay("Payment_Bill_Payment_Page_Alipay"),

        // Profile Page
        ProfileAddAssociateAcc("Add_AssociateAcc"),
        ProfileLandingPostalAddressUpdate("Landing_PostalAddress_Update"),

        // Smart Shopping Page
        SmartShoppingdMelveNorImpEvent("Eco_Feed_Imp_%s_%s_%s"),
        /**
         * Each Feed entry is a format template with three %s slots. For example,
         * String.format(rawValue, "a", "b", "c") yields Eco_Feed_Click_a_b_c, while getActionName
         * and invoke work only on the unfilled template.
         */
        SmartShoppingMelveNorClickEvent("Eco_Feed_Click_%s_%s_%s"),
        SmartShoppingDealsYouLoveImpEvent("Deals_Feed_Imp_%s_%s_%s"),
        SmartShoppingDealsYouLoveClickEvent("Deals_Feed_Click_%s_%s_%s"),

        // Consumption Page

        ConsumptionAMISingleAccountPeriodBillsDailyHourly("Consumption_AMI_SingleAccount_Period_BillsDailyHourly"),
        /**
         * Units_kWhCost exists separately for the single-account, multiple-account and non-AMI
         * views, and each has its own raw value.
         */
        ConsumptionAMISingleAccountUnitskWhCost("Consumption_AMI_SingleAccount_Units_kWhCost"),
        ConsumptionAMISingleAccountWeather("Consumption_AMI_SingleAccount_Weather"),
        ConsumptionAMISingleAccountPrevButton("Consumption_AMI_SingleAccount_PrevButton"),
        ConsumptionAMISingleAccountNextButton("Consumption_AMI_SingleAccount_NextButton"),
        ConsumptionAMIMultipleAccountAccountSelect("Consumption_AMI_MultipleAccount_Account_Select"),
        ConsumptionAMIMultipleAccountUnitskWhCost("Consumption_AMI_MultipleAccount_Units_kWhCost"),
        ConsumptionAMIMultipleAccountPeriodBillsDailyHourly("Consumption_AMI_MultipleAccount_Period_BillsDailyHourly"),
        ConsumptionAMIMultipleAccountWeather("Consumption_AMI_MultipleAccount_Weather"),
        ConsumptionAMIMultipleAccountPrevButton("Consumption_AMI_MultipleAccount_PrevButton"),
        ConsumptionAMIMultipleAccountNextButton("Consumption_AMI_MultipleAccount_NextButton"),
        ConsumptionNonAMIUnitskWhCost("Consumption_NonAMI_Units_kWhCost"),
        ConsumptionNonAMIPeriodBillsDailyHourly("Consumption_NonAMI_Period_BillsDailyHourly"),
        ConsumptionNonAMIWeather("Consumption_NonAMI_Weather"),
        ConsumptionNonAMIPrevButton("Consumption_NonAMI_PrevButton"),
        ConsumptionNonAMINextButton("Consumption_NonAMI_NextButton"),
        NotificationSettingUnusualConsumptionAlert("NotificationSetting_UnusualConsumptionAlert"),
        NotificationSettingProjectedConsumptionAlert("NotificationSetting_ProjectedConsumptionAlert"),

        UserAuthenLoginLandingPageMobileNumberLoginButton("Login_Landing_Page_Mobile_number_login_button"),
        UserAuthenLoginLandingPageEmailLoginButton("Login_Landing_Page_Email_address_login_button"),
        UserAuthenLoginLandingPageLoginWithLoginName("Login_Landing_Page_Log_in_with_log_in_name"),
        UserAuthenRTLoginPageMobileLoginMobileNumber("RT_Login_Page_Mobile_Login_Mobile_number"),
        /**
         * This constant name also appears in ScreenName, but here the raw value has an extra _OTP
         * suffix. The two enums are separate types, so the names do not clash.
         */
        UserAuthenRTLoginPageMobileLoginOTPInput("RT_Login_Page_Mobile_Login_OTP_Input_OTP"),
        UserAuthenRTLoginPageMobileLoginOTPLogin("RT_Login_Page_Mobile_Login_OTP_Input_Log_in"),
        UserAuthenRTLoginPageEmailLoginEmailAddress("RT_Login_Page_Email_Login_Email_address"),
        UserAuthenRTLoginPageEmailLoginOTPInput("RT_Login_Page_Email_Login_OTP_Input_OTP"),
        UserAuthenRTLoginPageEmailLoginOTPLogin("RT_Login_Page_Email_Login_OTP_Input_Log_in"),
        UserAuthenRTLoginPageLoginWithUsernameInput("RT_Login_Page_Login_with_Username_and_Password_Username"),
        UserAuthenRTLoginPageLoginWithPasswordInput("RT_Login_Page_Login_with_Username_and_Password_Password"),
        /**
         * The raw value ends in "Log in" with a space, unlike the underscore form used in the
         * entries just above, so lookups must use that exact spelling.
         */
        UserAuthRTLoginPageLoginWithUsernamePasswordLogin("RT_Login_Page_Login_with_Username_and_Password_Log in"),
        UserAuthenBindingPageInfoNextButton("Binding_Page_Info_Input_Next Button"),
        UserAuthenNonRTLoginLandingPageLogin("Non_RT_Login_Landing_Page_Log in"),
        UserAuthenHomePageSplashAds("Home_Page_Splash_Ads"),
        /**
         * These two templates take one %s slot each, so filling the first one with "x" gives
         * Home_Page_Imp_Generic_Banner_pre_login_x.
         */
        UserAuthenHomePageImpGenericBannerPreLogin("Home_Page_Imp_Generic_Banner_pre_login_%s"),
        UserAuthenHomePageClickGenericBannerPreLogin("Home_Page_Click_Generic_Banner_pre_login_%s"),
        /**
         * The Binding and Expresslogin templates take a single %s. The Binding1 entries use
         * lowercase success and fail, while the Binding2 entries use capitalised Success and Fail,
         * so the resulting strings differ in case.
         */
        UserAuthenBindingPageBindingCA("Binding_%s_CA"),
        UserAuthenBindingPageBindingFirstSuccess("Binding1_%s_success"),
        UserAuthenBindingPageBindingFirstFail("Binding1_%s_fail"),
        UserAuthenBindingPageBindingSecondSuccess("Binding2_%s_Success"),
        UserAuthenBindingPageBindingSecondFail("Binding2_%s_Fail"),
        UserAuthenPageExpressLoginWithMobile("Expresslogin_%s_mobile"),
        UserAuthenPageExpressLoginWithEmail("Expresslogin_%s_email"),
        UserAuthenForgotIdAccNoPageAccountNumber("Forgot_ID_AccNo_Page_AccountNumber"),
        UserAuthenForgotIdAccNoPageSubmit("Forgot_ID_AccNo_Page_Submit"),
        UserAuthenForgotIdCheckEmailPageLogin("Forgot_ID_CheckEmail_Page_Login"),
        UserAuthenForgotIdCheckEmailPageResendEmail("Forgot_ID_CheckEmail_Page_ResendEmail"),
        /**
         * This raw value starts with lowercase forgotID, unlike the Forgot_ID_ prefix of its
         * neighbours.
         */
        UserAuthenForgotIdConWithBinding("forgotID_ConWithBinding"),
        UserAuthenForgotPasswordAccNoPageAccountNumber("Forgot_Password_AccNo_Page_AccountNumber"),
        UserAuthenForgotPasswordAccNoPageSubmit("Forgot_Password_AccNo_Page_Submit"),
        UserAuthenForgotPasswordCheckEmailPageLogin("Forgot_Password_CheckEmail_Page_Login"),
        UserAuthenForgotPasswordCheckEmailPageResendEmail("Forgot_Password_CheckEmail_Page_ResendEmail"),


        UserAuthenForgotPasswordConWithBinding("forgotPW_ConWithBinding"),
        UserAuthenForgotPasswordResetPasswordPageNewPassword("Forgot_Password_ResetPassword_Page_NewPassword"),
        UserAuthenForgotPasswordResetPasswordPageConfirmNewPassword("Forgot_Password_ResetPassword_Page_ConfirmNewPassword"),
        UserAuthenForgotPasswordResetPasswordPageReset("Forgot_Password_ResetPassword_Page_Reset"),
        UserAuthenForgotPasswordResetPasswordPageSubmit("Forgot_Password_ResetPassword_Page_Submit"),
        UserAuthenForgotPasswordResetPasswordPageBackToLogin("Forgot_Password_ResetPassword_Page_BackToLogin"),

        /**
         * The constant names mention the login landing page, but the raw values begin with
         * Biometric and carry no page name.
         */
        UserAuthenLoginLandingPageAlertLoginButton("BiometricPopUpLogin"),
        UserAuthenLoginLandingPageAlertNotNowButton("BiometricPopUpNotNow"),
        UserAuthenLoginLandingPageBiometricLoginEnable("BiometricLoginEnable"),
        UserAuthenLoginLandingPageBiometricLoginSetUp("BiometricLoginSetUp"),
        PushNotificationClick("Click_Push_Notification"),
        PushNotificationReceive("Receive_Push_Notification"),



        // Account transfer
        ACCOUNT_TRANSFER_AAT_DETAIL("AAT_detail"),
        /**
         * These constants use upper snake case. That changes nothing for invoke or getActionName,
         * which both read only rawValue.
         */
        ACCOUNT_TRANSFER_AAT_LOGIN("AAT_login"),
        ACCOUNT_TRANSFER_AAT_3RDPARTY_DETAILS("AAT_3rdparty_detail"),
        ACCOUNT_TRANSFER_MAT1_DETAILS("MAT1_details"),
        ACCOUNT_TRANSFER_MAT2_CONFIRM("MAT2_confirm"),
        ACCOUNT_TRANSFER_MAT2_CANCEL("MAT2_cancel"),
        ACCOUNT_TRANSFER_MAT3_LOGIN("MAT3_login"),
        ACCOUNT_TRANSFER_MAT3_DETAILS("MAT3_details"),
        /**
         * This is a single-slot template: filling %s with "open" gives PostLoginChatbot_open.
         */
        PostLoginChatbot("PostLoginChatbot_%s"),
        // Biometric confirmation
        BiometricConfirmPageEnableButton("BiometricEnable"),
        BiometricConfirmPageNotNowButton("BiometricNotNow"),
        BiometricConfirmPageNotShowCheckBox("BiometricNotShowNextTime"),
        /**
         * The raw value BiometricRemove differs from the constant name. The semicolon ends the
         * entry list so that the companion object can follow.
         */
        BiometricDataClear("BiometricRemove");

        companion object {
            // Returns the entry with the given raw value, or null if none matches
            operator fun invoke(rawValue: String): ActionName? {
                // The scan compares against the stored templates, so
                // ActionName("PostLoginChatbot_%s") returns PostLoginChatbot, but
                // ActionName("PostLoginChatbot_open") returns null.
                return values().firstOrNull { it.rawValue == rawValue }
            }
        }

    }
    /**
     * This companion holds a single shared parameters map for every caller, and the getters below
     * need no ClpTaggingUtils instance.
     */
    companion object {
        /**
         * Renaming the property getter to currentParameters on the JVM avoids a clash with the
         * explicit getParameters() below, since both would otherwise compile to the same method
         * signature.
         */
        @get:JvmName("currentParameters")
        var parameters = mapOf<String, Any>()

        /**
         * Returns the map object the property holds, not a copy. It starts as an empty read-only
         * Map, so changes go through assigning a new map via the setter, after which every caller
         * sees the replacement.
         */
        fun getParameters(): Map<String, Any> = parameters

        /**
         * This passes rawValue straight through: getScreenName(ScreenName.BillingFpsQrCodePage)
         * returns QR_Code_Page.
         */
        fun getScreenName(screen: ScreenName): String {
            return screen.rawValue
        }
        /**
         * Returns the raw value unchanged, so template entries such as Binding_%s_CA come back
         * with their %s slots still in place.
         */
        fun getActionName(action: ActionName): String {
            return action.rawValue
        }

    }

}
