/*
 * Draws the month grid of the haibin CalendarView: a filled mSelectedPaint circle behind the
 * selected date, an mSchemePaint dot under marked weekdays, and the day number in a paint picked
 * from the date's flags. The library calls onPreviewHook before the draw callbacks, and that hook
 * sets mRadius and the selected text size they rely on. mRadius is protected so
 * ClpMonthNoLimitView draws its dot at the same size.
 */
package com.belvavex.clp_revamp.modules.common.components.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.MonthView;

public class ClpMonthView extends MonthView {
    /**
     * 自定义样式的关键在于初始化好画笔
     */

    protected int mRadius;

    /**
     * The ring paint here is held only in a local variable; beyond its setup, its one use is as
     * the layer paint given to setLayerType.
     */
    public ClpMonthView(Context context) {
        super(context);
        Paint mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);//抗锯齿
        mRingPaint.setColor(mSchemePaint.getColor());//颜色与点的颜色相同
        mRingPaint.setStyle(Paint.Style.STROKE);//画笔类型：只描边不填充
        mRingPaint.setStrokeWidth(dipToPx(context, 1));//设置画笔的宽度为1dp
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);//关闭硬件加速：对BlurMaskFilter需要关闭硬件加速
        mRingPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));//设置画笔的MaskFilter实现模糊效果
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 17dp at density 2.75 gives
     * 46.75 + 0.5 = 47.25, so 47px.
     */
    private static int dipToPx(Context context, float dip) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    @Override
    public void onPreviewHook() {
        // Integer division runs first, so the radius is about a third of the shorter side, rounded
        // down to an even number: for 100x130 cells, 100 / 6 = 16, times 2 gives 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        // Returning false tells the library not to draw the scheme dot on the selected date, so
        // the selected circle is shown alone.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);

        return false;
    }

    /**
     * 布局往下整体往上移动一下
     *
     * @param calendar           日历
     * @param x                  日历Card x起点坐标
     * @param y                  日历Card y起点坐标
     * @param isCurrentMonth     是否是当前月份的日期
     * @param isSelected         是否选中
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isCurrentMonth, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Moves the text 1dp up from the library baseline; mTextBaseLine is relative to the cell,
        // so y is added to place it in its row.
        int top = y - dipToPx(getContext(), 1);
        Paint paint = mOtherMonthTextPaint;
        // calendar.isCurrentDay is tested first, so it wins when calendar.isCurrentMonth is also
        // true.
        if (calendar.isCurrentDay) {
            paint = mCurDayTextPaint;
        } else if (calendar.isCurrentMonth) {
            paint = mSchemeTextPaint;
        }

        // Both unselected branches use the same paint, so the isCurrentMonth argument does not
        // change the result; only isSelected switches to mSelectTextPaint with its 17dp size.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.day), cx, mTextBaseLine + top, mSelectTextPaint);
        } else if (isCurrentMonth) {
            canvas.drawText(String.valueOf(calendar.day), cx, mTextBaseLine + top, paint);
        } else {
            canvas.drawText(String.valueOf(calendar.day), cx, mTextBaseLine + top, paint);
        }
        //不可以选择的日期日期
        if(onCalendarIntercept(calendar)){
            // Intercepted dates are drawn a second time on top in mOtherMonthTextPaint, covering
            // the first text.
            canvas.drawText(String.valueOf(calendar.day), cx, mTextBaseLine + top, mOtherMonthTextPaint);
        }
    }

    /**
     * 当有打标的日期数据内容则显示标识
     *
     * @param calendar 日历
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot is skipped when CalendarUtil.isWeekend returns true. The NoLimit subclasses
        // drop this check.
        if (!CalendarUtil.isWeekend(calendar)) {
            int cx = x + mItemWidth / 2;
            int cy = y + mItemHeight / 2;
            canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
        }
    }

    /**
     * The body is empty, so item changes cause no extra work here.
     */
    @Override
    public void onChangeItemTo(int toX,int toY) {


    }
}
