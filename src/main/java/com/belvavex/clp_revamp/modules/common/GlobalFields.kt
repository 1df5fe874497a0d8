/*
 * Collects fixed keys, codes, text templates, regular expressions and limits in one Kotlin object,
 * so they are read as GlobalFields.NAME. Most members are const vals, which the compiler copies
 * into every place that reads them, so a changed value only takes effect in code recompiled
 * against it. The few plain vals (two district lists and two file-type arrays) are built once,
 * when the object is first initialised, and are then shared by every reader. Some strings are
 * templates with tokens such as {language}, {ca}, {token} or {page} that must be replaced, and two
 * are patterns whose groups are read by index. Several values repeat under different names, so
 * once a value is stored nothing tells which constant produced it.
 */
package com.belvavex.clp_revamp.modules.common

/**
 * Reading a const member does not initialise the object, because the value is inlined. Only
 * touching one of the non-const vals runs its initialiser, and the JVM runs that once per class
 * loader.
 */
object GlobalFields {
    const val AES_ENCRYPT_TYPE = "tracking"
    const val CLPDUMMY_VALUE = "utilitydummy.example"
    const val DUMMYCLP_VALUE = "dummyutility.example"
    const val EXIST_VALUE = "EXIST_VALUE"
    const val PROPERTY_PHONE = "Phone"
    /**
     * ADDRESS_FLAT ends in a space but ADDRESS_ROOM does not, so "FLAT " + "3" gives "FLAT 3" and
     * "12" + "/F" gives "12/F". Dropping that trailing space would run the label into the number.
     */
    const val ADDRESS_FLAT = "FLAT "
    const val ADDRESS_ROOM = "/F"
    const val BACK_TO_HOME = "BACK_TO_HOME"
    const val EMAIL = "EMAIL"
    /**
     * The two country code values differ only by the leading plus, three characters against four.
     * Code that strips a prefix by length must use the length of the same constant it matched, or
     * one digit is lost or kept by mistake.
     */
    const val COUNTRY_CODE = "852"
    const val COUNTRY_CODE_ADD = "+852"
    const val DEPOSIT_MESSAGE_TYPE = "2"
    const val MESSAGE_TYPE_NO_RESULT = "NoResult"
    const val MY_SERVICES_CANCEL_APPLICATION = "CancelApplication"
    const val MY_SERVICES_RESEND_EMAIL = "ResendEmail"
    const val MY_SERVICES_CHECK_PROGRESS = "CheckProgress"
    const val MY_SERVICES_ASSOCIATED = "Associated"
    const val MY_SERVICES_DETIAL_INSIGHT_CARD = "ViewDetailInsightCard"
    const val MY_SERVICES_VELVIVEL_CONSOLIDATE_ACCOUNT = "ConsolidatedAccountVelvivel"
    const val MY_SERVICES_VELVIVEL_LEARN_MORE = "LearnMoreAboutVelvivel"
    const val MY_SERVICES_VELVIVEL_VIEW_POINTS = "ViewYourPointsVelvivel"
    /**
     * "fileFolder" begins with "file", so a startsWith test against TYPE_FILE also matches
     * TYPE_FILE_FOLDER. Only an equality test tells the two apart.
     */
    const val TYPE_FILE = "file"
    const val TYPE_FILE_FOLDER = "fileFolder"
    const val DEVICE_PLATFORM = "A"
    /**
     * MIME types are case-insensitive by standard, but a plain Kotlin == on this lower-case value
     * only matches the same casing.
     */
    const val MINE_TYPE_IMAGE_GIF = "image/gif"
    const val ACTIVATION_DATE = "ACTIVATION_DATE"
    const val ADDRESS_REPLACE_VALUE = "xxxxxxxx"
    const val AUTO_REFERENCE_ID = "AUTO_REFERENCE_ID"
    const val REFERENCE_ID = "REFERENCE_ID"
    const val ASSOCIATE_AC_PENDING = "PendingAccountAssociation"
    const val ASSOCIATE_AC_ACTIVE = "Active"
    const val NOTIFICATION_SELECT_ACCOUNT = "notification_select_account"
    const val NOTIFICATION_MULTIPLE_CA = "notification_multiple_ca"
    const val NOTIFICATION_STATUS_KEY = "notification_status"
    /**
     * The mark key holds one of the three states below. ENLARGE_FONT_SIZE_EMPTY is the word
     * "empty", not "", so an unset value that reads back as the empty string matches none of the
     * three.
     */
    const val ENABLE_ENLARGE_FONT_SIZE_MARK = "enable_enlarge_font_size_mark"
    const val ENLARGE_FONT_SIZE_EMPTY = "empty"
    const val ENLARGE_FONT_SIZE_ENABLED = "enabled"
    const val ENLARGE_FONT_SIZE_LATER = "later"
    /**
     * LANGUAGE_ZH and LANGUAGE_EN are lower-case and LANGUAGE_EN_UPPER_CASE is not. An equals test
     * between "en" and "EN" is false unless ignoreCase = true is passed.
     */
    const val LANGUAGE_ZH = "zh"
    const val REQUEST_NEW_METER =
        "https://forms.office.com/pages/responsepage.aspx?id=FORM_ID_PLACEHOLDER"
    const val USERNAME = "USERNAME"
    /**
     * These account category codes are two-digit strings with a leading zero. "01".toInt() is 1,
     * and 1.toString() is "1", which no longer equals "01". Comparisons must stay on the string
     * form, and the same holds for APPLICATION_TYPE4 to 8 and the EEUS purchase codes.
     */
    const val CATEGORY_OF_AC_01 = "01"
    const val CATEGORY_OF_AC_02 = "02"
    const val CATEGORY_OF_AC_03 = "03"
    const val ACC_TYPE_INDIVIDUAL = "individual"
    const val OPTIONAL_EMAIL = "optionalemail"
    const val OPTIONAL_PHONE = "optionalphone"
    /**
     * NO_DATE is a dash with a space on each side, three characters, while ENV_STUB_LINE is a bare
     * dash. The two are not equal and cannot stand in for each other in comparisons.
     */
    const val NO_DATE = " - "
    const val RATE_CAT_DOMESTIC = "DOMESTIC"
    const val BILL_DATE = "billDate"
    const val BILL_TYPE = "BILL_TYPE"
    const val DUE_DATE = "due_date"
    const val GROUP_BILL_INFO_MODEL = "groupBillInfoModel"
    /**
     * Kotlin String.toBoolean() returns true only for "true", ignoring case. So DO_TRUE maps to
     * true, but both DO_FALSE and DO_NOTHING map to false, and reading these values through
     * toBoolean loses the third state.
     */
    const val DO_TRUE = "true"
    const val DO_FALSE = "false"
    const val DO_NOTHING = "nothing"
    /**
     * CV_CLOSE_BUTTON_METHOD and the SAL_ values are plain strings spelled like m-prefixed member
     * names. The compiler does not tie them to any member, so renaming a member with that spelling
     * leaves these strings as they are.
     */
    const val CV_CLOSE_BUTTON_METHOD = "mCloseButtonMethod"
    const val SAL_TITLE = "mTitle"
    const val SAL_CONTENT = "mContent"
    const val SAL_DISMISSED = "mDismissed"
    const val SAL_CANCELED_ON_TOUCHOUTSIDE = "mCanceledOnTouchOutside"
    const val SAL_CONFIRM_BTN_TXT = "mConfirmBtnTxt"
    const val SAL_CANCEL_BTN_TXT = "mCancelBtnTxt"
    const val SAL_IS_CANCELABLE = "mIsCancelable"
    const val SAL_MESSAGE = "mMessage"
    const val SAL_IS_SHOWCLOSE = "mIsShowClose"
    const val SAL_NEGATIVE_TO_DISMISS = "mNegativeToDismiss"
    const val SAL_DISMISS_METHOD_ADDED = "mDismissMethodAdded"
    const val SAL_CANCEL_BUTTON_METHOD_ADDED = "mCancelButtonMethodAdded"
    const val SAL_BUILD_METHOD_ADDED = "mBuildMethodAdded"
    const val SAL_SHOWN_BY_ME = "mShownByMe"
    const val SAL_POSITIVE_BUTTON_METHOD_ADDED = "mPositiveButtonMethodAdded"
    const val SAL_PROCESS_BUTTON_METHOD_ADDED = "mProceedButtonMethodAdded"
    const val SAL_VERIFY_ID_BUTTON_METHOD_ADDED = "mVerifyIDButtonMethodAdded"
    const val SAL_NEUTRAL_BUTTON_METHOD_ADDED = "mNeutralButtonMethodAdded"
    const val SAL_NEGATIVE_BUTTON_METHOD_ADDED = "mNegativeButtonMethodAdded"
    /**
     * SAL_DIM_AMOUNT is a Float because of the f suffix. Without the suffix the literal would be a
     * Double and would not fit a Float parameter without conversion.
     */
    const val SAL_DIM_AMOUNT = 0.7f
    const val VERIFY_ID_EMAIL = "VERIFY_ID_EMAIL"
    const val VERIFY_ID_MOBILE = "VERIFY_ID_MOBILE"
    const val VERIFY_ID_ADD_EMAIL = "VERIFY_ID_ADD_EMAIL"
    const val VERIFY_ID_ADD_MOBILE = "VERIFY_ID_ADD_MOBILE"
    const val OTHER = "Other"
    const val BIOMETRIC_LOGIN_TYPE = "Touch ID"
    const val ID_BUSINESS = "Business Register"
    const val ID_PASSPORT = "Passport"
    const val ID_HKID = "HKID"
    const val ID_EEUS = "EEUS"
    /**
     * ID_OTHER holds the same "Other" as OTHER, so the two match each other. ID_OTHERS differs by
     * a final s, so "Other" and "Others" never compare equal.
     */
    const val ID_OTHER = "Other"
    const val ID_HKID_CODE = "ZHKID"
    const val ID_CARD_TRAVEL_DOCUMENT_CODE = "ZSYS"
    const val ID_BUSINESS_CODE = "ZBRN"
    const val ID_OTHERS_CODE = "ZOTH"
    const val ID_PASSPORT_CODE = "ZPASS"
    const val ID_AUTOPAY_CERTI = "C"
    const val ID_AUTOPAY_BUSINESS = "B"
    const val ID_HKID_CARD_OR_TRAVEL_DOCUMENT = "HKID Card / Travel Document"
    const val ID_OTHERS = "Others"
    const val BUTTON_NOTIFY_TEXT = "notifications"
    const val BUTTON_HOME_TEXT = "home"
    /**
     * 10 * 1024 * 1024 folds to 10,485,760 bytes at compile time. Under a less-or-equal check a
     * file of 10,485,760 bytes passes and one of 10,485,761 fails. EEUS_UPLOAD_DOCUMENT_SIZE holds
     * the same product.
     */
    const val FILE_MAX_SIZE = 10 * 1024 * 1024 // 10MB
    const val RATE_SIGN = "@"
    /**
     * A lone dollar sign is literal in a Kotlin string because no name or brace follows it.
     * Writing "$x" instead would insert the value of x.
     */
    const val DOLLAR_SIGN = "$"
    const val STAR = "*"
    /**
     * This eight-digit value is the same eight characters that open CA_STATUS_CODE.
     * ADD_PRODUCT_DATE_START uses the same eight-digit shape, but as a Long rather than a String.
     */
    const val MOVE_OUT_DEFAULT_DATE = "99991231"
    const val M_TYPE = "M"
    const val N_TYPE = "N"
    const val V_TYPE = "V"
    const val X_TYPE = "X"
    const val Y_TYPE = "Y"
    const val T_FIELD = "T"
    const val F_LOCK_STATUS = "X"
    const val DASHBOARD_SELECT_METERS = "DASHBOARD_SELECT_METERS"
    const val DASHBOARD_SELECT_LOCATIONS = "DASHBOARD_SELECT_LOCATIONS"
    const val DASHBOARD_ZERO_PM = "12pm"
    const val DASHBOARD_ZERO_AM = "0pm"
    const val PUBLIC_PROFILE = "public_profile"
    /**
     * BILL_FINAL_SIGN_TYPE is the key and the BILL_FINAL_TYPE_ values are what it can hold.
     * BILL_FINAL_TYPE_AUTO_PAY is a prefix of BILL_FINAL_TYPE_AUTO_PAY_FROM_PROFILE, so a
     * startsWith test on the first also matches the second.
     */
    const val BILL_FINAL_SIGN_TYPE = "bill_final_sign_type"
    const val BILL_FINAL_TYPE_AUTO_PAY = "bill_final_type_auto_pay"
    const val BILL_FINAL_TYPE_AUTO_PAY_FROM_PROFILE = "bill_final_type_auto_pay_from_profile"
    const val BILL_FINAL_TYPE_GROUP_BILL = "bill_final_type_group_bill"
    const val BILL_FINAL_TYPE_PAYMENT_EXTENDED = "bill_final_type_payment_extended"
    const val BILL_FINAL_TYPE_CHANGED_PREFERRED = "bill_final_type_changed_preferred"

