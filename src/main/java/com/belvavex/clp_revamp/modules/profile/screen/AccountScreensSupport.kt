package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.modules.login.components.CLPTextInput

/** Shows or hides the input's error label. */
fun CLPTextInput.showError(visible: Boolean) = setErrorLabelIsVisible(visible)

/** The page's rows as list cells. */
fun List<Any>.collectComponents(): List<app.movein.list.Cell> = filterIsInstance<app.movein.list.Cell>()
