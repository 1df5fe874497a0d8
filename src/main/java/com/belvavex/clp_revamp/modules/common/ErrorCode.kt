package com.belvavex.clp_revamp.modules.common

/**
 * Codes are strings, so "0" matches only "0", never the Int 0 or "00". Each code appears once
 * here. Keep them unique, because two entries with the same code could not be told apart by code.
 * ordinal and values() follow declaration order, which is not numeric (1051 comes before 1015, and
 * 905 sits near the end), so never derive a code from a position.
 */
enum class ErrorCode(val code: String) {
    // -1009 Offline
    NoInternet("-1009"),

    // default
    DefaultError("-1"),

    // empty
    EmptyError("0"),

    // view billing: failed to get data
    ViewBillingDetailError("1"),

    // Terminate bill date fail
    TerminateBillDateFail("83"),

    //Invalid Account Number / Invalid Password (GroupAccount)
    AlreadyAssociatedAccount("159"),

    //Invalid Account Number / Invalid Password
    AssociationInvalidCAError("233"),

    //Invalid Account Number / Invalid Password
    AccountIsNotEligibleToSetUpAutoPay("266"),

    /**
     * Entries up to here run in ascending numeric order: -1009, -1, 0, 1, 83, 159, 233, 266, 282.
     */
    NoAmiNotEnoughData("282"),

    /**
     * From here the 4xx and 5xx style codes follow. Ascending order holds only until "1051", which
     * is declared before "1015".
     */
    ServiceAuthError("401"),

    //connection timeout of apigee
    ConnectionTimeout("408"),

    //server can't process the request because of some server case.
    ServiceError("500"),

    //Service not implemented (corresponding to apigee's code)
    ServiceNotImplemented("501"),

    // Same as ServiceNotImplemented
    BadGateway("502"),

    // The service is unavailable due to system overload or system upgrade.
    ServiceNotAvailable("503"),

    // Gateway Timeout
    GatewayTimeout("504"),

    //otp has expired, pls resend one.
    NrtRegisterEmailOtpExpired("509"),

    // OTP Max attempt.reach email level:Invalid Account Number / Invalid Password  ;   CA level :Invalid Account Number / Invalid Password
    NrtOtpMaxAttemptReachedEmail("512"),

    //Mobile exists in responded。pls do login
    MobileExistsOptional("601"),

    //Email exists in responded。pls do login and remove to new one.
    EmailExistsOptional("602"),

    //Mobile not pass validation
    InvalidPhoneWhenUpdateProfile("603"),

    //Email not pass validation
    InvalidEmailWhenUpdateProfile("604"),

    //Email and Mobile not pass validation
    InvalidEmailAndMobileWhenUpdateProfile("605"),

    //invalid token, invalid session timeout
    TokenExpired("906"),

    // This email is already in use. Login with email address or choose another one to proceed.
    EmailRegistered("936"),

    // Invalid Account Number / Invalid Password  ;
    LoginAccountWithoutExist("938"),

    //invalid login information in user policy add:Invalid Account Number / Invalid Password，reset:invalid account
    InvalidIDorPwd("966"),

    //Incorrect password. Please try again in 30 minutes
    PasswordNotMatch("967"),

    //Invalid Account Number / Invalid Password
    AccountBlock("991"),

    //Login failed
    SocialLoginFail("1000"),

    //Account Bind failed
    SocialLoginAccountNotBound("1051"),

    // New password cannot be the same as recently used password.
    PasswordReuse("1015"),

    // Invalid Account Number / Invalid Password
    ForgotPasswordUsernameExist("1022"),

    /**
     * "1058" and MobileExistsOptional's "601" are separate entries, so handling one code does not
     * cover the other. Below, only "1067" maps to MobileOtpVerifyFailsCode, even though its
     * comment also mentions 1064.
     */
    MobileExists("1058"),

    //Email OTP Error:Invalid Account Number / Invalid Password ;Mobile OTP Error: Invalid Account Number / Invalid Password
    OtpVerityFailsCode("1062"),

    // 1064 wrong code, record>5:Invalid Account Number / Invalid Password ;  code expired above 10 min:Invalid Account Number / Invalid Password || 1067: isprofilemismatch:Invalid Account Number / Invalid Password
    MobileOtpVerifyFailsCode("1067"),

