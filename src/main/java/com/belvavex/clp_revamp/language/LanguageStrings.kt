package com.belvavex.clp_revamp.language

import androidx.annotation.StringRes

/**
 * Strings by resource id in the current app language: LocaleManager keeps the context whose
 * configuration carries the chosen locale.
 */
object LanguageStrings {

    fun getString(@StringRes id: Int): String = LocaleManager.appContext?.getString(id) ?: ""

    operator fun get(@StringRes id: Int): String = getString(id)
    fun getLabel(@StringRes id: Int): String = getString(id)
    fun getStringById(@StringRes id: Int): String = getString(id)
    fun getText(@StringRes id: Int): String = getString(id)
    fun getTranslatedString(@StringRes id: Int): String = getString(id)
    fun label(@StringRes id: Int): String = getString(id)
    fun localized(@StringRes id: Int): String = getString(id)
    fun returnString(@StringRes id: Int): String = getString(id)
    fun string(@StringRes id: Int): String = getString(id)
    fun text(@StringRes id: Int): String = getString(id)
    fun translate(@StringRes id: Int): String = getString(id)
}

// The same lookup under the other names the callers use.
typealias Translator = LanguageStrings

fun Int.localize(): String = LanguageStrings.getString(this)

fun localized(@StringRes id: Int): String = LanguageStrings.getString(id)

fun localizedString(@StringRes id: Int): String = LanguageStrings.getString(id)

fun txHandler(@StringRes id: Int): String = LanguageStrings.getString(id)

// A response code as the error code string the screens' errorCode streams carry (they map it to text).
fun getErrorString(code: Int): String = code.toString()