    /**
     * Screen values mostly match their constant names in upper camel case. SCREEN_CHECK_EMAIL
     * starts lower-case, and both SCREEN_HOME_MOVE_ values begin with AlraVo. Because matching is
     * case-sensitive, any comparison must use these exact values.
     */
    const val SCREEN_HOMEPAGE = "HomeScreen"
    const val SCREEN_HOME_TAB = "HomeTabScreen"
    const val SCREEN_PROFILE_SCREEN = "ProfileScreen"
    const val SCREEN_SET_PREFERENCES = "SetPreferencesScreen"
    const val SCREEN_TURN_OFF_DATE = "TurnOffDateScreen"
    const val SCREEN_TURN_ON_DATE = "TurnOnDateScreen"
    const val SCREEN_CHECK_EMAIL = "checkEmailScreen"
    const val SCREEN_BILL_PAYMENT = "BillingPaymentScreen"
    const val SCREEN_APPLICATION_PENDING = "AppPendingScreen"
    const val SCREEN_EDIT_PRIMARY_EMAIL = "EditPrimaryEmailScreen"
    const val SCREEN_BILL_RECEIVE = "BillReceiveNewScreen"
    const val SCREEN_COMPLETE_PROFILE = "CompleteProfileScreen"
    const val SCREEN_DISCOVER = "DiscoverScreen"
    const val SCREEN_ELECTRICITY_SERVICE = "ElectricityServiceScreen"
    const val SCREEN_FORGOT_ID = "ForgotIdScreen"
    const val SCREEN_FORGOT_PWD = "ForgotPwdScreen"
    const val SCREEN_HOME_MOVE_ALREADY_VERIFY_ID = "AlraVoAlreadyVerifyIdScreen"
    const val SCREEN_HOME_MOVE_VERIFY_ID = "AlraVoVerifyIdScreen"
    const val SCREEN_LOGIN_AND_REGISTER_LANDING = "LoginAndRegisterLandingScreen"
    const val SCREEN_LOGIN_BY_RESIDENTIAL = "LoginByResidentialScreen"
    const val SCREEN_LOGIN_ENTER_MOBILE_OR_EMAIL = "LoginEnterMobileOrEmailScreen"
    const val SCREEN_LOGIN_ID_BIND_MOBILE_OR_EMAIL = "LoginIdBindMobileOrEmailScreen"
    const val SCREEN_LOGIN_INSTEAD = "LoginInsteadScreen"
    const val SCREEN_MI_UPLOAD_FILE_SCREEN = "MiUploadFileScreen"
    const val SCREEN_MOVE_ADDRESS = "MoveAddressScreen"
    const val SCREEN_MOVE_IN_ALREADY_VERIFY_ID = "MoveInAlreadyVerifyIdScreen"
    const val SCREEN_MOVE_IN_LANDING = "MoveInLandingScreen"
    const val SCREEN_MOVE_IN_NRT_VERIFY_ID = "MoveInNRTVerifyIdScreen"
    const val SCREEN_MOVE_IN_SUMMARY = "MoveInSummaryScreen"
    const val SCREEN_MOVE_IN_VERIFY_ID = "MoveInVerifyIdScreen"
    const val SCREEN_MOVE_OUT_CONFIRM = "MoveOutConfirmScreen"
    const val SCREEN_MY_SERVICE = "MyServicesScreen"
    const val SCREEN_MY_SERVICE_VERIFY_ID_SCREEN = "MyServiceVerifyIdScreen"
    const val SCREEN_ONLY_VERIFIED = "OnlyVerifyIdentityScreen"
    const val SCREEN_PERSONAL_INFORMATION = "PersonalInformationScreen"
    const val SCREEN_REFUND_NEW = "RefundNewScreen"
    const val SCREEN_REGISTER_REVIEW_SCREEN = "RegisterReviewScreen"
    const val SCREEN_SERVICE_ADD = "ServicesAddedScreen"
    const val SCREEN_SET_UP_PROFILE = "SetUpProfileScreen"
    const val SCREEN_THIRD_PARTY_AUTH = "ThirdPartyAuthenticationScreen"
    const val SCREEN_UPDATE_PROFILE = "UpdateProfileScreen"


