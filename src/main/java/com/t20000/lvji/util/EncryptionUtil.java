/*
 * Builds an encrypted token for URLs from a fixed prefix, the current time in milliseconds and a
 * numeric id offset by the map type. Each get*EncryptionStr method concatenates those parts,
 * encryptString runs them through DES in CBC mode with PKCS5 padding and Base64-encodes the bytes,
 * and every plus sign in the result is replaced by %2B. Because the timestamp is part of the plain
 * text, calls made in different milliseconds give different tokens.
 */
package com.t20000.lvji.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 获取加密字符串
 */
public class EncryptionUtil {

    private static final String encoding = "utf-8";

    private static final String key = "DES_KEY_PLACEHOLDER";

    private static final String iv = "htLVJIdy";

    public static String getEncryptionStr() {

        // type is fixed at 1, so the scenic branch with id 1070 is the one returned; the final
        // return is reached only for a type outside 0 to 3.
        int type = 1;

        switch (type) {
            case 0:
                return getLvjiEncrytionStr();
            case 1:
                return getScenicEncryptionStr(Func.toInt("1070"));
            case 2:
                return getGroupEncryptionStr(Func.toInt(""));
            case 3:
                return getAreaEncryptionStr(Func.toInt("25"));

        }
        return getLvjiEncrytionStr();
    }

    /**
     * 首页地图
     */
    public static String getLvjiEncrytionStr() {
        StringBuilder sb = new StringBuilder();
        sb.append("API_KEY_PLACEHOLDER");
        sb.append(System.currentTimeMillis());
        sb.append(1000000);//base_lvji=1000000; base_scenic=0; base_group=500000
        // Encoding the plus signs by hand keeps them from being read as spaces when the token is
        // placed in a query string.
        String results = encryptString(sb.toString()).replaceAll("\\+", "%2B");
        return results;
    }

    /**
     * 景区地图
     */
    public static String getScenicEncryptionStr(int scenicId) {
        StringBuilder sb = new StringBuilder();
        sb.append("API_KEY_PLACEHOLDER");
        sb.append(System.currentTimeMillis());
        sb.append(scenicId);//base_lvji=1000000; base_scenic=0; base_group=500000
        String results = encryptString(sb.toString()).replaceAll("\\+", "%2B");
        return results;
    }

    /**
     * 集团地图
     */
    public static String getGroupEncryptionStr(int groupId) {
        StringBuilder sb = new StringBuilder();
        sb.append("API_KEY_PLACEHOLDER");
        sb.append(System.currentTimeMillis());
        // Ids are shifted into separate ranges per map type: a group id of 7 is sent as 500007 and
        // an area id of 25 as 1500025, while scenic ids are sent unchanged.
        sb.append(groupId + 500000);//base_lvji=1000000; base_scenic=0; base_group=500000
        String results = encryptString(sb.toString()).replaceAll("\\+", "%2B");
        return results;
    }

    /**
     * 区域地图
     */
    public static String getAreaEncryptionStr(int areaId) {
        StringBuilder sb = new StringBuilder();
        sb.append("API_KEY_PLACEHOLDER");
        sb.append(System.currentTimeMillis());
        sb.append(areaId + 1500000);//base_lvji=1000000; base_scenic=0; base_group=500000; base_area=1500000
        String results = encryptString(sb.toString()).replaceAll("\\+", "%2B");
        return results;
    }

    /**
     * 加密字符串
     */
    @SuppressLint("NewApi")
    private static String encryptString(String enString) {
        // An empty or null input is returned as is, and any encryption failure yields the string
        // "-1" instead of an exception.
        String result = enString;
        if (!TextUtils.isEmpty(enString)) {
            try {
                byte[] encryptResult = symmetricEncrypt(enString.getBytes(encoding), key);
                result = Base64.encodeToString(encryptResult, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                result = "-1";
            }
        }
        return result;
    }

    /**
     * 对称加密
     */
    private static byte[] symmetricEncrypt(byte[] data, String password) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] new_key_byte = password.getBytes("UTF-8");
            // DESKeySpec reads only the first 8 bytes of the key, and the 8-character IV string
            // gives the 8 bytes CBC needs.
            DESKeySpec new_des_key = new DESKeySpec(new_key_byte);
            SecretKey yourkey = keyFactory.generateSecret(new_des_key);
            Cipher cp = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // 加密时使用的IV
            byte[] new_iv_byte = iv.getBytes("UTF-8");
            IvParameterSpec new_ps = new IvParameterSpec(new_iv_byte);
            cp.init(Cipher.ENCRYPT_MODE, yourkey, new_ps);
            byte[] cipherData = cp.doFinal(data);
            return cipherData;
        } catch (Exception e) {
            throw e;
        } finally {
            out.close();
        }
    }

}
