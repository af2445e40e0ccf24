package com.elnenia.assistant.util;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 编码工具
 */
public final class CodecUtils {

    /**
     * 解码base64字符串
     *
     * @param encodeStr 编码后的字符串
     * @return 解码字符串
     */
    public static String decode(String encodeStr) {
        String str = new String(Base64.decode(encodeStr.getBytes(), Base64.NO_WRAP));

        String subStr = str.substring(str.length() - 13);
        String k1 = xor(subStr, "YOUR_DECODE_KEY");

        subStr = str.substring(str.length() - 26, str.length() - 13);
        String x1 = xor(subStr, k1);

        String k = x1 + k1 + "YOUR_DECODE_KEY";
        k = EncryptUtils.encryptMD5ToString(k).toLowerCase();

        subStr = str.substring(0, str.length() - 26);
        String x = xor(subStr, k);

        return new String(Base64.decode(x.getBytes(), Base64.NO_WRAP));
    }


    /**
     * 从域名文件中解码域名列表
     *
     * @param result 域名文件内容
     * @return 域名列表
     */
    public static List<String> decodeHosts(String result) {
        int begin = result.indexOf("5B2D3E");
        int end = result.indexOf("3C2D5D");

        String meta = result.substring(begin, end);
        meta = meta.substring(6, meta.length());

        StringBuilder builder = new StringBuilder();

        // the payload between the markers is hex-encoded, two digits per character
        for (int i = 0; i < meta.length() - 1; i += 2) {
            String temp = meta.substring(i, i + 2);
            int ux = Integer.parseInt(temp, 16);
            builder.append((char) ux);
        }

        String key = builder.toString();
        String decoded = decode(key);
        return Arrays.asList(decoded.split("\\|"));
    }


    /**
     * 异或算法
     *
     * @param aInput 直接输入
     * @param aKey   key值
     * @return 亦或后的结果
     */
    private static String xor(String aInput, String aKey) {

        char[] input = aInput.toCharArray();
        char[] key = aKey.toCharArray();

        char[] result = new char[input.length];
        for (int i = 0; i < input.length; i++) {

            result[i] = (char) (input[i] ^ key[i % (aKey.length())]);
        }

        return new String(result);
    }

    /**
     * 获取本地IP地址
     */
    public static String getLocalIpAddress() {
        try {

            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (intf.isUp()) {
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                         enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            String ipv4;
                            if (!((ipv4 = inetAddress.getHostAddress()).indexOf(':') < 0)) {
                                continue;
                            }
                            return ipv4;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 参数签名
     *
     * @param params 请求参数
     * @return 签名结果
     */
    public static String signParams(Map<String, String> params) {
        Set<String> set = params.keySet();
        List<String> list = new ArrayList<>(set);
        Collections.sort(list);
        String sign = "";
        for (int i = 0; i < list.size(); i++) {
            String tempValue = params.get(list.get(i).trim());
            if (TextUtils.isEmpty(tempValue))
                continue;

            sign += list.get(i) + "=" + params.get(list.get(i)) + "&";
        }
        if (!TextUtils.isEmpty(sign)) {
            sign = sign.substring(0, sign.length() - 1);
        }
        sign += "YOUR_SIGN_SALT";
        sign = Md5Utils.md5(sign);
        return sign;
    }
}
