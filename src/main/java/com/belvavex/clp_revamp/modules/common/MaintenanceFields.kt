/*
 * Short code strings for outage status and maintenance period values.
 */
package com.belvavex.clp_revamp.modules.common

object MaintenanceFields {
    const val OutageStatus_WAO = "WAO"
    const val OutageStatus_SO = "SO"
    const val OutageStatus_FU= "FU"
    const val MaintenancePeriod_T = "T"
}
