/*
 * Three link states; only Linked holds data, with points defaulting to 0 and email to empty.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

sealed class VelvivelPointStatus {
    class Linked(val velvivelPoint: Int = 0, val email: String = "") : VelvivelPointStatus()

    class LinkedBefore : VelvivelPointStatus()

    class Unlinked : VelvivelPointStatus()
}
