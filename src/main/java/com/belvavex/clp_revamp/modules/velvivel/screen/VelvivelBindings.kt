package com.belvavex.clp_revamp.modules.velvivel.screen

import app.ui.binding.RelativeListTextBinding

// The names the Velvivel accounts screen reads its shared list binding under.
internal val RelativeListTextBinding.headerRef get() = section
internal val RelativeListTextBinding.titleView get() = title
internal val RelativeListTextBinding.recyclerView get() = list
