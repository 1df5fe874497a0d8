/*
 * Holds one deserialized set of strings, image objects and optional notes, and adds read-only
 * aliases that return some of those values under other names.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

/**
 * The constructor property names act as the serialized keys, so renaming one changes the input it
 * expects; the getter-only aliases below have no backing field and are not serialized.
 */
@Serializable
data class HallOfFameItems(
    val _path: String,
    val search: String,
    val hallOfFame: String,
    val certificateImageCh: HallOfFameImageCh,
    val certificateimagech2023: HallOfFameImageCh2023,
    val certificateImageEn2023: HallOfFameImageEn2023,
    val certificateImageEn: HallOfFameImageEn,
    val thankyouContenTwo: String,
    val duration: String,
    val top15Purchasers: String,
    val thankyouImg: ThankyouImg,
    val thankyouContentOne: String,
    val yourapplicationNumber: String,
    val customerNameZh: String,
    val customerNameEn: String,
    val recedit: String,
    val recnext: String,
    val recregisteredcustomername: String,
    val certificatenumber: String,
    val recaddservice: String,
    val recebill: String,
    val thankyouTitle: String,
    val recnotes: List<RecNotesModel>?
) {
    /**
     * Each alias reads its raw property on every access, so both names always return the same
     * value.
     */
    val recEdit: String get() = recedit
    val buttonText: String get() = recnext
    val notes: List<RecNotesModel>? get() = recnotes
    val yourApplicationNumber: String get() = yourapplicationNumber
    val recAddService: String get() = recaddservice
    val thankyouContentTwo: String get() = thankyouContenTwo
}
