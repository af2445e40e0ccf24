/*
 * Supplies the loading library's dialog. createDialog builds a non-cancelable dialog from the
 * dialog_loading layout in the LoadingDialog theme, and setMessage writes into its
 * tv_loading_message view.
 */
package com.elnenia.assistant.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.alnorio.widget.loading.factory.DialogFactory;
import com.elnenia.assistant.R;

/**
 * 加载对话框：进度圈和提示信息
 */
public final class LoadingDialogView implements DialogFactory<Dialog> {

    @Override
    public Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
        // Works only on a dialog made by createDialog, since other layouts lack this view.
        TextView tvMessage = dialog.findViewById(R.id.tv_loading_message);
        tvMessage.setText(message);
    }
}
