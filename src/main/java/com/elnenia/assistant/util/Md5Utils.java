package com.elnenia.assistant.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */

public final class Md5Utils {

    /**
     * 获取md5摘要
     *
     * @param plainText 明文字符串
     * @return md5 hex
     */
    public static String md5(String plainText) {

        if (TextUtils.isEmpty(plainText)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] cipherText = md.digest(plainText.getBytes());
            for (byte b : cipherText) {
                String character = Integer.toHexString(b & 0xff);
                if (character.length() == 1) {
                    character = "0" + character;
                }
                stringBuilder.append(character);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }
}
