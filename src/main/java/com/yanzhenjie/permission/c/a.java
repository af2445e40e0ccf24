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

    private Context a;

    public a(Context context) {
        super();
        this.a = context;
    }

    @Override
    public Context a() {
        return a;
    }

    @Override
    public void a(Intent intent, int request_code) {
        // An Activity context can get the result back. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity, and no result is delivered.
        if (a instanceof Activity)
            ((Activity) a).startActivityForResult(intent, request_code);
        else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(intent);
        }
    }

}