    // otp expired(10min), call system error
    MobileOtpVerifyExpired("1069"),

    // Please input valid mobile no.
    MobileInvalid("1096"),

    // Email OTP Max attempt.reach email level:Invalid Account Number / Invalid Password
    OtpMaxAttemptReachedEmail("1122"),

    // Mobile OTP Max attempt.reach mobile level:Invalid Account Number / Invalid Password
    OtpMaxAttemptReachedMobile("1123"),

    // Can not add this email address. Please register by your own registered email.
    CanNotAddEmailAddress("1177"),

    // Email otp incorrect. remaining attempts 3 times:Invalid Account Number / Invalid Password
    EmailOtpVerifyFailsCode("1185"),

    //invalid otp, please try again later.
    RegisterEmailOtpExpired("1187"),

    //Invalid Account Number / Invalid Password
    RegisterEmailOtpInvalid("1188"),

    //due to 5 times OTP failure, the account has been locked.
    AccountHasBeenLocked("1198"),

    // This email is not registered. Go to sign up or try another email address
    ForgotPasswordUsernameNotExist("100004"),

    // real time vs nrt verification failed,switch real and non mode
    RTIsNotAllowed("100025"),

    // Invalid contract account
    ContractAccountNotExist("102003"),

    // This contract account has been bound to a mobile account, try to login with this mobile account
    LoginAccountByIDWithSubAccount("102004"),

    // Effective contract has been terminated. Enter another account number
    NotAllowedAssociateCA("102005"),

    //Do you have an existing mobile account associated with this contract account?\nYes, register a mobile account with your existing contract account.\nNo, register a mobile account with a new contract account.
    UseRTCATORegisterNRTAccount("102007"),

    //Selected accounts have to be under same billing pyt address. Change your selection and try again.
    GroupBillDifferentBP("112022"),

    //Termination bill not yet issued for one or more of the selected accounts. Select a different account(s) and try again.
    GroupBillAccountDel("112023"),

    //One or more accounts are under the same contract already. Select a different account(s) and try again.
    GroupBillAccountCA("112024"),

    //You can only group bill NO. OF contract accounts. Change your selection and try again.
    GroupBillMoreThanContract("112025"),

    //Selected account(s) has been moved out. Select a different account(s) and try again
    GroupBillAccountMovedOut("112026"),

    //Termination bill not yet issued for one or more of the selected accounts. Select a different account(s) and try again.
    GroupBillInvalidRate("112027"),

    /** move deposit < 3000 */
    MoveInDepositLessThan3000("100501"),

    /** move deposit > 3000 */
    MoveInDepositThan3000("100502"),

    /** Power Disconnection Order issued than 155 days */
    MoveInPowerDisconnectThan155Days("100503"),

    /** there is no meters and cant bind meters via ami */
    MoveInNoMeter("100504"),

    /** move deposit. ban. force.inactive move out */
    MoveInPowerDisconnectThan155DaysAnd3000("100505"),

    /** Move Out Upload Error: Forced Move Out */
    MoveInForceMoveOutUpload("100506"),

    /** Your account has low electricity consumption (less than 10 kWh in the past 3 months) */
    MoveInInactiveConsumption("100508"),

    /** add electricity service: The account can not be new connected */
    AddElectricityService("101015"),

    /** existed other CA under same BP, identity mismatch CIAM ID */
    ExistOtherOnlineCAUnderSameBp("101016"),

    /** Another add electricity service application is in progress */
    InProcessOfAddElectricityService("101017"),

    /** Another online application is in progress. Try again 10 minutes after cancelling the existing application with the MY SERVICES section of the app */
    InProcessOfMoveIn("101018"),

    /** Information matches existing BP that is not bound on this account */
    BPNotExistWithElectricity("102110"),

    /** information match binded other ciam id, register with real time but have another ciam id */
    BPBindedOtherCiamIdWithElectricity("102111"),

    /** information match BP status not active, but it is pending or verified status */
    BPVerifiedOrPendingWithElectricity("102112"),

    /** first name not match */
    BPNameNotMatch("102116"),