    const val STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.utilityapp"
    /**
     * The two help pages are already split by language and carry no {language} token, unlike the
     * templates further down. Choosing between them takes a branch on the language rather than a
     * text replace.
     */
    const val HELP_EN_URL = "https://www.utility.example/en/help-support"
    const val HELP_CN_URL = "https://www.utility.example/zh/help-support"

    const val LANGUAGE_EN = "en"
    const val LANGUAGE_EN_UPPER_CASE = "EN"
    const val FIT_APPLICATION_TYPE_FT = "FT"
    const val FIT_LETTER = "FIT_LETTER"
    const val FIT_STATUS_ACT_LETTER_SENT = "ACT_LETTER_SENT"
    const val FIT_STATUS_APPL_RECEIVED = "APPL_RECEIVED"
    const val FIT_STATUS_APP_MADE = "APP_MADE"
    const val FIT_STATUS_TECH_DEC_COMP = "TECH_DEC_COMP"
    const val FIT_STATUS_NET_REINF_REQ = "NET_REINF_REQ"
    const val FIT_STATUS_PEND_TECH_INFO = "PEND_TECH_INFO"
    const val FIT_STATUS_TECH_DOC_REC = "TECH_DOC_REC"
    const val FIT_STATUS_APPL_COMP = "APPL_COMP"
    const val FIT_TRACKING_PROGRESS = "FIT_TRACKING_PROGRESS"
    const val FIT_TRACKING_PROGRESS_CA = "FIT_TRACKING_PROGRESS_CA"
    const val FIT_TRACKING_PROGRESS_NO = "FIT_PROGRESS_DETAILS_NO"
    const val FIT_TRACKING_PROGRESS_DETAILS = "FIT_PROGRESS_DETAILS"
    const val TYPE_NAME = "type"
    const val ERROR_CODE = "ErrorCode"
    /**
     * 200 is the standard HTTP OK status. As an Int it can be compared directly with an integer
     * response code.
     */
    const val HTTP_CODE_200 = 200
    const val FIT_SUMMARY = "fit_summary"
    const val SSO_CHAT_BOT = "SSO_CHAT_BOT"
    const val REC_SUMMARY = "rec_summary"
    const val DURATION_TYPE_HOURLY = "Hourly"
    const val DURATION_TYPE_DAILY = "Daily"
    const val DURATION_TYPE_BILL = "Bill"
    const val CONSUMPTION_AMI_TYPE_ACTIVE = "A"
    const val CONSUMPTION_AMI_TYPE_HIGH_ALERT = "P"
    const val CONSUMPTION_AMI_NORMAL_TYPE = "ami_normal"
    const val CONSUMPTION_AMI_HIGH_CONSUMPTION_TYPE = "ami_high_consumption"
    const val CONSUMPTION_AMI_NOT_ENOUGH_DATA_TYPE = "ami_not_enough_data"
    const val CONSUMPTION_NON_AMI_NORMAL_TYPE = "non_ami_normal"
    const val CONSUMPTION_NON_AMI_NOT_ENOUGH_DATA_TYPE = "non_ami_not_enough_data"
    /**
     * These fourteen digits start with MOVE_OUT_DEFAULT_DATE followed by six more, so
     * CA_STATUS_CODE.startsWith(MOVE_OUT_DEFAULT_DATE) is true. CA_STATUS_MOVE_OUT holds the same
     * "moveout" as SERVICE_MOVE_OUT.
     */
    const val CA_STATUS_CODE = "99991231080000"
    const val CA_STATUS_MOVE_OUT = "moveout"
    /**
     * {0} is an argument index in the java.text.MessageFormat style. MessageFormat.format("{0}%",
     * 45) gives "45%", and because MessageFormat groups digits, 1234 gives "1,234%".
     */
    const val PERCENTAGE_FORMAT = "{0}%"
    /**
     * ENV_STUB is lower-case, while every value in the ENV object is upper-case, so "stub" matches
     * none of them.
     */
    const val ENV_STUB = "stub"

    const val JSON_NODE_TYPE_TEXT = "text"
    const val JSON_NODE_TYPE_LINK = "link"
    const val JSON_LINK_TARGET_BLANK = "_blank"
    /**
     * The Kotlin literal holds a backslash and n twice, so the regex matches two newline
     * characters. The lazy group takes the shortest non-empty text before them: in "Hi\n\nBye"
     * group 1 is "Hi". Since the dot skips line breaks, the captured text never spans a single
     * newline.
     */
    const val PLAIN_TEXT_REGEX = "(.+?)\\n\\n"

    //Login
    const val LOGIN_FROM_BUSSINESS = "LOGIN_FROM_BUSSINESS"
    const val REGISTER_FIRST = "REGISTER_FIRST"

    /**
     * DONT_ASK_ME_AGAIN and EVENT_DONT_ASK_ME spell similar words but differ in value
     * ("dontAskMeAgain" against "EventDontAskMeAgain"), so one cannot be checked in place of the
     * other.
     */
    const val DONT_ASK_ME_AGAIN = "dontAskMeAgain"
    const val ORIGINAL_FRAGMENT_NAME = "ORIGINAL_FRAGMENT_NAME"
    const val LAST_FRAGMENT_NAME = "LAST_FRAGMENT_NAME"

    const val APPLICATION_TYPE4 = "04"
    const val APPLICATION_TYPE5 = "05"
    const val APPLICATION_TYPE7 = "07"
    const val APPLICATION_TYPE8 = "08"

    const val ARG_EXT_LINK = "ARG_EXT_LINK"
    const val ARG_AD_IMAGE = "ARG_AD_IMAGE"

    /**
     * The value begins with a dot, so appending it to a package name gives a dotted string such as
     * pkg + ".fileprovider". An Android FileProvider authority built this way must match the one
     * declared in the manifest.
     */
    const val TYPE_FIT_LETTER_FILE_PROVIDER = ".fileprovider"
    /**
     * The pattern has four groups: text before the anchor, the http or https address in single or
     * double quotes, the link text, and the text after. The leading (.*) is greedy, so with two
     * anchors in one string the groups describe the last anchor. Because the dot skips newlines, a
     * whole-string match fails on multi-line text.
     */
    const val TYPE_FIT_PROGRESS_PATTERN = "(.*)<a[^>]*href=[\"'](https?://[^\"']+)[\"'][^>]*>(.*?)</a>(.*)"
    const val TYPE_FIT_LETTER_APPLICATION_PDF = "application/pdf"
    const val TYPE_FIT_LETTER_REACKN = "REACKN"
    const val TYPE_FIT_LETTER_RECOMP = "RECOMP"
    const val TYPE_FIT_LETTER_RECOND = "RECOND"
    const val TYPE_FIT_LETTER_REREM = "REREM"
    const val TYPE_FIT_LETTER_RETERM = "RETERM"
    const val TYPE_FIT_LETTER_REUNAB = "REUNAB"
    const val TYPE_FIT_LETTER_REVAL = "REVAL"
    /**
     * This count is stored as a String, so arithmetic needs toInt() first; "24".toInt() is 24.
     */
    const val TYPE_FIT_LETTER_SEARCH_MONTH = "24"
    const val MY_SERVICE_SHOW_TITLE = "my_service_show_title"

