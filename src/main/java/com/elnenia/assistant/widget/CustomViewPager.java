/*
 * ViewPager whose swipe paging can be switched off: with setScanScroll(false), both touch
 * overrides return false, so the pager neither intercepts touches from its children nor consumes
 * them itself.
 */
package com.elnenia.assistant.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * Defaults to true, so the pager swipes normally until setScanScroll(false) is called.
     */
    private boolean scanEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean enabled) {
        scanEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scanEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scanEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

}
