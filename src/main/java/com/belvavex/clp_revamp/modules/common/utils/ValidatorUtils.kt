/*
 * Checks user-entered form text against fixed formats (card numbers, account numbers, phones,
 * emails, names, addresses, identity numbers, passwords), mostly with anchored regular
 * expressions. Many checks start from the ValidationResult that isNotEmpty returns, then overwrite
 * its isValid and error with a format check, taking error text from LanguageStrings. Most String?
 * extensions follow the same order: a nullable shortcut, then isValidLength, then a regex match.
 * Email domain checking runs isEmail first and then isEmailDomainValid, which rejects listed
 * domains and one-edit variants of common ones through isDomainManipulationMatch. formatAsCA and
 * formattedMailbox build display text rather than verdicts.
 */
package com.belvavex.clp_revamp.modules.common.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import java.util.regex.Pattern

/**
 * Returns "VISA" when the number merely starts with 4, at any length. Returns "MasterCard" only
 * for a full 16-digit match in the 51–55 or 2221–2720 prefix ranges, so "5105105105105100" gives
 * "MasterCard". Anything else returns an empty string.
 */
fun checkCardType(cardNumber: String): String {
    var cardType = ""
    if (Regex("^4").containsMatchIn(cardNumber)) {
        cardType = "VISA"
    }
    // Each alternative adds exactly enough digits to reach 16, for example 2 + 22 + [1-9] + 12
    // digits.
    val masterCardPattern =
        "^(5[1-5][0-9]{14}|2(22[1-9][0-9]{12}|2[3-9][0-9]{13}|[3-6][0-9]{14}|7[0-1][0-9]{13}|720[0-9]{12}))$"
    if (Regex(masterCardPattern).matches(cardNumber)) {
        cardType = "MasterCard"
    }
    return cardType
}

/**
 * True for 7 to 9 characters of any kind, not only digits.
 */
fun String.enoughBankAccountNumber(): Boolean {
    return Pattern.matches("^.{7,9}\$", this)
}

fun isEmail(email: String?): Boolean {
    return !email.isNullOrEmpty()
            && email.length <= EMAIL_VALID_MAX_LENGTH
            && Pattern.matches(
        "^[_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(\\.[a-zA-Z]{2,5})$",
        email
    )
}

/**
 * Same flow as isValidCA, but allows only 1 to 11 digits, so a 12-digit number that isValidCA
 * accepts is rejected here.
 */
fun isRegisterValidCA(input: String, isDigitalService: Boolean = false): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        validationResult.isValid = Regex("^[0-9]{1,11}$").matches(input)
        // isDigitalService only picks which error text to show. The rule being checked is the
        // same.
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            if (isDigitalService) {
                LanguageStrings.getString(R.string.service_details_number_is_required)
            } else {
                LanguageStrings.getString(R.string.contact_account_number_min_max_error_message)
            }
        }
    }

    return validationResult
}

/**
 * A number of 1 to 12 digits passes. Empty input keeps the error set by isNotEmpty, because the
 * digit check only runs when the input is not empty.
 */
fun isValidCA(input: String, isDigitalService: Boolean = false): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        validationResult.isValid = Regex("^[0-9]{1,12}$").matches(input)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            if (isDigitalService) {
                LanguageStrings.getString(R.string.service_details_number_is_required)
            } else {
                LanguageStrings.getString(R.string.contact_account_number_min_max_error_message)
            }
        }
    }

    return validationResult
}

fun isValidAccountLabel(input: String): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        // Regular expression for valid account label (alphanumeric characters)
        val regex = Regex("^[0-9A-Za-z]{1,10}$")

        validationResult.isValid = regex.matches(input)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            LanguageStrings.getString(R.string.billing_add_account_same_label___invalid_label_on_profile_setup)
        }
    }

    return validationResult
}

/**
 * Accepts 8-digit numbers in three groups: a first digit of 2, 3 or 4; a 7 followed by 4–9; or an
 * 8 followed by 0 or 4–9. For example, "81234567" fails because its second digit is 1.
 */
