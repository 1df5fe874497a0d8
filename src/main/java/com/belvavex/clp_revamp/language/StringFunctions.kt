package com.belvavex.clp_revamp.language

import androidx.annotation.StringRes

/** The app string with this id in the current language. */
fun string(@StringRes id: Int): String = LanguageStrings.getString(id)
