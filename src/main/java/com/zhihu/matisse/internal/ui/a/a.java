/*
 * RecyclerView adapter that binds cursor rows to a grid holding a capture entry and media cells.
 * The row type comes from a(Cursor), which picks the layout in onCreateViewHolder. Binding a media
 * cell reads selectedCollection to set the cell's check state, and the cell reports clicks back to
 * this adapter. a(Item, holder) forwards a click to onMediaClickListener, while b(Item, holder)
 * updates selectedCollection, rebinds every row and calls checkStateListener. The thumbnail size
 * is kept in imageResize after the first media bind.
 */
package com.zhihu.matisse.internal.ui.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;

public final class a extends com.zhihu.matisse.internal.ui.a.e<RecyclerView.ViewHolder> implements
        MediaGrid.a {

    /**
     * Taken from e.a() when the adapter is built. Its f field picks which of the two selection
     * branches runs in binding and on clicks, and its o field scales the thumbnail size.
     */
    private com.zhihu.matisse.internal.entity.e selectionSpec = com.zhihu.matisse.internal.entity.e.a();
    /**
     * Themed item_placeholder drawable, read once in the constructor and handed to every media
     * cell.
     */
    private final Drawable placeholder;
    private final com.zhihu.matisse.internal.b.c selectedCollection;

    /**
     * Single listeners set through the a(d) and a(b) overloads; either may stay null, and every
     * call site checks for that.
     */
    private d onMediaClickListener;
    private b checkStateListener;

    private RecyclerView recyclerView;
    private int imageResize;


    public a(Context context, com.zhihu.matisse.internal.b.c selectedCollection, RecyclerView recyclerView) {
        this.selectedCollection = selectedCollection;
        // The TypedArray is recycled as soon as the drawable is read, as Android requires for
        // obtained attribute arrays.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.item_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 gets the capture layout with a click listener built from
        // com.zhihu.matisse.internal.ui.a.b, type 2 gets a media cell, and any other type returns
        // null.
        if (i == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_capture_item, viewGroup, false);
            CaptureViewHolder holder = new CaptureViewHolder(view);
            holder.itemView.setOnClickListener(new com.zhihu.matisse.internal.ui.a.b(this));
            return holder;
        } else if (i == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_grid_item, viewGroup, false);
            return new MediaViewHolder(view);
        }
        return null;
    }

    @Override
    protected void a(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        if (viewHolder instanceof CaptureViewHolder) {
            CaptureViewHolder holder = (CaptureViewHolder) viewHolder;
            // getCompoundDrawables returns four slots (left, top, right, bottom), and any of them
            // may be null.
            Drawable[] drawables = holder.hint.getCompoundDrawables();
            TypedArray ta = holder.itemView.getContext().getTheme().obtainStyledAttributes(
                    new int[]{R.attr.capture_textColor});
            // Falls back to 0 when the theme lacks capture_textColor.
            int color = ta.getColor(0, 0);
            ta.recycle();
            for (int i = 0; i < drawables.length; i++) {
                Drawable drawable = drawables[i];
                if (drawable != null) {
                    Drawable.ConstantState constantState = drawable.getConstantState();
                    if (constantState == null) {
                        continue;
                    }
                    // A fresh mutated copy keeps the tint from changing the shared drawable state
                    // used by other views; drawables without a constant state keep their original
                    // look.
                    drawable = constantState.newDrawable().mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    // setCompoundDrawables uses each drawable's own bounds, so the copy takes the
                    // original's bounds; without them it would draw with empty bounds.
                    drawable.setBounds(drawables[i].getBounds());
                    drawables[i] = drawable;
                }
            }
            holder.hint.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else if (viewHolder instanceof MediaViewHolder) {
            MediaViewHolder holder = (MediaViewHolder) viewHolder;
            Item item = Item.a(cursor);
            Context context = holder.mediaGrid.getContext();
            // thumbnail size is computed once from the screen width and the grid span count
            if (imageResize == 0) {
                // This assumes the RecyclerView uses a GridLayoutManager. Example: width 1080,
                // spacing 4, span 4 gives (1080 - 4*3) / 4 = 267, which is then scaled by
                // selectionSpec.o. If the result is 0, it is computed again on the next bind.
                int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                int availableWidth = screenWidth
                        - context.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing) * (spanCount - 1);
                imageResize = availableWidth / spanCount;
                // The int cast truncates the scaled size. For example, 267 scaled by 0.5 gives
                // 133.5, which is stored as 133.
                imageResize = (int) (imageResize * selectionSpec.o);
            }
            holder.mediaGrid.a(new MediaGrid.b(imageResize, placeholder, selectionSpec.f, holder));
            holder.mediaGrid.a(item);
            // Registers this adapter so the cell's clicks reach a(Item, holder) and b(Item,
            // holder) below.
            holder.mediaGrid.setOnMediaGridClickListener(this);

            MediaGrid mediaGrid = holder.mediaGrid;
            // In counted mode, a cell whose count is <= 0 is disabled while selectedCollection.e()
            // is true. That cell shows Integer.MIN_VALUE, the value b() treats as unselected.
            if (selectionSpec.f) {
                int checkedNum = selectedCollection.e(item);
                if (checkedNum <= 0 && selectedCollection.e()) {
                    mediaGrid.setCheckEnabled(false);
                    mediaGrid.setCheckedNum(Integer.MIN_VALUE);
                } else {
                    mediaGrid.setCheckEnabled(true);
                    mediaGrid.setCheckedNum(checkedNum);
                }
            } else {
                // Outside counted mode the check state has three cases: a selected cell stays
                // enabled and checked, an unselected cell is disabled while selectedCollection.e()
                // is true, and it is enabled otherwise.
                boolean selected = selectedCollection.c(item);
                if (selected) {
                    mediaGrid.setCheckEnabled(true);
                    mediaGrid.setChecked(true);
                } else if (selectedCollection.e()) {
                    mediaGrid.setCheckEnabled(false);
                    mediaGrid.setChecked(false);
                } else {
                    mediaGrid.setCheckEnabled(true);
                    mediaGrid.setChecked(false);
                }
            }

        }
    }

    @Override
    public void a(Item item, RecyclerView.ViewHolder holder) {
        // The album argument is always null from here, and the position is the holder's current
        // adapter position.
        if (onMediaClickListener != null) {
            onMediaClickListener.a(null, item, holder.getAdapterPosition());
        }
    }


    @Override
    public void b(Item item, RecyclerView.ViewHolder holder) {
        // Both branches follow one pattern: if the membership test passes,
        // selectedCollection.b(item) runs; otherwise selectedCollection.a(item) runs only if
        // checkAddable allows. They differ only in that test, e(item) != Integer.MIN_VALUE versus
        // c(item).
        if (selectionSpec.f) {
            if (selectedCollection.e(item) != Integer.MIN_VALUE) {
                selectedCollection.b(item);
                notifyCheckStateChanged();
            } else {
                Context context = holder.itemView.getContext();
                // When checkAddable refuses, nothing changes, and there is no rebind and no
                // listener call.
                if (checkAddable(context, item)) {
                    selectedCollection.a(item);
                    notifyCheckStateChanged();
                }
            }
        } else {
            if (selectedCollection.c(item)) {
                selectedCollection.b(item);
                notifyCheckStateChanged();
            } else {
                Context context = holder.itemView.getContext();
                if (checkAddable(context, item)) {
                    selectedCollection.a(item);
                    notifyCheckStateChanged();
                }
            }
        }
    }

    /**
     * Every cell is rebound because the enabled state of each cell depends on
     * selectedCollection.e(), not only on the cell that was clicked.
     */
    private void notifyCheckStateChanged() {
        notifyDataSetChanged();
        // checkStateListener.c() runs after the rebind is requested, once per change.
        if (checkStateListener != null) {
            checkStateListener.c();
        }
    }

    @Override
    public int a(Cursor dataSource) {
        Item item = Item.a(dataSource);
        // an item with id -1 is the capture entry (type 1), everything else is media (type 2)
        return item.a == -1L ? 1 : 2;
    }

    /**
     * The cause is passed to c.a even when it is null. The method returns true only when
     * selectedCollection.d(item) yields no cause.
     */
    private boolean checkAddable(Context context, Item item) {
        com.zhihu.matisse.internal.entity.c cause = selectedCollection.d(item);
        com.zhihu.matisse.internal.entity.c.a(context, cause);
        return cause == null;
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void a(b listener) {
        checkStateListener = listener;
    }

    /**
     * Follows the same replace-or-clear rule as the overload above, for media cell clicks.
     */
    public void a(d listener) {
        onMediaClickListener = listener;
    }

    private static final class MediaViewHolder extends RecyclerView.ViewHolder {

        private MediaGrid mediaGrid;

        MediaViewHolder(View itemView) {
            super(itemView);
            // The root view of the media_grid_item layout must be a MediaGrid, or this cast fails.
            mediaGrid = (MediaGrid) itemView;
        }
    }

    private static final class CaptureViewHolder extends RecyclerView.ViewHolder {

        private TextView hint;

        CaptureViewHolder(View itemView) {
            super(itemView);
            // The capture layout must contain a TextView with id hint, because binding reads its
            // compound drawables.
            hint = itemView.findViewById(R.id.hint);
        }
    }

    public interface d {

        /**
         * Receives the album (null when called from this adapter), the clicked item and its
         * adapter position.
         */
        void a(Album album, Item item, int adapterPosition);
    }

    public interface e {
        void d();
    }

    public interface b {
        /**
         * Called after every selection change made through b(Item, holder).
         */
        void c();
    }

}
