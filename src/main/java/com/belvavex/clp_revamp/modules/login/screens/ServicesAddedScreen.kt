/*
 * Lists the caList entries of a PreConsolidateDataModel through CasItemAdapter, under a header,
 * with a help link and a continue button. newInstance stores the model as a serializable argument,
 * and onCreate reads it back. onViewCreated then attaches the adapter and fills it, falling back
 * to an empty list when no model arrived.
 */
package com.belvavex.clp_revamp.modules.login.screens

import app.login.ui.CasItemAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login.callbacks.ServicesAddedHelpAction
import app.login.clicks.ScreenClickListener
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateDataModel
import app.keychain.KeychainModule
import org.koin.android.ext.android.inject
import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.login.screens.ServicesAddedBinding as LoginLandingBinding

class ServicesAddedScreen : BaseScreen() {
    private lateinit var binding: LoginLandingBinding

    /**
     * Null when arguments are missing, the stored entry is null, or it is not a
     * PreConsolidateDataModel.
     */
    private var preConsolidateData: PreConsolidateDataModel? = null
    val accountInteractor by inject<UserInfoService2>()
    val keychainService by inject<KeychainModule>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { b ->
            preConsolidateData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed lookup exists only from API 33 on. Older releases use the deprecated
                // call with a safe cast, so a wrong type yields null.
                b.getSerializable(ACCOUNT_CONSOLIDATION_DATA, PreConsolidateDataModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                b.getSerializable(ACCOUNT_CONSOLIDATION_DATA) as? PreConsolidateDataModel
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LoginLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.bind(LanguageStrings.getString(2131759934))

        binding.needHelp.applyDefaultHyperLink(ServicesAddedHelpAction(this))

        val adapter = CasItemAdapter(languageManager)
        binding.recycler.adapter = adapter

        // A missing model gives an empty list, so the screen renders with no rows instead of
        // failing.
        val items = preConsolidateData?.caList ?: emptyList()
        adapter.items = items
        // Tells the adapter to redraw every row after its items are replaced.
        adapter.notifyDataSetChanged()

        binding.continueButton.setOnClickListener(
            ScreenClickListener(
                this,
                11
            )
        )
    }

    companion object {
        private const val ACCOUNT_CONSOLIDATION_DATA = "ACCOUNT_CONSOLIDATION_DATA"
        /**
         * model may be null. The null is stored as is, read back as null in onCreate, and shown as
         * an empty list.
         */
        fun newInstance(model: PreConsolidateDataModel?): ServicesAddedScreen {
            val screen = ServicesAddedScreen()
            val args = Bundle()
            args.putSerializable(ACCOUNT_CONSOLIDATION_DATA, model)
            screen.arguments = args

            return screen
        }
    }
}
