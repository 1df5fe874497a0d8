package app.profile.forms

/** The setting a notification-settings switch row (SectionComponent.NotificationSettingsSwitchButton) stands for; no caller builds one yet. */
enum class SettingType
