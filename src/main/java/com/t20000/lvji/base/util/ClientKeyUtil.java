/*
 * Builds encrypted tokens from a fixed prefix, the current time in milliseconds and a number. Each
 * public method runs that string through encryptString (DES/CBC with the class key and iv, then
 * Base64) and percent-encodes '+' for URL use. Any failure yields "-1".
 */
package com.t20000.lvji.base.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ClientKeyUtil {

    private static final String key = "CLIENT_KEY_PLACEHOLDER";
    private static final String iv = "htLVJIdy";
    private static final String encoding = "utf-8";

    public static String getLvjiEncrytionStr() {
        StringBuilder sb = new StringBuilder();
        // The number here is always 1000000. Group and area add 500000 and 1500000 to the id, so
        // for ids 0 to 499999 those ranges never meet each other or 1000000; for example, id 7
        // gives 500007 and 1500007.
        sb.append("APP_SECRET_PLACEHOLDER").append(System.currentTimeMillis()).append(Integer.valueOf(1000000));
        // A query string decodes '+' as a space, so only it is escaped. Base64's '/' and '=' stay
        // as they are.
        return encryptString(sb.toString()).replaceAll("\\+", "%2B");
    }

    public static String getScenicEncryptionStr(int id) {
        StringBuilder sb = new StringBuilder();
        sb.append("APP_SECRET_PLACEHOLDER").append(System.currentTimeMillis()).append(Integer.valueOf(id));
        return encryptString(sb.toString()).replaceAll("\\+", "%2B");
    }

    public static String getGroupEncryptionStr(int id){
        StringBuilder sb = new StringBuilder();
        sb.append("APP_SECRET_PLACEHOLDER").append(System.currentTimeMillis()).append(Integer.valueOf(500000 + id));
        return encryptString(sb.toString()).replaceAll("\\+", "%2B");
    }

    public static String getAreaEncryptionStr(int id){
        StringBuilder sb = new StringBuilder();
        sb.append("APP_SECRET_PLACEHOLDER").append(System.currentTimeMillis()).append(Integer.valueOf(1500000 + id));
        return encryptString(sb.toString()).replaceAll("\\+", "%2B");
    }

    @SuppressLint("NewApi")
    private static String encryptString(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        // 2 is Base64.NO_WRAP, so the output is one line with no trailing newline.
        int FLAG = 2;

        try {
            return Base64.encodeToString(symmetricEncrypt(input.getBytes(encoding), key), FLAG);
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
    }

    private static byte[] symmetricEncrypt(byte[] cleartext, String seed)
            throws Exception{
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            DESKeySpec desKeySpec = new DESKeySpec(seed.getBytes("UTF-8"));
            SecretKey sk = keyFactory.generateSecret(desKeySpec);
            // PKCS5 padding always adds 1 to 8 bytes up to a multiple of 8, so 30 bytes become 32
            // and 32 become 40. Base64 then turns 32 bytes into 44 characters.
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec ivParams = new IvParameterSpec(iv.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, sk, ivParams);
            byte[] encryptedData = cipher.doFinal(cleartext);
            return encryptedData;
        } catch (Exception e) {
            throw e;
        } finally {
            baos.close();
        }
    }

}
