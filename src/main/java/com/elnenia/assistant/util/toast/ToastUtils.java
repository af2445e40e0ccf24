package com.elnenia.assistant.util.toast;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elnenia.assistant.AppContext;
import com.elnenia.assistant.R;

public final class ToastUtils {

    private static Toast toast;
    private static String lastMessage = "";

    private static long lastShowTime = 0;

    public static void show(String showMessage) {

        if (showMessage == null || showMessage.equalsIgnoreCase("")) {
            return;
        }
        final long currTime = System.currentTimeMillis();

        if (showMessage.equalsIgnoreCase(lastMessage) && Math.abs(currTime - lastShowTime) <= 2000) {
            return;
        }
        View view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.base_toasts, null);
        TextView tvToast = view.findViewById(R.id.tv_toast);
        tvToast.setText(showMessage);
        toast = new Toast(AppContext.getInstance());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

        lastMessage = showMessage;
        lastShowTime = System.currentTimeMillis();
    }
}