    //eco feed common
    const val MelveNorApiPageType = "MelveNorApiPageType"
    const val MelveNorHomeItemMaxNum = 3
    /**
     * The separator has a space on each side, so "100" + " + " + "5" gives "100 + 5".
     */
    const val MelveNorDealsItemCashAndPoints = " + "
    /**
     * This path starts with a slash, so it must be joined to a base that has no trailing slash or
     * the result holds a double slash. It does not itself contain the {ca} token defined below.
     */
    const val MelveNorSSRLink = "/SSO/select-ca-account-for-ssr"
    const val SSR_CA_PARTTEN = "{ca}"

     /**
      * Each DISCOVER_ value equals its own constant name except DISCOVER_PURCHASE_FORM, whose
      * value inserts REC_. The two CHILD_ACCOUNT_ values are lower-case. Code that maps strings
      * back to actions must match on these values.
      */
     const val DISCOVER_TARIFFS_FOR_EV_CHARGING = "DISCOVER_TARIFFS_FOR_EV_CHARGING"
     const val DISCOVER_EV_INFORMATION = "DISCOVER_EV_INFORMATION"
     const val DISCOVER_ELECTIRC_ACCOUNT_TERMINATION = "DISCOVER_ELECTIRC_ACCOUNT_TERMINATION"
     const val DISCOVER_ELECTIRC_SUPPLY_APPLICATION_FOR_EV_CHARGING =
          "DISCOVER_ELECTIRC_SUPPLY_APPLICATION_FOR_EV_CHARGING"
     const val DISCOVER_ELECTIRC_VEHICLE = "DISCOVER_ELECTIRC_VEHICLE"
     const val DISCOVER_ELECTRICAL_EQUIPMENT_UPGRADE_SCHEME = "DISCOVER_ELECTRICAL_EQUIPMENT_UPGRADE_SCHEME"
     const val DISCOVER_GENERATION_DASHBOARD = "DISCOVER_GENERATION_DASHBOARD"
     const val DISCOVER_ERROR_TEST = "DISCOVER_ERROR_TEST" //this link is test
     const val DISCOVER_MOVE_IN = "DISCOVER_MOVE_IN"
     const val DISCOVER_SUPPORT = "DISCOVER_SUPPORT"
     const val DISCOVER_LETTERS = "DISCOVER_LETTERS"
     const val DISCOVER_POWER_CONNECT = "DISCOVER_POWER_CONNECT"
     const val DISCOVER_CHARGING_LOCATIONS = "DISCOVER_CHARGING_LOCATIONS"
     const val DISCOVER_REC_PROGRAMME_DETAILS = "DISCOVER_REC_PROGRAMME_DETAILS"
     const val DISCOVER_PROGRAMME_DETAILS = "DISCOVER_PROGRAMME_DETAILS"
     const val DISCOVER_ECO_BUILDING_FUN = "DISCOVER_ECO_BUILDING_FUN"
     const val DISCOVER_ECO_FUN = "DISCOVER_ECO_FUN"
     const val DISCOVER_SUMMER_SAVER_REBATE = "DISCOVER_SUMMER_SAVER_REBATE"
     const val DISCOVER_ADD_ASSOCIATED_ACCOUNT = "DISCOVER_ADD_ASSOCIATED_ACCOUNT"
     const val DISCOVER_FIT_PROGRESS_TRACKING = "DISCOVER_FIT_PROGRESS_TRACKING"
     const val DISCOVER_ADD_ELECTRICITY_SERVICE = "DISCOVER_ADD_ELECTRICITY_SERVICE"
     const val DISCOVER_VIEW_CONSUMPTION = "DISCOVER_VIEW_CONSUMPTION"
     const val DISCOVER_PROGRESS_TRACKING = "DISCOVER_PROGRESS_TRACKING"
     const val DISCOVER_APPLICATION_FORM = "DISCOVER_APPLICATION_FORM"
     const val DISCOVER_EEUS_APPLICATION_FORM = "DISCOVER_EEUS_APPLICATION_FORM"
     const val DISCOVER_PURCHASE_FORM = "DISCOVER_REC_PURCHASE_FORM"
     const val DISCOVER_MOVE_OUT = "DISCOVER_MOVE_OUT"
     const val DISCOVER_HOME_MOVE = "DISCOVER_HOME_MOVE"
     const val CHILD_ACCOUNT_VIEW_CONSUMPTION = "child_account_view_consumption"
     const val CHILD_ACCOUNT_VIEW_DETAILS = "child_account_view_details"
     const val DISCOVER_HALL_OF_FRAME = "DISCOVER_HALL_OF_FRAME"
     const val DISCOVER_ELECTRICAL_INSTALLATION_INSPECTION =
          "DISCOVER_ELECTRICAL_INSTALLATION_INSPECTION"
     const val DISCOVER_VELVIVEL_ESHOP = "DISCOVER_VELVIVEL_ESHOP"

    /**
     * Five identifier strings held in a read-only list built when the object initialises.
     * contains() compares exact, case-sensitive text, so an identifier in different case is not
     * found.
     */
    val DISTRICT_KOWLOON_LIST = listOf("924c488e-2187-4b71-8964-59a71568a77e", "6e1a4544-aac1-4ddf-82a5-de15c96b5cac", "e3867ed0-95da-4822-b619-29c110a024b5", "c70aab5b-5ade-4643-b6ca-888f8d2fa87b", "e5d5c5d0-5fc8-44ce-a19b-72b29dd3238a")
    /**
     * Nine identifier strings, built and checked the same way as the list above.
     */
    val DISTRICT_NEW_TERRITORIES_LIST = listOf("1e2d4c8c-1859-4efc-b29e-f2fc9c86f596", "f9100488-7f2b-452e-aefd-9ca0acd230df", "ae6c50af-d47f-40da-8c95-29001b100edb", "406ad290-726c-4a70-b2fb-a69d9f84dba6", "508ba90f-5688-444a-bbfe-814467b91d08", "0391e8fa-f23e-4ab8-b8d7-39e022f6a252", "021b6583-635c-4a11-9404-ea243926d9f6", "9b49bc57-84c8-43d0-92d2-d8c862b5744d", "c669cbb3-6c44-4f24-b542-0a695fd9b0f9")
    //profile
    const val NRT_PARENT_ACCOUNT = "NRTParent"
    /**
     * "NRTParent" and "NRTChild" both start with "NRT", and "NRT" contains "RT". A startsWith or
     * contains test can therefore match more account kinds than intended, while equality keeps all
     * four apart.
     */
    const val NRT_CHILD_ACCOUNT = "NRTChild"
    const val NRT_ACCOUNT = "NRT"
    const val RT_ACCOUNT = "RT"

    const val COMMON_ACCOUNT_LIST = "common_account_list"

    //Constant Map
    const val PARAMS_KEY_CA_CODE = "caCode"
    /**
     * The key casing is mixed (caCode and caAddress against CaEmail, CaNumber and BannerCategory).
     * Lookups by key are case-sensitive, so the value must be copied exactly.
     */
    const val PARAMS_KEY_CA_ADDRESS = "caAddress"
    const val PARAMS_KEY_REFERENCE_ID = "referenceId"
    const val PARAMS_KEY_CA_EMAIL = "CaEmail"
    const val PARAMS_KEY_CA_NUMBER = "CaNumber"
    const val PARAMS_KEY_CA_BANNER_CATEGORY = "BannerCategory"
    /**
     * "https" begins with "http", so startsWith(DOMAIN_START_HTTP) is true for both schemes.
     * Checking DOMAIN_START_HTTPS first is the only way to tell them apart by prefix.
     */
    const val DOMAIN_START_HTTPS = "https"
    const val DOMAIN_START_HTTP = "http"
    const val CLP_DOMAIN_START = "utilityhk"

