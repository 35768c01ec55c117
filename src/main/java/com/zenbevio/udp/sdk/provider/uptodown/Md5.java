/*
 * Hashes a string's bytes, taken in the platform default charset, with MD5 and returns the digest
 * as lowercase hex, 32 characters; an empty string comes back if MD5 is unavailable.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
    public static String toMd5(String text){
        String code = "";
        try {
            //拿到一个MD5转换器,这里需要try - catch
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes());
            byte[] result = messageDigest.digest();
            for (int i = 0; i < result.length; i++) {
                int num = result[i] & 255;
                // Masking gives 0 to 255, and values up to 0x0F get a leading zero, so byte 0x0A
                // adds "0a" rather than "a".
                if (num <= 0x0F) {
                    code += "0";
                }
                code += Integer.toHexString(num);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return code; //上面已经得到了你的 MD5加密后的32位数
    }
}
