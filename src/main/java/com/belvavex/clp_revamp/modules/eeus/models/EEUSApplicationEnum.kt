package com.belvavex.clp_revamp.modules.eeus.models

/** Where the rebate application stands: not started, contact details, application, submitted. */
enum class EEUSApplicationEnum {
    INIT,
    CONTACT,
    APPLICATION,
    SUBMITTED
}
