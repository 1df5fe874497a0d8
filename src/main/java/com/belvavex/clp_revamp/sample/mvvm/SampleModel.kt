/*
 * Serializable record of a user ID, an item ID, a title and a completion flag.
 */
package com.belvavex.clp_revamp.sample.mvvm

import kotlinx.serialization.Serializable

@Serializable
data class SampleModel(val userId: Int, val id: Int, val title: String, val completed: Boolean)
