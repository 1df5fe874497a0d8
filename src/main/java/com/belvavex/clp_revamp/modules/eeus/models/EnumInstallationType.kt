/*
 * Two installation type constants, each carrying its own one-letter name as its string value.
 */
package com.belvavex.clp_revamp.modules.eeus.models

enum class EnumInstallationType(val value: String) {
    R("R"),
    N("N")
}