fun isValidLandline(input: String, isDigitalService: Boolean = false): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        val validLandline = Regex("^[234][0-9]{7}$")
        val validCallCenter = Regex("^7[4-9][0-9]{6}$")
        val validInternetRouter = Regex("^8[04-9][0-9]{6}$")

            validationResult.isValid =
                validLandline.matches(input) || validCallCenter.matches(input) || validInternetRouter.matches(
                    input
                )

        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            if (isDigitalService) {
                LanguageStrings.getString(R.string.service_details_landline_must_have_8_digits)
            } else {
                LanguageStrings.getString(R.string.contact_landline_number_max_min_error_message)
            }
        }

    }

    return validationResult
}

/**
 * Exactly 8 digits starting with 4 to 9, so "91234567" passes and "31234567" fails.
 */
fun isValidMobile(input: String, isDigitalService: Boolean = false): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        val validMobile = Regex("^[4-9][0-9]{7}$")

        validationResult.isValid = validMobile.matches(input)

        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            if (isDigitalService) {
                LanguageStrings.getString(R.string.service_details_must_have_8_digits)
            } else {
                LanguageStrings.getString(
                    R.string.contact_mobile_number_max_min_error_message
                )
            }
        }
    }

    return validationResult
}

/**
 * Delegates the format to isEmail, so inputs longer than 40 characters are rejected too.
 */
fun isValidEmail(input: String, isDigitalService: Boolean = false): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        validationResult.isValid = isEmail(input)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            if (isDigitalService) {
                LanguageStrings.getString(R.string.service_details_not_a_valid_email)
            } else {
                LanguageStrings.getString(R.string.invalid_email_please_try_again)
            }
        }
    }
    return validationResult
}

/**
 * Returns early at each failing stage, so the error always comes from the first check that failed:
 * empty input, then format, then domain.
 */
fun isValidEmailDomain(input: String, isDigitalService: Boolean = false): ValidationResult {
    val validationResult = isNotEmpty(input)
    if (!validationResult.isValid) return validationResult

    validationResult.isValid = isEmail(input)
    validationResult.error = if (validationResult.isValid) "" else getErrorMessage(isDigitalService)
    if (!validationResult.isValid) return validationResult

    validationResult.isValid = isEmailDomainValid(input)
    validationResult.error = if (validationResult.isValid) "" else getErrorMessage(isDigitalService)

    return validationResult
}

/**
 * Unlike isEmail, this has no length cap, and dot-separated parts after '@' may contain
 * underscores.
 */
fun isValidEmailFormat(email: String?): Boolean {
    return !email.isNullOrEmpty()
            && Pattern.matches(
        "^[_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*(\\.[a-zA-Z]{2,5})$",
        email
    )
}

fun isEmailDomainValid(input: String): Boolean {
    val postfix = input.substring(input.indexOf('@') + 1).takeIf { it.isNotBlank() }
    val domain = postfix?.substring(0, maxOf(postfix.indexOf('.'), 0))
    val lowerCaseDomain = if (domain.isNullOrBlank()) "" else domain.lowercase()

    val isValidEmail =
        !isInvalidDomain(lowerCaseDomain)
            && !isMissingOneLetter(lowerCaseDomain)
            && !isAddingOneLetter(lowerCaseDomain)
            && !isSwappingLetter(lowerCaseDomain)

    return isValidEmail
}

fun isMissingOneLetter(str: String): Boolean {
    val commonEmailDomains = arrayListOf("gmail", "hotmail", "yahoo", "icould")

    // Drops one character of a common domain, at every index, and compares the result
    // with the input. "gmal" equals "gmail" without 'i', so it is flagged.
    return isDomainManipulationMatch(str, commonEmailDomains) {
        val domainVariations = mutableListOf<String>()
        for (index in 0 until it.length) {
            val removed = it.substring(0, index) + it.substring(index + 1)
            domainVariations.add(removed)
        }

        return@isDomainManipulationMatch domainVariations.any { missingOneLetter ->
            missingOneLetter.lowercase() == str
        }
    }
}

/**
 * Compares the domain exactly with a fixed blocklist. The domain is already lowercase when
 * isEmailDomainValid calls this.
 */
fun isInvalidDomain(str: String): Boolean {
        val invalidEmailDomains = arrayListOf("aamail", "icould")

    val isInvalid = invalidEmailDomains.any { invalidDomains ->
        invalidDomains.lowercase() == str
    }

    return isInvalid
}

