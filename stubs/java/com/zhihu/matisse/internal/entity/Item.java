// Stand-in for the picker's media item: one row of a media cursor, equal by id (-1 is the capture entry).
package com.zhihu.matisse.internal.entity;

import android.database.Cursor;

public final class Item {

    public final long a;

    private Item(long id) {
        a = id;
    }

    /** Reads the cursor's current row. */
    public static Item a(Cursor cursor) {
        return new Item(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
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
