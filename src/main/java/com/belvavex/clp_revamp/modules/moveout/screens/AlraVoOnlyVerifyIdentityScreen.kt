/*
 * A move-out screen built on OnlyVerifyIdentityScreen that restores its inputs from the fragment
 * arguments and shows a move-out title. newInstance puts the previous screen name and identity
 * status into the arguments, onCreate reads them back into the inherited fields, and setupUi runs
 * the parent setup before changing the title.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import android.os.Build
import android.os.Bundle
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.screens.OnlyVerifyIdentityScreen

class AlraVoOnlyVerifyIdentityScreen : OnlyVerifyIdentityScreen() {

    companion object {
        fun newInstance(lastFragmentName: String, identityStatusData: IdentityStatusData): AlraVoOnlyVerifyIdentityScreen {
            return AlraVoOnlyVerifyIdentityScreen().apply {
                arguments = Bundle().apply {
                    putString("LAST_FRAGMENT_NAME", lastFragmentName)
                    // These keys must match the ones onCreate reads, or the values come back as
                    // null or the empty default.
                    putSerializable("IDENTITY_STATUS_MODEL", identityStatusData)
                }
            }
        }
    }

    override fun setupUi() {
        super.setupUi()
        // This runs after super.setupUi, so the title set here replaces anything the parent put in
        // the same label.
        updateView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            identityStatus = when {
                // On TIRAMISU and later the typed getSerializable is used. Older releases use the
                // untyped call with a safe cast, so a value of the wrong type becomes null instead
                // of throwing.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    getSerializable("IDENTITY_STATUS_MODEL", IdentityStatusData::class.java)
                }
                else -> {
                    getSerializable("IDENTITY_STATUS_MODEL") as? IdentityStatusData
                }
            }
            // When the key is missing, the name falls back to an empty string.
            lastFragmentName = getString("LAST_FRAGMENT_NAME", "")
        }
    }

    /** The title of a move-out identity check; an EV service being ended has its own. */
    private fun updateView() {
        binding.imageText.labelText.text = LanguageStrings.get(
            if (userInfoService.moveInRequest.moveFlowSubType == "MOVE_FLOW_TERMINATE_EV") R.string.move_out_ev_verify_title else R.string.move_out_verify_title
        )
    }
}
