/*
 * Hit data with no fields of its own: merging changes nothing, and toString formats a fixed map
 * with a null description and fatal set to false.
 */
package app.core;

import android.text.TextUtils;

import app.sort.HitData;

import java.util.HashMap;

public final class ExceptionHitData extends HitData {

    @Override
    public final void mergeFrom(HitData other) {
        // The cast throws ClassCastException when other is a different HitData subtype.
        ExceptionHitData exceptionHitData = (ExceptionHitData) other;
        // The description is always null, so nothing is merged
        if (!TextUtils.isEmpty(null)) {
            exceptionHitData.getClass();
        }
    }

    @Override
    public final String toString() {
        HashMap map = new HashMap();
        map.put("description", null);
        map.put("fatal", Boolean.FALSE);
        return HitData.formatFields(0, map);
    }
}
