package com.belvavex.clp_revamp.modules.common.components.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * 描述：自定义月视图
 */
public class CustomRangeMonthView extends RangeMonthView {

  private int mRadius;
  private static final int WEEK_SUNDAY=0;
  private static final int WEEK_SATURDAY=6;

  public CustomRangeMonthView(Context context) {
    super(context);
  }

  @Override
  public void onPreviewHook() {
    // A 100x120 cell gives 100 / 5 * 2 = 40, so the range band and the circles are 80px tall.
    mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    // FILL because mSchemePaint paints the range band here. onDrawScheme draws nothing, so no
    // marker uses it.
    mSchemePaint.setStyle(Paint.Style.FILL);
  }

  /**
   * 绘制选中的日期
   *
   * @param canvas         canvas
   * @param calendar       日历
   * @param x              日历Card x起点坐标
   * @param y              日历Card y起点坐标
   * @param hasScheme      是否是标记的日期
   * @param isSelectedPre  前一天是否选中
   * @param isSelectedNext 后一天是否选中
   */
  @Override
  public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
    int selectedWidth = mItemWidth / 2 + x;
    int selectedHeight = mItemHeight / 2 + y;
    int selectRadius = mRadius;
    float w = mItemWidth;

    float lPad = 0;
    // Edge columns stretch the band over the calendar padding: calendar.week equal to WEEK_SUNDAY
    // extends it left, and WEEK_SATURDAY extends it right.
    if (calendar.week == WEEK_SUNDAY) {
      lPad = getCalendarPaddingLeft();
    }
    float rPad = 0;
    if (calendar.week == WEEK_SATURDAY) {
      rPad = getCalendarPaddingRight();
    }
    // Both neighbours selected gives a full-width band. Previous only gives a band up to the
    // centre plus the right half-arc. Next only gives a band from the centre plus the left
    // half-arc. Neither gives the circle alone.
    if (isSelectedPre) {
      if (isSelectedNext) {
        canvas.drawRect(x - lPad, selectedHeight - selectRadius, x + w + rPad, selectedHeight + selectRadius, mSchemePaint);
      } else {
        canvas.drawRect(x - lPad, selectedHeight - selectRadius, selectedWidth, selectedHeight + selectRadius, mSchemePaint);
        // A 180 sweep from -90 runs clockwise through 3 o'clock, covering the right half. The
        // matching arc below, starting at 90, covers the left half.
        canvas.drawArc(new RectF(selectedWidth - selectRadius, selectedHeight - selectRadius, selectedWidth + selectRadius, selectedHeight + selectRadius), -90, 180, true, mSchemePaint);
        canvas.drawCircle(selectedWidth, selectedHeight, selectRadius, mSelectedPaint);
      }
    } else {
      if (isSelectedNext) {
        canvas.drawRect(selectedWidth, selectedHeight - selectRadius, x + w, selectedHeight + selectRadius, mSchemePaint);
        canvas.drawArc(new RectF(selectedWidth - selectRadius, selectedHeight - selectRadius, selectedWidth + selectRadius, selectedHeight + selectRadius), 90, 180, true, mSchemePaint);
        canvas.drawCircle(selectedWidth, selectedHeight, selectRadius, mSelectedPaint);
      } else {
        canvas.drawCircle(selectedWidth, selectedHeight, selectRadius, mSelectedPaint);
      }
    }

    return false;
  }

  /**
   * 不绘制标记
   *
   * @param canvas     canvas
   * @param calendar   日历
   * @param x          日历Card x起点坐标
   * @param y          日历Card y起点坐标
   * @param hasScheme  是否是标记的日期
   */
  @Override
  public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
  }


  /**
   * 绘制日期文本
   *
   * @param calendar      日历
   * @param x             日历Card x起点坐标
   * @param y             日历Card y起点坐标
   * @param hasScheme     是否是标记的日期
   * @param isSelected    是否选中
   */
  @Override
  public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

    // This local shadows the field and adds the row's y.
    float mTextBaseLine = this.mTextBaseLine + y;
    int cx = x + mItemWidth / 2;
    boolean isInRange = isInRange(calendar);
    boolean isEnable = !onCalendarIntercept(calendar);
    if (isSelected) {
      // The comparison is by reference: only the objects held in mDelegate.x0 or mDelegate.y0 get
      // mSelectTextPaint, and other selected dates get mSchemeTextPaint.
      canvas.drawText(String.valueOf(calendar.day), cx, mTextBaseLine,
              calendar == mDelegate.x0 || calendar == mDelegate.y0 ? mSelectTextPaint : mSchemeTextPaint);
    } else {
      canvas.drawText(String.valueOf(calendar.day), cx, mTextBaseLine,
              calendar.isCurrentDay ? mCurDayTextPaint :
                       getUnSelectDrawTestPaint(calendar, isInRange, isEnable));
    }

    // Intercepted dates are overdrawn in mOtherMonthTextPaint, except when
    // calendar.isCurrentMonth and calendar.isCurrentDay are both true.
    if(onCalendarIntercept(calendar) && !(calendar.isCurrentMonth && calendar.isCurrentDay)){
      canvas.drawText(String.valueOf(calendar.day), cx, mTextBaseLine, mOtherMonthTextPaint);
    }

  }

  /**
   * 获取未选中日期的画笔
   */
  private Paint getUnSelectDrawTestPaint(final Calendar calendar,final boolean isInRange,final boolean isOutOfEnableDate){
    // isOutOfEnableDate receives !onCalendarIntercept, so mSchemeTextPaint needs
    // calendar.isCurrentMonth, in range, and not intercepted. Everything else gets
    // mOtherMonthTextPaint.
    Paint mPaintText= mOtherMonthTextPaint;
    if (calendar.isCurrentDay) {
      mPaintText= mCurDayTextPaint;
    }else if(calendar.isCurrentMonth && isInRange && isOutOfEnableDate){
      mPaintText= mSchemeTextPaint;
    }
    return mPaintText;
  }
}
