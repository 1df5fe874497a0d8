package com.belvavex.clp_revamp.modules.eeus.screen

import android.content.ComponentCallbacks
import app.api.UserInfoService2
import app.rx.RxUtils
import app.rx.rootScope

// Resolves the service from the dependency container on first access.
fun ComponentCallbacks.serviceLazy(): Lazy<UserInfoService2> =
    lazy {
        // This is resolved once from the root scope with no qualifier, and later reads reuse that
        // instance.
        RxUtils.getKoin(this).rootScope.get(UserInfoService2::class, null) as UserInfoService2
    }
