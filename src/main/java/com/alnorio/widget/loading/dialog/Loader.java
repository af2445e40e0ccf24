/*
 * A minimal handle over a loading dialog: it exposes the dialog and makes it cancelable, returning
 * itself for chaining.
 */
package com.alnorio.widget.loading.dialog;

import android.app.Dialog;

/**
 * <p>
 * 加载器
 * </p>
 */
public interface Loader {
    public Dialog getDialog();
    public Loader cancelable();
}
