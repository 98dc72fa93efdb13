/*
 * Builds MD5 hex strings from byte arrays, and joins a password and a salt into one byte array
 * whose result can be passed to md5Hex.
 */
package com.example.raccoon.dialogwidget.app.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * Returns the 16-byte digest as 32 lowercase hex characters, or an empty string if MD5 is
     * unavailable.
     */
    public static String md5Hex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(bytes);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                // The 0xFF mask turns the signed byte into 0–255, so -1 becomes "ff" rather than
                // "ffffffff". Single-digit values get a leading zero, e.g. 0x0A gives "a", which
                // is written as "0a".
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    stringBuffer.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    stringBuffer.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * 加盐
     * @param password 用户的密码
     * @param salt 盐
     * @return 得到二者合并后的字节数组
     */
    public static byte[] salt(String password, String salt) {
        //将两个字符串转换成字节在转换成数组
        byte[] passwordBytes = password.getBytes();
        // getBytes uses the platform default charset, so the bytes depend on it for non-ASCII
        // text. A null password or salt throws here.
        byte[] saltBytes = salt.getBytes();
        //创建一个新的数组
        byte[] salted = new byte[passwordBytes.length + saltBytes.length];
        //先拼接密码的字节数组
        int index = 0;
        for (byte b : passwordBytes) {
            salted[index] = b;
            index++;
        }
        //再拼接盐的字节数组
        for (int i = 0; i < saltBytes.length; i++) {
            // Salt bytes follow the password bytes, e.g. "ab" and "c" give [97, 98, 99].
            salted[index] = saltBytes[i];
            index++;
        }
        return salted;
    }
}
