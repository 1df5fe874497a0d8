/*
 * Page code string for the home page prompt, equal to its constant name.
 */
package com.belvavex.clp_revamp.modules.common

object PageCode {
    const val HomePagePrompt = "HomePagePrompt"
}
