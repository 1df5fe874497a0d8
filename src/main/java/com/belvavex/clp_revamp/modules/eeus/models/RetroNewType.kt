package com.belvavex.clp_revamp.modules.eeus.models

/**
 * The role of an equipment record in an EEUS product (retroNewType of the submitted item): the
 * code "1" to "9" the application and rebate requests carry for each kind of old, new, baseline
 * or single equipment.
 */
enum class RetroNewType(val value: String) {
    ONE("1"),
    TWO("2"),
    THREE("3"),
    FIVE("5"),
    SIX("6"),
    SEVEN("7"),
    EIGHT("8"),
    NINE("9")
}
