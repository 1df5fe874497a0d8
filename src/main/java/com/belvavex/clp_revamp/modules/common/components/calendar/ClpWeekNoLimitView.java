package com.belvavex.clp_revamp.modules.common.components.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;

public class ClpWeekNoLimitView extends ClpWeekView {

    public ClpWeekNoLimitView(Context context) {
        super(context);
    }

    /**
     * Draws the dot for every date passed in, without the CalendarUtil.isWeekend check done in
     * ClpWeekView.
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);
    }
}
