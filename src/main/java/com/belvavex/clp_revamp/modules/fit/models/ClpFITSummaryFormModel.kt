/*
 * Describes the nested shape a FIT summary form payload is decoded into with
 * kotlinx.serialization, from the root data object through a page model list down to items of
 * display strings. Each level carries @Keep so code shrinkers don't remove or rename the classes.
 */
package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Model class for the FIT summary form.
 */
@Serializable
@Keep
class ClpFITSummaryFormModel(
    val data: Data
) {
    /**
     * Wraps the single page model list, and the property name must match its JSON key.
     */
    @Serializable
    @Keep
    data class Data(
        val fitSubmitPageModelList: FitSubmitPageModelList
    ) {
        /**
         * Nothing here requires items to hold any entry, so an empty list decodes.
         */
        @Serializable
        @Keep
        data class FitSubmitPageModelList(
            val items: List<Item>
        ) {
            /**
             * Every property is a non-null String with no default, so decoding fails if any key is
             * absent or null.
             */
            @Serializable
            @Keep
            data class Item(
                val backButtonText: String,
                val submitPageTitle: String,
                val part1Title: String,
                val edit: String,
                val registeredCustomerNameEN: String,
                val registeredCustomerNameZH: String,
                val emailAddress: String,
                val installationLocation: String,
                val capacity: String,
                val totalCapacity: String,
                val renewableTechnology: String,
                val electricityOutput: String,
                val installationCompletion: String,
                val gridConnectionAgreementRefNo: String,
                val part3Title: String,
                val installRenewableEnergy: String
            )
        }
    }
}
