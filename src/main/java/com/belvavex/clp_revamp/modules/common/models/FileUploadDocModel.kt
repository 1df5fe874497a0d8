/*
 * Records a file's name, size, local path and server URL; both kotlinx- and Java-serializable,
 * with mapping key defaulting to "default".
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class FileUploadDocModel(
    val fileName: String,
    var localFilePath: String,
    var serverFileUrl: String,
    val fileSize: Long,
    var fileMappingKey: String = "default"
) : java.io.Serializable
