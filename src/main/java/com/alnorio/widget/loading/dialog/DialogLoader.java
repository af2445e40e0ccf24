/*
 * Keeps at most one loading dialog alive at a time in a static slot. show dismisses whatever
 * loader is current, then builds a new dialog through the supplied factory and stores the new
 * loader there. Callers chain cancelable and setMessage on the returned loader. dismissCurrent
 * cancels the dialog only when it is still showing and its context leads to a live Activity, and
 * it empties the slot either way.
 */
package com.alnorio.widget.loading.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.alnorio.widget.loading.factory.DialogFactory;

public final class DialogLoader implements Loader {

    private Dialog dialog;
    private DialogFactory factory;

    private DialogLoader(Context context, DialogFactory factory) {
        // The dialog is created eagerly here, so getDialog returns whatever the factory produced
        // from the start.
        this.dialog = factory.createDialog(context);
        this.factory = factory;
    }

    @Override
    public final Dialog getDialog() {
        return dialog;
    }

    @Override
    public final Loader cancelable() {
        dialog.setCancelable(true);
        return this;
    }

    /**
     * 设置提示信息
     */
    public final Loader setMessage(CharSequence message) {
        // Rendering the message is left to the factory, which knows the concrete dialog type it
        // created.
        this.factory.setMessage(dialog, message);
        return this;
    }

    private static DialogLoader sInstance = null;

    public static DialogLoader show(Context context, DialogFactory factory) {
        DialogLoader.dismissCurrent();
        sInstance = new DialogLoader(context, factory);
        return sInstance;
    }

    public static void dismissCurrent() {
        if (sInstance != null) {
            DialogLoader loader = sInstance;
            // A dialog that is not showing, or whose Activity is finishing or cannot be found, is
            // left alone.
            if (loader.dialog != null && loader.dialog.isShowing() && isValidContext(loader.dialog.getContext())) {
                loader.dialog.cancel();
            }
            // Cleared even when nothing was cancelled, so a stale loader is never reused.
            sInstance = null;
        }
    }

    // Unwraps one level of ContextWrapper; only a non-finishing Activity counts as valid
    private static boolean isValidContext(Context c) {
        if (c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && !((Activity) c).isFinishing();
    }
}
