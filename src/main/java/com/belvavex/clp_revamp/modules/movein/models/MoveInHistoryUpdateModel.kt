/*
 * Carries a move-in history update as mutable strings, each defaulting to empty.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Supports two serialization routes: kotlinx generates a serializer, and JavaSerializable permits
 * Java object streams.
 */
@Serializable
data class MoveInHistoryUpdateModel(
    var engName: String = "",
    var miDate: String = "",
    var hkid: String = "",
    var docUrl2: String = "",
    var docUrl1: String = "",
    var txnNum: String = "",
    var ciamId: String = ""
) : JavaSerializable
