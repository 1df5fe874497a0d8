/*
 * Holds the accessibility identifier strings that mark views across the app's screens: bills, the
 * home screen, consumption cards, password and login ID recovery, login panels, profile, account
 * selection, navigation bar, advertising, tutorial and login authentication. Every entry is a
 * compile-time string constant in one companion object, with no methods or state. Many values
 * differ from their constant names, so anything that looks a view up by its string has to use the
 * value, not the Kotlin name. Two constants sharing a value would make their views
 * indistinguishable, so a new entry needs a value unused in this list.
 */
package com.belvavex.clp_revamp.modules.common

/**
 * The class itself carries nothing, so callers reach every identifier through the class name
 * rather than an instance.
 */
class AccessibilityIdentifiers {
  /**
   * Because these are const val in a companion object, each one compiles to a static final field
   * and is inlined at every use. Changing a value therefore needs the code that uses it to be
   * recompiled.
   */
  companion object {

    // home page
    const val BillViewCurrentBillButton = "BillViewCurrentBillButton"
    const val BillDollarItem = "BillDollarItem"
    const val BillAccountTitle = "BillAccountTitle"
    const val BillAccountNumber = "BillAccountNumber"
    /**
     * The value here is only "ViewButton", without the "Bill" prefix, so a search for
     * "BillViewButton" finds the name but not the string.
     */
    const val BillViewButton = "ViewButton"

    /**
     * The home-screen values all begin with "HomeScreen", while the names begin with
     * HomeLoginView, HomeChatBot or ButtonView. For example, ButtonViewStoreButton resolves to
     * "HomeScreenStoreButton" and HomeLoginViewLoginButton to "HomeScreenLoginButton".
     */
    const val HomeLoginViewLoginButton = "HomeScreenLoginButton"
    const val HomeChatBotButton = "HomeScreenChatBotButton"
    const val ButtonViewPowerConnectButton = "HomeScreenPowerConnectButton"
    const val ButtonViewPowerConnectGameButton = "HomeScreenPowerConnectGameButton"
    const val ButtonViewEnergyEfficiencyButton = "HomeScreenEnergyEfficiencyButton"
    const val ButtonViewRenewableEnergyButton = "HomeScreenRenewableEnergyButton"
    const val ButtonViewEVChargingButton = "HomeScreenEVChargingButton"
    const val ButtonViewEnergySavingMissionButton = "HomeScreenEnergySavingMissionButton"
    const val ButtonViewSupportButton = "HomeScreenSupportButton"
    const val ButtonViewMoveInButton = "HomeScreenMoveInButton"
    const val ButtonViewMoveOutButton = "HomeScreenMoveOutButton"
    const val ButtonViewStoreButton = "HomeScreenStoreButton"
    const val ButtonViewProfileButton = "HomeScreenProfileButton"

    // consumption page
    const val ConsumptionHistoryCardNextButton = "ConsumptionHistoryCardNextButton"
    const val ConsumptionHistoryCardPrevButton = "ConsumptionHistoryCardPrevButton"
    const val ConsumptionHistoryCardDurationControl = "ConsumptionHistoryCardDurationControl"
    const val ConsumptionHistoryCardKWHControl = "ConsumptionHistoryCardKWHControl"
    const val ConsumptionHistoryCardTemperatureControl = "ConsumptionHistoryCardTemperatureControl"
    const val ConsumptionHistoryCardDailyRadioButton = "ConsumptionHistoryCardDailyRadioButton"
    const val ConsumptionHistoryCardHourlyRadioButton = "ConsumptionHistoryCardHourlyRadioButton"
    const val ConsumptionHistoryCardBillsRadioButton = "ConsumptionHistoryCardBillsRadioButton"
    const val ConsumptionHistoryCardKWHRadioButton = "ConsumptionHistoryCardKWHRadioButton"
    const val ConsumptionHistoryCardCostRadioButton = "ConsumptionHistoryCardCostRadioButton"
    const val ConsumptionHistoryCardHumidityRadioButton = "ConsumptionHistoryCardHumidityRadioButton"
    const val ConsumptionHistoryCardTemperatureRadioButton = "ConsumptionHistoryCardTemperatureRadioButton"
    /**
     * In the consumption group each value equals its constant name. The projected and savings
     * cards each have a KWH control, a header and separate KWH and cost radio buttons, while only
     * the history card has the duration, temperature and humidity entries.
     */
    const val ConsumptionProjectedCardKWHControl = "ConsumptionProjectedCardKWHControl"

    const val ConsumptionProjectedCardCostRadioButton = "ConsumptionProjectedCardCostRadioButton"
    const val ConsumptionProjectedCardKWHRadioButton = "ConsumptionProjectedCardKWHRadioButton"
    const val ConsumptionProjectedCardHeader = "ConsumptionProjectedCardHeader"

    const val ConsumptionSavingsCardKWHRadioButton = "ConsumptionSavingsCardKWHRadioButton"
    const val ConsumptionSavingsCardCostRadioButton = "ConsumptionSavingsCardCostRadioButton"
    const val ConsumptionSavingsCardHeader = "ConsumptionSavingsCardHeader"
    const val ConsumptionSavingsCardKWHControl = "ConsumptionSavingsCardKWHControl"

    // forget password
    const val ForgotPasswordViewGivenNameInputField = "ForgotPasswordViewGivenNameInputField"
    const val ForgotPasswordSubmitButton = "ForgotPasswordSubmitButton"

    // forget login id
    const val ForgotLoginIdViewCaNumberInputField = "ForgotLoginIdViewCaNumberInputField"
    const val ForgotLoginIdSubmitButton = "ForgotLoginIdSubmitButton"

    // reset password
    const val ResetPasswordInputViewNewPasswordInputField = "ResetPasswordInputViewNewPasswordInputField"
    const val ResetPasswordInputViewConfirmNewPasswordInputField = "ResetPasswordInputViewConfirmNewPasswordInputField"
    const val ResetPasswordResetButton = "ResetPasswordResetButton"
    const val ResetPasswordScreenLoginButton = "ResetPasswordScreenLoginButton"
    const val ResetPasswordScreenResendButton = "ResetPasswordScreenResendButton"

    // Login account view
    const val LoginAccountViewUsernameInputField = "PersonalLoginPanelUsernameInputField"
    /**
     * The LoginAccountView names resolve to "PersonalLoginPanel" values. For example,
     * LoginAccountViewCancelButton becomes "PersonalLoginPanelCancelButton", so these share a
     * prefix with the personal-panel buttons below.
     */
    const val LoginAccountViewPasswordInputField = "PersonalLoginPanelPasswordInputField"
    const val LoginAccountViewLoginButton = "PersonalLoginPanelLoginButton"
    const val LoginAccountViewRememberMeButton = "PersonalLoginPanelRememberMeButton"
    const val LoginAccountViewForgotLoginIdButton = "PersonalLoginPanelForgotLoginIdButton"
    const val LoginAccountViewForgotPasswordButton = "PersonalLoginPanelForgotPasswordButton"
    const val LoginAccountViewCancelButton = "PersonalLoginPanelCancelButton"

    // Login view
    const val LoginViewPersonalLoginButton = "PersonalLoginButton"
    const val LoginViewBusinessLoginButton = "BusinessLoginButton"
    /**
     * This value, "PersonalLoginPanelUsernameLoginButton", differs from the username input field's
     * "PersonalLoginPanelUsernameInputField" only in its ending. The IAmSmart value is
     * "PersonalLoginPanelIAmSmartButton", without the "Login" that the other sign-in buttons
     * carry.
     */
    const val LoginViewLoginPersonalViewLoginNameButton = "PersonalLoginPanelUsernameLoginButton"
    const val LoginViewLoginPersonalViewMobileButton = "PersonalLoginPanelMobileLoginButton"
    const val LoginViewLoginPersonalViewEmailButton = "PersonalLoginPanelEmailLoginButton"
    const val LoginViewLoginPersonalViewFacebookButton = "PersonalLoginPanelFacebookLoginButton"
    const val LoginViewLoginPersonalViewWeChatButton = "PersonalLoginPanelWeChatLoginButton"
    const val LoginViewLoginPersonalViewIAmSmartButton = "PersonalLoginPanelIAmSmartButton"
    /**
     * The business panel values drop the LoginViewLoginBusinessView naming and use the
     * "BusinessLoginPanel" prefix, e.g. the skip button is "BusinessLoginPanelSkipButton".
     */
    const val LoginViewLoginBusinessViewUsernameInputField = "BusinessLoginPanelUsernameInputField"
    const val LoginViewLoginBusinessViewPasswordInputField = "BusinessLoginPanelPasswordInputField"
    const val LoginViewLoginBusinessViewLoginButton = "BusinessLoginPanelLoginButton"
    const val LoginViewLoginBusinessViewRememberMeButton = "BusinessLoginPanelRememberMeButton"
    const val LoginViewLoginBusinessViewSignUpButton = "BusinessLoginPanelSignUpButton"
    const val LoginViewLoginBusinessViewForgotPasswordButton = "BusinessLoginPanelForgotPasswordButton"
    const val LoginViewLoginBusinessViewSkipButton = "BusinessLoginPanelSkipButton"

    // My profile
    const val ProfileScreenDisclaimerButton = "ProfileScreenDisclaimerButton"
    const val ProfileScreenPrivacyButton = "ProfileScreenPrivacyButton"
    const val ProfileScreenEcoButton = "ProfileScreenEcoButton"
    const val ProfileScreenLogoutButton = "ProfileScreenLogoutButton"
    const val ProfileScreenQRCodeButton = "ProfileScreenQRCodeButton"
    /**
     * The profile edit list values are not formed one way. NotificationEBill and AccountTransfer
     * keep the "Item" suffix in their strings, while this one and the rest drop it, e.g.
     * "ProfileEditListPersonalInformation". So a value cannot be rebuilt from its name.
     */
    const val ProfileEditListPersonalInformationItem = "ProfileEditListPersonalInformation"
    const val ProfileEditListNotificationEBillItem = "ProfileEditListNotificationEBillItem"
    const val ProfileEditListAccountTransferItem = "ProfileEditListAccountTransferItem"
    const val ProfileEditListAuthoriseAccountItem = "ProfileEditListAuthoriseAccount"
    const val ProfileEditListAutoPayApplicationItem = "ProfileEditListAutoPayApplication"
    const val ProfileEditListGreenBillItem = "ProfileEditListGreenBill"
    const val ProfileEditListNotificationSettingsItem = "ProfileEditListNotificationSettings"
    const val ProfileEditListAppSettingItem = "ProfileEditListAppSetting"
    const val ProfileEditListActivityLogItem = "ProfileEditListActivityLog"
    const val ProfileEditListWelcomePackItem = "ProfileEditListWelcomePack"
    const val ProfileEditListManageAccountsItem = "ProfileEditListManageAccounts"

    // Select Account page
    const val SelectAccountDropdownList = "SelectAccountDropdownList"

    // Navigation bar
    const val NavigationBarCloseButton = "NavigationBarCloseButton"
    const val NavigationBarTitleLabel = "NavigationBarTitleLabel"
    const val NavigationBarDownloadButton = "NavigationBarDownloadButton"
    const val NavigationBarMenuButton = "NavigationBarMenuButton"
    const val NavigationBarNotificationButton = "NavigationBarNotificationButton"
    const val NavigationBarToolbarButton = "NavigationBarToolbarButton"
    const val NavigationBarBackButton = "NavigationBarBackButton"

    const val AdvertisingScreenCloseButton = "AdvertisingScreenCloseButton"
    const val TutorialScreenBeginButton = "TutorialScreenBeginButton"

    // Login and register
    const val LoginAndRegisterMobileLoginButton = "LoginAndRegisterMobileLoginButton"
    const val LoginAndRegisterEmailLoginButton = "LoginAndRegisterEmailLoginButton"
    /**
     * This entry sits under the login and register group, but its value lacks the
     * "LoginAndRegister" prefix that the two buttons above carry.
     */
    const val LoginWithPasswordLessButton = "LoginWithPasswordLessButton"

    // Login Authentication input
    const val LoginAuthenticationViewVerifyMethodInputField = "LoginAuthenticationViewVerifyMethod"
    /**
     * The numbered verify fields and the verify method field drop the "InputField" suffix from
     * their values, e.g. Verify1InputField is "LoginAuthenticationViewVerify1". The checkboxes and
     * the next button keep strings equal to their names.
     */
    const val LoginAuthenticationViewVerify1InputField = "LoginAuthenticationViewVerify1"
    const val LoginAuthenticationViewVerify2InputField = "LoginAuthenticationViewVerify2"
    const val LoginAuthenticationViewVerify3InputField = "LoginAuthenticationViewVerify3"
    const val LoginAuthenticationViewTermsCheckBox = "LoginAuthenticationViewTermsCheckBox"
    const val LoginAuthenticationViewPrivacyCheckBox = "LoginAuthenticationViewPrivacyCheckBox"
    const val LoginAuthenticationViewMarketConsentCheckBox = "LoginAuthenticationViewMarketConsentCheckBox"
    const val LoginAuthenticationViewNextButton = "LoginAuthenticationViewNextButton"
  }
}