    /** The input HKID and passport mismatched with our records or registered already. */
    REGISTER_IDENTITY_STATUS_INVALID("102117"),

    /** hkid/name/mobile/landline/email no matched with input ca */
    REGISTER_INVALID_INFORMATION("102118"),

    /** Mobile not match user input, cannot as prefer_channel and cannot notify */
    MOBILE_MISMATCH("102120"),

    /** Landline not match user input, cannot as prefer_channel and cannot notify */
    LANDLINE_MISMATCH("102121"),

    /** Email not match user input, cannot as prefer_channel and cannot notify */
    EMAIL_MISMATCH("102122"),

    /** Mobile input matched CA but locked by ID, cannot as prefer_channel and cannot notify */
    MOBILE_LOCKED("102123"),

    /** Landline input matched CA but locked by ID, cannot as prefer_channel and cannot notify */
    LANDLINE_LOCKED("102124"),

    /** Email input matched CA but locked by ID, cannot as prefer_channel and cannot notify */
    EMAIL_LOCKED("102125"),

    /** The certificate input no empty mobile, no empty landline, no email */
    CONTACT_INFO_EMPTY("102126"),

    /** The certificate input has been used to register already */
    REGISTER_CA_HAS_BEEN_REGISTERED("102127"),

    /** Update/remove is not allowed, because it is locked by ID/exist in different CI/other CA exist same contact/locked by same CA bind to offline account */
    CONTACT_LOCKED("102143"),

    /** Remove all contact is not allowed, because all locked */
    NeedKeepAtLeastOneChannel("102155"),

    /** The id input identity already has CIAM id and exited sub account, cannot be binded */
    VerifyOtpAndBindAccountAlreadyBound("102152"),

    /** Exist sub CA binded to CIAM ID, update contact is not allowed, because it is locked by ID/exist in different CI/other CA exist same contact/locked by same CA bind to online account */
    VerifyYourEmailOrMobileInProfileDetails("102156"),

    /** select a group of account for group bill, at least has one account is already consolidated */
    AlreadyConsolidateService("102160"),

    /** sub account(s) without CA = 0 */
    NoValidCaExits("102163"),

    /**
     * As with the REGISTER_*, *_MISMATCH and *_LOCKED entries, this name is upper case while its
     * neighbours are PascalCase. valueOf and name use the exact identifier, so renaming an entry
     * changes their results even when the code stays the same.
     */
    ACCOUNT_CANNOT_BE_UNLINKED("102219"),

    /** The mobile phone number has already been registered or bound. */
    ACCOUNT_IS_ALREADY_LINKED("102986"),

    /**
     * Entries from here on are unsorted: 444444, 109010, 112028, 140009, 127020, 127019, 102987,
     * 102008, 905, 1217, 100001, 101034, 101038. Search by code value, not by position. Token
     * codes are also split: "905" is declared here, far from "906" above, so a check for one
     * misses the other.
     */
    ACCOUNT_CAN_NOT_LOGIN("444444"),

    /** auto pay on/off */
    AUTO_PAY_INVALID_INFO("109010"),

    /** json string remove child account */
    REMOVE_CHILD_ACCOUNT_FAIL("112028"),

    /** fit thank page */
    FitThankPageFailed("140009"),

    /** eeus add ca ,no name info */
    EEUScaAndNameFailed("127020"),

    /** eeus add ca,the input ca no dose not exist */
    CaDoseNotExistFailed("127019"),

    /** group bill pending ca */
    CaPendingToAssociate("102987"),

    /** group bill  back end 102008 error*/
    AccountCannotBeAssociated("102008"),

    /** This might be due to invalid credentials. Please re-login to continue. invalid token, invalid session timeout */
    TokenInvalid("905"),

    /** refresh token is expired-> re login */
    RefreshTokenExpired("1217"),

    /** refresh token invalid error -> refresh token error -> re login without any msg */
    TokenError("100001"),

    /** the move date must more than current date */
    PLEASE_SELECT_MOVE_IN_DATE("101034"),

    /** the option chooseed error */
    OPTION_ILLEGAL("101038"),
}

/** Whether the list of numeric codes holds this error's code. */
fun Collection<Int>.contains(code: ErrorCode): Boolean = contains(code.code.toInt())
