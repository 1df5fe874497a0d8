package com.belvavex.clp_revamp.modules.profile.screen

import app.profile.ThirdPartyAuthViewModel
import com.belvavex.clp_revamp.lifecycle.LifeCycleModule

// ThirdPartyAuthenticationScreen's names for its view model's outputs: the linked-accounts list
// (ThirdPartyAuthUiUpdater kind 0), the unlink-blocked notice (1) and the already-linked notice (2).
val ThirdPartyAuthViewModel.ThirdPartyAuthOutput.outputAPIState get() = thirdPartyAuthList
val ThirdPartyAuthViewModel.ThirdPartyAuthOutput.originControlSmartToggler get() = accountCannotBeUnlinked
val ThirdPartyAuthViewModel.ThirdPartyAuthOutput.outputIamSmartBinding get() = accountAlreadyLinked

/** The screen's lifecycle events (the screen filters them for its resume). */
val LifeCycleModule.onResumeObservable get() = events
