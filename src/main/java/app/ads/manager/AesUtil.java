/*
 * Decrypts the encrypted fields of the ad config (ad network keys): Base64 of AES/ECB/PKCS5 with
 * the key that the backend encrypts with. An empty or undecryptable value gives "".
 */
package app.ads.manager;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static final String KEY = "qfqAdConfigKey16";

    public static String decrypt(String value) {
        if (ValidationHelper.isEmpty(value)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
