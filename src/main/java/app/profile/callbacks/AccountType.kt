package app.profile.callbacks

/** The verification method a registration account check asks for (validateCA's `type`), GONE when none. */
enum class AccountType {
    GONE,
    ACCOUNT_NUMBER,
    HKID,
    Passport,
    ID,
    EMAIL,
    MOBILE,
    LANDLINE,
    HKBR,
    LASTBILAMT,
    NAMED_CITY_OF_BIRTH;

    // The other names the register screens and validators use for the same methods.
    /** The method's code in the validateId request (as validateCA's response names the methods). */
    val code: String
        get() = when (this) {
            HKID -> "HKID"
            Passport -> "PASS"
            EMAIL -> "EMAIL"
            MOBILE -> "MOBILE"
            LANDLINE -> "LANDLINE"
            HKBR -> "HKBR"
            LASTBILAMT -> "LASTBILAMT"
            else -> ""
        }

    companion object {
        val HONG_KONG_IDENTITY_CARD get() = HKID
        val PASSPORT_NUMBER get() = Passport
        val PASSPORT_NO get() = Passport
        val EMAIL_ADDRESS get() = EMAIL
        val MOBILE_PHONE get() = MOBILE
        val PHONE_NUM get() = MOBILE
        val LAND_LINE get() = LANDLINE
        val BUSINESS_REGISTRATION_NUMBER get() = HKBR
        val LAST_BILL_AMOUNT get() = LASTBILAMT
    }
}
