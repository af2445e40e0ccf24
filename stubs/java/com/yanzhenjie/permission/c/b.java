// Stand-in for the permission library's launcher base: a context and a way to start an intent for a result.
package com.yanzhenjie.permission.c;

import android.content.Context;
import android.content.Intent;

public abstract class b {

    public abstract Context a();

    public abstract void a(Intent intent, int requestCode);
}
