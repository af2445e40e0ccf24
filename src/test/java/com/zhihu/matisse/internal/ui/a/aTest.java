/*
 * Robolectric tests of a RecyclerView adapter over a media cursor. A three-row cursor yields a
 * capture cell and two MediaGrid cells. The checks obey the selection limit and toast when it is
 * exceeded, and the counted setting shows selection numbers. After every click the list is laid
 * out again at 1080 by 1920, so the bound views show the latest state.
 */
package com.zhihu.matisse.internal.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.b.c;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class aTest {

    /**
     * captures counts calls to d; clicking the first cell must call it once.
     */
    public static class HostActivity extends Activity implements a.e {
        int captures;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the cells inflate with the attributes it
            // supplies.
            setTheme(R.style.Matisse_Grid);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void d() {
            captures++;
        }
    }

    private HostActivity host;
    private RecyclerView list;

    /** A grid over the capture entry and two media rows, laid out in the host. */
    private a grid(int limit) {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new GridLayoutManager(host, 3));
        a adapter = new a(host, new c(limit), list);
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "mime_type", "_size", "duration"});
        // The first row, with id -1 and mime Capture, is expected to become the capture cell with
        // its hint; the other two rows become MediaGrid cells.
        cursor.addRow(new Object[]{-1L, "Capture", 0L, 0L});
        cursor.addRow(new Object[]{1L, "image/jpeg", 100L, 0L});
        cursor.addRow(new Object[]{2L, "video/mp4", 200L, 3000L});
        adapter.b(cursor);
        list.setAdapter(adapter);
        host.setContentView(list);
        layOut();
        return adapter;
    }

    private void layOut() {
        // Pending main-thread work runs first. Then a fixed, exact measure and layout give the
        // RecyclerView real children, without which findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private View cell(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView check(int position) {
        return (TextView) cell(position).findViewById(R.id.check_view);
    }

    private void click(View view) {
        view.performClick();
        layOut();
    }

    @Test
    public void makesCellsSelectsUpToTheLimitAndCaptures() {
        a adapter = grid(1);
        assertEquals(3, adapter.getItemCount());
        assertEquals(3, list.getChildCount());
        assertEquals("拍照", ((TextView) cell(0).findViewById(R.id.hint)).getText().toString());
        assertTrue(cell(1) instanceof MediaGrid);
        assertTrue(cell(2) instanceof MediaGrid);

        click(check(1));
        assertTrue(check(1).isSelected());
        // With a limit of 1 and one item checked, the other check is disabled; clicking it anyway
        // selects nothing and shows the limit toast.
        assertFalse(check(2).isEnabled());
        click(check(2));
        assertFalse(check(2).isSelected());
        assertEquals("最多只能选择 1 项", ShadowToast.getTextOfLatestToast());

        click(check(1));
        // Unchecking frees the slot, so the other check is enabled again.
        assertFalse(check(1).isSelected());
        assertTrue(check(2).isEnabled());

        click(cell(0));
        assertEquals(1, host.captures);
    }

    @Test
    public void countedModeShowsTheNumber() {
        com.zhihu.matisse.internal.entity.e settings = com.zhihu.matisse.internal.entity.e.a();
        // The old value of the flag is restored in finally, even if an assertion fails.
        boolean counted = settings.f;
        settings.f = true;
        try {
            grid(2);
            click(check(2));
            // With the flag on, a checked cell shows its selection number, 1 for the first pick,
            // while an unchecked cell shows empty text.
            assertEquals("1", check(2).getText().toString());
            assertTrue(check(2).isSelected());
            assertEquals("", check(1).getText().toString());
            click(check(2));
            assertFalse(check(2).isSelected());
        } finally {
            settings.f = counted;
        }
    }
}
