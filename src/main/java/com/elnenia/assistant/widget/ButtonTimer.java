/*
 * Countdown button: setTimes sets the seconds, and start disables the button and posts run. run
 * then reschedules itself each second, showing the seconds left and mirroring them in
 * MDAppUtils.countRemainTime, until zero re-enables the button.
 */
package com.elnenia.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.elnenia.assistant.AppContext;
import com.elnenia.assistant.R;
import com.elnenia.assistant.model.MDAppUtils;

public class ButtonTimer extends Button implements Runnable {
    private boolean running = false;
    private long remainingSeconds;

    public ButtonTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long time) {
        remainingSeconds = time;
    }

    /**
     * 开始倒计时，倒计时结束前按钮不可点击
     */
    public void start() {
        running = true;
        setEnabled(false);
        post(this);
    }

    @Override
    public void run() {
        if (running) {
            // Decrements before display, so setTimes(60) shows 59 on the first run, while
            // setTimes(0) clamps to 0 and re-enables the button at once.
            remainingSeconds--;
            if (remainingSeconds < 0) {
                remainingSeconds = 0;
            }

            MDAppUtils.countRemainTime = remainingSeconds;

            if (remainingSeconds != 0) {
                String btnText =
                        remainingSeconds +
                                AppContext.getInstance().getResources().getString(
                                        R.string.btn_code_second);
                setBackgroundColor(getResources().getColor(R.color.reveal));
                setText(btnText);
                setTextColor(getResources().getColor(R.color.color_bfbfbf));
            } else {
                MDAppUtils.timenubmer = 0;
                setText(AppContext.getInstance().getResources().getString(R.string.btn_get_code));
                setTextColor(getResources().getColor(R.color.color_bfbfbf));
                setBackgroundColor(getResources().getColor(R.color.reveal));
                setEnabled(true);
                running = false;
            }
            // Also posted after reaching zero; that next run finds running false and removes the
            // callbacks. For example, setTimes(2) shows 1, then resets, then stops a second later.
            postDelayed(this, 1000);
        } else {
            removeCallbacks(this);
        }
    }
}
