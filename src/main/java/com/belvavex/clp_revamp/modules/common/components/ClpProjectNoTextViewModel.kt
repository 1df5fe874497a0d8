/*
 * Holds the content and flags that bind reads; the defaults give bulleted lines, split on newlines
 * and rejoined with single newlines, with whole-line links off.
 */
package com.belvavex.clp_revamp.modules.common.components

class ClpProjectNoTextViewModel(
    var projectNoContent: String,
    var needProjectNo: Boolean? = true,
    var projectNoColor: Int = 2131099689,
    var defaultColor: Boolean? = true,
    var needMoreSpace: Boolean? = false,
    var needWrap: Boolean? = true,
    var isSpanBlue: Boolean? = false,
    var isUnderlineText: Boolean? = false,
    var separator: String = "\n",
    var projectTextColor: Int = 2131099689
)
