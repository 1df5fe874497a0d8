/*
 * Sealed size choice whose only case, Sized, is built from a ViewSize.
 */
package com.belvavex.clp_revamp.modules.profile.components

import app.profile.forms.ViewSize

sealed class ItemSize {
    class Sized(size: ViewSize) : ItemSize()
}
