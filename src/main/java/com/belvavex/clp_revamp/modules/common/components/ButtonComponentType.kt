/*
 * Lists the button kinds that ButtonComponent maps to a label.
 */
package com.belvavex.clp_revamp.modules.common.components

enum class ButtonComponentType {
    Submit
}
