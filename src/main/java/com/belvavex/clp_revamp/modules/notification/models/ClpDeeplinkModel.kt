/*
 * Holds a push payload's fields and converts it from a Bundle or map and back to a Bundle. Both
 * from overloads read the same seven keys. If a DEEP_LINK entry exists and its host is one of two
 * known hosts, the raw model is replaced by the one DeepLinkUtils builds, keeping the payload's
 * message and deepLink. Exceptions in that step are swallowed and the raw model is returned.
 */
package com.belvavex.clp_revamp.modules.notification.models

import android.net.Uri
import android.os.Bundle
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.common.utils.UniversalLinkUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName values match the Bundle and map keys, so serialized field names equal the payload
 * keys.
 */
@Serializable
data class ClpDeeplinkModel(
    @SerialName(MESSAGE)
    var message: String?,
    @SerialName(CA_NUMBER)
    val caNumber: String?,
    @SerialName(DEEP_LINK_TYPE)
    val deepLinkType: String?,
    @SerialName(DEEP_LINK_ID)
    val deepLinkID: String?,
    @SerialName(ANALYTIC_TAG)
    val analyticTag: String?,
    @SerialName(MESSAGE_TYPE)
    val messageType: String?,
    @SerialName(DEEP_LINK)
    var deepLink: String?,
) {
    companion object {
        fun from(bundle: Bundle): ClpDeeplinkModel {
            var deeplinkModel = ClpDeeplinkModel(
                message = bundle.getString(MESSAGE),
                caNumber = bundle.getString(CA_NUMBER),
                deepLinkType = bundle.getString(DEEP_LINK_TYPE),
                deepLinkID = bundle.getString(DEEP_LINK_ID),
                analyticTag = bundle.getString(ANALYTIC_TAG),
                messageType = bundle.getString(MESSAGE_TYPE),
                deepLink = bundle.getString(DEEP_LINK),
            )
            try {
                // containsKey is true even for a key stored with a null value, as toBundle stores
                // it for a null deepLink. Uri.parse(null) then throws, and the catch returns the
                // raw model.
                if (bundle.containsKey(DEEP_LINK)) {
                    val clpDeepLink = Uri.parse(bundle.getString(DEEP_LINK))
                    // A null host, such as from a string with no authority, falls to else and
                    // keeps the raw model.
                    when (clpDeepLink.host) {
                        "www.company.example",
                        -> {
                            // Web-host links are converted by UniversalLinkUtils first. The
                            // result's message and deepLink are then overwritten with the
                            // payload's values, while its other fields come from DeepLinkUtils.
                            deeplinkModel = DeepLinkUtils
                                .getClpDeeplinkModelBySection(UniversalLinkUtils.convertUniversalLinkToDeeplink(clpDeepLink))
                                .apply {
                                    message = bundle.getString(MESSAGE)
                                    deepLink = bundle.getString(DEEP_LINK)
                                }
                        }

                        "external.deeplink",
                        -> {
                            // Links on external.deeplink go to DeepLinkUtils without conversion.
                            deeplinkModel = DeepLinkUtils
                                .getClpDeeplinkModelBySection(clpDeepLink)
                                .apply {
                                    message = bundle.getString(MESSAGE)
                                    deepLink = bundle.getString(DEEP_LINK)
                                }
                        }

                        else -> return deeplinkModel
                    }
                }
            } catch (e: Exception) {
                // Need to capture error.
            }
            // This returns the replaced model after a matched host, or the raw model when
            // DEEP_LINK is absent or an exception occurred.
            return deeplinkModel
        }

        /**
         * Same flow as the Bundle overload, used for RemoteMessage data; keep both in step when
         * adding keys or hosts.
         */
        fun from(map: Map<String, String>): ClpDeeplinkModel {
            var deeplinkModel = ClpDeeplinkModel(
                message = map[MESSAGE],
                caNumber = map[CA_NUMBER],
                deepLinkType = map[DEEP_LINK_TYPE],
                deepLinkID = map[DEEP_LINK_ID],
                analyticTag = map[ANALYTIC_TAG],
                messageType = map[MESSAGE_TYPE],
                deepLink = map[DEEP_LINK],
            )
            try {
                if (map.containsKey(DEEP_LINK)) {
                    // containsKey ensures a non-null value here because Map<String, String> holds
                    // no nulls, so the null-parse case of the Bundle overload cannot happen.
                    val clpDeepLink = Uri.parse(map[DEEP_LINK])
                    when (clpDeepLink.host) {
                        "www.company.example",
                        -> {
                            deeplinkModel = DeepLinkUtils
                                .getClpDeeplinkModelBySection(UniversalLinkUtils.convertUniversalLinkToDeeplink(clpDeepLink))
                                .apply {
                                    message = map[MESSAGE]
                                    deepLink = map[DEEP_LINK]
                                }
                        }

                        "external.deeplink",
                        -> {
                            deeplinkModel = DeepLinkUtils
                                .getClpDeeplinkModelBySection(clpDeepLink)
                                .apply {
                                    message = map[MESSAGE]
                                    deepLink = map[DEEP_LINK]
                                }
                        }

                        else -> return deeplinkModel
                    }
                }
            } catch (e: Exception) {
                // Need to capture error.
            }
            return deeplinkModel
        }
    }

    /**
     * Every key is written even when its field is null, so the result always contains DEEP_LINK.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(MESSAGE, message)
        bundle.putString(CA_NUMBER, caNumber)
        bundle.putString(DEEP_LINK_TYPE, deepLinkType)
        bundle.putString(DEEP_LINK_ID, deepLinkID)
        bundle.putString(ANALYTIC_TAG, analyticTag)
        bundle.putString(MESSAGE_TYPE, messageType)
        bundle.putString(DEEP_LINK, deepLink)
        return bundle
    }
}

/**
 * These keys are shared by parsing, toBundle and the serial names; lookups are case-sensitive.
 */
private const val MESSAGE: String = "message"
private const val CA_NUMBER: String = "ca"
private const val DEEP_LINK_TYPE: String = "deep_link_type"
private const val DEEP_LINK_ID: String = "deep_link_id"
private const val ANALYTIC_TAG: String = "analytic_tag"
private const val MESSAGE_TYPE: String = "message_type"
/**
 * This key is upper-case, unlike the others, so payloads must use exactly this spelling.
 */
private const val DEEP_LINK: String = "DEEP_LINK"