/**
 * Drops each character of the input and compares the result with each common domain. "gmaiil"
 * loses one 'i' and becomes "gmail", so it is flagged. The input itself equal to a domain is never
 * flagged, because every variant is one character shorter.
 */
fun isAddingOneLetter(str: String): Boolean {
    val commonEmailDomains = arrayListOf("gmail", "hotmail", "yahoo", "icould")

    return isDomainManipulationMatch(str, commonEmailDomains) {
        val domainVariations = mutableListOf<String>()
        // The variants come from str, not from the domain, so this list is rebuilt for each common
        // domain.
        for (index in 0 until str.length) {
            val removed = str.substring(0, index) + str.substring(index + 1)
            domainVariations.add(removed)
        }

        return@isDomainManipulationMatch domainVariations.any { withoutAddedLetter ->
            withoutAddedLetter == it.lowercase()
        }
    }
}

fun isSwappingLetter(str: String): Boolean {
    val commonEmailDomains = arrayListOf("gmail", "hotmail", "yahoo", "icould")

    // Swaps each adjacent pair of different letters of the input for i in 0 until length-1 and
    // compares the result with each common domain. "gmial" at i=2 becomes "gmail", so the address
    // is rejected; a pair of equal letters ("yahoo") swaps to the input itself and is skipped.
    return isDomainManipulationMatch(str, commonEmailDomains) {
        val domainVariations = mutableListOf<String>()
        // The loop stops at length-1 so that str[i + 1] stays in range. The caller's length guard
        // ensures at least 4 characters.
        for (i in 0 until str.length - 1) {
            if (str[i] == str[i + 1]) continue
            val removed = str.substring(0, i) + str[i+1] + str[i] + str.substring(i+2)
            domainVariations.add(removed)
        }

        return@isDomainManipulationMatch domainVariations.any {swappedLetter ->
            swappedLetter == it.lowercase()
        }
    }
}

/**
 * Inputs of 3 characters or fewer never match, which keeps short or empty domains from being
 * flagged. matchFunc is called once per common domain and stops at the first true.
 */
fun isDomainManipulationMatch(str: String, commonEmailDomains: ArrayList<String>, matchFunc: (String) -> Boolean): Boolean {
    if (str.length <= 3 || commonEmailDomains.isEmpty()) return false
    return commonEmailDomains.any(matchFunc)
}

/**
 * 1 to 40 characters of letters, digits, underscore, '@', dot or hyphen.
 */
fun isValidUsername(input: String): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        validationResult.isValid = Regex("^[a-zA-Z0-9_@.-]{1,40}$").matches(input)
        validationResult.error =
            if (validationResult.isValid) "" else LanguageStrings.getString(R.string.contact_account_number_min_max_error_message)
    }

    return validationResult
}

/**
 * Only checks for non-empty input. Whitespace-only names pass.
 */
fun isValidFullName(input: String): ValidationResult {
    val validationResult = isNotEmpty(input)

    return validationResult
}

/**
 * 2 to 100 letters, whitespace or hyphens. Null and empty both return false.
 */
fun isValidName(input: String?): Boolean {
    input ?: return false
    if (input.isEmpty()) { return false }

    return Regex("^[a-zA-Z\\s\\-]{2,100}$").matches(input)
}

fun isValidAddressMandatoryField(input: String): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        validationResult.isValid = Regex(ADDRESS_REGEX).matches(input)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            LanguageStrings.getString(R.string.use_only_english_alphabet_numbers_comma_dash_and_space)
        }
    }

    return validationResult
}

/**
 * Empty input is valid here, while isValidAddressMandatoryField rejects it. Non-empty input goes
 * through the same ADDRESS_REGEX check.
 */
fun isValidAddressOptionalField(input: String): ValidationResult {
    if (input.isEmpty()) return ValidationResult(isValid = true)

    val validationResult = ValidationResult(isValid = true)

    if (validationResult.isValid) {
        validationResult.isValid = Regex(ADDRESS_REGEX).matches(input)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            LanguageStrings.getString(R.string.use_only_english_alphabet_numbers_comma_dash_and_space)
        }
    }

    return validationResult
}

/**
 * Empty input passes; otherwise RECIPIENT_REGEX allows 1 to 60 letters, digits and spaces.
 */
