/*
 * Checks, through the one-string summary that Host.screen gives of the front page, that
 * MainActivity shows a single text and no toast.
 */
package com.elnenia.assistant.module.main;

import static org.junit.Assert.assertEquals;

import com.elnenia.assistant.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsItsLayout() {
        Host host = new Host().launch(MainActivity.class);
        assertEquals("activity: MainActivity\ntexts: [主页]\ntoast: null", host.screen());
    }
}
