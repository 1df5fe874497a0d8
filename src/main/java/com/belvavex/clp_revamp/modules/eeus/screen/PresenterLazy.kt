package com.belvavex.clp_revamp.modules.eeus.screen

import android.content.ComponentCallbacks
import app.rx.RxUtils
import app.rx.rootScope
import app.cytador.EEUSApplicationViewModel

// Resolves the view model from the dependency container on first access.
fun ComponentCallbacks.presenterLazy(): Lazy<EEUSApplicationViewModel> =
    lazy {
        // This is resolved once from the root scope with no qualifier, and every later access
        // returns the same object.
        RxUtils.getKoin(this).rootScope.get(EEUSApplicationViewModel::class, null) as EEUSApplicationViewModel
    }