fun isValidRecipientNameField(input: String): ValidationResult {
    if (input.isEmpty()) return ValidationResult(isValid = true)

    val validationResult = ValidationResult(isValid = true)

    if (validationResult.isValid) {
        validationResult.isValid = Regex(RECIPIENT_REGEX).matches(input)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            LanguageStrings.getString(R.string.aon_recipient_name_message)
        }
    }

    return validationResult
}

/**
 * Exactly 3 digits, so "012" passes and "12" fails.
 */
fun isValidBranchNumber(input: String): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        validationResult.isValid = Regex("^[0-9]{3}$").matches(input)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            LanguageStrings.getString(R.string.branch_number_invalid_error)
        }
    }

    return validationResult
}

/**
 * Allows an optional leading minus, then any mix of digits and dots. The same pattern as
 * isLastBilledAmount.
 */
fun isValidLastBillAmount(input: String): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        validationResult.isValid = Regex("^-?[0-9.]+$").matches(input)
        validationResult.error =
            if (validationResult.isValid) "" else LanguageStrings.getString(R.string.contact_account_number_min_max_error_message)
    }

    return validationResult
}


/**
 * The starting point for most ValidationResult checks. Only length zero fails, so "  " counts as
 * filled.
 */
fun isNotEmpty(input: String): ValidationResult {
    val validationResult = ValidationResult()

    validationResult.isValid = input.isNotEmpty()
    validationResult.error =
        if (validationResult.isValid) "" else LanguageStrings.getString(R.string.form_field_cannot_empty)

    return validationResult
}

/**
 * Exactly 6 digits. Any other length or character yields the incorrect-passcode text.
 */
fun isValidOTP(input: String): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        validationResult.isValid = Regex("^[0-9]{6}$").matches(input)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            LanguageStrings.getString(
                R.string.incorrect_passcode_try_again
            )
        }
    }

    return validationResult
}

/**
 * When first4Chars is true, the input must be exactly 4 characters: 1 or 2 letters, then 2 or 3
 * digits ("A123", "AB12"). Otherwise it must be 8 or 9 characters: 1 or 2 letters, 6 digits, then
 * a digit or 'A', with no brackets. No checksum is computed; see isHKIDWithChecksum for that.
 */
fun isValidHKID(input: String, first4Chars: Boolean): ValidationResult {
    val validationResult = isNotEmpty(input)

    if (validationResult.isValid) {
        val regex = if (first4Chars) {
            "^(?=.{4}$)[A-Za-z]{1,2}[0-9]{2,3}$"
        } else {
            "^(?=.{8,9}$)[A-Za-z]{1,2}[0-9]{6}[0-9A]$"
        }
        validationResult.isValid = Regex(regex).matches(input)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            LanguageStrings.getString(R.string.contact_account_number_min_max_error_message)
        }
    }

    return validationResult
}

/**
 * Exactly 11 characters that match \d.
 */
fun isElevenNumber(input: String): Boolean {
    return Pattern.matches(
        "^\\d{11}$",
        input

    )
}

/**
 * Requires 10 to 32 characters drawn only from letters, digits and !#$^*@, with at least one
 * uppercase letter, one lowercase letter, one digit and one of those symbols. "Abcdefgh1!" passes;
 * "abcdefgh1!" fails for lack of an uppercase letter.
 */
fun validatePassword(password: String): Boolean {
    val pattern = Regex("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!#$^*@])[A-Za-z0-9!#$^*@]{10,32}$")
    return pattern.matches(password)
}

/**
 * Goes through the two-argument replace below, so case is ignored when matching.
 */
fun String.remove(part: String): String {
    return replace(part, "")
}

/**
 * Inside this package, two-argument calls resolve to this case-insensitive version. The
 * three-argument call in its body reaches the standard library function.
 */
fun String.replace(target: String, withString: String): String =
    replace(target, withString, ignoreCase = true)

/**
 * Left-pads shorter numbers with zeros to 11 characters, then inserts the localized space string
 * before indexes 5 and 10. "12345" becomes "00000012345" and then "00000 01234 5". Longer inputs
 * are not padded, and they get a separator after every 5 characters.
 */
fun String.formatAsCA(): String {
    val accountNo = if (length < 11) {
        this.padStart(11, '0')
    } else {
        this
    }
    var formattedString = ""
    accountNo.forEachIndexed { index, char ->
        if (index > 0 && index % 5 == 0) {
            formattedString += LanguageStrings.getString(R.string.space)
        }
        formattedString += char
    }
    return formattedString
}

