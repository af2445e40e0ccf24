// Stand-in for the picker's selection settings: one shared instance.
package com.zhihu.matisse.internal.entity;

public final class e {

    private static final e INSTANCE = new e();

    /** Thumbnail scale. */
    public float o = 0.5f;
    /** Counted selection: selected cells show their number. */
    public boolean f;

    private e() {
    }

    public static e a() {
        return INSTANCE;
    }
}
