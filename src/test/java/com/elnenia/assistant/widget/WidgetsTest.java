/*
 * Tests of three custom widgets: the countdown button, the pager whose touch handling follows
 * setScanScroll, and the top bar whose side clicks come from XML attributes or from a listener.
 */
package com.elnenia.assistant.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;

import com.elnenia.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Target of the onLeftClick attribute; n counts its calls.
     */
    public static class Page extends Activity {
        int n;

        public void onLeft(View v) {
            n++;
        }
    }

    @Test
    public void buttonTimerCountsDown() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ButtonTimer b = new ButtonTimer(a, Robolectric.buildAttributeSet().build());
        a.setContentView(b);
        // With 3 seconds set, one idle of the main looper after start already shows 2 and disables
        // the button. After 3 seconds more, it shows the get-code text again and is enabled.
        b.setTimes(3);
        b.start();
        ShadowLooper.idleMainLooper();
        assertEquals("2" + a.getString(R.string.btn_code_second), b.getText().toString());
        assertFalse(b.isEnabled());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(a.getString(R.string.btn_get_code), b.getText().toString());
        assertTrue(b.isEnabled());
    }

    @Test
    public void viewPagerTouchFollowsScanScroll() {
        CustomViewPager p = new CustomViewPager(Robolectric.buildActivity(Activity.class).setup().get());
        // ViewPager ignores touches unless its adapter has pages, so two pages are given, letting
        // the enabled case consume the down event.
        p.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 2;
            }

            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }
        });
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        p.setScanScroll(false);
        // With scan scroll off, neither intercepting nor handling consumes the down event.
        assertFalse(p.onInterceptTouchEvent(down) || p.onTouchEvent(down));
        p.setScanScroll(true);
        assertTrue(p.onTouchEvent(down));
    }

    /** Clicks go to the activity method named in XML, then to a listener set later; a missing method fails. */
    @Test
    public void topBarClicks() {
        Page a = Robolectric.buildActivity(Page.class).setup().get();
        CommonTopBar bar = new CommonTopBar(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.onLeftClick, "onLeft").addAttribute(R.attr.onRightClick, "none").build());
        bar.mTitleBarLeftView.performClick();
        assertEquals(1, a.n);
        // The listener replaces the XML method: one more click adds 10, giving 11 rather than 12.
        bar.setOnTitleLeftListener(v -> a.n += 10);
        bar.mTitleBarLeftView.performClick();
        assertEquals(11, a.n);
        // onRightClick names a method that Page lacks; this fails only when the view is clicked.
        assertThrows(IllegalStateException.class, bar.mTitleBarRightView::performClick);
    }
}