    const val HOME_ALERT_LIST = "HOME_ALERT_LIST"

    //Velvivel
    const val VELVIVEL_POINTS_DETAIL = "VELVIVEL_POINTS_DETAIL"
    const val VELVIVEL_POINTS_DETAIL_VISIT_STORE = "VELVIVEL_POINTS_DETAIL_VISIT_STORE"
    /**
     * Each token is replaced by exact text. {redirectUri} keeps its capital U while {customertype}
     * is all lower-case, so a template must spell each token the same way for the replace to fire.
     */
    const val VELVIVEL_TOKEN_PARTTEN = "{token}"
    const val VELVIVEL_PAGE_PARTTEN = "{page}"

    const val VELVIVEL_REDIRECT_URI = "{redirectUri}"
    const val VELVIVEL_CUSTOMER_TYPE_PARTTEN = "{customertype}"

    /**
     * These list markers hold the same text as EEUS_TIPS_NUMBER_ONE and EEUS_TIPS_NUMBER_TWO.
     */
    const val NUMBER_ONE = "1."
    const val NUMBER_TWO = "2."
    const val NUMBER_THREE = "3."
    const val NUMBER_FOUR = "4."

    /**
     * String.format("%.2fMB", 10485760 / 1048576.0) gives "10.00MB". String.format uses the
     * default locale, so the decimal mark can come out as a comma on some devices.
     */
    const val FILE_SYMBOL = "%.2fMB"
    const val FILE_SUFFIX_PDF = ".pdf"
    const val SELF_SELECTED_CHANGE_DATE = "selfSelectedChangeDate"
    const val SELF_SELECTED_TERMINATE = "selfSelectedTerminate"
    const val SELF_SELECTED_BILL_DATE_TYPE = "selfSelectedBillDateType"
    const val MESSAGE_TYPE_NCR = "NCR"
    const val MESSAGE_TYPE_A1 = "A1"
    const val MESSAGE_TYPE_NCA = "NCA"

    /**
     * The value "A" is shared by PAY_TYPE, DEVICE_PLATFORM, CONSUMPTION_AMI_TYPE_ACTIVE and
     * ASSOCIATION_BODY_TYPE_ADD.
     */
    const val PAY_TYPE = "A"

    /**
     * String.format(FORMAT_TWO_DATE, "a", "b") gives "a - b". The LB form puts a newline after the
     * dash, so "b" starts a second line.
     */
    const val FORMAT_TWO_DATE = "%s - %s"
    const val FORMAT_TWO_DATE_LB = "%s - \n%s"
    const val ENV_STUB_LINE = "-"

    //moveOut
    const val EV_MOVEOUT = "EV_MOVEOUT"

    const val SHOW_MASK = "SHOW_MASK"
    const val PNG_SUFFIX = ".png"

    /**
     * The start marker is two characters long and the end marker six. Text cut between them
     * therefore begins at indexOf(start) + 2 and ends at indexOf(end).
     */
    const val HYPER_LINK_START = "_#"
    const val HYPER_LINK_END = "_hyper"

    /**
     * Stored as text, so a string comparison puts "9" after "10000000". Both values must be parsed
     * to numbers before any ordering test.
     */
    const val STORE_DEFAULT_VERSION = "10000000"

    /**
     * DEFAULT_0, DEFAULT_1 and DEFAULT_3 are Strings, so comparing them with an Int never matches
     * without a conversion first.
     */
    const val DEFAULT_0 = "0"
    const val DEFAULT_1 = "1"

    const val ASSOCIATION_MY_SERVICES_DATA_ITEM = "ASSOCIATION_MY_SERVICES_DATA_ITEM"
    /**
     * The body-type values are single letters. "A" repeats several other constants, and "D" equals
     * DASHBOARD_TAB_DAY.
     */
    const val ASSOCIATION_BODY_TYPE_CANCEL = "D"
    const val ASSOCIATION_TYPE_CANCEL = "ASSOCIATION_TYPE_CANCEL"
    const val ASSOCIATION_BODY_TYPE_RESEND = "R"
    const val ASSOCIATION_TYPE_RESEND = "ASSOCIATION_TYPE_RESEND"
    const val ASSOCIATION_BODY_TYPE_ADD = "A"
    const val ASSOCIATION_TYPE_ADD = "ASSOCIATION_TYPE_ADD"
    const val ASSOCIATION_TYPE_DEEPLINK = "ASSOCIATION_TYPE_DEEPLINK"
    const val DEFAULT_3 = "3"

    const val ENGLISH = "English"

    /**
     * MY_SERVICES_VIEW_DETAILS and BILLING_PAYMENTS_VIEW_DETAILS both hold "ViewDetails", so one
     * value serves both menus.
     */
    const val MY_SERVICES_VIEW_DETAILS = "ViewDetails"
    const val MY_SERVICES_VIEW_CONSUMPTION = "ViewConsumption"
    const val MY_SERVICES_GROUP_BILL = "GroupBill"

    const val COMING_SOON = "COMING_SOON"

    /**
     * SERVICE_CA equals BILLING_ACCOUNT_CA, and SERVICE_MOVE_OUT equals CA_STATUS_MOVE_OUT.
     */
    const val SERVICE_CA = "ca"
    const val SERVICE_MOVE_IN = "movein"
    const val SERVICE_GROUP_BILL = "group"
    const val SERVICE_MOVE_OUT = "moveout"
    const val SERVICE_ASSOCIATE_CA = "associateCA"

    const val TNC_DOWNLOAD_CONSUMPTION = "tnc_download_consumption"
    const val TNC_DOWNLOAD_MODEL = "tnc_download_model"
    /**
     * The file name ends in ".csv", while CONSUMPTION_DOWNLOAD_DATA_OUTPUT_FORMAT holds "csv"
     * without the dot. Building a name from the format needs the dot added.
     */
    const val TNC_DOWNLOAD_FILE = "consumption_history.csv"

    const val REJECT_DOC = "RejectDoc"
    const val EDIT_PRODUCTS_MODEL = "editProductModel"

    const val PAYMENT_METHOD_EFT = "EFT"
    const val PAYMENT_METHOD_TDT = "RBTTMC"
    const val PAYMENT_METHOD_CHEQUE = "Cheque"

    const val BILLING_PAYMENTS_PAY_BILL = "PayBill"
    const val BILLING_PAYMENTS_PDF_URL = "PdfUrl"
    const val BILLING_PAYMENTS_VIEW_DETAILS = "ViewDetails"
    const val BILLING_PAYMENTS_VIEW_GROUP_BILL = "ViewGroupBill"
    const val BILLING_PAY_BILL_TYPE_FPS = "FPS"
    const val BILLING_PAY_BILL_TYPE_WECHAT_PAY = "WechatPay"
    const val BILLING_PAY_BILL_TYPE_ALI_PAY = "AliPayHK"
    const val BILLING_PAY_BILL_TYPE_PPS = "PPS"
    /**
     * The overdue and deposit indicators, X_TYPE and F_LOCK_STATUS all hold "X". A field compared
     * with one matches every one of them.
     */
    const val BILLING_OVERDUE_INDICATOR = "X"
    const val BILLING_DEPOSIT_INDICATOR = "X"
    const val BILLING_PAY_BILL_CA_MODEL = "caModel"
    const val BILLING_SHOW_AUTO_PAY = "billing_show_auto_pay"
    const val EBILLING_SELECTED_CA_NUMBER = "ebilling_selected_ca_number"

    const val BILLING_PAY_BILL_WECHAT_PAY =
        "https://play.google.com/store/apps/details?id=com.tencent.mm&hl"
    const val BILLING_PAY_BILL_ALI_PAY =
        "https://play.google.com/store/apps/details?id=hk.alipay.wallet&hl"
    const val BILLING_PAY_BILL_PPS_PLAY_STORE =
        "https://play.google.com/store/apps/details?id=com.pps.app"
    /**
     * The _START_LINK values use app-specific URI schemes rather than http or https, so a
     * DOMAIN_START_HTTP prefix test is false for all three.
     */
    const val BILLING_PAY_BILL_TYPE_WECHAT_START_LINK = "weixin://"
    const val BILLING_PAY_BILL_TYPE_WECHAT_PAY_PACKAGE = "com.tencent.mm"
    const val BILLING_PAY_BILL_TYPE_ALI_PAY_START_LINK = "alipayhk://platformapi/startapp"
    const val BILLING_PAY_BILL_TYPE_PPS_START_LINK = "ppsmobilehk://payment/request"

