/*
 * Shows the activity_main layout through the base activity and adds no behaviour of its own.
 */
package com.elnenia.assistant.module.main;

import com.elnenia.assistant.R;
import com.elnenia.assistant.base.BaseActivity;

public class MainActivity extends BaseActivity {


    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }
}
