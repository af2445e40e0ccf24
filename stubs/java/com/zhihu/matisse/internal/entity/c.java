// Stand-in for the picker's "can't select" cause: a message shown as a toast.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

public final class c {

    private final String message;

    public c(String message) {
        this.message = message;
    }

    /** Shows the cause's message; does nothing without a cause. */
    public static void a(Context context, c cause) {
        if (cause != null) {
            Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
        }
    }
}
