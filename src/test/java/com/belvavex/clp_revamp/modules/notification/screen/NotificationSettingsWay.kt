package com.belvavex.clp_revamp.modules.notification.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen

/** An account's notification settings as the user reaches them: the home header's profile button, "Notification settings", the account's row. */
fun AppRun.openNotificationSettings(ca: String): NotificationSettingScreen {
    openFromHeader()
    await<ProfileScreen>()
    tap("Notification settings")
    await<NotificationSettingSelectAccountScreen>()
    until("the account $ca listed") { texts().any { ca in it.replace(" ", "") } }
    tap(texts().first { ca in it.replace(" ", "") })
    return await<NotificationSettingScreen>()
}