    //payment transaction
    const val BILLING_TRANSACTION_ALL = "All"
    /**
     * The two type values are lower-case while BILLING_TRANSACTION_ALL is capitalised, so "All"
     * never equals "all".
     */
    const val BILLING_TRANSACTION_TYPE_PAYMENT = "payment"
    const val BILLING_TRANSACTION_TYPE_BILL = "bill"
    const val BILLING_TRANSACTION_PAGE_LIMIT_COUNT = 5
    const val BILLING_TRANSACTION_PDF_TEST =
        "https://www.utility.example/content/dam/utilityhk/documents/power-connect-/NGO portal TC 2023.pdf?_ga=2.54363240.1788796131.1687782322-453752113.1687782253"
    const val BILLING_TRAN_DATE = "tranDate"

    //print transition history
    const val BILLING_PRINT_BILL_URL =
        "file:///android_asset/html/print_transation_history.html"
    /**
     * The encoding name is a Java charset name, and charset lookup ignores case, so "utf-8" and
     * "UTF-8" resolve to the same charset.
     */
    const val BILLING_PRINT_BILL_PRINT_MODEL_NAME = "printModel"
    const val BILLING_PRINT_BILL_DEFAULT_ENCODE_NAME = "utf-8"

    /**
     * A request code only identifies its own result if no other request handled by the same
     * callback uses 951.
     */
    const val BILLING_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 951

    // PayBill result page
    const val PARAMS_PAY_BILL_RESULT_RESPONSE = "payBillResultResponse"

    const val BILLING_ALERT_MESSAGE_TYPE_NO_PAYMENT_REQUIRED = "NoPaymentRequired"
    const val BILLING_ALERT_MESSAGE_TYPE_FIRST_BILL = "FirstBill"
    const val BILLING_ALERT_MESSAGE_TYPE_PAYMENT_RECEIVED = "PaymentReceived"
    const val BILLING_ALERT_MESSAGE_TYPE_AUTOPAY_APPLICATION_RECEIVED =
        "AutopayApplicationReceived"
    const val BILLING_ALERT_MESSAGE_TYPE_AUTOPAY_FAILED = "AutopayFailed"
    const val BILLING_ALERT_MESSAGE_TYPE_AUTOPAY_SCHEDULED = "AutopayScheduled"
    const val BILLING_ALERT_MESSAGE_TYPE_PLEASEPAY_IMMEDIATELY = "PleasePayImmediately"
    const val BILLING_ALERT_MESSAGE_TYPE_FIRST_FAILED = "AutoPaymentFirstFailed"
    const val BILLING_ALERT_MESSAGE_TYPE_SECOND_FAILED = "AutoPaymentSecondFailed"

    /**
     * The category "Ev Charging" contains a space and mixed case. Only that exact text matches it.
     */
    const val BILLING_CA_CATEGORY_EV_CHARGING = "Ev Charging"
    const val BILLING_CA_CATEGORY_ELECTRICITY = "Electricity"

    const val BILLING_ACCOUNT_CA = "ca"
    const val BILLING_ACCOUNT_CONTACT_NAME = "contactName"
    const val BILLING_ACCOUNT_CONTACT_PHONE = "contactPhone"

    //Move In - IdVerify
    const val HKID_TIPS_DISPLAY_TYPE = "HKID_TIPS_DISPLAY_TYPE"
    const val MOVE_IN_CLIENT_SUBMIT = "move_in_client_submit"
    const val MOVE_IN_CLIENT_SUBMIT_NRT = "move_in_client_submit_nrt"
    const val MOVE_IN_CLIENT_IS_FROM_EDIT_ADDRESS = "move_in_client_is_from_edit_address"
    const val MOVE_IN_UPDATE_HISTORY_MODEL = "MOVE_IN_UPDATE_HISTORY_MODEL"
    const val MOVE_IN_POWER_TYPE = "MOVE_IN_POWER_TYPE"
    const val MOVE_IN_HAS_MI_DATE_DONE = "MOVE_IN_HAS_MI_DATE_DONE"
    const val MOVE_FLOW_MOVE_IN = "MOVE_FLOW_MOVE_IN"
    const val MOVE_FLOW_MOVE_OUT = "MOVE_FLOW_MOVE_OUT"
    const val MOVE_FLOW_HOME_MOVE = "MOVE_FLOW_HOME_MOVE"
    const val MOVE_FLOW_TERMINATE_EV = "MOVE_FLOW_TERMINATE_EV"

    /**
     * -1 lies outside every zero-based index, so it can only mark "nothing picked" and must be
     * checked before indexing a list. EDIT_PRODUCTS_MODE_EDIT holds the same -1.
     */
    const val MOVE_IN_TRADE_CLAZZ_SPINNER_DEFAULT_RECORD_INDEX = -1
    const val MOVE_IN_LINK_CIP = "move_in_link_cip"

    //Move Out - Alravo
    const val REFUND_TYPE = "REFUND_TYPE"
    const val MOVE_OUT_FINAL_BILL_DEPOSIT_REFUND =
        "https://www.utility.example/{language}/residential/close-electricity-account-residential/final-bill-deposit-refund"

    /**
     * Each {language} template below contains this token once, so a single replace fills it. For
     * example, replace(LANGUAGE_REPLACE_VALUE, LANGUAGE_EN) puts "en" into that path segment, and
     * LANGUAGE_ZH puts "zh".
     */
    const val LANGUAGE_REPLACE_VALUE = "{language}"
    const val IS_UN_ASSOCIATION = "IS_UN_ASSOCIATION"

    /**
     * "non-residential" contains and ends with "residential", so only an equality test tells the
     * two tariff types apart.
     */
    const val TARIFF_TYPE_RESIDENTIAL = "residential"
    const val TARIFF_TYPE_NON_RESIDENTIAL = "non-residential"
    const val KWH = "kWh"
    const val HOME_ALERT_LIST_MAX_SIZE = 50
    const val INSIGHT_01 =
        "https://www.utility.example/{language}/residential/low-carbon-living"
    /**
     * This template places the token deeper in the path than the others do, but it still holds
     * exactly one {language}.
     */
    const val INSIGHT_02 =
        "https://www.utility.example/content/utilityhk/language-masters/{language}/help-support/subsidies-support/government-subsidies-residential.html"
    const val INSIGHT_05 =
        "https://www.utility.example/{language}/residential/consumption-residential/check-consumption"
    const val INSIGHT_08 =
        "https://www.utility.example/{language}/residential/bills-payment-tariffs-residential/bill-calculator"
    const val INSIGHT_08_NRT =
        "https://www.utility.example/{language}/business/bills-payment-tariffs-business/bill-calculator"

    const val UNDERSTAND_YOUR_BILL_URL =
        "https://www.utility.example/{language}/residential/bills-payment-tariffs-residential/read-bill"
    /**
     * The business read-bill template ends in ".html", while the residential one above does not.
     */
    const val UNDERSTAND_YOUR_BILL_URL_NRT =
        "https://www.utility.example/{language}/business/bills-payment-tariffs-business/read-bill.html"
    const val INSIGHT_10 =
        "https://www.utility.example/{language}/residential/bills-payment-tariffs-residential/payment-methods"
    const val INSIGHT_11 =
        "https://www.utility.example/{language}/residential/bills-payment-tariffs-residential/ebill"
    const val VIEW_DETAIL_INSIGHT_PADDING = 15
    /**
     * This path has no leading slash, unlike MelveNorSSRLink, so a base joined to it needs a
     * trailing slash.
     */
    const val INSIGHT_LIST_PATH = "billing-insight/billing-insight-list"
    const val INSIGHT_ID_KEY = "id"

