package com.elnenia.assistant.module.main;

import com.elnenia.assistant.R;
import com.elnenia.assistant.base.BaseAppActivity;

public class MainActivity extends BaseAppActivity {


    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }
}
