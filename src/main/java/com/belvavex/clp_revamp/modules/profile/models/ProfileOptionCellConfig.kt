/*
 * Holds a profile option cell's title, subtitle and CellAction type.
 */
package com.belvavex.clp_revamp.modules.profile.models

import app.profile.forms.CellAction

data class ProfileOptionCellConfig(
    val title: String,
    val subTitle: String,
    val type: CellAction
)
