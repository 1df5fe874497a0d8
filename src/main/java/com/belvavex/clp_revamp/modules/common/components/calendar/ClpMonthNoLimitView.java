package com.belvavex.clp_revamp.modules.common.components.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;

public class ClpMonthNoLimitView extends ClpMonthView {

    public ClpMonthNoLimitView(Context context) {
        super(context);
    }

    /**
     * Marks every date passed in, without the CalendarUtil.isWeekend check ClpMonthView applies,
     * using the same centre and radius.
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

}
