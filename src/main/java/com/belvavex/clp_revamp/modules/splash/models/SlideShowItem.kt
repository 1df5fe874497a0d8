/*
 * One slideshow entry decoded from JSON, where path is read from the "_path" key and visuals and
 * pageDescription are nested objects.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlideShowItem (
    @SerialName("_path")
    val path: String,
    val pageTitle: String,
    val orderNumber: Double,
    val visuals: VisualItem,
    val pageDescription: PageDescription
)
