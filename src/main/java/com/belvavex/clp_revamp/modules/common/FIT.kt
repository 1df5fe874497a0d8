/*
 * Groups the codes, keys and request numbers used by the FIT flow. Nested objects split them by
 * topic, and most are fixed strings or ints compared as they stand. The one exception is
 * Region.LIST, whose labels come from LanguageStrings when the Region object is first used.
 */
package com.belvavex.clp_revamp.modules.common

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings

object FIT {
    /**
     * Index 0 is OUTSTANDING and index 1 is COMPLETED.
     */
    val LOCATION_TYPE_LIST: Array<String> = arrayOf("OUTSTANDING", "COMPLETED")

    object Region {
        private const val HK: String = "HK"
        private const val KLN: String = "KLN"
        private const val NT: String = "NT"

        // This map is built once, when Region is first accessed, so its labels stay in whatever
        // language LanguageStrings returned at that moment. Being a HashMap, it has no fixed
        // order, so iterating it may not give HK, KLN, NT in that order.
        val LIST: HashMap<String, String> = hashMapOf(
            HK to LanguageStrings.getString(R.string.label_feed_in_tariff_identity_verification_upload_page_region_and_street_item_region_hk),
            KLN to LanguageStrings.getString(R.string.label_feed_in_tariff_identity_verification_upload_page_region_and_street_item_region_kln),
            NT to LanguageStrings.getString(R.string.label_feed_in_tariff_identity_verification_upload_page_region_and_street_item_region_nt),
        )

    }

    object OWNERSHIP {
        const val OWN_ROOF_PODIUM: Int = 1
        const val USE_ROOF_PODIUM: Int = 2
        const val NONE_OF_ABOVE: Int = 4
    }

    object POWER {
        const val FLOOR_G_METER: Int = 1 // 首层
        const val FLOOR_1_METER: Int = 2 // 第一层
    }

    /**
     * These are two separate pairs: the single letters "Y"/"N" and the words "yes"/"no". A value
     * from one pair never equals a value from the other.
     */
    object MODE {
        const val YES_VALUE: String = "Y"
        const val NO_VALUE: String = "N"

        const val YES: String = "yes"
        const val NO: String = "no"
    }

    object TECH {
        /**
         * The codes are two-digit strings with a leading zero, so "1" does not equal SOLAR. The
         * BUILDING codes take the same form.
         */
        const val SOLAR: String = "01"
        const val WIND: String = "02"
        const val SOLAR_WIND: String = "03"
    }

    object REPS {
        const val EXISTING: String = "existingREPS"
        const val NEW: String = "newREPS"
    }

    object ELECTRICITY {
        const val SINGLE_PHASE: String = "1"
        const val THRESS_PHASE: String = "3"
    }

    object BUILDING {
        const val TYPE_CI: String = "01"
        const val TYPE_RESIDENTIAL: String = "02"
        const val TYPE_DETACHED_VILLAGE_HOUSE: String = "03"
        const val TYPE_FACTORY: String = "06"
        const val TYPE_OTHERS: String = "08"
    }

    object OTHERS {
        const val KEY: String = "others"
        const val LABEL: String = "Others"
        const val LABELCHINSE: String = "其他"
    }

    object NAME {
        /**
         * Each label ends in a space so a number can be appended directly. For example, FLOOR +
         * "3" gives "Floor 3".
         */
        const val PHASE: String = "Phase "
        const val FLOOR: String = "Floor "
        const val FLAT: String = "Flat "
    }

    object DOC {
        const val HKID: String = "ZHKID"
        const val ZPASS: String = "ZPASS"
        const val ZBUS: String = "ZBUS"
        const val ZOTH: String = "ZOTH"
    }

    object WHERE {
        const val NOT_SELECT: String = "N"
        const val ROOF: String = "1"
        const val PODIUM: String = "2"
        const val LAND: String = "3"
        const val OTHER: String = "4"
    }

    object REQUEST {
        /**
         * Each file request code is 1000 plus the file number; for example, FILE3 is 1003.
         */
        const val FILE1: Int = 1001
        const val FILE2: Int = 1002
        const val FILE3: Int = 1003
        const val FILE4: Int = 1004
        const val FILE5: Int = 1005
    }

    const val FILE_FOLDER: String = "/renewable/energy/fit"

    const val CAP_MAX: Int = 1000 // KW 1MW

    /**
     * For String.format: formatting 2 with this pattern gives "2.".
     */
    const val INDEX_FORMAT: String = "%d."

    const val AEM_DOC_TYPE: String = "identityVerificationDocumentType"
    const val AEM_TECH_TYPE: String = "renewableTechnology"
    const val AEM_ELECTRICITY_TYPE: String = "electricityOutput"
    const val AEM_MODE_TYPE: String = "FeedInTariffApplicationModeType"
    const val AEM_PAY_TYPE: String = "paymentMethod"
    const val AEM_WHERE_TYPE: String = "deviceInstallLocation"

    // url转码的问题
    const val REPLACE_2H = "%2H%"
    const val REPLACE_3F = "%3F%"
    const val REPLACE_4A = "%4A%"
    const val REPLACE_1B = "%1B%"
    const val REPLACE_3C = "%3C%"
    const val REPLACE_4B = "%4B%"
    const val REPLACE_3B = "%3B%"
    const val REPLACE_3D = "%3D%"

    /**
     * An HTML style element that sets 16px text, the link colour and table borders, for placing
     * before HTML content.
     */
    const val TNC_STYLE: String =
        "<style> *{ font-size: 16px; font-family:\"Roboto-Regular\";line-height:24px;}a { color:rgb(0, 51, 160); text-decoration: none; }p b{ont-weight: bolder;}p u {text-decoration: underline;}table {border-collapse: collapse;width: 100%;}table,th,td {border: 1px solid rgb(198, 195, 195);}th,td {padding: 0px;text-align: left; width: 50%}ol {list-style-type: decimal;}</style>"
}
