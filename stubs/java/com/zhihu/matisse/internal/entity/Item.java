// Stand-in for the picker's media item: one row of a media cursor, equal by id (-1 is the capture entry).
package com.zhihu.matisse.internal.entity;

import android.database.Cursor;

public final class Item {

    public final long a;
    public final String b;
    public final long c;
    public final long d;

    private Item(long id, String mimeType, long size, long duration) {
        a = id;
        b = mimeType;
        c = size;
        d = duration;
    }

    /** Reads the cursor's current row; absent columns are left empty. */
    public static Item a(Cursor cursor) {
        int mime = cursor.getColumnIndex("mime_type");
        int size = cursor.getColumnIndex("_size");
        int duration = cursor.getColumnIndex("duration");
        return new Item(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                mime < 0 ? null : cursor.getString(mime),
                size < 0 ? 0 : cursor.getLong(size),
                duration < 0 ? 0 : cursor.getLong(duration));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item && ((Item) o).a == a;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(a).hashCode();
    }
}
