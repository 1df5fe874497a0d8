/*
 * Serializable model grouping force-update, login-button and main-menu settings, each read from
 * its own snake_case JSON key.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class ClpCheckVersionModel (
    @SerialName("force_update") val forceUpdate: ForceUpdate,
    @SerialName("login_button") val loginButton: LoginButton,
    @SerialName("main_menu") val mainMenu: MainMenu
)
