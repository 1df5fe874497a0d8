package com.belvavex.clp_revamp.modules.profile.screen

import android.widget.EditText
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap

// The steps of the profile screens' job tests, as a user takes them on the app's own views.

/** Types [text] into the field that shows [word] as its hint, once it is shown with a size. */
fun AppRun.enter(word: String, text: String) {
    val field = showing(word) as? EditText ?: throw AssertionError("no field showing $word")
    until("the field $word shown with a size") { field.isShown && field.width > 0 && field.height > 0 }
    field.setText(text)
    idle()
}

/** From the header's profile button to Profile > Personal information. */
fun AppRun.openPersonalInformation() {
    openFromHeader()
    await<ProfileScreen>()
    tap("Personal information")
    await<PersonalInformationScreen>()
}
