/*
 * Groups a MoveInRequestModel, a date format, a type, a billing email and a CompositeDisposable
 * into one mutable value that can be handed along together.
 */
package com.belvavex.clp_revamp.modules.moveout.models

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import io.reactivex.disposables.CompositeDisposable

data class MoveOutSummaryClickModule(var model: MoveInRequestModel, var dateFormat: String, var type: String, var mBillEmail: String, var disposeBag: CompositeDisposable)
