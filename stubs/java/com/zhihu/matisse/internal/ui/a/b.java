// Stand-in for the picker's capture-cell click listener: asks the host (a.e) to take a photo.
package com.zhihu.matisse.internal.ui.a;

import android.content.Context;
import android.view.View;

public final class b implements View.OnClickListener {

    /** The adapter is taken for its capture cells; the click goes to the view's host context. */
    public b(a adapter) {
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (context instanceof a.e) {
            ((a.e) context).d();
        }
    }
}
