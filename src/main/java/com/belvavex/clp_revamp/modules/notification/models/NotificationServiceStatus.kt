/*
 * Maps a notification service's on/off state to its single-letter status code.
 */
package com.belvavex.clp_revamp.modules.notification.models

enum class NotificationServiceStatus(val status: String) {
    TurnOn("A"),
    TurnOff("I")
}
