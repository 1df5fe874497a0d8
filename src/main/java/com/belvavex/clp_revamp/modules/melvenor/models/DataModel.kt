package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

/**
 * The null default lets an object without melveNorPageModelList decode.
 */
@Serializable
data class DataModel(val melveNorPageModelList: MelveNorPageModelList? = null)