/**
 * 8 digits whose first digit is not 0 or 1, so "23456789" passes. With nullable set, null or empty
 * returns true.
 */
fun String?.isValidCompanyNumber(nullable: Boolean = false): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }

    return "^(?![01])\\d{8}\$".toRegex().matches(
        this.toString(),
    )
}

fun String?.isEnglishAndNumberAndBaseSymbol(
    min: Int = 0,
    max: Int = UShort.MAX_VALUE.toInt(),
    nullable: Boolean = false,
    allowSpace: Boolean = false,
): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }

    // Passes false so that null or empty input fails here when nullable was not set.
    if (!isValidLength(min, max, false)) {
        return false
    }

    val pattern = when {
        // Inside the class, ",-." is a range from comma to period, which covers comma, hyphen and
        // period.
        allowSpace -> "^[A-Za-z0-9\"',-._\\s]+\$"
        else -> "^[A-Za-z0-9\"',-._]+\$"
    }
    return pattern.toRegex().matches(
        this.toString(),
    )
}

/**
 * Letters and ASCII punctuation only, with no digits. It has no length or nullable checks, unlike
 * the neighbouring extensions.
 */
fun String?.isEnglishAndMoreSymbol(
    allowSpace: Boolean = false,
): Boolean {
    val pattern = when {
        allowSpace -> "^[A-Za-z_\\!\"\\#$%&'()*+,\\-./:;<=>?@\\[\\]^{|}~\\s]+\$"
        else -> "^[A-Za-z_!\"#$%&'()*+,\\-./:;<=>?@\\[\\]^{|}~]+\$"
    }
    return pattern.toRegex().matches(
        this.toString(),
    )
}

fun String?.isEnglishAndNumberAndMoreSymbol(
    min: Int = 0,
    max: Int = UShort.MAX_VALUE.toInt(),
    nullable: Boolean = false,
    allowSpace: Boolean = false,
): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }

    if (!isValidLength(min, max, false)) {
        return false
    }

    val pattern = when {
        allowSpace -> "^[A-Za-z0-9_\\!\"\\#$%&'()*+,\\-./:;<=>?@\\[\\]^{|}~\\s]+\$"
        else -> "^[A-Za-z0-9_!\"#$%&'()*+,\\-./:;<=>?@\\[\\]^{|}~]+\$"
    }
    return pattern.toRegex().matches(
        this.toString(),
    )
}

fun String?.isEnglishAndNumber(
    min: Int = 0,
    max: Int = UShort.MAX_VALUE.toInt(),
    nullable: Boolean = false,
    allowSpace: Boolean = false,
): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }

    if (!isValidLength(min, max, false)) {
        return false
    }

    val pattern = when {
        allowSpace -> "^[A-Za-z0-9\\s]+\$"
        else -> "^[A-Za-z0-9]+\$"
    }
    return pattern.toRegex().matches(
        this.toString(),
    )
}

fun String?.isValidNameWithChineseCharacter(nullable: Boolean = false): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }

    return "^[A-Za-z\\u4E00-\\u9FA5\\s]+\$".toRegex().matches(
        this.toString(),
    )
}

fun String?.isEnglishWithChinese(
    min: Int = 0,
    max: Int = UShort.MAX_VALUE.toInt(),
    nullable: Boolean = false,
    allowSpace: Boolean = false,
): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }

    if (!isValidLength(min, max, false)) {
        return false
    }

    val pattern = when {
        allowSpace -> "^[a-zA-Z_\\u4e00-\\u9fa5\\s]+\$"
        else -> "^[a-zA-Z_\\u4e00-\\u9fa5]+\$"
    }
    return pattern.toRegex().matches(
        this.toString(),
    )
}

fun String?.isEnglish(
    min: Int = 0,
    max: Int = UShort.MAX_VALUE.toInt(),
    nullable: Boolean = false,
    allowSpace: Boolean = false,
): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }

    if (!isValidLength(min, max, false)) {
        return false
    }

    // The * quantifier would allow an empty match, but the length check above has already rejected
    // empty input unless nullable is set.
    val pattern = when {
        allowSpace -> "^[a-zA-Z\\s]*\$"
        else -> "^[a-zA-Z]*\$"
    }
    return pattern.toRegex().matches(
        this.toString(),
    )
}

