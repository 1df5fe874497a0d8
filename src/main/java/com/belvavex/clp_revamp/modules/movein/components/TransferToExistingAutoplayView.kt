/*
 * Shows a bottom-sheet dialog that walks the user through two steps toward autopay setup. It can
 * be closed only by one of its three buttons. Koin supplies a router, a progress overlay and a
 * user-info service. onViewCreated acquires the overlay once, and every close path, as well as
 * onDestroyView, releases it through a guard flag so the release happens only once. The
 * companion's static FragmentManager must be set through setFragment before
 * showSetupAutoplayDialog can display anything, and dismiss also checks it.
 */
package com.belvavex.clp_revamp.modules.movein.components

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import app.ui.binding.RelativeButtonsBinding
import io.reactivex.disposables.CompositeDisposable
import app.navigation.MainRouter
import org.koin.android.ext.android.inject
import app.subscriptions.ProgressOverlay
import analytics.Analytics
import app.api.UserInfoService2

class TransferToExistingAutoplayView : DialogFragment(){

    /**
     * This single static manager is shared by all instances and stays set until it is replaced.
     */
    companion object {
        @JvmField
        var fragmentManager: FragmentManager? = null
        fun setFragment(manager: FragmentManager) { fragmentManager = manager }
    }

    /**
     * Disposed on every close path; under RxJava's CompositeDisposable rules, anything added after
     * that is disposed at once.
     */
    private val disposables = CompositeDisposable()
    private val dependencyOne: MainRouter by inject()
    private val setupService: ProgressOverlay by inject()
    private val moveFlowModel: UserInfoService2 by inject()
    /**
     * Pairs the single acquire in onViewCreated with exactly one release, whichever path runs
     * first.
     */
    private var overlayHeld = false

    /**
     * Assigned only when onCreateView finds every view, so onViewCreated, which runs only after
     * onCreateView has returned, always sees it set.
     */
    lateinit var binding: RelativeButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.transfer_to_existing_autoplay_view, container, false)
        // Binds the layout's child views; a missing required view ends in the exception below
        var missingId = 2131362198
        val firstButton = ViewBindings.findChildViewById<Button>(view, 2131362198)
        if (firstButton != null) {
            missingId = 2131362219
            val secondButton = ViewBindings.findChildViewById<Button>(view, 2131362219)
            if (secondButton != null) {
                missingId = 2131362374
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362374)
                if (icon != null) {
                    val root = view as RelativeLayout
                    missingId = 2131364434
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364434) != null) {
                        missingId = 2131364455
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131364455) != null) {
                            missingId = 2131364464
                            if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                                missingId = 2131365007
                                if (ViewBindings.findChildViewById<ImageView>(view, 2131365007) != null) {
                                    missingId = 2131365013
                                    val firstText = ViewBindings.findChildViewById<TextView>(view, 2131365013)
                                    if (firstText != null) {
                                        missingId = 2131365014
                                        val secondText = ViewBindings.findChildViewById<TextView>(view, 2131365014)
                                        if (secondText != null) {
                                            binding = RelativeButtonsBinding(
                                                root, firstButton, secondButton, icon, firstText, secondText, 1
                                            )
                                            // With cancel turned off, the back key and outside
                                            // touches do not close the dialog; only the icon and
                                            // the two buttons do.
                                            isCancelable = false

                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The "1." and "2." prefixes number the two step texts in front of the localized
            // strings.
            titleView.text = "1." + LanguageStrings.getString(R.string.no_ctp_transfer_to_exist_e091)
            messageView.text = "2." + LanguageStrings.getString(R.string.no_ctp_transfer_to_exist_step2_e091)
            // The overlay is acquired here, and the flag is set right after so that releaseOverlay
            // knows there is something to undo.
            setupService.acquire()
            overlayHeld = true
            // dismissAllowingStateLoss still closes the dialog if the host state has already been
            // saved; the release runs after the dismiss request.
            iconView.setOnClickListener {
                disposables.dispose()
                dismissAllowingStateLoss()
                releaseOverlay()
            }
            secondaryButton.setOnClickListener {
                disposables.dispose()
                dismissAllowingStateLoss()
                releaseOverlay()
            }

            primaryButton.setOnClickListener {
                disposables.dispose()
                dismissAllowingStateLoss()
                releaseOverlay()
                // Navigation to the autopay setup route starts only after the dialog has been
                // dismissed and the overlay released.
                dependencyOne.navigateTo(MainRoute.AutoPaySetup("SetPreferencesScreen"))
            }
        }

        // A null flow type becomes "", which fails the comparison below, so no event is logged.
        val moveFlowType = moveFlowModel.moveInRequest.moveFlowType ?: ""

        if(moveFlowType == "MOVE_FLOW_HOME_MOVE") {
            Analytics.logEvent("WX3KG1")
        }

    }

    override fun onDestroyView() {
        // Covers teardown that does not go through a button; if a button already released the
        // overlay, the guard makes this call a no-op.
        releaseOverlay()
        super.onDestroyView()
    }

    private fun releaseOverlay() {
        // Checking and clearing the flag before calling release keeps repeated calls from
        // releasing more than once.
        if (!overlayHeld) return
        overlayHeld = false
        setupService.release()
    }

    fun showSetupAutoplayDialog(){
        // Does nothing while the companion's manager is null, that is, before setFragment has been
        // called.
        Companion.fragmentManager?.run {
            super.show(this, "SetupAutoplay_Dialog")
        }
    }

    override fun dismiss() {
        super.dismiss()
        // With no static manager set, this returns right after the normal dismiss, and the
        // disposables are not cleared here.
        if (Companion.fragmentManager == null) return
        dismissAllowingStateLoss()
        disposables.dispose()
    }
}
