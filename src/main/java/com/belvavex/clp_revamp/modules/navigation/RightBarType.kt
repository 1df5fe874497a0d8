/*
 * Fixed set of right-bar options for navigation, with None as an explicit choice.
 */
package com.belvavex.clp_revamp.modules.navigation

@Suppress("ktlint:standard:enum-entry-name-case")
enum class RightBarType {
    Close,
    Notification,
    Download,
    None,
}
