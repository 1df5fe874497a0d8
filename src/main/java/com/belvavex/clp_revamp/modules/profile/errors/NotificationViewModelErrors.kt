/*
 * Sealed exceptions for notification updates, each with a fixed message. UpdateChannelFailure
 * exposes its NotificationChannel as type, while the date given to UpdateProjectBillFailure is not
 * kept.
 */
package com.belvavex.clp_revamp.modules.profile.errors

import notifications.NotificationChannel

sealed class NotificationViewModelErrors(message: String) : Exception(message) {
    class UpdateChannelFailure(val type: NotificationChannel) : NotificationViewModelErrors("updateChannelFailure")
    class UpdateProjectBillFailure(date: String):
        NotificationViewModelErrors("updateProjectBillFailure")
    class UpdateBillReadyFailure : NotificationViewModelErrors("updateChannelFailure")
    class LastChannelOffFailure : NotificationViewModelErrors("lastChannelOffFailure")
}
