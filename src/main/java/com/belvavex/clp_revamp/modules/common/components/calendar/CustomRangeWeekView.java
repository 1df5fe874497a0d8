package com.belvavex.clp_revamp.modules.common.components.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

/**
 * 描述：自定义周视图
 */
public class CustomRangeWeekView extends RangeWeekView {

  private int mRadius;


  public CustomRangeWeekView(Context context) {
    super(context);
  }

  @Override
  public void onPreviewHook() {
    // A 100px shorter side gives 40. The same radius serves the selection circles and the scheme
    // rings.
    mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

    // STROKE makes onDrawScheme draw an outline ring rather than a filled dot.
    mSchemePaint.setStyle(Paint.Style.STROKE);
  }


  /**
   * 绘制选中的日期
   *
   * @param canvas         canvas
   * @param calendar       日历
   * @param x              日历Card x起点坐标
   * @param isSelected     是否选中
   * @param isSelectedPre  前一天是否选中
   * @param isSelectedNext 后一天是否选中
   * @return
   */
  @Override
  public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean isSelected, boolean isSelectedPre, boolean isSelectedNext) {
    int selectedWidth = mItemWidth / 2 + x;
    // Week cells take no y, so they are centred at half the item height.
    int selectedHeight = mItemHeight / 2;
    int selectedRadius = mRadius;
    float w = mItemWidth;
    // Bands use mSelectedPaint and, unlike the month view, never extend into the calendar padding.
    // A full circle caps each end.
    if (isSelectedPre) {
      if (isSelectedNext) {
        canvas.drawRect(x,
                selectedHeight - selectedRadius, x + w, selectedHeight + selectedRadius, mSelectedPaint);

      } else {
        canvas.drawRect(x, selectedHeight - selectedRadius, selectedWidth, selectedHeight + selectedRadius, mSelectedPaint);
        canvas.drawCircle(selectedWidth, selectedHeight, selectedRadius, mSelectedPaint);
      }
    } else {
      if (isSelectedNext) {
        canvas.drawRect(selectedWidth, selectedHeight - selectedRadius, x + w, selectedHeight + selectedRadius, mSelectedPaint);
      }
      // This is reached for a range start and for a lone selected date.
      canvas.drawCircle(selectedWidth, selectedHeight, selectedRadius, mSelectedPaint);
    }
    return false;
  }

  /**
   * 绘制周日期选择栏打标
   *
   * @param canvas         canvas
   * @param calendar       calendar
   * @param x              x  日历Card x起点坐标
   */
  @Override
  public void onDrawScheme(Canvas canvas, Calendar calendar, int x,boolean isSelectedPre) {
    int cx = x + mItemWidth / 2;
    int cy = mItemHeight / 2;
    canvas.drawCircle(cx, cy, mRadius, mSchemePaint);

  }

/**
   * 绘制日期文本
   *
   * @param canvas
   * @param calendar      日历
   * @param x             日历Card x起点坐标
   * @param hasScheme     是否是标记的日期
   * @param isSelected    是否选中
   */
@Override
public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

  int cx = x + mItemWidth / 2;

  boolean isInRange = isInRange(calendar);
  boolean isEnable = !onCalendarIntercept(calendar);

  if (isSelected) {
    // Every selected date uses mSelectTextPaint here, whereas the month view keeps it for the
    // objects in mDelegate.x0 and mDelegate.y0.
    canvas.drawText(String.valueOf(calendar.day), cx, mTextBaseLine, mSelectTextPaint);
  } else {
    canvas.drawText(String.valueOf(calendar.day), cx, mTextBaseLine,
            calendar.isCurrentDay ? mCurDayTextPaint :
                    getUnSelectTextPaint(calendar, isInRange, isEnable));
  }
  // Same overdraw rule as the month view: it is skipped when calendar.isCurrentMonth and
  // calendar.isCurrentDay are both true.
  if(onCalendarIntercept(calendar) && !(calendar.isCurrentMonth && calendar.isCurrentDay)){
    canvas.drawText(String.valueOf(calendar.day), cx, mTextBaseLine, mOtherMonthTextPaint);
  }
}


  private Paint getUnSelectTextPaint(Calendar calendar,final boolean isInRange,final boolean isOutOfEnableDate){
    // Defaults to mCurMonthTextPaint. isOutOfEnableDate receives !onCalendarIntercept, so
    // mSchemeTextPaint needs calendar.isCurrentMonth, in range, and not intercepted.
    Paint mPaintText=mCurMonthTextPaint;
    if (calendar.isCurrentDay) {
      mPaintText= mCurDayTextPaint;
    }else if (calendar.isCurrentMonth && isInRange && isOutOfEnableDate) {
      mPaintText= mSchemeTextPaint;
    }
    return mPaintText;

  }
}
