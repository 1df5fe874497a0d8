package notifications

/** The notification channel a setting update was for (NotificationViewModelErrors.UpdateChannelFailure). */
enum class NotificationChannel {
    Mobile,
    Email
}
