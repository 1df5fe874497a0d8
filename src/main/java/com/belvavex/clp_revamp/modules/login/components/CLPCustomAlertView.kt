package com.belvavex.clp_revamp.modules.login.components

// The app's two-button alert (flags mNegativeButtonMethodAdded/mPositiveButtonMethodAdded, shared callbacks) under the name
// the click hub and the biometric setup alert use.
typealias CLPCustomAlertView = SignAlertView
