package com.elnenia.assistant.base;

import com.alnorio.widget.loading.dialog.DialogLoader;
import com.lzy.okgo.OkGo;
import com.elnenia.assistant.widget.LoadingDialogView;

public abstract class BaseLoadingFragment extends BaseFragment {

    public final void showLoading(String msg) {
        DialogLoader.show(getActivity(), new LoadingDialogView())
                .setMessage(msg)
                .cancelable()
                .getDialog().show();
    }

    public static void dismissLoading() {
        DialogLoader.dismissCurrent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }
}
