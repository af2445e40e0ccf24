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

    private ImageView thumbnail;
    private TextView checkView;
    private b info;
    private Item media;
    private a listener;

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbnail = findViewById(R.id.media_thumbnail);
        checkView = findViewById(R.id.check_view);
        thumbnail.setOnClickListener(this);
        checkView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v == thumbnail) {
                listener.a(media, info.holder);
            } else {
                listener.b(media, info.holder);
            }
        }
    }

    /** Sets the cell's size, placeholder and mode; called before a(Item). */
    public void a(b info) {
        this.info = info;
    }

    /** Binds the item, showing the placeholder at the thumbnail size. */
    public void a(Item item) {
        media = item;
        thumbnail.getLayoutParams().width = info.size;
        thumbnail.getLayoutParams().height = info.size;
        // This stub shows only the placeholder, whereas Matisse's cell loads the item's thumbnail
        // through the configured image engine and also marks GIFs and video length.
        thumbnail.setImageDrawable(info.placeholder);
        thumbnail.requestLayout();
    }

    public void setOnMediaGridClickListener(a listener) {
        this.listener = listener;
    }

    public void setCheckEnabled(boolean enabled) {
        checkView.setEnabled(enabled);
    }

    /** Shows the selection number; Integer.MIN_VALUE shows none. */
    public void setCheckedNum(int num) {
        boolean checked = num != Integer.MIN_VALUE;
        checkView.setText(checked ? String.valueOf(num) : "");
        checkView.setSelected(checked);
    }

    public void setChecked(boolean checked) {
        checkView.setText(checked ? "\u2713" : "");
        checkView.setSelected(checked);
    }

    public interface a {

        void a(Item item, RecyclerView.ViewHolder holder);

        void b(Item item, RecyclerView.ViewHolder holder);
    }

    public static class b {

        final int size;
        final Drawable placeholder;
        final RecyclerView.ViewHolder holder;

        /**
         * This stub ignores counted, whereas in Matisse it makes the check view show a number
         * instead of a mark.
         */
        public b(int size, Drawable placeholder, boolean counted, RecyclerView.ViewHolder holder) {
            this.size = size;
            this.placeholder = placeholder;
            this.holder = holder;
        }
    }
}
