package com.alnorio.widget.loading.factory;

import android.app.Dialog;
import android.content.Context;

/**
 * <p>
 * 具体的Dialog加载器
 * </p>
 */
public interface DialogFactory<D extends Dialog> {
    /**
     * 创建一个Dialog
     */
    public D createDialog(Context context);

    /**
     * 设置提示信息
     */
    public void setMessage(D dialog, CharSequence message);
}
