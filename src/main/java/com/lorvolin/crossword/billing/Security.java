package com.lorvolin.crossword.billing;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks Google Play purchases on the device: the store signs each purchase's JSON with the app's
 * RSA key, and only a signature that verifies against the app's public key is accepted.
 */
public class Security {
    private static final String TAG = "Crossword";
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * True when signature (base64) is a SHA1withRSA signature over signedData under base64PublicKey
     * (a base64 X.509 RSA key). Anything missing, malformed or not matching gives false; sku only
     * names the purchase in the log.
     */
    public static boolean verifyPurchase(String signedData, String base64PublicKey, String signature, String sku) {
        if (signedData == null || base64PublicKey == null || signature == null) {
            Log.w(TAG, "Purchase verification failed: missing data for " + sku);
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            if (verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                return true;
            }
        } catch (GeneralSecurityException e) {
            Log.w(TAG, "Purchase verification error for " + sku + ": " + e);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Purchase signature is not base64 for " + sku);
        }
        Log.w(TAG, "Signature verification failed for " + sku);
        return false;
    }
}
