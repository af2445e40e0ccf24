// Stand-in for the picker's media cell: a thumbnail with a check (a mark or the selection number).
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;

public class MediaGrid extends FrameLayout implements View.OnClickListener {

    private ImageView c;
    private TextView d;
    private b e;
    private Item f;
    private a g;

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        c = (ImageView) findViewById(R.id.media_thumbnail);
        d = (TextView) findViewById(R.id.check_view);
        c.setOnClickListener(this);
        d.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (g != null) {
            if (v == c) {
                g.a(f, e.d);
            } else {
                g.b(f, e.d);
            }
        }
    }

    /** Sets the cell's size, placeholder and mode; called before a(Item). */
    public void a(b info) {
        e = info;
    }

    /** Binds the item, showing the placeholder at the thumbnail size. */
    public void a(Item item) {
        f = item;
        c.getLayoutParams().width = e.a;
        c.getLayoutParams().height = e.a;
        c.setImageDrawable(e.b);
        c.requestLayout();
    }

    public void setOnMediaGridClickListener(a listener) {
        g = listener;
    }

    public void setCheckEnabled(boolean enabled) {
        d.setEnabled(enabled);
    }

    /** Shows the selection number; Integer.MIN_VALUE shows none. */
    public void setCheckedNum(int num) {
        boolean checked = num != Integer.MIN_VALUE;
        d.setText(checked ? String.valueOf(num) : "");
        d.setSelected(checked);
    }

    public void setChecked(boolean checked) {
        d.setText(checked ? "\u2713" : "");
        d.setSelected(checked);
    }

    public interface a {

        void a(Item item, RecyclerView.ViewHolder holder);

        void b(Item item, RecyclerView.ViewHolder holder);
    }

    public static class b {

        final int a;
        final Drawable b;
        final RecyclerView.ViewHolder d;

        public b(int size, Drawable placeholder, boolean counted, RecyclerView.ViewHolder holder) {
            a = size;
            b = placeholder;
            d = holder;
        }
    }
}