    const val ASSOCIATION_REFERENCE_ID = "ASSOCIATION_REFERENCE_ID"
    const val ASSOCIATION_VERIFIED_TAG = "ASSOCIATION_VERIFIED_TAG"

    const val PROFILE = "PROFILE"
    const val PROFILE_MOBILE = "PROFILE_MOBILE"
    const val PROFILE_EMAIL = "PROFILE_EMAIL"
    const val PROFILE_NAME = "PROFILE_NAME"
    const val PROFILE_TYPE = "PROFILE_TYPE"
    const val PROFILE_MODEL = "PROFILE_MODEL"
    const val PROFILE_OTP_VERIFY_CONTENT = "PROFILE_OTP_VERIFY_CONTENT"
    const val PROFILE_TYPE_EMAIL = "email"
    const val PROFILE_TYPE_PHONE = "phone"
    const val PROFILE_BILL_LANGUAGE = "profile_bill_language"
    /**
     * The bill language codes differ from the app language codes. "EN" equals
     * LANGUAGE_EN_UPPER_CASE, but "ZF" matches neither LANGUAGE_ZH nor its upper-case form, so the
     * mapping needs an explicit branch.
     */
    const val PROFILE_BILL_LANGUAGE_CHINESE = "ZF"
    const val PROFILE_BILL_LANGUAGE_ENGLISH = "EN"
    const val IS_ONLY_VERIFY_STATUS = "IS_ONLY_VERIFY_STATUS"
    const val DASHBOARD_TAB_BILL = "B"
    const val DASHBOARD_TAB_TAG = "DASHBOARD_TAB_TAG"
    const val DASHBOARD_TAB_HOUR = "H"
    const val DASHBOARD_TAB_DAY = "D"

    const val CONSUMPTION_HISTORY_DATA_INVALID = "N"
    const val CONSUMPTION_HISTORY_DATA_VALID = "Y"

    const val CHILD_CA = "childCa"
    /**
     * These three values equal DURATION_TYPE_BILL, DURATION_TYPE_HOURLY and DURATION_TYPE_DAILY.
     */
    const val CONSUMPTION_DOWNLOAD_DATA_TYPE_BILL = "Bill"
    const val CONSUMPTION_DOWNLOAD_DATA_TYPE_HOURLY = "Hourly"
    const val CONSUMPTION_DOWNLOAD_DATA_TYPE_DAILY = "Daily"
    const val CONSUMPTION_DOWNLOAD_DATA_OUTPUT_FORMAT="csv"

    //Move address
    const val REFUND_CACHE_DATA_FLAT="flat"
    const val REFUND_CACHE_DATA_FLOOR="floor"

    const val ADD_PRODUCT_RATE_CATEGORY="GST"
    /**
     * The L suffix makes this a Long. Against another Long with the same eight-digit order, a
     * numeric comparison ranks the two just as a string comparison would.
     */
    const val ADD_PRODUCT_DATE_START=20190101L

    const val LOGIN_SELECTED_PROFILE_TYPE = "LOGIN_SELECTED_PROFILE_TYPE"

    const val GROUP_BILL_CONSUMPTION = "GROUP_BILL_CONSUMPTION"

    const val EEUS_TIPS_NUMBER_ONE = "1."
    const val EEUS_TIPS_NUMBER_TWO = "2."
    const val EEUS_UPLOAD_DOCUMENT_SIZE = 10 * 1024 * 1024
    const val EEUS_UPLOAD_DOCUMENT_FAKE_URL="EEUS_UPLOAD_DOCUMENT_FAKE_URL"

    const val EEUS_APPLICATION_PURCHASE_FROM_CLP="01"
    const val EEUS_APPLICATION_PURCHASE_FROM_SMART_SHOPPING="02"
    const val EEUS_APPLICATION_PURCHASE_FROM_OTHER_SHOP="03"
    /**
     * arrayOf makes a mutable JVM array shared by every reader, so a write to an element is seen
     * everywhere. Entries are lower-case with no leading dot, so an extension must be stripped of
     * its dot and lower-cased before a match.
     */
    val EEUS_UPLOAD_DOCUMENT_FILE_TYPE = arrayOf("jpg", "png", "tiff", "pdf", "jpeg")
    /**
     * This holds the same five types as the EEUS array plus doc and docx, seven in all.
     */
    val IDENTITY_UPLOAD_DOCUMENT_FILE_TYPE = arrayOf("jpg", "png", "tiff", "pdf", "jpeg","doc","docx")
    const val EEUS_APPLICATION_MODEL = "EEUS_APPLICATION_MODEL"
    const val EEUS_APPLICATION_NUMBER = "EEUS_APPLICATION_NUMBER"
    const val EEUS_CA_NUMBER = "EEUS_CA_NUMBER"
    const val EEUS_FIRST_STATUS_HKID = "hkid"
    const val EEUS_FIRST_STATUS_PASSPORT = "passport"
    const val EEUS_FIRST_STATUS_LASTBILLEDAMOUNT = "lastBilledAmount"

    const val EEUS_SELECT_MOBILE = "mobile"
    const val EEUS_SELECT_EMAIL = "email"
    const val EEUS_SELECT_RATECATEGORY = "rateCategory"
    const val EEUS_SELECT_LANDLINE = "landline"

    const val TIME_AM = "am"
    const val TIME_PM = "pm"

    const val EEUS_ITEM_LABEL_C1 = "C1"
    const val EEUS_ITEM_LABEL_C2 = "C2"
    const val EEUS_ITEM_LABEL_C3 = "C3"
    const val EEUS_ITEM_LABEL_C4 = "C4"
    const val EEUS_ITEM_LABEL_C5 = "C5"
    const val EEUS_ITEM_LABEL_C6 = "C6"
    const val EEUS_ITEM_LABEL_C7 = "C7"
    const val EEUS_ITEM_LABEL_C8 = "C8"

    //Login
    const val RECAPTCHA_TYPE_LOGIN_BY_RT = "loginByRT"
    const val RECAPTCHA_TYPE_EXPRESS_LOGIN = "express_login"
    const val RECAPTCHA_TYPE_REGISTER = "register"
    const val RECAPTCHA_TYPE_EEUS = "eeus"
    const val RECAPTCHA_TYPE_VERIFY = "verify"

    // Email type
    const val EMAIL_TYPE_PRIMARY = "Primary"

    // Child Account
    const val ADD_CHILD_ACCOUNT = "add"
    const val REMOVE_CHILD_ACCOUNT = "remove"
    const val FIRST_ADD_ACCOUNT = 9

    const val GROUP_BILL_FILES_DOWNLOAD = "GroupBillFilesDownload"
    const val GROUP_BILL_FILES_DOWNLOAD_RAW = "GroupBillFilesDownloadRaw"
    const val GROUP_BILL_MGT_REPORT_DOWNLOAD = "GroupBillMgtReportDownload"
    const val DOWNLOAD_BILL_GROUP_CHILD_ACCOUNT = "DownloadBillGroupChildAccount"
    /**
     * The value "C" equals ID_AUTOPAY_CERTI.
     */
    const val DOWNLOAD_FILE_TYPE_PDF = "C"
    /**
     * Every TNC_TYPE_ value starts with "tnc_type_", so the key TNC_TYPE is a prefix of all of
     * them. A startsWith test against it matches every kind.
     */
    const val TNC_TYPE = "tnc_type"
    const val TNC_TYPE_EBILL = "tnc_type_eBill"
    const val TNC_TYPE_EEUS = "tnc_type_eeus"
    const val TNC_TYPE_GROUP_BILL = "tnc_type_group_bill"
    const val TNC_TYPE_EEUS_LANDING = "tnc_type_eeus_landing"
    const val TNC_TYPE_AUTO_PAY = "tnc_type_auto_pay"
    const val TNC_TYPE_CONSUMPTION = "tnc_type_consumption"
    const val TNC_TYPE_PROFILE_CREATION_INFO = "tnc_type_profile_creation_info"
    const val TNC_TYPE_PROFILE_CREATION_EBILL = "tnc_type_profile_creation_ebill"

