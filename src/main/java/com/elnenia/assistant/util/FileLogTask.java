package com.elnenia.assistant.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

final class FileLogTask implements Runnable {

    final String filePath;
    final String content;
    final String tag;

    FileLogTask(String filePath, String content, String tag) {
        this.filePath = filePath;
        this.content = content;
        this.tag = tag;
    }

    @Override
    public final void run() {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(filePath, true));

            bw.write(content);
            Log.d(tag, "log to " + filePath + " success!");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(tag, "log to " + filePath + " failed!");
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
