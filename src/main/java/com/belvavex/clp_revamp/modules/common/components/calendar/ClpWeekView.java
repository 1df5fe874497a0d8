/*
 * Draws one week row of the haibin CalendarView: a filled dot with a blurred ring around the
 * selected date, an mSchemePaint dot under marked weekdays, and the day number in a paint picked
 * from the date's flags. onPreviewHook sizes both circles before the draw callbacks run. The
 * constructor prepares mRingPaint once for every later selected draw. Because this is a single
 * row, vertical positions use mItemHeight and mTextBaseLine with no y offset.
 */
package com.belvavex.clp_revamp.modules.common.components.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.WeekView;

public class ClpWeekView extends WeekView {

    /**
     * Stroke paint in the scheme colour with a SOLID blur mask; it outlines the selected dot in
     * onDrawSelected.
     */
    private final Paint mRingPaint = new Paint();

    protected int mRadius;
    private int mRingRadius;

    public ClpWeekView(Context context) {
        super(context);
        mRingPaint.setAntiAlias(true);//抗锯齿
        mRingPaint.setColor(mSchemePaint.getColor());//颜色与点的颜色相同
        mRingPaint.setStyle(Paint.Style.STROKE);//画笔类型：只描边不填充
        mRingPaint.setStrokeWidth(dipToPx(context, 1));//设置画笔的宽度为1dp
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);//关闭硬件加速：对BlurMaskFilter需要关闭硬件加速
        mRingPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));//设置画笔的MaskFilter实现模糊效果
    }

    private static int dipToPx(Context context, float dip) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    @Override
    public void onPreviewHook() {

        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        // The ring sits outside the dot: for a 100px shorter side, 100 / 5 * 2 = 40 against 100 /
        // 6 * 2 = 32, which leaves an 8px gap.
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);

        //绘制一个环状
        canvas.drawCircle(cx, cy, mRingRadius, mRingPaint);
        // Returning false tells the library not to draw the scheme dot on a selected date.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean isCurrentMonth, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float top = mTextBaseLine;

        // Defaults to mCurMonthTextPaint, unlike ClpMonthView's mOtherMonthTextPaint.
        // calendar.isCurrentDay takes precedence over calendar.isCurrentMonth.
        Paint paint = mCurMonthTextPaint;
        if (calendar.isCurrentDay) {
            paint = mCurDayTextPaint;
        } else if (calendar.isCurrentMonth) {
            paint = mSchemeTextPaint;
        }

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.day), cx, top, mSelectTextPaint);
        } else if (isCurrentMonth) {
            canvas.drawText(String.valueOf(calendar.day), cx, top, paint);
        } else {
            // When calendar.isCurrentDay is true, paint is already mCurDayTextPaint, so this picks
            // the same paint as the other branches.
            canvas.drawText(String.valueOf(calendar.day), cx, top,calendar.isCurrentDay?mCurDayTextPaint:paint);
        }
        //不可以选择的日期日期
        if(onCalendarIntercept(calendar)){
            // Intercepted dates get a second pass in mOtherMonthTextPaint, drawn over the first
            // text.
            canvas.drawText(String.valueOf(calendar.day), cx, top, mOtherMonthTextPaint);
        }
    }

    @Override
    public void onChangeItemTo(int newPageX,int newPageY) {

    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // The dot is skipped whenever CalendarUtil.isWeekend returns true for the date.
        if (!CalendarUtil.isWeekend(calendar)) {
            // mItemHeight / 2 is the vertical centre because the row starts at y 0.
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);
        }
    }
}