    const val EVENT_LEARN_WARING = "learnBillWarning"
    const val EVENT_UNDERSTAND_BILL_WARING = "understandingBillWarning"
    const val EVENT_DEFAULT = "default"
    const val EVENT_POP_TO_PERSONAL = "popToPersonal"
    const val EVENT_DONT_ASK_ME = "EventDontAskMeAgain"
    const val EVENT_CLOSE_PAPER_WIN = "paperBillsWindow"
    const val EVENT_LOGIN_BY_ID_SINGLE_ACCOUNT = "LoginByIdSingleAccount"
    const val EVENT_TRIGGER_VERIFY_OTP = "triggerVerifyOtp"
    const val EVENT_SHOW_SUCCESS = "showSuccess"
    const val EVENT_CHANGE_PWD_SUCCESS = "changePwdSuccess"
    const val EVENT_RESEND_FORGOT_PWD_SUCCESS = "resendForgotPwdSuccess"
    const val EVENT_RESEND_FORGOT_ID_SUCCESS = "resendForgotIdSuccess"
    const val EVENT_NOT_CONSOLIDATED = "NotConsolidated"
    const val EVENT_COMPLETE = "Complete"
    const val EVENT_SUBSIDY_SCHEMES = "SubsidySchemes"

    const val CHILD_ACCOUNT_CA = "child_account_ca"
    const val CHILD_ACCOUNT_CA_BANNER_CATEGORY = "child_account_ca_bannerCategory"

    const val PROSPECTS_ACCOUNT="Prospects"

    /**
     * Each pending status begins with "Pending", so only equality separates them. Note that
     * "PendingUpload" is not a prefix of "PendingIdUpload".
     */
    const val PENDING_UPLOAD= "PendingUpload"
    const val PENDING_ID_UPLOAD= "PendingIdUpload"
    const val PENDING_ID_ALREADY_UPLOAD= "PendingIdAlreadyUpload"
    const val PENDING_DOC_UPLOAD= "PendingDocUpload"
    const val PENDING_ACTIVATION= "PendingActivation"

    /**
     * This ten-character slash-separated form differs from the eight-digit constants, so a parser
     * for one shape cannot read the other.
     */
    const val STORE_DEFAULT_DATE = "01/01/2000"

    const val FCM_TOKEN_KEY = "FCMtoken"

    const val CLP_FILE_PREVIEW_URL = "filePreviewUrl"

    /**
     * These are comma-separated with no spaces, so split(",") gives three clean entries. Unlike
     * the EEUS array, the list has no "jpeg".
     */
    const val CLP_FILE_UPLOAD_TYPE_PHOTO = "png,jpg,tiff"
    const val CLP_FILE_UPLOAD_TYPE_DOC = "pdf"
    const val SUBMIT_CHANNEL = "App"

    const val CLP_PLAY_STORE_LINK = "market://details?id=com.example.utilityapp&hl=en"

    const val IS_CREATE_PROFILE_IN_LOGIN_PAGE = "IS_CREATE_PROFILE_IN_LOGIN_PAGE"

    const val BIO_TC_FROM="BIO_TC_FROM"
    const val EDIT_PRODUCTS_MODE_EDIT = -1
    const val MR = "Mr"
    const val MRS = "Mrs"
    const val MS = "Ms"

    const val CALENDAR_DIALOG_TAG = "CalendarDialog"
    const val IS_DISPLAY_PREFILLING_DATA = "IS_DISPLAY_PREFILLING_DATA"
    /**
     * The pieces join as key, value, then "&" between pairs. For example "ciamID=" + c + "&" +
     * "email=" + e gives "ciamID=c&email=e". The keys end in "=" so values go on directly.
     */
    const val HOME_PROMPT_MOVE_IN_PENDING_CHECK_PROGRESS_AND = "&"
    const val HOME_PROMPT_MOVE_IN_PENDING_CHECK_PROGRESS_CIAMID = "ciamID="
    const val HOME_PROMPT_MOVE_IN_PENDING_CHECK_PROGRESS_EMAIL = "email="
    const val HOME_PROMPT_MOVE_IN_PENDING_CHECK_PROGRESS_MOBILE = "mobile="
    const val HOME_PROMPT_MOVE_IN_PENDING_CHECK_PROGRESS_INPUT = "input="

    const val VELVIVEL_TO_SYSTEM_NAME = "Velvivel"
    const val IS_FROM_INSTEAD = "IS_FROM_INSTEAD"

    /**
     * Prepending the prefix to a key gives, for example, "cache_" + "USERNAME" = "cache_USERNAME".
     * FIRST_LOGIN_SUFFIX is appended the same way at the end.
     */
    const val CACHE_PREFIX = "cache_"
    const val REGISTER_ACCOUNT_MODEL = "register_account_model"

    const val SOCIAL_LOGIN_FACEBOOK = "facebook"
    const val SOCIAL_LOGIN_WECHAT = "wechat"
    const val SOCIAL_LOGIN_IAMSMART = "iamSmart"

    const val MORE = "MORE"

    const val SUB_TYPE_AMOUNT = "Amount"
    const val SUB_TYPE_UNIT = "Unit"

    const val PLACEHOLDER_A = "%3A%"

    const val FIRST_LOGIN_SUFFIX = "_FL"
    const val IS_NRT = "IS_NRT"

    const val UPDATE_LAYOUT_TYPE_BUSINESS = "update_layout_type_business"
    const val UPDATE_LAYOUT_TYPE_RT = "update_layout_type_RT"

    const val MESSAGE_TYPE_NO_ACCEPTED_DATA = "NoAcceptedData"
    const val THE_FILE_SIZE_CANNOT_EXCEED_10M = "The file size cannot exceed 10M"
    const val SELECT_UP_TO_ONE_FILES = "Select up to one files"
    const val SELECT_UP_TO_FIVE_FILES = "Select up to five files"
    const val SELECT_AT_LEAST_ONE_SETTING_TYPE_FILE = "Select at least one setting type file"

    const val FIT_PROGRESS_TRACKING_URL = "URL"

    /**
     * Nested objects are read as GlobalFields.CA_CATEGORY.EV and so on. RT and NRT here equal
     * RT_ACCOUNT and NRT_ACCOUNT.
     */
    object CA_CATEGORY{
        const val EV = "EV"
        const val RT = "RT"
        const val NRT = "NRT"
    }
    /**
     * The private class code is 1201 and the public one is 1202, so the declaration order does not
     * follow the numbers.
     */
    object CA_ACC_CLASS {
        const val EV_RESIDENTIAL = "1200"
        const val EV_BUSINESS_PUBLIC = "1202"
        const val EV_BUSINESS_PRIVATE = "1201"
    }
    /**
     * EV_TARIFF_TYPE.NRT is "NON-RT", not "NRT". EV_FLAT and EV_TOU hold the same text here as in
     * EV_CATEGORY.
     */
    object EV_TARIFF_TYPE {
        const val RT = "RT"
        const val EV_FLAT = "EV_FLAT"
        const val EV_TOU = "EV_TOU"
        const val NRT = "NON-RT"
    }

    object EV_TARIFF {
        const val EV = "EV"
        const val EVR = "EVR"
    }

    object EV_CATEGORY {
        const val EV_TOU = "EV_TOU"
        const val EV_FLAT = "EV_FLAT"
    }

    /**
     * All four values are upper-case, so a lower-case environment name needs uppercase() before it
     * can match.
     */
    object ENV{
        const val PRO="PRO"
        const val DEV="DEV"
        const val UAT="UAT"
        const val SIT="SIT"
    }

    object AEM_REDIRECT{
        const val EV_INFORMATION = "EV_INFORMATION"
        const val TARIFF_FOR_EV_CHARGING = "TARIFF_FOR_EV_CHARGING"
        const val EV_MOVE_IN = "EV_MOVE_IN"
    }

    object HKID_TIPS_DISPLAY_TYPE_LIST{
        const val ID_NUMBER = "ID_NUMBER"
        const val NAME = "NAME"
    }
}
