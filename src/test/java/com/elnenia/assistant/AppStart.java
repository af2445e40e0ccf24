package com.elnenia.assistant;

import com.elnenia.assistant.module.start.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on Robolectric, against the backend stand-in: launches LauncherActivity, then takes
 * the user's steps from -Dsteps, separated by ';' (type <view id> <text>, click <view id>, back,
 * wait <ms>, vpn ok, vpn deny), and prints the screen after each.
 * Run: mvn -q test -Dtest=AppStart -Dsteps="wait 2000; type et_login_phone demo; ..."
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        Host host = new Host().launch(LauncherActivity.class);
        print("start", host);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (host.ended || words[0].isEmpty()) {
                continue;
            }
            switch (words[0]) {
                case "type":
                    host.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "click":
                    host.click(words[1]);
                    break;
                case "back":
                    host.back();
                    break;
                case "wait":
                    host.advance(Long.parseLong(words[1]));
                    break;
                case "vpn":
                    host.vpn("ok".equals(words[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            print(step.trim(), host);
        }
    }

    private static void print(String step, Host host) {
        System.out.println("== " + step + "\n" + host.screen());
    }
}
