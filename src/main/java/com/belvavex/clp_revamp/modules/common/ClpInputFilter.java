/*
 * Android input filter that hands every edit, with its source range and destination span,
 * unchanged to ClpExtKt.filterChineseValue and returns that result as the replacement text.
 */
package com.belvavex.clp_revamp.modules.common;

import android.text.InputFilter;
import android.text.Spanned;

public final class ClpInputFilter implements InputFilter {

    public ClpInputFilter() {
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return ClpExtKt.filterChineseValue(source, start, end, dest, dstart, dend);
    }
}
