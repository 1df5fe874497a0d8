/*
 * Holds three required Boolean flags with no defaults, so decoding fails if any is missing; it
 * also implements java.io.Serializable.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class FitButtonPermissionModel(
    var progressTracking: Boolean,
    var dashboard: Boolean,
    var letters: Boolean
) : java.io.Serializable
