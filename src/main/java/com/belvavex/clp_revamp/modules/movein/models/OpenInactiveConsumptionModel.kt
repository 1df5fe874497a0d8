/*
 * Groups a view model, premise number, language manager and host activity into one value.
 */
package com.belvavex.clp_revamp.modules.movein.models

import androidx.fragment.app.FragmentActivity
import app.common.language.LanguageManager
import movein.MoveInViewModel

/**
 * canceledOnTouchEnable defaults to true and, being a var, can be changed after construction.
 */
data class OpenInactiveConsumptionModel(val viewModel: MoveInViewModel, val premiseNo: String, val languageManager: LanguageManager, val fragmentActivity: FragmentActivity, var canceledOnTouchEnable: Boolean = true)
