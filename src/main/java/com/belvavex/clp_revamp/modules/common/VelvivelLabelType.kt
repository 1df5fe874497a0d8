package com.belvavex.clp_revamp.modules.common

object VelvivelLabelType {
    /**
     * All lowercase, and "my velvivel" contains a space.
     */
    const val MyVelvivelWithLabelType: String = "my velvivel"

    const val ConsolidateWithLabelType: String = "consolidate"

    const val UnlinkWithLabelType: String = "unlink"

    const val ForbiddenWithLabelType: String = "forbidden"

    const val ErrorWithLabelType: String = "error"
}
