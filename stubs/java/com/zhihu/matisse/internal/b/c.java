// Stand-in for the picker's selected-item collection: ordered selection up to a limit.
package com.zhihu.matisse.internal.b;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public final class c {

    private final List<Item> a = new ArrayList<>();
    private final int b;

    public c(int limit) {
        b = limit;
    }

    public void a(Item item) {
        if (!a.contains(item)) {
            a.add(item);
        }
    }

    public void b(Item item) {
        a.remove(item);
    }

    public boolean c(Item item) {
        return a.contains(item);
    }

    /** The cause the item can't be added, or null when it can. */
    public com.zhihu.matisse.internal.entity.c d(Item item) {
        return e() ? new com.zhihu.matisse.internal.entity.c("最多只能选择 " + b + " 项") : null;
    }

    /** Whether the limit is reached. */
    public boolean e() {
        return a.size() >= b;
    }

    /** The item's 1-based selection number, or Integer.MIN_VALUE when it is not selected. */
    public int e(Item item) {
        int i = a.indexOf(item);
        return i < 0 ? Integer.MIN_VALUE : i + 1;
    }
}
