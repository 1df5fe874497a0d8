/*
 * Keeps mutable state for a form: selected option indexes, a calendar install date, uploaded file
 * models, form data and two pick-list item lists.
 */
package com.belvavex.clp_revamp.modules.fit.models

import com.belvavex.clp_revamp.modules.common.components.UploadFileView
import com.haibin.calendarview.Calendar

/**
 * Indexes default to -1 except the account index, which defaults to 0; the lists are val, so their
 * items change in place but the references stay fixed.
 */
data class CacheData(
    var selectAccountIndex: Int = 0,
    var selectPaymentMethodIndex: Int = -1,
    var selectReginIndex: Int = -1,
    var selectInstallLocationIndex: Int = -1,
    var selectTypeOfBuildingIndex: Int = -1,
    var selectBuildingOwnershipIndex: Int = -1,
    var selectWhereEleSupplyIndex: Int = -1,
    var selectDocumentTypeIndex: Int = -1,
    var installDate: Calendar? = null,
    var identityFileModel: UploadFileView.FileModel? = null,
    var layoutPlanFileModel: UploadFileView.FileModel? = null,
    var preliminarySystemFileModel: UploadFileView.FileModel? = null,
    var eleInstallWorkFileModel: UploadFileView.FileModel? = null,
    var videoFileModel: UploadFileView.FileModel? = null,
    var aemData: ClpFITAppFormModel.Data? = null,
    val paymentList: MutableList<ClpFITPickListModel.Data.FitRadioModelList.Item> = mutableListOf(),
    val docList: MutableList<ClpFITPickListModel.Data.FitRadioModelList.Item> = mutableListOf()
)