fun String?.isNumber(
    min: Int = 0,
    max: Int = UShort.MAX_VALUE.toInt(),
    nullable: Boolean = false,
    allowSpace: Boolean = false,
): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }

    if (!isValidLength(min, max, false)) {
        return false
    }

    val pattern = when {
        allowSpace -> "^[0-9\\s]*\$"
        else -> "^[0-9]*\$"
    }
    return pattern.toRegex().matches(
        this.toString(),
    )
}

/**
 * 1 to 7 integer digits with an optional 1 or 2 decimal digits. "1234567.89" passes; "12345678"
 * and "1.234" fail.
 */
fun String?.isDecimalWithTwoDecimalPlaces(
        min: Int = 0,
        max: Int = UShort.MAX_VALUE.toInt(),
        nullable: Boolean = false,
): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }

    if (!isValidLength(min, max, false)) {
        return false
    }

    val decimalRegex = "^\\d{1,7}(\\.\\d{1,2})?\$"

    return decimalRegex.toRegex().matches(this.toString())
}

fun String?.isValidLandlineNumber(nullable: Boolean = false): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }

    // Accepts the same 8-digit numbers as the three patterns in isValidLandline, written as a
    // single two-digit prefix check.
    return "^(2[0-9]|3[0-9]|4[0-9]|7[4-9]|8[04-9])\\d{6}\$".toRegex()
        .matches(this.toString())
}

/**
 * Bounds are inclusive. Null or empty returns true only when nullable is set, and false otherwise,
 * even when min is 0.
 */
fun String?.isValidLength(
    min: Int = 0,
    max: Int = UShort.MAX_VALUE.toInt(),
    nullable: Boolean = false
): Boolean {
    if (nullable && (this == null || this.isEmpty())) {
        return true
    }
    if (this.isNullOrEmpty()) return false
    val length = this.length

    return min <= length && length <= max
}

fun String.isPassportNumber(): Boolean {
    // 3 to 20 letters or digits. The negative lookahead rejects strings made entirely of zeros,
    // such as "000".
    return Pattern.matches("^(?!^0+$)[a-zA-Z0-9]{3,20}\$", this)
}

fun String.isPassportNumber2(): Boolean {
    return Pattern.matches("^[a-zA-Z0-9]{5,16}\$", this)
}

/**
 * Same as isPassportNumber2, except that spaces are also allowed.
 */
fun String.isValidOtherID(): Boolean {
    return Pattern.matches("^[A-Za-z0-9 ]{5,16}\$", this)
}

fun String.isContractPerson(): ValidationResult {
    val validationResult = isNotEmpty(this)
    val value = this

    if (validationResult.isValid) {
        // Letters, spaces and '&' only. Empty input was already rejected by isNotEmpty.
        validationResult.isValid =
            Regex("^[&a-zA-Z ]*\$").matches(value)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            LanguageStrings.getString(R.string.organisation_name_incorrect_format_please_try_again)
        }
    }

    return validationResult
}

fun String.isGroupBillContractPerson(): ValidationResult {
    val validationResult = isNotEmpty(this)
    val value = this

    if (validationResult.isValid) {
        validationResult.isValid =
            Regex("^(?![\\u4e00-\\u9fa5])[\\x20-\\x7E]{2,80}$").matches(value)
        validationResult.error = if (validationResult.isValid) {
            ""
        } else {
            LanguageStrings.getString(R.string.organisation_name_incorrect_format_please_try_again)
        }
    }

    return validationResult
}

fun String.isBusinessNumber(): Boolean {
    return Pattern.matches("^[0-9]{8,16}\$", this)
}

fun String.isHKCertificationOfIncorporationNumber(): Boolean {
    return Pattern.matches("^[A-Za-z0-9 ]{1,16}\$", this)
}

/**
 * For "A1234563", the single letter gives (10+0)*8+324 = 404. The digits weighted 7 down to 2 give
 * 7+12+15+16+15+12 = 77. The total 481 mod 11 is 8, and 11-8 = 3 matches the last character '3',
 * so the ID is valid. A remainder of 0 expects '0' and a remainder of 1 expects 'A'.
 */
