/*
 * Stores a Context and starts intents through it.
 */
package com.yanzhenjie.permission.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * <p>
 *     使用{@link Context}的方式。
 * </p>
 */
public final class a extends b {

    private Context context;

    public a(Context context) {
        this.context = context;
    }

    @Override
    public Context a() {
        return context;
    }

    @Override
    public void a(Intent intent, int requestCode) {
        // Only an Activity can return a result for requestCode. Any other Context starts the
        // intent plainly, dropping requestCode, and needs FLAG_ACTIVITY_NEW_TASK because it has no
        // task of its own.
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, requestCode);
        else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
