/*
 * MIME type strings, including a UTF-8 plain-text request type, plus HTML bold and strong opening
 * and closing tags.
 */
package com.belvavex.clp_revamp.modules.common

object MineType {
    const val TEXT_HTML = "text/html"
    const val TEXT_PLAIN = "text/plain"
    const val REQUEST_MINE_TYPE = "text/plain; charset=utf-8"
    const val BOLD_START = "<b>"
    const val BOLD_END = "</b>"
    const val STRONG_START = "<strong>"
    const val STRONG_END = "</strong>"
}
