package com.elnenia.assistant.base;

import com.lzy.okgo.OkGo;
import com.elnenia.assistant.widget.LoadingDialogView;

public abstract class BaseLoadingFragment extends BaseFragment {

    public final void showLoading(String msg) {
        com.alnorio.widget.loading.a.b.a(getActivity(), new LoadingDialogView())
                .a(msg)
                .b()
                .a().show();
    }

    public static void dismissLoading() {
        com.alnorio.widget.loading.a.b.c();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }
}
