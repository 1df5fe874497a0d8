/*
 * Lets the user choose a way to update a login detail. The header title comes from labels, the
 * help text opens a support web view, and both buttons go to UpdateMethodClickListener with index
 * 0 or 1. onCreate reads deliverId and deliverValue from the arguments before any view work.
 * Labels already held by UserInfoService2 are used directly, and only when none are held does
 * LabelsLoader fetch them for the saved language.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.billing.binding.LoginLandingBinding
import app.login.callbacks.HelpSupportWebviewAction
import app.login.callbacks.UpdateMethodClickListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.login.models.LabelsModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.login.flow.LabelsLoader
import app.login.flow.LoginSendOtp
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

class LoginSelectUpdateMethodScreen : BaseScreen() {
    override fun leftBarType() = LeftBarType.Back

    lateinit var binding: LoginLandingBinding

    var deliverId = ""
    var deliverValue = ""

    val sharedModel: UserInfoService2 by inject()
    val settingsModel: LoginSendOtp by inject()
    val viewModel: LabelsLoader by inject()

    companion object {
        // The keys must match the keys read in onCreate.
        fun newInstance(id: String, value: String) =
            LoginSelectUpdateMethodScreen().apply {
                arguments = Bundle().apply {
                    putString("deliverId", id)
                    putString("deliverValue", value)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments, or null values under these keys, leave both fields as empty strings.
        arguments?.apply {
            deliverId = this.getString("deliverId", "")
            deliverValue = this.getString("deliverValue", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.login_landing, container, false)
        // viewId holds the id of the view being looked up, so a missing one can be reported
        var viewId = 2131362805
        // Each required view is looked up in turn. viewId keeps the id of the current lookup, so
        // the exception below can name the first view that is missing.
        val secondaryButton = ViewBindings.findChildViewById<Button>(root, 2131362805)
        if (secondaryButton != null) {
            viewId = 2131363081
            val header = ViewBindings.findChildViewById<NavHeaderComponent>(root, 2131363081)
            if (header != null) {
                viewId = 2131363503
                val primaryButton = ViewBindings.findChildViewById<Button>(root, 2131363503)
                if (primaryButton != null) {
                    viewId = 2131363608
                    val helpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(root, 2131363608)
                    if (helpText != null) {
                        // The layout root must be a LinearLayoutCompat, or this cast throws
                        // ClassCastException.
                        val layout = root as LinearLayoutCompat
                        binding = LoginLandingBinding(layout, secondaryButton, header, primaryButton, helpText, 23)
                        return layout
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without shared labels, the labels are loaded and the header is bound again on every
        // emission, with the subscription tied to disposeBag. Otherwise the labels already held
        // are bound once, at once.
        if (sharedModel.labelsModel == null) {
            viewModel.loadLabels(
                (languageManager as LocaleManager).getSavedLanguage(),
                disposeBag
            )
            viewModel.output.labelsModel.subscribeBy(onNext = {
                bindHeader(it)
            }).addTo(disposeBag)
        } else {
            bindHeader(sharedModel.labelsModel)
        }
        // The help link and both click listeners are set straight away, whether or not labels have
        // arrived yet.
        binding.helpText.applyDefaultHyperLink(HelpSupportWebviewAction(this))
        binding.primaryButton.setOnClickListener(UpdateMethodClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(UpdateMethodClickListener(this, 1))
    }

    /**
     * Shows the header label when it is non-empty. A null model, a null item, a null field or an
     * empty string all fall back to the bundled select_a_way_to_update text. For example, a label
     * of "" still gives the bundled string, while "Pick one" is shown as it is.
     */
    fun bindHeader(labelData: LabelsModel?) {
        val header = binding.header as NavHeaderComponent
        val text = labelData?.item?.passwordlessloginupdatewayheader ?: ""
        header.bind(
            if (text.isEmpty()) LanguageStrings.getString(
                R.string.select_a_way_to_update
            ) else text
        )
    }
    
}
