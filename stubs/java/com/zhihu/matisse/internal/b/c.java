// Stand-in for the picker's selected-item collection: ordered selection up to a limit.
package com.zhihu.matisse.internal.b;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public final class c {

    private final List<Item> items = new ArrayList<>();
    private final int limit;

    public c(int limit) {
        this.limit = limit;
    }

    public void a(Item item) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void b(Item item) {
        items.remove(item);
    }

    public boolean c(Item item) {
        return items.contains(item);
    }

    /** The cause the item can't be added, or null when it can. */
    public com.zhihu.matisse.internal.entity.c d(Item item) {
        return e() ? new com.zhihu.matisse.internal.entity.c("最多只能选择 " + limit + " 项") : null;
    }

    /** Whether the limit is reached. */
    public boolean e() {
        return items.size() >= limit;
    }

    /** The item's 1-based selection number, or Integer.MIN_VALUE when it is not selected. */
    public int e(Item item) {
        int i = items.indexOf(item);
        return i < 0 ? Integer.MIN_VALUE : i + 1;
    }
}