fun String?.isHKIDWithChecksum(removeBrackets: Boolean = false): Boolean {
    if (this == null || this.isEmpty()) {
        return false
    }

    // Uppercasing comes before the match, so lowercase input is accepted. Brackets are stripped
    // only when removeBrackets is set; otherwise "A123456(3)" fails the pattern.
    val new = if (removeBrackets) {
        this.remove("(").remove(")")
    } else {
        this
    }.uppercase()

    val style = "^([A-Z]{1,2})([0-9]{6})([0-9A])$".toRegex().matchEntire(new) ?: return false
    val s = style.groupValues[1].toCharArray()
    val t = style.groupValues[2].toCharArray()
    val last = style.groupValues[3][0]

    // CHAR_LIST maps 'A' to 0 through 'Z' to 25, so each letter's value is 10 plus its index.
    val usedList = CHAR_LIST
    val first = if (s.size == 1) {
        (10 + usedList.indexOf(s[0])) * 8 + 324
    } else {
        (10 + usedList.indexOf(s[0])) * 9 + (10 + usedList.indexOf(s[1])) * 8
    }
    val checksum = t.mapIndexed { index, c ->
        (7 - index) * c.toString().toInt()
    }.sum() + first
    val computed = when (val computed = checksum % 11) {
        0 -> '0'
        1 -> 'A'
        else -> (11 - computed).toString()[0]
    }

    return computed == last
}

/**
 * Colors only the first occurrence of email within str. If email is empty or not found, a new
 * builder holding the unstyled text is returned.
 */
fun formattedMailbox(
    str: String,
    email: String
): SpannableStringBuilder {
    val spannableStrBld = SpannableStringBuilder(str)
    if (email.isEmpty()) return SpannableStringBuilder(str)
    val key: String = email
    if (!str.contains(key)) return SpannableStringBuilder(str)
    val start: Int = str.indexOf(key, 0)
    val end = start + key.length
    spannableStrBld.setSpan(
        ForegroundColorSpan(Color.parseColor(EMAIL_BOX_FOREGROUND_COLOR)),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableStrBld
}

/**
 * Used by isValidEmailDomain for both the format and the domain failures, so both show the same
 * text.
 */
fun getErrorMessage(isDigitalService: Boolean): String {
    return if (isDigitalService) {
        LanguageStrings.getString(R.string.service_details_not_a_valid_email)
    } else {
        LanguageStrings.getString(R.string.invalid_email_please_try_again)
    }
}

fun String.isLastBilledAmount(): Boolean {
    return Pattern.matches("^[-]?[0-9.]+\$", this)
}

/**
 * A letter, then a letter or digit, then 2 digits. "A123" and "AB12" pass; "1A23" fails.
 */
fun String.isFirstFourHKID(): Boolean {
    return Pattern.matches("^[a-zA-Z][A-Za-z0-9][0-9]{2}\$", this)
}

/**
 * Letters, digits, ASCII punctuation and whitespace only, so any CJK character makes it fail. Null
 * or empty returns false.
 */
fun String?.isNotChinese(): Boolean {
    if (this.isNullOrEmpty()) return false
    val pattern = Pattern.compile(
        "^[A-Za-z0-9!\"#\$%&'()*+,\\-./:;<=>?@\\x5B\\x5D\\\\^_`{|}~\\s]+\$"
    )
    return pattern.matcher(this.toString()).matches()
}

/**
 * Renamed for the JVM because this function and the extension above would otherwise compile to the
 * same static signature.
 */
@JvmName("isNotChineseText")
fun isNotChinese(value: String?): Boolean = value.isNotChinese()

/**
 * Letters, digits, space, comma, hyphen, apostrophe and period, one or more.
 */
const val ADDRESS_REGEX = "^[A-Za-z0-9 \\,\\-\\'\\.]+\$"
const val RECIPIENT_REGEX = "^[A-Za-z0-9 ]{1,60}\$"
/**
 * Parsed by Color.parseColor in formattedMailbox, so it must stay in a format parseColor accepts.
 */
const val EMAIL_BOX_FOREGROUND_COLOR = "#0033A0"
const val EMAIL_VALID_MAX_LENGTH = 40
/**
 * The same pattern string that validatePassword builds inline.
 */
const val REGEX_PATTERN = "^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!#\$^*@])[A-Za-z0-9!#\$^*@]{10,32}$"
const val CHAR_LIST = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
