package app.movein.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.binding.ProgressCardBinding
import filepicker.FileSelectResult

// The views of the file card (ProgressCardBinding) under the names the two upload list adapters use.
/** The file name and its size. */
val ProgressCardBinding.titleView: TextView get() = labelMixedTotalCANo
val ProgressCardBinding.subtitleView: TextView get() = labelMixedTotalCcno
val ProgressCardBinding.fileSizeTv: TextView get() = labelMixedTotalCcno
val ProgressCardBinding.progressBar: ProgressBar get() = compareResultComponent
val ProgressCardBinding.cardLayout: View get() = mainLayout
val ProgressCardBinding.upLoadContentCn: View get() = mainLayout
/** The remove icon. */
val ProgressCardBinding.iconView: ImageView get() = mainSourceIcon
val ProgressCardBinding.uploadCloseIv: ImageView get() = mainSourceIcon
/** The size and format error lines. */
val ProgressCardBinding.tvFileSizeErrorTip: TextView get() = btnEncodeAll
val ProgressCardBinding.tvFileFormatErrorTip: TextView get() = btnEncodeUnassignedPartRequest

/** The file's path as chosen. */
val FileSelectResult.path: String? get() = filePath
