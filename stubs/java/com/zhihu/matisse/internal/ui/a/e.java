// Stand-in for the picker's cursor-backed RecyclerView adapter: binds and types rows by cursor position.
package com.zhihu.matisse.internal.ui.a;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

public abstract class e<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor cursor;

    protected abstract void a(VH holder, Cursor cursor);

    public abstract int a(Cursor cursor);

    /** Swaps in the cursor to show (null shows nothing) and re-binds the grid. */
    public void b(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("No row at " + position);
        }
        a(holder, cursor);
    }

    @Override
    public int getItemViewType(int position) {
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("No row at " + position);
        }
        return a(cursor);
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }
}
