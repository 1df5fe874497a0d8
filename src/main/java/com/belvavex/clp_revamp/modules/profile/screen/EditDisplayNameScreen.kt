/*
 * Lets the user edit a display name. It prefills the field from the injected profile service,
 * preferring nickName and falling back to firstName, and sends the current nickName to
 * NicknameViewModel on each Update click. A successful update pops the screen through a back
 * press, and an error code reveals the error text. Text edits go to EditDisplayNameTextWatcher,
 * which receives the screen itself.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import app.analytics.UiHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.UserInfoService2
import app.profile.callbacks.EditDisplayNameTextWatcher
import app.profile.callbacks.SuccessDismissTimer
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import app.profile.binding.EditDisplayNameBinding as LoginLandingBinding
import analytics.event.PageViewEvent
import app.profile.NicknameViewModel
import analytics.event.Tracking

/**
 * Private extension property that reads profileData, so the calls below appear as
 * userProfile.userProfile.
 */
private val UserInfoService2.userProfile get() = profileData

class EditDisplayNameScreen : BaseScreen() {
    lateinit var binding: LoginLandingBinding
    var successDismissTimer: SuccessDismissTimer? = null
    // The success alert's dismiss timer (EditDisplayNameHandler starts it, SuccessDismissTimer cancels it).
    @JvmField var countDownTimer: SuccessDismissTimer? = null
    /**
     * The click stream reads this at click time, so the name sent is whatever nickName holds then,
     * not the prefilled text.
     */
    var nickName = ""
    val userProfile: UserInfoService2 by inject()
    /**
     * lazyOf wraps the already injected service, so each access builds a new Lazy around the same
     * instance.
     */
    val userProfileLazy: Lazy<UserInfoService2> get() = lazyOf(userProfile)
    val nicknameViewModel: NicknameViewModel by inject()
    var originalNickName = ""

    companion object {
        fun newInstance() = EditDisplayNameScreen()
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLeftBackBarAction() {
        // The back action sends the same three identifiers as the page view logged in
        // onViewCreated.
        UiHelpers.postGlideRequest("profile_management", "c7r6Cb", "profile_management_edit_display_name")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.navHeader.bind(LanguageStrings[R.string.key_edit_display_name])

        // Example: nickName "" and firstName "abc" give "abc"; with both missing the result is "",
        // and Update starts disabled.
        originalNickName = if(userProfile.userProfile?.nickName.isNullOrEmpty())
            userProfile.userProfile?.firstName ?: ""
        else
            userProfile.userProfile?.nickName ?: ""

        nickName = originalNickName
        binding.nicknameEt.setText(nickName)
        binding.updateBtn.isEnabled = nickName != ""

        Tracking.trackPage(PageViewEvent("c7r6Cb","profile_management_edit_display_name", "profile_management"))

        // nicknameViewModel setup
        val nicknameInput = NicknameViewModel.NicknameInput()
        nicknameInput.updatedNicknameAction = binding.updateBtn.clicks().map { nickName }
        nicknameViewModel.bind(nicknameInput, disposeBag)

        nicknameViewModel.output.updateSuccess.subscribe {
            activity?.onBackPressed()
        }.addTo(disposeBag)

        nicknameViewModel.output.errorCode.subscribe {
            screenErrorHandler(it)
        }.addTo(disposeBag)

        binding.nicknameEt.addTextChangedListener(EditDisplayNameTextWatcher(this))
    }

    override fun screenErrorHandler(errorCode: String) {
        // The error code is ignored: any code shows the same error text, and nothing here hides it
        // again.
        binding.nicknameErrorTv.visibility = View.VISIBLE
    }
}
