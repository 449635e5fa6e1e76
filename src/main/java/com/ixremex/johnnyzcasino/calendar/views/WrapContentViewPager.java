/*
 * ViewPager whose height follows its first child: it measures that child with no height limit,
 * then measures itself at exactly that height. With no children it measures at height 0. Pages
 * added at index 0, as CalendarPagerAdapter adds them, make the most recently built page the one
 * that sets the height.
 */
package com.ixremex.johnnyzcasino.calendar.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int tempHeight = 0;
        if (getChildCount() > 0) {
            View view = getChildAt(0);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            tempHeight = view.getMeasuredHeight();
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY));
    }
}
