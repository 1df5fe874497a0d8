/*
 * Holds an optional mutable list of file picker results, null until assigned.
 */
package com.belvavex.clp_revamp.modules.movein.models

import filepicker.FileSelectResult

data class TempUploadFileModel (
    var data: MutableList<FileSelectResult>? = null
)
